package org.jw.jwlanguage.feature.pictures

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import app.content.PhraseFlowTask
import host.ContentHost
import app.pictures.PictureDocumentViewModel
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for displaying a single picture/illustration document.
 */
class PictureDocumentActivity : ViewModelActivity<PictureDocumentViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The document id is required
        val documentId = intent.getStringExtra("documentId")!!
        // This extra is optional. When it is absent, null is passed through to the parameters.
        val scrollToElementId = intent.getStringExtra("scrollToElementId")
        // The phrase document screen reads the same two extras and builds PhraseFlowTask with 0
        // instead of 1 as the first argument.
        val parameters = PhraseFlowTask(1, documentId, scrollToElementId)
        viewModel = OffsetUtils.resolve(
            PictureDocumentViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            parameters
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(14, this), -1477225558, true))
    }

    companion object
}
