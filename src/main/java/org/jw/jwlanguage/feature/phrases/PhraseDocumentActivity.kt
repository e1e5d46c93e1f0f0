/*
 * Shows one phrase document. onCreate reads a required document id and an optional element id to
 * scroll to from the intent. It packs both into a PhraseFlowTask, which is invoked to supply the
 * Koin parameters for a PhraseDocumentViewModel. It then renders UiHelpers.PhraseDocumentRoute
 * with that view model.
 */
package org.jw.jwlanguage.feature.phrases

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.PhraseDocumentViewModel
import app.content.PhraseFlowTask
import androidx.activity.compose.setContent
import app.ui.screens.UiHelpers
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Activity for displaying a single phrase document.
 */
class PhraseDocumentActivity : ViewModelActivity<PhraseDocumentViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The document id is required
        val documentId = intent.getStringExtra("documentId")!!
        // Null when the intent has no such extra; the null is passed on as is.
        val scrollToElementId = intent.getStringExtra("scrollToElementId")
        val parameters = PhraseFlowTask(0, documentId, scrollToElementId)
        // Invoking the task builds the parameter holder, so the view model receives both ids read
        // above.
        viewModel = getKoinViewModel<PhraseDocumentViewModel>(parameters = { parameters() as ParametersHolder })

        setContent { UiHelpers.PhraseDocumentRoute(viewModel) }
    }

    companion object
}
