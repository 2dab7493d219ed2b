/*
 * Hosts the whole app UI in Compose, maps each navigation route to its screen, and keeps the
 * navigation chrome in step with the current route and window width. State flows from
 * MainViewModel as lifecycle-aware StateFlows into RiyazUlHussainApp, which passes plain values
 * and callbacks down to screens; the screens report user actions back through those callbacks,
 * which call the view model or the NavHostController. The helpers navigateTopLevel, openReader and
 * openCategoryContents hold the navigation rules that several screens share, so each caller moves
 * through the back stack the same way. Startup always runs splash, then library, then home.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.data.model.BookCategory
import com.example.ui.MainViewModel
import com.example.ui.components.NavDestinationIcon
import com.example.ui.components.NavDestinationLabel
import com.example.ui.components.RiyazBottomBar
import com.example.ui.components.bottomNavDestinations
import com.example.ui.navigation.Routes
import com.example.ui.screens.AboutScreen
import com.example.ui.screens.BookmarksScreen
import com.example.ui.screens.CategoriesScreen
import com.example.ui.screens.ContentsScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.LibraryScreen
import com.example.ui.screens.PdfReaderScreen
import com.example.ui.screens.RecentlyReadScreen
import com.example.ui.screens.SearchScreen
import com.example.ui.screens.SettingsScreen
import com.example.ui.screens.SplashScreen
import com.example.ui.theme.LocalRiyazColors

/**
 * Single activity; all screens are Compose destinations inside one NavHost, so there is no
 * activity-to-activity navigation.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Compose tree is set once per onCreate, so a configuration change that recreates the
        // activity rebuilds it from scratch.
        setContent(content = ComposableSingletonsMainActivityKt.rootContent)
    }
}

/**
 * Responsive scaffold:
 *   - Widths below 600 dp: [RiyazBottomBar] at the bottom.
 *   - Widths of 600 dp and more: vertical [NavigationRail] pinned at the
 *     leading edge.
 * Either is shown only on the top-level routes.
 */
