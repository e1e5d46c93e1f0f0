/*
 * Calls refreshDocument on the view model each time it is invoked, whatever value it receives.
 */
package app.content

internal class ReloadCoroutine(private val viewModel: PhraseDocumentViewModel) : suspend (Any?) -> Unit {
    constructor(viewModel: PhraseDocumentViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(value: Any?) {
        viewModel.refreshDocument()
    }
}
