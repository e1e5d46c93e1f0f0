package org.jw.jwlanguage.feature.phrases

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import app.content.WordsPhrasesViewModel
import host.ContentHost
import app.onboarding.BooleanResultFunction
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for the phrases section.
 */
class PhrasesActivity : ViewModelActivity<WordsPhrasesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is absent the flag is false, so callers only need to set it to request
        // that tab.
        val selectDownloadedTab = intent.getBooleanExtra("SELECT_DOWNLOADED_TAB", false)
        // The pictures screen builds the same parameter type with 2 instead of 1 as the first
        // argument.
        val parameters = BooleanResultFunction(1, selectDownloadedTab)
        viewModel = OffsetUtils.resolve(
            WordsPhrasesViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            parameters
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(12, this), 68562407, true))
    }

    companion object
}
