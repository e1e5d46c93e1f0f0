package app.grammar

import kotlinx.coroutines.withContext

suspend fun GrammarViewModel2.exitGrammarCoroutine() {
    // The analytics push finishes on the io dispatcher before Exit is emitted.
    withContext(kotlinx.coroutines.Dispatchers.IO, GrammarAnalyticsContinuation(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    grammarStateSubject.onNext(Panel.Exit)
}
