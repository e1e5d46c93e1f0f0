package org.jw.jwlanguage.feature.category

import android.os.Bundle
import app.category.SceneContentLambda
import app.category2.CategoryViewModel
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.uninstall.ViewModelActivity
import org.koin.android.ext.android.getKoinScope
import app.coroutines.BottomSheetKt
import app.state.SwitchingLambda
import org.koin.viewmodel.resolveViewModel

class CategoryActivity : ViewModelActivity<CategoryViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when the launching intent has no "categoryId" string extra, so every
        // launch must supply one.
        val categoryIdKey = intent.getStringExtra("categoryId")!!
        val parameters = SceneContentLambda(categoryIdKey, 1)

        // The category id reaches the view model only through parameters; the cast fails if the
        // result is not a CategoryViewModel.
        viewModel = resolveViewModel(
            CategoryViewModel::class,
            viewModelStore, null,
            defaultViewModelCreationExtras, null,
            getKoinScope(),
            parameters
        ) as CategoryViewModel

        BottomSheetKt.configureActivity(this, composableLambdaInstance(-1754720209, true, SwitchingLambda(7, this)))
    }

    companion object
}
