package app.grammar

import org.jw.jwlanguage.feature.grammar.GrammarActivity

// Asks the view model whether a sentence still has to be shown because the tutorial was not acknowledged
suspend fun GrammarActivity.startGrammarCoroutine(): Boolean {
    // True only when the tutorial is unacknowledged and a loaded sentence exists.
    return viewModel.hasPendingSentences()
}
