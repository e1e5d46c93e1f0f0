package app.grammar

import kotlinx.coroutines.withContext

suspend fun GrammarViewModel2.exitGrammarCoroutine() {
    // The analytics push finishes on the io dispatcher before Exit is emitted.
    withContext(downloads.io) {
        SQLAnalyticsService.pushGrammarVocabList(this@exitGrammarCoroutine)
    }
    grammarStateSubject.onNext(ContentRefAction.Exit)
}
