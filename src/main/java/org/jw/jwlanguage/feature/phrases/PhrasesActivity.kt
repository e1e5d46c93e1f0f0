/*
 * Opens the phrases section. onCreate reads the SELECT_DOWNLOADED_TAB flag from the intent and
 * wraps it in a BooleanResultFunction, whose invocation supplies the Koin parameters for a
 * WordsPhrasesViewModel. It then renders WordsPhrasesRoute with that view model.
 */
package org.jw.jwlanguage.feature.phrases

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.WordsPhrasesViewModel
import androidx.activity.compose.setContent
import app.onboarding.BooleanResultFunction
import app.ui.WordsPhrasesRoute
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Activity for the phrases section.
 */
class PhrasesActivity : ViewModelActivity<WordsPhrasesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the intent carries no such extra.
        val selectDownloadedTab = intent.getBooleanExtra("SELECT_DOWNLOADED_TAB", false)
        val parameters = BooleanResultFunction(1, selectDownloadedTab)
        // The flag reaches the view model only through these parameters, not through the
        // composable.
        viewModel = getKoinViewModel<WordsPhrasesViewModel>(parameters = { parameters() as ParametersHolder })

        setContent { WordsPhrasesRoute(viewModel) }
    }

    companion object
}
