package org.jw.jwlanguage.feature.pictures

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import app.content.ServiceFactory
import host.ContentHost
import app.pictures.ElementsViewModel
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for displaying picture/illustration collections.
 */
class PictureCollectionActivity : ViewModelActivity<ElementsViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "deckId" extra gives 0, which is passed on as the deck id without any check.
        val deckId = intent.getIntExtra("deckId", 0)
        // The phrase collection screen builds this same parameter type with 0 instead of 1 as the
        // second argument.
        val parameters = ServiceFactory(deckId, 1)
        viewModel = OffsetUtils.resolve(
            ElementsViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            parameters
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(13, this), -1441257756, true))
    }

    companion object
}
