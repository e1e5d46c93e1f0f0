package tasks

import android.widget.Toast
import app.audio.AudioFilePlaybackMetaDataFactory
import app.category.SceneEventHandler
import app.content2.SceneElementPairView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.feature.scene.SceneActivity
import timber.log.Timber

/**
 * A tap on a scene element, posted to the main thread by SceneActivity.onSceneElementTapped.
 * While another element is being shown and played the tap waits in the activity's pendingActions;
 * SceneActivity.onActionFinished runs it once the current one is done.
 *
 * The element's text is shown in a snackbar, the element is highlighted in the scene and its audio
 * is played. When the audio stops, the scene's audio-state handler ends the action. Without
 * playable audio a message is shown and the action ends after two seconds.
 */
class ElementTapTask(
    private val activity: SceneActivity,
    private val index: Int,
    private val elementKey: String
) : Runnable {

    override fun run() {
        val action = Runnable { showAndPlay() }
        if (activity.isRunningAction) {
            activity.pendingActions.add(action)
            return
        }
        activity.isRunningAction = true
        action.run()
    }

    private fun showAndPlay() {
        val sceneElementPairView = activity.renderData?.sceneCmsData
            ?.sceneElementPairViewsByElementKey?.get(elementKey) as SceneElementPairView?
        if (sceneElementPairView == null) {
            Timber.d("No scene element found for: $elementKey")
            SceneActivity.onActionFinished(activity)
            return
        }

        val element = sceneElementPairView.elementPairView
        // The playback data, and whether the file can be played (installed, or reachable over the
        // network), are worked out off the main thread.
        Single.fromCallable {
            val metaData = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(element, false)
            metaData to metaData.isStreamingAllowed()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (metaData, playable) ->
                activity.progressIndicator = Snackbar.make(
                    activity.sceneContainer,
                    listOfNotNull(element.targetTextContent, element.primaryTextContent).joinToString("\n"),
                    Snackbar.LENGTH_INDEFINITE
                ).also { it.show() }

                if (playable) {
                    activity.animateStartButton(false)
                    activity.sceneWebView.evaluateJavascript("nativeHighlightDataName('$elementKey')", null)
                    // The audio-state handler ends the action when playback stops or fails.
                    metaData.loadMedia(metaData.createPlayer(SceneEventHandler(activity, 2)))
                } else {
                    // Not installed and no connection to stream it.
                    Toast.makeText(
                        activity,
                        activity.settings.translate(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Nothing plays, so no stop event will come to end the action.
                    AndroidSchedulers.mainThread().scheduleDirect(
                        { SceneActivity.onActionFinished(activity) }, 2000, TimeUnit.MILLISECONDS
                    )
                }
            }, { error ->
                Timber.e(error, "Could not play scene element $elementKey")
                SceneActivity.onActionFinished(activity)
            }).let { activity.onDestroyCleanup.add(it) }
    }
}
