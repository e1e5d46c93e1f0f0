/*
 * Opens the pictures section. onCreate reads SELECT_DOWNLOADED_TAB and wraps it in a
 * BooleanResultFunction with 2 as its first argument to parameterize a PicturesViewModel from
 * Koin. It renders PicturesActivityScreen and then observes the view model's downloadStatusFlow
 * for as long as this activity's lifecycle allows. A new ScreenNavigationCallback is built for
 * each event that flow delivers.
 */
package org.jw.jwlanguage.feature.pictures

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.activity.compose.setContent
import app.onboarding.BooleanResultFunction
import app.pictures.PicturesViewModel
import app.pictures.ScreenNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Activity for the pictures/illustrations section.
 */
class PicturesActivity : ViewModelActivity<PicturesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the intent carries no such extra.
        val selectDownloadedTab = intent.getBooleanExtra("SELECT_DOWNLOADED_TAB", false)
        val parameters = BooleanResultFunction(2, selectDownloadedTab)
        viewModel = getKoinViewModel<PicturesViewModel>(parameters = { parameters() as ParametersHolder })

        setContent { app.compose.PicturesActivityScreen(viewModel) }
        // A scene the view model has made ready opens here (ScreenNavigationCallback 2: SceneLauncher).
        viewModel.downloadStatusFlow.observe(this) { event -> ScreenNavigationCallback(this, 2).invoke(event) }
    }

    companion object
}
