package org.jw.jwlanguage.feature.phrases

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import content.ItemsViewModel
import app.content.ServiceFactory
import host.ContentHost
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for displaying phrase collections.
 */
class PhraseCollectionActivity : ViewModelActivity<ItemsViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "deckId" extra gives 0, which is passed on as the deck id without any check.
        val deckId = intent.getIntExtra("deckId", 0)
        // The picture collection screen builds this same parameter type with 1 instead of 0 as the
        // second argument.
        val parameters = ServiceFactory(deckId, 0)
        viewModel = OffsetUtils.resolve(
            ItemsViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            parameters
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(10, this), 1968867895, true))
    }

    companion object
}
