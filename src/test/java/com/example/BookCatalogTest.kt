/*
 * Unit tests of BookCatalog alone, with no UI. They pin down which entries each kind of query
 * returns and which section name each PDF page maps to. The other screen tests depend on these
 * mappings.
 */
package com.example

import com.example.data.catalog.BookCatalog
import com.example.data.model.BookCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The catalog's rules that contents, search, progress and bookmarks rest on. */
class BookCatalogTest {
    @Test
    fun searchMatchesTitlePoetCategoryAndPageNumber() {
        // A query of only spaces matches nothing.
        assertTrue(BookCatalog.search("  ").isEmpty())
        assertEquals(listOf("noha_80"), BookCatalog.search("80").map { it.id })
        // Eastern Arabic-Indic digits find the same entry as ASCII digits, so "۸۰" matches like
        // "80".
        assertEquals(listOf("noha_80"), BookCatalog.search("۸۰").map { it.id })
        val nohas = BookCatalog.entriesForCategory(BookCategory.NOHA)
        // A category name returns that whole category, in the catalog's own order.
        assertEquals(nohas, BookCatalog.search("نوحے"))
        // The Latin category name also matches, written here in upper case.
        assertEquals(nohas, BookCatalog.search("NOHA"))
        assertEquals(BookCatalog.entriesForCategory(BookCategory.MARSIYA), BookCatalog.search("مرثیہ"))
        // A poet's name returns exactly the entries that have a non-empty Urdu poet.
        assertEquals(BookCatalog.entries.filter { it.poetUrdu.isNotEmpty() }, BookCatalog.search("نسیم فاروق"))
    }

    @Test
    fun pagesAreDescribedByTheirSectionFromTheCover() {
        // Page 1 is the cover, and both parts of the pair name it.
        assertEquals("سرورق" to "سرورق", BookCatalog.describePage(1))
        assertEquals("اصل فہرست", BookCatalog.describePage(4).second)
        // Pages 73 and 74 fall on either side of the border between two sections.
        assertEquals("مرثیے", BookCatalog.describePage(73).second)
        assertEquals("نوحے", BookCatalog.describePage(74).second)
        assertEquals("نوحے", BookCatalog.describePage(105).second)
        // ALL is not a real section. Every other category starts on the page of its earliest
        // entry.
        for (category in BookCategory.entries - BookCategory.ALL) {
            assertEquals(category.startPdfPage, BookCatalog.entriesForCategory(category).minOf { it.pdfPage })
        }
        assertEquals(BookCatalog.entries, BookCatalog.entriesForCategory(BookCategory.ALL))
    }
}
