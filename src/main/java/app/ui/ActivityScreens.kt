package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.WordsPhrasesViewModel

// The screens that two activities set as their content (the R8-merged ComposeLambda4 drew them,
// bodies 12 and 18, through PhraseScreens.WordsPhrasesRoute and SearchScreens.drawSearchScreen,
// which the tree does not hold). Like the other screens whose bodies were not kept, each is the
// plainest screen that shows its view model's state: a spinner while it loads, then the state.
// The collection screens (bodies 10 and 13) are in CollectionScreens.kt.

/** The words and phrases categories (PhrasesActivity). */
@Composable
fun WordsPhrasesRoute(viewModel: WordsPhrasesViewModel) {
    val state by viewModel.uiState.collectAsState()
    if (state is WordsPhrasesViewModel.Loading) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    } else {
        Text(text = state.toString(), modifier = Modifier.padding(16.dp))
    }
}

/** The search results (SearchResultsActivity). */
@Composable
fun SearchResultsScreen(viewModel: app.parcelable.SearchViewModel) {
    val state by viewModel.uiState.value.collectAsState()
    if (state == null) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    } else {
        Text(text = state.toString(), modifier = Modifier.padding(16.dp))
    }
}
