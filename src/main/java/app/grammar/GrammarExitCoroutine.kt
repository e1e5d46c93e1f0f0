/*
 * Runs the GrammarAnalyticsContinuation block on the IO dispatcher, then emits Panel.Exit into the
 * view model's grammar state.
 */
package app.grammar

import kotlinx.coroutines.withContext

suspend fun GrammarViewModel2.exitGrammarCoroutine() {
    // withContext suspends until the block returns, so Exit follows it; if the block throws, Exit
    // is never emitted.
    withContext(kotlinx.coroutines.Dispatchers.IO, GrammarAnalyticsContinuation(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    grammarStateSubject.onNext(Panel.Exit)
}

/** [exitGrammarCoroutine] as the job the grammar screen's back callback launches. */
class GrammarExitCoroutine(private val viewModel: GrammarViewModel2, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.exitGrammarCoroutine()
}
