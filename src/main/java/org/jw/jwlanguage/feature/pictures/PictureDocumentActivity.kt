/*
 * Shows one picture document. onCreate takes a required document id and an optional element id to
 * scroll to from the intent. It bundles them in a PhraseFlowTask with 1 as the first argument.
 * Invoking that task supplies the Koin parameters for a PictureDocumentViewModel. It then renders
 * UiHelpers.PictureDocumentRoute with it.
 */
package org.jw.jwlanguage.feature.pictures

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.PhraseFlowTask
import androidx.activity.compose.setContent
import app.pictures.PictureDocumentViewModel
import app.ui.screens.UiHelpers
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Activity for displaying a single picture/illustration document.
 */
class PictureDocumentActivity : ViewModelActivity<PictureDocumentViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The document id is required
        val documentId = intent.getStringExtra("documentId")!!
        // Null when the intent has no such extra; the null is passed on unchanged.
        val scrollToElementId = intent.getStringExtra("scrollToElementId")
        val parameters = PhraseFlowTask(1, documentId, scrollToElementId)
        viewModel = getKoinViewModel<PictureDocumentViewModel>(parameters = { parameters() as ParametersHolder })

        setContent { UiHelpers.PictureDocumentRoute(viewModel) }
    }

    companion object
}
