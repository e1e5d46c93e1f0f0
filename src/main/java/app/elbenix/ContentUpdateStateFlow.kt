package app.elbenix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.jw.jwlanguage.data.model.ui.ContentUpdateState

/**
 * The content update state that screens observe: the installer's state flow, read only.
 * [variant] is kept as the installer passes it.
 */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
class ContentUpdateStateFlow(
    private val source: StateFlow<ContentUpdateState>,
    @JvmField val variant: Int,
) : StateFlow<ContentUpdateState> {
    override val value: ContentUpdateState
        get() = source.value

    override val replayCache: List<ContentUpdateState>
        get() = source.replayCache

    override suspend fun collect(collector: FlowCollector<ContentUpdateState>): Nothing = source.collect(collector)
}
