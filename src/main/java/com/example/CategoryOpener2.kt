package com.example

import androidx.navigation.NavHostController
import com.example.data.model.BookCategory
import com.example.ui.MainViewModel

internal class CategoryOpener2(
    private val viewModel: MainViewModel,
    private val navController: NavHostController
) : (BookCategory) -> Unit {
    /**
     * Needs both the view model and the nav controller, because openCategoryContents takes both.
     */
    override fun invoke(category: BookCategory) {
        openCategoryContents(viewModel, navController, category)
    }
}
