/*
 * Reads a PDF book as a horizontal pager of page images. Until bookInitState is Ready, the body
 * shows a spinner or the error with a retry, and the bars hold nothing but the back button. Each
 * pager page is a PdfPage that asks pdfManager to render it at the width it is laid out. Every
 * settled page is reported through onPageViewed, and the bookmark icon is worked out from the
 * bookmarks list for the current page. A single scale and offset pair is shared by the whole
 * screen. It is reset whenever the settled page changes, and only the page in view receives the
 * zoom gestures. Callers always see 1-based pages, while the pager and renderer use 0-based
 * indices.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.FindInPage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.data.catalog.BookCatalog
import com.example.data.model.BookmarkItem
import com.example.data.pdf.PdfBookManager
import com.example.ui.BookInitState
import com.example.ui.components.BackNavigationIcon
import com.example.ui.theme.LocalRiyazColors
import kotlinx.coroutines.launch

/** The page "جائیں" goes to: the typed number kept within 1..pageCount, or null when the field holds no number. */
internal fun goToPageTarget(input: String, pageCount: Int): Int? =
    input.trim().toBigIntegerOrNull()?.coerceIn(1.toBigInteger(), pageCount.toBigInteger())?.toInt()

/**
 * Reader of one PDF book: progress while the book opens, its Urdu error with a retry, then a pager
 * of page images drawn by [pdfManager]. Pages are 1-based in every callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PdfReaderScreen(
    initialPageOneIndexed: Int,
    bookInitState: BookInitState,
    pdfManager: PdfBookManager,
    bookmarks: List<BookmarkItem>,
    onPageViewed: (Int) -> Unit,
    onToggleBookmark: (Int) -> Unit,
    onOpenContents: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    bookLabel: String = "ریاض الحسین",
    pageCount: Int = 105,
    pageExtractor: (Int) -> Pair<String, String> = { BookCatalog.describePage(it) },
    showContentsButton: Boolean = true
) {
    val colors = LocalRiyazColors.current
    val scope = rememberCoroutineScope()
    // Both the clamp and the pager count need pageCount to be at least 1, because coerceIn throws
    // on an empty range. With the default of 105 pages, an initial page of 0 opens index 0 and an
    // initial page of 200 opens index 104.
    val pagerState = rememberPagerState(initialPage = initialPageOneIndexed.coerceIn(1, pageCount) - 1) { pageCount }
    // This follows currentPage, which can switch partway through a swipe before it settles. The
    // bookmark icon, the caption and the go-to buttons all use it.
    val page = pagerState.currentPage + 1
    val ready = bookInitState is BookInitState.Ready
    var showGoTo by remember { mutableStateOf(false) }
    // Zoom state lives here, outside the pager. Every page would share it, but only the current
    // page applies it.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Holding the latest callback lets the long-running collector below call the newest
    // onPageViewed without restarting.
    val viewed by rememberUpdatedState(onPageViewed)

    if (ready) {
        // This starts only once the book is Ready and is cancelled if that state is left.
        // snapshotFlow emits the current settled page first, so the page the reader opens on is
        // reported too, converted to 1-based.
        LaunchedEffect(pagerState) { snapshotFlow { pagerState.settledPage }.collect { viewed(it + 1) } }
    }
    // A new page starts unzoomed.
    LaunchedEffect(pagerState.settledPage) { scale = 1f; offset = Offset.Zero }
    // Arrow buttons use an animated scroll to the clamped page. For example, goTo(0) lands on page
    // 1, at index 0.
    fun goTo(target: Int) = scope.launch { pagerState.animateScrollToPage(target.coerceIn(1, pageCount) - 1) }

    Scaffold(
        topBar = {
            Column {
                // The bookmark and go-to actions appear only when Ready. Back is always available.
                TopAppBar(
                    title = { Text(bookLabel, style = MaterialTheme.typography.titleLarge, color = colors.goldAccent) },
                    navigationIcon = {
                        IconButton(onClick = onBack, modifier = Modifier.testTag("reader_back"), content = BackNavigationIcon)
                    },
                    actions = {
                        if (ready) {
                            // The icon reflects whether any bookmark has this page number.
                            // Duplicates still show as a single filled icon.
                            val marked = bookmarks.any { it.pageNumber == page }
                            // Only the page number is sent, so the caller decides whether this
                            // adds a bookmark or removes one.
                            IconButton(onClick = { onToggleBookmark(page) }, modifier = Modifier.testTag("reader_bookmark")) {
                                Icon(
                                    if (marked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                                    contentDescription = if (marked) "بک مارک ہٹائیں" else "بک مارک کریں",
                                    tint = colors.goldAccent
                                )
                            }
                            // This only opens the go-to dialog, which is drawn at the end of this
                            // function.
                            IconButton(onClick = { showGoTo = true }, modifier = Modifier.testTag("reader_goto")) {
                                Icon(Icons.Filled.FindInPage, contentDescription = "صفحہ پر جائیں", tint = colors.goldAccent)
                            }
                        }
                    }
                )
                if (ready) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The extractor's title and category are joined with " · ", and blank
                        // parts are dropped. A pair such as ("title", "") therefore shows just
                        // "title" with no separator. With BookCatalog, a page without an entry
                        // shows the cover label for both parts.
                        Text(
                            pageExtractor(page).toList().filter { it.isNotBlank() }.joinToString(" · "),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The label reads "page N of pageCount", using the 1-based current page.
                        Text(
                            "صفحہ $page از $pageCount",
                            modifier = Modifier.testTag("reader_page_label"),
                            style = MaterialTheme.typography.labelMedium,
                            color = colors.goldAccent
                        )
                    }
                    HorizontalDivider(color = colors.cardBorder)
                }
            }
        },
        bottomBar = {
            if (ready) {
                // The navigation bar exists only when Ready, like the caption row above.
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is disabled on page 1, so goTo never has to clamp below the first page
                    // here.
                    IconButton(onClick = { goTo(page - 1) }, enabled = page > 1, modifier = Modifier.testTag("reader_prev")) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "پچھلا صفحہ")
                    }
                    // Resetting zoom also turns pager swiping back on, because userScrollEnabled
                    // requires scale to be exactly 1.
                    TextButton(
                        onClick = { scale = 1f; offset = Offset.Zero },
                        modifier = Modifier.testTag("reader_zoom_reset"),
                        content = pdfReaderZoomButton
                    )
                    if (showContentsButton) {
                        // This button is shown only when showContentsButton is true, and it just
                        // calls onOpenContents.
                        TextButton(onClick = onOpenContents, modifier = Modifier.testTag("reader_contents"), content = pdfReaderIndexButton)
                    }
                    // This is disabled on the last page, for the same reason as the previous-page
                    // button.
                    IconButton(onClick = { goTo(page + 1) }, enabled = page < pageCount, modifier = Modifier.testTag("reader_next")) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "اگلا صفحہ")
                    }
                }
            }
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            when (bookInitState) {
                // Loading shows only a spinner. The bars are already empty because ready is false.
                BookInitState.Loading -> CircularProgressIndicator(color = colors.goldAccent, modifier = Modifier.testTag("reader_loading"))
                is BookInitState.Error -> Column(
                    Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The message comes from the state itself. The retry button only calls onRetry
                    // and does not touch pdfManager here.
                    Text(bookInitState.messageUrdu, color = colors.crimsonAccent, style = MaterialTheme.typography.bodyLarge)
                    Button(onClick = onRetry, modifier = Modifier.testTag("reader_retry")) { Text("دوبارہ کوشش کریں") }
                }
                is BookInitState.Ready -> HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = scale == 1f,
                    key = { it }
                ) { index ->
                    // Pinch or double tap zooms the page in view; one finger pans only while zoomed, else it turns pages.
                    val zoom = if (index != pagerState.currentPage) Modifier else Modifier
                        .pointerInput(Unit) {
                            // A double tap toggles between 1x and 2.5x and always recentres. When
                            // it zooms in, the pager stops swiping until scale returns to 1.
                            detectTapGestures(onDoubleTap = { scale = if (scale > 1f) 1f else 2.5f; offset = Offset.Zero })
                        }
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                // requireUnconsumed is false so a gesture is still tracked even
                                // when the tap detector has already consumed its first down.
                                awaitFirstDown(requireUnconsumed = false)
                                // Every event of the gesture is read until no pointer is pressed.
                                do {
                                    val event = awaitPointerEvent()
                                    // An event is handled only for a multi-finger event or while
                                    // already zoomed. A single finger at 1x is left unconsumed, so
                                    // the pager turns the page instead.
                                    if (event.changes.size > 1 || scale > 1f) {
                                        // The pinch factor multiplies the scale, which is clamped
                                        // to 1..5. For example, 4 times a factor of 1.5 gives 6,
                                        // which is capped at 5.
                                        scale = (scale * event.calculateZoom()).coerceIn(1f, 5f)
                                        // Panning is limited to half of the extra size so that a
                                        // page edge never moves past the view's edge. For example,
                                        // a 1000 px wide view at 2x allows 500 px each way.
                                        val maxX = (scale - 1f) * size.width / 2
                                        val maxY = (scale - 1f) * size.height / 2
                                        val moved = offset + event.calculatePan()
                                        // The offset is clamped again after every event. This also
                                        // pulls it back in when pinching out shrinks the allowed
                                        // range, and at 1x it reaches exactly zero.
                                        offset = Offset(moved.x.coerceIn(-maxX, maxX), moved.y.coerceIn(-maxY, maxY))
                                        // Consuming the changes keeps the pager from scrolling
                                        // while the page is being zoomed or panned.
                                        event.changes.forEach { it.consume() }
                                    }
                                } while (event.changes.any { it.pressed })
                            }
                        }
                        .graphicsLayer { scaleX = scale; scaleY = scale; translationX = offset.x; translationY = offset.y }
                    // Neighbouring pages get a plain Modifier, so they show unzoomed while swiping
                    // even though scale is shared.
                    PdfPage(pdfManager, index + 1, zoom)
                }
            }
        }
    }

    if (showGoTo) {
        // The field is remembered inside the if, so it starts empty each time the dialog opens.
        // Input is cut to 6 characters and then clamped by goToPageTarget.
        var input by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showGoTo = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        // An empty or non-numeric field goes nowhere and keeps the dialog open.
                        goToPageTarget(input, pageCount)?.let { target ->
                            showGoTo = false
                            // A valid target jumps straight to its page without animation,
                            // converted to a 0-based index.
                            scope.launch { pagerState.scrollToPage(target - 1) }
                        }
                    },
                    content = pdfReaderYesButton
                )
            },
            dismissButton = { TextButton(onClick = { showGoTo = false }, content = pdfReaderCancelButton) },
            title = { Text("صفحہ پر جائیں", color = colors.goldAccent) },
            text = {
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it.take(6) },
                    label = { Text("صفحہ نمبر (1-$pageCount)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.testTag("reader_goto_field")
                )
            }
        )
    }
}

/** One page image, rendered by [pdfManager] at the width it is shown; [zoom] moves and scales it. */
@Composable
private fun PdfPage(pdfManager: PdfBookManager, page: Int, zoom: Modifier) {
    BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The width is capped at 1600 px so a wide screen does not render huge bitmaps. A 2160 px
        // wide layout renders at 1600, and ContentScale.Fit then stretches the result to the view.
        val widthPx = constraints.maxWidth.coerceIn(1, 1600)
        // null while drawing, the image when done, false when the page could not be drawn.
        val drawn by produceState<Any?>(null, page, widthPx) {
            // Rendering restarts when the page or width changes. pdfManager's mutex makes
            // neighbouring pages wait their turn. A null result, whether from a bad index, an
            // unopened book or a render failure, becomes false.
            value = pdfManager.renderPage(page - 1, widthPx)?.asImageBitmap() ?: false
        }
        // The when statement tells apart still drawing (null), a drawn image, and anything else,
        // which shows the page's error text.
        when (val image = drawn) {
            null -> CircularProgressIndicator(color = LocalRiyazColors.current.goldAccent)
            is ImageBitmap -> Image(
                image,
                contentDescription = "صفحہ $page",
                modifier = Modifier.fillMaxSize().then(zoom).testTag("reader_page_$page"),
                contentScale = ContentScale.Fit
            )
            else -> Text("یہ صفحہ نہیں کھل سکا", color = LocalRiyazColors.current.crimsonAccent)
        }
    }
}
