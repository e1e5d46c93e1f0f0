package app.content

/** Reloads the phrase collection of [viewModel]; the value that triggers it is not used. */
internal class ReloadJob(private val viewModel: SearchViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        viewModel.loadEntries()
    }
}
