/*
 * Screen tests for categories, contents and search, plus two list helpers that the other test
 * classes use as well. tapTag brings a tag into view and taps it. tagsInList scrolls the screen's
 * vertical list from top to end and collects tags. Both helpers find the list through screenList,
 * so each screen must have exactly one node that matches it. The tall window lets more rows be
 * composed at once.
 */
package com.example

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.catalog.BookCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Matches the screen's vertical lazy list. A horizontally scrolling list has no vertical axis
 * range, so it does not match.
 */
private val screenList = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

/** Brings [tag] into view (scrolling the screen's list when it is not composed yet) and taps it. */
internal fun AppRule.tapTag(tag: String) {
    // Lazy lists compose only the rows near the viewport, so a tag further down is not in the tree
    // until the list scrolls to it.
    if (!hasTag(tag)) onNode(screenList).performScrollToNode(hasTestTag(tag))
    // If the node sits inside any scrollable container, it is scrolled fully into view so the
    // click lands on it.
    if (onAllNodes(hasTestTag(tag) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
        onNodeWithTag(tag).performScrollTo()
    }
    onNodeWithTag(tag).performClick()
}

/** The rest of every tag starting with [prefix] met while scrolling the screen's list from top to end. */
internal fun AppRule.tagsInList(prefix: String): Set<String> {
    // Starts at index 0 so that rows above the current scroll position are counted too.
    val list = onNode(screenList).performScrollToIndex(0)
    val seen = mutableSetOf<String>()
    while (true) {
        // Collects every tag with the prefix that is composed right now. Adding them to a set
        // removes rows seen in more than one pass.
        onAllNodes(SemanticsMatcher("tag $prefix*") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true })
            .fetchSemanticsNodes().forEach { seen += it.config[SemanticsProperties.TestTag].removePrefix(prefix) }
        val node = list.fetchSemanticsNode()
        val range = node.config[SemanticsProperties.VerticalScrollAxisRange]
        // Stops once the scroll value reaches its maximum. A list that cannot scroll has a maximum
        // of 0 and returns after one pass.
        if (range.value() >= range.maxValue()) return seen
        // Each step scrolls 70% of the list's height, so passes overlap. With an 800 px list, a
        // 560 px step keeps 240 px in common and no row is skipped.
        list.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, node.size.height * 0.7f) }
    }
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class CatalogScreensTest {
    @get:Rule(order = 0) val newUser = NewUserRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    /**
     * Entry ids for pages 74 to 105: 32 noha ids.
     */
    private val noha = (74..105).map { "noha_$it" }.toSet()

    @Test
    fun categoriesCountsMatchTheirContentsAndReadOpensStartPage() {
        app.openHome()
        app.tapTag("hero_categories_button")
        val ids = app.tagsInList("category_row_")
        // Exactly five category rows exist.
        assertEquals(setOf("marsiya", "noha", "manqabat", "masnavi", "index"), ids)
        for (id in ids) {
            app.onNode(screenList).performScrollToNode(hasTestTag("category_row_$id"))
            val texts = app.onNodeWithTag("category_row_$id").fetchSemanticsNode().config[SemanticsProperties.Text]
            // Takes the number that the row text puts before "عنوانات" and compares it with the
            // entries that contents lists for that category.
            val count = texts.firstNotNullOf { Regex("(\\d+) عنوانات").find(it.text) }.groupValues[1].toInt()
            app.tapTag("categories_contents_$id")
            val shown = app.tagsInList("contents_entry_")
            assertEquals("count of $id", count, shown.size)
            // Every id that contents lists begins with the category's id.
            assertTrue("only $id in $shown", shown.all { it.startsWith(id) })
            app.tapTag("top_bar_back")
        }
        app.tapTag("categories_read_noha")
        app.waitForText("صفحہ 74 از 105")
    }

    @Test
    fun contentsTabShowsAllThenFilterOpensEntryAndSearch() {
        app.openHome()
        // A category opened from home leaves its filter behind; the contents tab must show all again.
        app.tapTag("cat_card_noha")
        // Waits for the category's contents screen before going back.
        app.waitForTag("top_bar_back")
        app.tapTag("top_bar_back")
        app.tapTag("nav_contents")
        // The contents tab lists every catalog entry, with no filter left over from before.
        assertEquals(BookCatalog.entries.map { it.id }.toSet(), app.tagsInList("contents_entry_"))
        assertFalse(app.hasTag("top_bar_back"))
        app.tapTag("contents_filter_noha")
        assertEquals(noha, app.tagsInList("contents_entry_"))
        app.tapTag("contents_entry_noha_80")
        app.waitForText("صفحہ 80 از 105")
        app.tapTag("reader_back")
        // The noha filter is still selected after a trip to the reader and back.
        app.onNodeWithTag("contents_filter_noha").assertIsSelected()
        app.tapTag("contents_search_button")
        app.waitForTag("search_field")
    }

    @Test
    fun searchByTitleCategoryAndPageThenClear() {
        app.openHome()
        app.tapTag("home_search_button")
        val field = app.onNodeWithTag("search_field")
        fun search(query: String): Set<String> {
            field.performTextReplacement(query)
            return app.tagsInList("search_result_")
        }
        // Titles are matched as text, not as page numbers: "مرثیہ 12" returns marsiya_16, not
        // marsiya_12.
        assertEquals(setOf("marsiya_16"), search("مرثیہ 12"))
        assertEquals(noha, search("نوحے"))
        // The single Eastern digit returns three entries, including manqabat and masnavi, whose
        // ids carry no page number. masnavi opens on page 4.
        assertEquals(setOf("index_4", "manqabat", "masnavi"), search("۴"))
        app.tapTag("search_result_masnavi")
        app.waitForText("صفحہ 4 از 105")
        app.tapTag("reader_back")
        app.tapTag("search_clear")
        // The clear button leaves the field holding an empty string.
        field.assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        assertEquals(emptySet<String>(), app.tagsInList("search_result_"))
        // A query of only spaces gives no result cards, and below it no no-results message.
        assertEquals(emptySet<String>(), search("   "))
        assertFalse(app.hasText("کوئی نتیجہ نہیں ملا"))
    }
}
