package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.content.ContentNotAvailableInThisLanguage
import app.content.ReadyDownloadedScreenState
import app.content.uninstall.BaseActivity
import org.jw.jwlanguage.data.model.AppStringKey
import app.content.WordsPhrasesViewModel

// The screen that PhrasesActivity sets as its content (the R8-merged ComposeLambda4 drew it, body 12, through
// PhraseScreens.WordsPhrasesRoute, which the tree does not hold). The collection screens (bodies 10 and 13) are in
// CollectionScreens.kt, body 18's search screen in SearchScreens.kt.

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
