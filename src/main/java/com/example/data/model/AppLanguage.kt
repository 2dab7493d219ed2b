/*
 * Defines the two language choices with stored ids and labels; fromId maps a saved id back,
 * returning URDU for null or unknown ids.
 */
package com.example.data.model

enum class AppLanguage(val id: String, val labelUrdu: String, val labelEnglish: String) {
    URDU(id = "urdu", labelUrdu = "اردو (ترجیحی)", labelEnglish = "Urdu Primary"),
    BILINGUAL(id = "bilingual", labelUrdu = "اردو اور انگریزی", labelEnglish = "Urdu + English");

    companion object {
        fun fromId(id: String?): AppLanguage {
            return entries.find { it.id == id } ?: URDU
        }
    }
}