@Composable
fun RiyazUlHussainApp(
    viewModel: MainViewModel,
    controller: NavHostController = rememberNavController()
) {
    // Each collectAsStateWithLifecycle call stops collecting while the lifecycle is below STARTED
    // and triggers recomposition of readers when a new value arrives; all screens below read these
    // snapshots, not the flows.
    val preferences by viewModel.userPreferences.collectAsStateWithLifecycle()
    val bookInitState by viewModel.bookInitState.collectAsStateWithLifecycle()
    val guldastaInitState by viewModel.guldastaInitState.collectAsStateWithLifecycle()
    val selectedCategory by viewModel.selectedCategory.collectAsStateWithLifecycle()
    val categoryContents by viewModel.filteredContents.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
    val searchResults by viewModel.searchResults.collectAsStateWithLifecycle()

    // Observing the back stack as state makes currentRoute, and with it the bar or rail choice,
    // recompute on every navigation.
    val backStackEntry by controller.currentBackStackEntryAsState()
    // route is the registered pattern, not the filled-in path, so a visit to contents/prayer
    // reports "contents/{categoryId}".
    val currentRoute = backStackEntry?.destination?.route
    // Only these four exact patterns count as top level; for example "contents/{categoryId}" and
    // "reader/{page}" are not in the set, so they get no bar or rail.
    val showBottomBar = currentRoute in setOf("home", "contents", "bookmarks", "settings")

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Rail only on wide windows and only on top-level routes: at 720 dp on "home" this is
        // true, at 720 dp on "reader/{page}" it is false, and at 400 dp it is always false.
        val isExpanded = maxWidth >= 600.dp && showBottomBar

        // The zero content insets mean paddingValues only reserves the bottom bar's height; status
        // bar spacing is left to individual destinations such as home.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                if (showBottomBar && !isExpanded) {
                    // Shown only on narrow top-level routes, so the bar and the rail are never
                    // visible together.
                    RiyazBottomBar(
                        currentRoute = currentRoute,
                        language = preferences.appLanguage,
                        onNavigate = { navigateTopLevel(viewModel, controller, it) }
                    )
                }
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddingValues ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // -------- expanded navigation rail --------
                if (isExpanded) {
                    // Custom theme colours supply the gold accent used for the selected item,
                    // which the Material colour scheme does not provide.
                    val extensions = LocalRiyazColors.current
                    // Sits before the NavHost in the Row, so it occupies the leading edge while
                    // the NavHost takes the remaining width through weight(1f).
                    NavigationRail(
                        modifier = Modifier.fillMaxHeight(),
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor    = MaterialTheme.colorScheme.onSurface,
                    ) {
                        // Uses the same destination list as the bottom bar, so both navigation
                        // forms offer the same tabs and route through navigateTopLevel.
                        bottomNavDestinations.forEach { destination ->
                            val selected = currentRoute == destination.route
                            // The "rail_" tag prefix keeps rail items distinguishable from bottom
                            // bar items in UI tests that share a destination's testTag.
                            NavigationRailItem(
                                selected = selected,
                                onClick = {
                                    navigateTopLevel(viewModel, controller, destination.route)
                                },
                                icon = { NavDestinationIcon(destination, selected) },
                                label = { NavDestinationLabel(destination, preferences.appLanguage) },
                                colors = NavigationRailItemDefaults.colors(
                                    selectedIconColor    = extensions.goldAccent,
                                    selectedTextColor    = extensions.goldAccent,
                                    indicatorColor = extensions.goldAccent.copy(alpha = 0.16f),
                                ),
                                modifier = Modifier.testTag("rail_${destination.testTag}"),
                            )
                        }
                    }
                }

                // -------- main content area --------
                NavHost(
                    navController = controller,
                    startDestination = "splash",
                    modifier = Modifier.weight(1f)
                ) {
                    // Start destination; it removes itself once finished so that Back from library
                    // cannot return to the splash.
                    composable("splash") {
                        SplashScreen(
                            onFinished = {
                                controller.navigate("library") {
                                    // inclusive = true pops splash as well as anything above it,
                                    // leaving library as the root.
                                    popUpTo("splash") { inclusive = true }
                                }
                            }
                        )
                    }
                    // Library is the book chooser between the two books.
                    composable("library") {
                        LibraryScreen(
                            onOpenRiyaz = {
                                controller.navigate("home") {
                                    // Removing library makes home the back stack root;
                                    // navigateTopLevel relies on home being present for its
                                    // popUpTo.
                                    popUpTo("library") { inclusive = true }
                                    // Prevents a second home entry if home is already on top.
                                    launchSingleTop = true
                                }
                            },
                            onOpenGuldasta = {
                                controller.navigate(Routes.guldastaReaderRoute(1))
                            }
                        )
                    }
                    // The outer Scaffold applies no window insets, so home wraps itself in a
                    // Scaffold that pads for the status bar.
                    composable("home") {
                        // padding from this inner Scaffold is passed to HomeScreen's modifier so
                        // its content starts below the status bar.
                        Scaffold(contentWindowInsets = WindowInsets.statusBars) { padding ->
                            HomeScreen(
                                prefs = preferences,
                                onOpenReader = { page -> openReader(controller, page) },
                                onOpenCategoryContents = { category -> openCategoryContents(viewModel, controller, category) },
                                onOpenCategoriesScreen = { controller.navigate("categories") },
                                onOpenSearch = { controller.navigate("search") },
                                onOpenRecents = { controller.navigate("recents") },
                                onOpenSettings = { navigateTopLevel(viewModel, controller, "settings") },
                                onOpenLibrary = { controller.navigate("library") },
                                modifier = Modifier.padding(padding)
                            )
                        }
                    }
                    // Category picker opened from home; choosing a category goes through
                    // openCategoryContents, which selects the filter before navigating.
                    composable("categories") {
                        CategoriesScreen(
                            language = preferences.appLanguage,
                            onBack = { controller.popBackStack() },
                            onOpenCategory = { category -> openCategoryContents(viewModel, controller, category) },
                            onOpenReader = { page -> openReader(controller, page) }
                        )
                    }
                    // Tab version of the contents list, without onBack, relying on the view
                    // model's current selection, which navigateTopLevel resets to ALL.
                    composable("contents") {
                        ContentsScreen(
                            selectedCategory = selectedCategory,
                            entries = categoryContents,
                            language = preferences.appLanguage,
                            onCategorySelected = { category -> viewModel.selectCategory(category) },
                            onOpenReader = { page -> openReader(controller, page) },
                            onOpenSearch = { controller.navigate("search") }
                        )
                    }
                    // Parameterised contents used when a specific category is opened; the category
                    // comes from the route string rather than from the tab.
                    composable(
                        route = "contents/{categoryId}",
                        arguments = listOf(navArgument("categoryId") { type = NavType.StringType })
                    ) { backStack ->
                        val categoryId = backStack.arguments?.getString("categoryId")
                        // Keep the ViewModel filter in sync with the route's category.
                        LaunchedEffect(categoryId) {
                            // Runs again whenever the categoryId argument changes, re-applying the
                            // filter when this entry is restored from the back stack after another
                            // screen changed it.
                            viewModel.selectCategory(BookCategory.fromId(categoryId))
                        }
                        ContentsScreen(
                            selectedCategory = selectedCategory,
                            entries = categoryContents,
                            language = preferences.appLanguage,
                            onCategorySelected = { category -> viewModel.selectCategory(category) },
                            onOpenReader = { page -> openReader(controller, page) },
                            onOpenSearch = { controller.navigate("search") },
                            onBack = { controller.popBackStack() }
                        )
                    }
                    // Reader for the main book; each openReader call pushes a new entry, so Back
                    // returns to the screen that opened it.
                    composable(
                        route = "reader/{page}",
                        arguments = listOf(navArgument("page") { type = NavType.IntType })
                    ) { backStack ->
                        val requested = backStack.arguments?.getInt("page") ?: 1
                        
                        // Bookmarks for both books share one preferences list; only "riyaz"
                        // entries reach this reader, and the guldasta route filters its own.
                        val bookmarks = preferences.bookmarks.filter { it.bookId == "riyaz" }

                        PdfReaderScreen(
                            initialPageOneIndexed = requested,
                            bookInitState = bookInitState,
                            pdfManager = viewModel.pdfManager,
                            bookmarks = bookmarks,
                            onPageViewed = { viewModel.onPageViewed(it) },
                            onToggleBookmark = { viewModel.toggleBookmark(it) },
                            onOpenContents = { controller.navigate(Routes.contentsRoute("all")) },
                            onRetry = { viewModel.initializeBook() },
                            onBack = { controller.popBackStack() }
                        )
                    }
                    // Reader for the second book, reached from library with page 1.
                    composable(
                        route = "guldasta_reader/{page}",
                        arguments = listOf(navArgument("page") { type = NavType.IntType })
                    ) { backStack ->
                        val requested = backStack.arguments?.getInt("page") ?: 1
                        // If requested is 1 (default), use the last read page
                        val resolvedPage = if (requested == 1) {
                            // Any request for page 1 resolves to the stored last-read page, so
                            // opening from library resumes where the reader left off; any other
                            // page number opens as requested.
                            preferences.lastReadGuldastaPage
                        } else {
                            requested
                        }
                        
                        // Keyed on Unit, so initialisation runs once each time this destination
                        // enters composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            viewModel.initializeGuldastaBook()
                        }

                        // Only bookmarks tagged "guldasta" are shown here.
                        val bookmarks = preferences.bookmarks.filter { it.bookId == "guldasta" }

                        // Same reader composable as the main book, but fed the second book's init
                        // state and PDF manager, a fixed pageCount, and callbacks that pass bookId
                        // = "guldasta" so progress and bookmarks are stored separately.
                        PdfReaderScreen(
                            initialPageOneIndexed = resolvedPage,
                            bookInitState = guldastaInitState,
                            pdfManager = viewModel.guldastaPdfManager,
                            bookmarks = bookmarks,
                            onPageViewed = { page -> viewModel.onPageViewed(page, bookId = "guldasta") },
                            onToggleBookmark = { page -> viewModel.toggleBookmark(page, bookId = "guldasta") },
                            onOpenContents = { },
                            onRetry = { viewModel.initializeGuldastaBook() },
                            onBack = { controller.popBackStack() },
                            bookLabel = "گلدستہ عباس",
                            pageCount = 227,
                            pageExtractor = { page -> 
                                "گلدستہ عباس — صفحہ $page" to "شاعر اہل بیت سید شاہ عباس الموسوی شگری"
                            },
                            showContentsButton = false
                        )
                    }
                    // Query and results live in the view model, so typed text and results survive
                    // leaving and returning to search.
                    composable("search") {
                        SearchScreen(
                            query = searchQuery,
                            results = searchResults,
                            language = preferences.appLanguage,
                            onQueryChange = { viewModel.updateSearchQuery(it) },
                            onOpenReader = { page -> openReader(controller, page) },
                            onBack = { controller.popBackStack() }
                        )
                    }
                    // The bookmarks tab lists only the main book's bookmarks and opens them with
                    // openReader.
                    composable("bookmarks") {
                        val bookmarks = preferences.bookmarks.filter { it.bookId == "riyaz" }
                        // Removal goes straight to the view model; the list updates when the
                        // preferences flow emits again.
                        BookmarksScreen(
                            bookmarks = bookmarks,
                            language = preferences.appLanguage,
                            onOpenReader = { page -> openReader(controller, page) },
                            onRemoveBookmark = { page ->
                                viewModel.removeBookmark(page)
                            },
                            onBack = { navigateTopLevel(viewModel, controller, "contents") }
                        )
                    }
                    // Recent reads and the last-read page both come from preferences.
                    composable("recents") {
                        RecentlyReadScreen(
                            recentPages = preferences.recentReads,
                            language = preferences.appLanguage,
                            onBack = { controller.popBackStack() },
                            onOpenReader = { page -> openReader(controller, page) },
                            onOpenLastRead = { openReader(controller, preferences.lastReadPage) }
                        )
                    }
                    // Each option writes through the view model; the new preferences flow value
                    // then recomposes every screen that reads it.
                    composable("settings") {
                        SettingsScreen(
                            prefs = preferences,
                            onSelectTheme = { viewModel.setThemeMode(it) },
                            onSelectFontScale = { viewModel.setFontScale(it) },
                            onSelectLanguage = { viewModel.setAppLanguage(it) },
                            onResetProgress = { viewModel.resetReadingProgress() },
                            onClearBookmarks = { viewModel.clearAllBookmarks() },
                            onOpenAbout = { controller.navigate("about") }
                        )
                    }
                    // The cover page link opens the main book's reader at page 1.
                    composable("about") {
                        AboutScreen(
                            appLanguage = preferences.appLanguage,
                            onBack = { controller.popBackStack() },
                            onOpenCoverPage = { openReader(controller, 1) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Top-level navigation `onClick` helper. Uses Nav's `saveState=true` /
 * `restoreState=true` to preserve per-tab state and back-stack when
 * switching between top-level destinations.
 */
internal fun navigateTopLevel(
    model: MainViewModel,
    controller: NavHostController,
    route: String
) {
    // Resetting to ALL makes the contents tab always show the full list, even after a filtered
    // contents route left a category selected.
    if (route == "contents") model.selectCategory(BookCategory.ALL)
    // Any top-level switch keeps home at the root and places the chosen tab directly above it.
    controller.navigate(route) {
        // Popping to home (the splash and library below it are gone) with saveState, then
        // restoreState on the way in, keeps each tab's own back stack, so switching tabs does not
        // pile entries up.
        popUpTo("home") { saveState = true }
        // Together with the popUpTo, this means tapping the current tab again does not add a
        // duplicate entry.
        launchSingleTop = true
        // Brings back the saved back stack and screen state of the tab being entered, if it was
        // saved by an earlier popUpTo.
        restoreState = true
    }
}

/**
 * Every call pushes a new reader entry, with no single-top check, so opening the reader from
 * within a reader stacks a second one.
 */
internal fun openReader(controller: NavHostController, page: Int) {
    controller.navigate(Routes.readerRoute(page))
}

/**
 * Shared by home and categories, so both paths open a filtered list the same way.
 */
internal fun openCategoryContents(
    model: MainViewModel,
    controller: NavHostController,
    category: BookCategory
) {
    // Selecting before navigating lets the filtered list be ready on the first frame; the route's
    // LaunchedEffect then selects the same category again from its id.
    model.selectCategory(category)
    controller.navigate(Routes.contentsRoute(category.id))
}
