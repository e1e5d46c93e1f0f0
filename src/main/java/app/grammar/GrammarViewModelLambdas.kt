package app.grammar

import app.core.AppConfig
import app.core.DeviceTypeChecker
import app.media.AudioSpeed
import device.DeviceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import org.koin.java.KoinJavaComponent

/**
 * GrammarViewModel's lazies. Kind 0: one ControlAdapter per control list of the sentence, its
 * values unselected. Kind 1: whether the device is a large tablet.
 */
class PermutationListProvider(private val viewModel: GrammarViewModel, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> viewModel.sentenceControls.map { controls ->
            ControlAdapter(ArrayList((controls as List<*>).map {
                SentenceControlViewItem(it as SentenceControlValuePairView, false, false)
            }))
        }
        else -> (KoinJavaComponent.get<AppConfig>(AppConfig::class.java) as DeviceTypeChecker)
            .deviceTypeLazy.value == DeviceType.TabletLarge
    }
}

/** Follows the TextToSpeech state of GrammarViewModel's engine into [GrammarViewModel.state]. */
class ScopeSetter(private val viewModel: GrammarViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        viewModel.state = state as TtsState
        viewModel.liveState.postValue(state)
    }
}

/** Hands each grammar speech rate to GrammarViewModel's TextToSpeech engine. */
class FloatValueForwarder(private val viewModel: GrammarViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(speed: Any?) {
        (viewModel.getViewModelHolder() as TtsManager).setSpeed(speed as Float)
    }
}

/** Kind 10: the grammar audio speed setting as its speech-rate multiplier (null while unset). */
class FlowDelegate(private val source: Flow<*>, private val kind: Int) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        source.collect { collector.emit((it as AudioSpeed?)?.speedMultiplier) }
    }
}
