/*
 * Defines the three text size choices, each with a stored id, labels and a multiplier applied to
 * text size.
 */
package com.example.data.model

enum class AppFontScale(
    val id: String,
    val labelUrdu: String,
    val labelEnglish: String,
    val multiplier: Float
) {
    SMALL(id = "small", labelUrdu = "چھوٹا", labelEnglish = "Small", multiplier = 0.9f),
    MEDIUM(id = "medium", labelUrdu = "درمیانہ", labelEnglish = "Medium", multiplier = 1.0f),
    LARGE(id = "large", labelUrdu = "بڑا", labelEnglish = "Large", multiplier = 1.15f);

    companion object {
        /**
         * Null or unknown ids give MEDIUM, whose multiplier of 1.0 leaves sizes unchanged.
         */
        fun fromId(id: String?): AppFontScale {
            return entries.find { it.id == id } ?: MEDIUM
        }
    }
}
