/*
 * Describes the book's sections, each with an id, Urdu and English titles, a subtitle, a display
 * page range and the PDF page where reading starts. The range label is display text only, while
 * startPdfPage is the number used to open the PDF, and fromId restores a category from a saved id.
 */
package com.example.data.model

enum class BookCategory(
    val id: String,
    val titleUrdu: String,
    val titleEnglish: String,
    val subtitleUrdu: String,
    val pageRangeLabel: String,
    val startPdfPage: Int
) {
    /**
     * Starts at PDF page 1 and covers the whole book rather than a single section.
     */
    ALL(
        id = "all",
        titleUrdu = "تمام کلام",
        titleEnglish = "All Poetry",
        subtitleUrdu = "مکمل ۱۰۵ صفحات اور تمام اشعار",
        pageRangeLabel = "صفحہ ۱ تا ۱۰۵",
        startPdfPage = 1
    ),
    MARSIYA(
        id = "marsiya",
        titleUrdu = "مرثیے",
        titleEnglish = "Marsiya",
        subtitleUrdu = "شہدائے کربلا کے ۶۸ قدیم مرثیے",
        pageRangeLabel = "صفحہ ۵ تا ۷۳",
        startPdfPage = 5
    ),
    NOHA(
        id = "noha",
        titleUrdu = "نوحے",
        titleEnglish = "Noha",
        subtitleUrdu = "دل گداز ۳۴ نوحہ جات",
        pageRangeLabel = "صفحہ ۷۴ تا ۱۰۵",
        startPdfPage = 74
    ),
    /**
     * Has the same startPdfPage of 4 and the same range label as MASNAVI, so the page alone cannot
     * tell these two categories apart.
     */
    MANQABAT(
        id = "manqabat",
        titleUrdu = "مناقب",
        titleEnglish = "Manqabat",
        subtitleUrdu = "فضائل و مدحِ اہلِ بیت علیہم السلام",
        pageRangeLabel = "فہرستِ اصل صفحہ ۴",
        startPdfPage = 4
    ),
    MASNAVI(
        id = "masnavi",
        titleUrdu = "مثنویاں",
        titleEnglish = "Masnavi",
        subtitleUrdu = "ولادت و فضائل پر ۵ مثنویاں (اصل فہرست)",
        pageRangeLabel = "فہرستِ اصل صفحہ ۴",
        startPdfPage = 4
    ),
    /**
     * Starts at page 2, ahead of every other category except ALL.
     */
    INDEX(
        id = "index",
        titleUrdu = "اصل فہرست",
        titleEnglish = "Original Index",
        subtitleUrdu = "کتاب کے ابتدائی فہرست کے صفحات",
        pageRangeLabel = "صفحہ ۲ تا ۴",
        startPdfPage = 2
    );

    companion object {
        fun fromId(id: String?): BookCategory {
            // Null or unrecognised ids fall back to ALL, the unfiltered list.
            return entries.find { it.id == id } ?: ALL
        }
    }
}
