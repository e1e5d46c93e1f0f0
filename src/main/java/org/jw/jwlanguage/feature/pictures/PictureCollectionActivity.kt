/*
 * Shows a picture deck. onCreate builds a ServiceFactory from the intent's deckId to parameterize
 * an ElementsViewModel from Koin and renders PictureCollectionScreen. It then subscribes to three
 * of the view model's event streams. Each stream gets its own ActivityNavigator, whose number
 * decides what a received event opens. All three observers are bound to this activity's lifecycle.
 */
package org.jw.jwlanguage.feature.pictures

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.ServiceFactory
import androidx.activity.compose.setContent
import app.pictures.ElementsViewModel
import app.ui.PictureCollectionScreen
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Activity for displaying picture/illustration collections.
 */
class PictureCollectionActivity : ViewModelActivity<ElementsViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing deckId becomes 0, which is passed on unchanged.
        val deckId = intent.getIntExtra("deckId", 0)
        val parameters = ServiceFactory(deckId, 1)
        viewModel = getKoinViewModel<ElementsViewModel>(parameters = { parameters() as ParametersHolder })

        setContent { PictureCollectionScreen(viewModel) }
        // What the screen's actions lead to: a flashcard session, an audio lesson, the end of the
        // deleted collection.
        for ((events, kind) in listOf(viewModel.sessionFlow to 3, viewModel.errorFlow to 4, viewModel.pageFlow to 10)) {
            // One navigator is built per stream and reused for every event that stream delivers.
            val navigator = app.ui.ActivityNavigator(this, kind)
            events.observe(this) { navigator.invoke(it) }
        }
    }

    companion object
}
