package com.example.data.catalog

import com.example.data.model.BookCategory
import com.example.data.model.PoemEntry

/**
 * The main book's contents, built from its categories: page 1 is the cover, pages 2 to 4 the
 * original index (which also lists the manqabat and masnavi sections), then one entry per page of
 * the marsiya and noha ranges.
 */
object BookCatalog {

    private const val COVER = "سرورق"
    private const val POETS = "مرحوم جمیل اکبر و نسیم فاروق"

    val entries: List<PoemEntry> = buildList {
        addPages(BookCategory.INDEX, 2..4, "اصل فہرست", poet = "")
        for (category in listOf(BookCategory.MANQABAT, BookCategory.MASNAVI)) {
            add(
                PoemEntry(
                    id = category.id,
                    numberLabel = "1",
                    titleUrdu = category.titleUrdu,
                    poetUrdu = POETS,
                    category = category,
                    pdfPage = category.startPdfPage,
                    bookPageNumber = category.startPdfPage,
                    noteUrdu = category.pageRangeLabel
                )
            )
        }
        addPages(BookCategory.MARSIYA, 5..73, "مرثیہ", POETS)
        addPages(BookCategory.NOHA, 74..105, "نوحہ", POETS)
    }

    private fun MutableList<PoemEntry>.addPages(category: BookCategory, pages: IntRange, title: String, poet: String) {
        pages.forEachIndexed { index, page ->
            add(
                PoemEntry(
                    id = "${category.id}_$page",
                    numberLabel = "${index + 1}",
                    titleUrdu = "$title ${index + 1}",
                    poetUrdu = poet,
                    category = category,
                    pdfPage = page,
                    bookPageNumber = page
                )
            )
        }
    }

    fun entriesForCategory(category: BookCategory): List<PoemEntry> =
        if (category == BookCategory.ALL) entries else entries.filter { it.category == category }

    /** Title and Urdu category name of a PDF page; page 1 (and any page without an entry) is the cover. */
    fun describePage(page: Int): Pair<String, String> =
        entries.firstOrNull { it.pdfPage == page }?.let { it.titleUrdu to it.category.titleUrdu } ?: (COVER to COVER)

    /**
     * A number (Western or Urdu digits) finds the entries on that page; other text is matched in
     * the title, the poet and the category's names. A blank query finds nothing.
     */
    fun search(query: String): List<PoemEntry> {
        val text = query.trim()
        if (text.isEmpty()) return emptyList()
        text.toIntOrNull()?.let { page -> return entries.filter { it.pdfPage == page || it.bookPageNumber == page } }
        return entries.filter { entry ->
            listOf(entry.titleUrdu, entry.poetUrdu, entry.category.titleUrdu, entry.category.titleEnglish)
                .any { it.contains(text, ignoreCase = true) }
        }
    }
}
