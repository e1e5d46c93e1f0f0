package org.jw.jwlanguage.feature.pictures

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import host.ContentHost
import app.onboarding.BooleanResultFunction
import app.pictures.PicturesViewModel
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for the pictures/illustrations section.
 */
class PicturesActivity : ViewModelActivity<PicturesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is absent the flag is false, so callers only need to set it to request
        // that tab.
        val selectDownloadedTab = intent.getBooleanExtra("SELECT_DOWNLOADED_TAB", false)
        // The phrases screen builds the same parameter type with 1 instead of 2 as the first
        // argument.
        val parameters = BooleanResultFunction(2, selectDownloadedTab)
        viewModel = OffsetUtils.resolve(
            PicturesViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            parameters
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(15, this), -749234568, true))
    }

    companion object
}
