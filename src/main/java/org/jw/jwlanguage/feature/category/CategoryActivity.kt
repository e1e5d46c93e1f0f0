/*
 * Category screen. It reads a category id from its launch intent and uses parameters built from
 * that id to get a CategoryViewModel from Koin. It then draws its Compose content edge to edge,
 * with this activity handed to the content lambda.
 */
package org.jw.jwlanguage.feature.category

import android.os.Bundle
import app.category.SceneContentLambda
import app.category2.CategoryViewModel
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.uninstall.ViewModelActivity
import app.coroutines.BottomSheetKt
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import app.state.ScreenContentLambda
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

class CategoryActivity : ViewModelActivity<CategoryViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity is launched without a categoryId string extra, so every
        // caller must supply one.
        val categoryIdKey = intent.getStringExtra("categoryId")!!
        val parameters = SceneContentLambda(categoryIdKey, 1)

        // Koin gets its parameters by invoking the parameters object and casting the result. Any
        // result that is not a ParametersHolder throws ClassCastException.
        viewModel = getKoinViewModel<CategoryViewModel>(parameters = { parameters() as ParametersHolder })

        // Edge to edge: the content draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The null first argument means the composition has no parent composition.
        setContent(null, composableLambdaInstance(-1754720209, true, ScreenContentLambda(7, this)) as @Composable () -> Unit)
    }

    companion object
}
