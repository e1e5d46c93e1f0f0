package app.consumers

import androidx.core.content.ContextCompat
import app.core.SpotlightHelper
import app.galdara.GaldaRaFragment
import io.reactivex.rxjava3.functions.Consumer
import tasks.SceneSpotlightTask

/**
 * Rx consumer of a screen's state. Kind 9 (the audio lesson screen, once it has cards) starts the
 * two-step spotlight tour over the shuffle toggle and the sequence edit button; the tour itself
 * (SceneSpotlightTask case 3) runs on the main thread and only when both views are shown.
 */
class StateConsumer(private val kind: Int, private val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            9 -> {
                val fragment = target as GaldaRaFragment
                val activity = fragment.activity ?: return
                val spotlightHelper = fragment.navigator as SpotlightHelper
                ContextCompat.getMainExecutor(activity).execute(
                    SceneSpotlightTask(
                        fragment.audioPlaybackOrderToggle, fragment.zentaBexWidget.editButton,
                        activity, spotlightHelper, 3
                    )
                )
            }
        }
    }
}
