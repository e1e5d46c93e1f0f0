package org.jw.jwlanguage.feature.category

import android.os.Bundle
import app.category.SceneContentLambda
import app.category2.CategoryViewModel
import app.compose.ComposableContent
import app.content.uninstall.ViewModelActivity
import app.coroutine.ContentEntityMetricComparisonKeys
import app.coroutines.BottomSheetKt
import app.state.SwitchingLambda
import app.viewmodel.OffsetUtils

class CategoryActivity : ViewModelActivity<CategoryViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when the launching intent has no "categoryId" string extra, so every
        // launch must supply one.
        val categoryIdKey = intent.getStringExtra("categoryId")!!
        val parameters = SceneContentLambda(categoryIdKey, 1)

        // The category id reaches the view model only through parameters; the cast fails if the
        // result is not a CategoryViewModel.
        viewModel = OffsetUtils.getViewModel(
            CategoryViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ContentEntityMetricComparisonKeys.getScope(this),
            parameters
        ) as CategoryViewModel

        BottomSheetKt.configureActivity(this, ComposableContent(SwitchingLambda(7, this), -1754720209, true))
    }

    companion object
}
