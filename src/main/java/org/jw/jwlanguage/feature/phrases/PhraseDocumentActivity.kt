package org.jw.jwlanguage.feature.phrases

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import app.content.PhraseDocumentViewModel
import app.content.PhraseFlowTask
import host.ContentHost
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for displaying a single phrase document.
 */
class PhraseDocumentActivity : ViewModelActivity<PhraseDocumentViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The document id is required
        val documentId = intent.getStringExtra("documentId")!!
        // This extra is optional. When it is absent, null is passed through to the parameters.
        val scrollToElementId = intent.getStringExtra("scrollToElementId")
        // The picture document screen reads the same two extras and builds PhraseFlowTask with 1
        // instead of 0 as the first argument.
        val parameters = PhraseFlowTask(0, documentId, scrollToElementId)
        viewModel = OffsetUtils.resolve(
            PhraseDocumentViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            parameters
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(11, this), -1075636035, true))
    }

    companion object
}
