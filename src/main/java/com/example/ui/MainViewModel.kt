/*
 * Holds the reading app's screen state and hands user actions off to storage and PDF loading.
 * Preferences from the repository are mirrored as a StateFlow, and each of the two PDF managers
 * gets its own init-state flow that moves from Loading to Ready or Error. A category filter and a
 * search query feed two derived catalog lists. Progress, bookmark, preference and reset actions
 * launch repository writes in viewModelScope. Only the first book loads at construction, and both
 * managers are closed in onCleared.
 */
package com.example.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.catalog.BookCatalog
import com.example.data.model.AppFontScale
import com.example.data.model.AppLanguage
import com.example.data.model.AppThemeMode
import com.example.data.model.BookCategory
import com.example.data.model.PoemEntry
import com.example.data.model.UserPreferencesState
import com.example.data.pdf.PdfBookManager
import com.example.data.pdf.PdfLoadResult
import com.example.data.preferences.UserPreferencesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * userPreferences mirrors this repository's flow and starts eagerly, so it shows a default
     * UserPreferencesState until the first emission arrives.
     */
    private val prefsRepo = UserPreferencesRepository(application)
    val pdfManager = PdfBookManager(application)
    /**
     * This manager is built with an explicit file name, while pdfManager relies on the
     * constructor's default.
     */
    val guldastaPdfManager = PdfBookManager(application, "guldasta_abbas.pdf")

    // === USER PREFERENCES ===
    val userPreferences: StateFlow<UserPreferencesState> = prefsRepo.userPreferences
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = UserPreferencesState()
        )

    // === RIYAZ BOOK INIT STATE ===
    private val _bookInitState = MutableStateFlow<BookInitState>(BookInitState.Loading)
    /**
     * Stays Loading until the coroutine launched by initializeBook finishes.
     */
    val bookInitState: StateFlow<BookInitState> = _bookInitState.asStateFlow()

    // === GULDASTA BOOK INIT STATE ===
    private val _guldastaInitState = MutableStateFlow<BookInitState>(BookInitState.Loading)
    val guldastaInitState: StateFlow<BookInitState> = _guldastaInitState.asStateFlow()

    /**
     * Sets Loading, suspends on ensureInitialized, then maps Success to Ready with its page count
     * or Error to Error with its message.
     */
    fun initializeBook() {
        viewModelScope.launch {
            _bookInitState.value = BookInitState.Loading
            val result = pdfManager.ensureInitialized()
            when (result) {
                is PdfLoadResult.Success -> {
                    _bookInitState.value = BookInitState.Ready(result.pageCount)
                }
                is PdfLoadResult.Error -> {
                    _bookInitState.value = BookInitState.Error(result.messageUrdu)
                }
            }
        }
    }

    /**
     * Same flow as initializeBook, but init never calls it, so guldastaInitState stays Loading
     * until a caller does.
     */
    fun initializeGuldastaBook() {
        viewModelScope.launch {
            _guldastaInitState.value = BookInitState.Loading
            val result = guldastaPdfManager.ensureInitialized()
            when (result) {
                is PdfLoadResult.Success -> {
                    _guldastaInitState.value = BookInitState.Ready(result.pageCount)
                }
                is PdfLoadResult.Error -> {
                    _guldastaInitState.value = BookInitState.Error(result.messageUrdu)
                }
            }
        }
    }

    // === CATEGORY & CATALOG BROWSING STATE ===
    private val _selectedCategory = MutableStateFlow<BookCategory>(BookCategory.ALL)
    /**
     * filteredContents passes the whole catalog for ALL and otherwise keeps entries whose category
     * equals the selection. The wrapped catalog flow never changes, so only category changes
     * recompute it, and sharing stops 5 seconds after the last subscriber.
     */
    val selectedCategory: StateFlow<BookCategory> = _selectedCategory.asStateFlow()

    /**
     * Each new value reruns BookCatalog.search for searchResults, which starts as an empty list
     * rather than the full catalog.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    // Filtered Catalog Entries
    val filteredContents: StateFlow<List<PoemEntry>> = combine(
        _selectedCategory,
        MutableStateFlow(BookCatalog.entries) // Static catalog lookup
    ) { cat, all ->
        if (cat == BookCategory.ALL) all else all.filter { it.category == cat }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = BookCatalog.entries
    )

    // Filtered Search Results
    val searchResults: StateFlow<List<PoemEntry>> = combine(
        _searchQuery,
        MutableStateFlow(BookCatalog.entries)
    ) { query, _ ->
        BookCatalog.search(query)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /**
     * Starts loading the first book as soon as the ViewModel exists.
     */
    init {
        initializeBook()
    }

    // === ACTIONS: CATALOG & SEARCH ===
    fun selectCategory(category: BookCategory) {
        _selectedCategory.value = category
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    // === ACTIONS: PROGRESS & BOOKMARKS ===
    fun onPageViewed(pdfPage: Int, bookId: String = "riyaz") {
        // Pages for "guldasta" are clamped to 1..227 and pages for any other bookId to 1..105; for
        // example, 0 becomes 1, and 300 for "riyaz" becomes 105.
        val clamped = pdfPage.coerceIn(1, if (bookId == "guldasta") 227 else 105)
        val title: String
        val category: String
        if (bookId == "guldasta") {
            title = "گلدستہ عباس — صفحہ $clamped"
            category = "گلدستہ عباس"
        } else {
            // describePage supplies the title and category pair for the clamped page.
            val desc = BookCatalog.describePage(clamped)
            title = desc.first
            category = desc.second
        }
        
        // Saves the clamped page, not the raw argument, so stored progress stays within the book's
        // range.
        viewModelScope.launch {
            prefsRepo.updateReadingProgress(clamped, title, category, bookId)
        }
    }

    /**
     * Uses the same clamping and labels as onPageViewed, so a bookmark stores the same page, title
     * and category that progress would.
     */
    fun toggleBookmark(pdfPage: Int, bookId: String = "riyaz") {
        val clamped = pdfPage.coerceIn(1, if (bookId == "guldasta") 227 else 105)
        val title: String
        val category: String
        if (bookId == "guldasta") {
            title = "گلدستہ عباس — صفحہ $clamped"
            category = "گلدستہ عباس"
        } else {
            val desc = BookCatalog.describePage(clamped)
            title = desc.first
            category = desc.second
        }

        viewModelScope.launch {
            prefsRepo.toggleBookmark(clamped, title, category, bookId)
        }
    }

    /**
     * Passes the page and bookId to the repository as given, with no clamping or labels.
     */
    fun removeBookmark(pdfPage: Int, bookId: String = "riyaz") {
        viewModelScope.launch {
            prefsRepo.removeBookmark(pdfPage, bookId)
        }
    }

    // === ACTIONS: PREFERENCES ===
    fun setThemeMode(mode: AppThemeMode) {
        // The new value reaches the UI only through userPreferences, which mirrors the
        // repository's flow.
        viewModelScope.launch {
            prefsRepo.setThemeMode(mode)
        }
    }

    fun setFontScale(scale: AppFontScale) {
        viewModelScope.launch {
            prefsRepo.setFontScale(scale)
        }
    }

    fun setAppLanguage(language: AppLanguage) {
        viewModelScope.launch {
            prefsRepo.setAppLanguage(language)
        }
    }

    // === ACTIONS: RESET ===
    fun resetReadingProgress() {
        viewModelScope.launch {
            prefsRepo.resetReadingProgress()
        }
    }

    fun clearAllBookmarks() {
        viewModelScope.launch {
            prefsRepo.clearAllBookmarks()
        }
    }

    /**
     * Closes both PDF managers when the ViewModel is cleared; coroutines in viewModelScope are
     * cancelled with it.
     */
    override fun onCleared() {
        super.onCleared()
        pdfManager.close()
        guldastaPdfManager.close()
    }
}
