package app.content

/**
 * Suspends until the view model's document refresh completes; this class keeps no state of its
 * own.
 */
internal class ReloadCoroutine(private val viewModel: PhraseDocumentViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshDocument()
    }
}
