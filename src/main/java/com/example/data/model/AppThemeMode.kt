/*
 * Defines the dark, light and system-following theme choices, each with a stored id and labels.
 */
package com.example.data.model

enum class AppThemeMode(val id: String, val labelUrdu: String, val labelEnglish: String) {
    DARK(id = "dark", labelUrdu = "تاریک موڈ (سیاہ و طلائی)", labelEnglish = "Dark Mode"),
    LIGHT(id = "light", labelUrdu = "روشن موڈ (عاجی و طلائی)", labelEnglish = "Light Mode"),
    SYSTEM(id = "system", labelUrdu = "سسٹم کے مطابق", labelEnglish = "System Default");

    companion object {
        /**
         * Null or unknown ids give DARK, so an unset preference starts dark rather than following
         * the system.
         */
        fun fromId(id: String?): AppThemeMode {
            return entries.find { it.id == id } ?: DARK
        }
    }
}
