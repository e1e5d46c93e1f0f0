package org.jw.jwlanguage.feature.phrases

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.content.SearchViewModel
import app.content.ServiceFactory
import androidx.activity.compose.setContent
import app.ui.PhraseCollectionScreen
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Activity for displaying phrase collections.
 */
class PhraseCollectionActivity : ViewModelActivity<SearchViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "deckId" extra gives 0, which is passed on as the deck id without any check.
        val deckId = intent.getIntExtra("deckId", 0)
        // The picture collection screen builds this same parameter type with 1 instead of 0 as the
        // second argument.
        val parameters = ServiceFactory(deckId, 0)
        viewModel = getKoinViewModel<SearchViewModel>(parameters = { parameters() as ParametersHolder })

        setContent { PhraseCollectionScreen(viewModel) }
        // What the screen's actions lead to: a flashcard session (bookmarks), an audio lesson
        // (favorites), the end of the deleted collection (theme) or a back press (sortOrder).
        for ((events, kind) in listOf(viewModel.bookmarks to 3, viewModel.favorites to 4, viewModel.theme to 10, viewModel.sortOrder to 11)) {
            val navigator = app.ui.ActivityNavigator(this, kind)
            (events.value as androidx.lifecycle.LiveData<*>).observe(this) { navigator.invoke(it) }
        }
    }

    companion object
}
