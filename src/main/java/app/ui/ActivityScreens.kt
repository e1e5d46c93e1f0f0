package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.content.CollectionLoading
import app.content.ContentNotAvailableInThisLanguage
import app.content.ReadyDownloadedScreenState
import app.content.uninstall.BaseActivity
import org.jw.jwlanguage.data.model.AppStringKey
import app.content.WordsPhrasesViewModel
import app.pictures.ElementsViewModel

// The screens that three activities set as their content (the R8-merged ComposeLambda4 drew them,
// bodies 10, 12 and 13, through AppSupportKt.PhraseCollectionScreen, PhraseScreens.WordsPhrasesRoute
// and AppSupportKt.PictureCollectionScreen, which the tree does not hold; body 18's search screen is
// SearchScreens.kt). Like the other screens whose bodies were not kept, each is the plainest screen
// that shows its view model's state: a spinner while it loads, then the state.

/** A user's phrase collection (PhraseCollectionActivity). */
@Composable
fun PhraseCollectionScreen(viewModel: app.content.SearchViewModel) {
    val state by viewModel.uiState.collectAsState()
    if (state is CollectionLoading) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    } else {
        Text(text = state.toString(), modifier = Modifier.padding(16.dp))
    }
}

/** The words and phrases categories (PhrasesActivity): a spinner while they load, then [WordsPhrasesScreen] or the not-available message. */
@Composable
fun WordsPhrasesRoute(viewModel: WordsPhrasesViewModel) {
    val state by viewModel.uiState.collectAsState()
    val activity = LocalContext.current as BaseActivity
    when (val current = state) {
        is ReadyDownloadedScreenState -> WordsPhrasesScreen(current, remember(viewModel, activity) { phrasesScreenCallbacks(viewModel, activity) })
        is ContentNotAvailableInThisLanguage -> current.primaryLanguageLocalizedStrings.let { ContentNotAvailable(it.getLocalizedString(AppStringKey.COMMON_WORDS_AND_PHRASES), it) }
        else -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    }
}

/** A user's picture collection (PictureCollectionActivity): its ready state once the lesson has loaded. */
@Composable
fun PictureCollectionScreen(viewModel: ElementsViewModel) {
    val state = viewModel.currentState()
    if (state == null) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    } else {
        Text(text = state.toString(), modifier = Modifier.padding(16.dp))
    }
}
