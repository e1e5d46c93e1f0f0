package app.content.uninstall

import androidx.work.WorkInfo
import app.core.ContentLoader
import kotlinx.coroutines.channels.Channel
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.task.UninstallContentWorker

/**
 * Orchestrates uninstalling a selected set of content keys.
 */
class ContentUninstaller : ContentUninstallerApi {
    /**
     * Both lateinit properties must be set before startUninstall, or the access throws.
     */
    lateinit var coroutineScope: CoroutineScope
    lateinit var contentKeys: Set<ContentKey>
    val contentLoaderLazy: Any = KoinJavaComponent.inject<ContentLoader>(ContentLoader::class.java)
    /**
     * This is passed to the worker as the wait limit; the default is 3 minutes.
     */
    var timeout: Duration = 3.minutes
    val stateChannel = lazy { Channel<UninstallState>(Channel.UNLIMITED) }

    fun getContentLoader(): ContentLoader {
        return (contentLoaderLazy as Lazy<*>).value as ContentLoader
    }

    /**
     * Starts [uninstall] in [coroutineScope].
     */
    fun startUninstall() {
        coroutineScope.launch(block = UninstallContinuation(this))
    }

    /**
     * Launches [EnqueueLambda] in [coroutineScope].
     */
    fun startSweep() {
        coroutineScope.launch(block = EnqueueLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Sets the scope and the keys to uninstall, asks for the user's confirmation, and returns the
     * states published until the uninstall ends or is cancelled.
     */
    fun observe(scope: CoroutineScope, keys: Set<ContentKey>): kotlinx.coroutines.flow.Flow<UninstallState> {
        coroutineScope = scope
        contentKeys = keys
        publishState(UninstallRequested)
        return stateChannel.value.receiveAsFlow()
    }

    /** The user declined: publishes [UninstallCancelled] and closes the state channel. */
    fun cancelUninstall() = startSweep()

    fun publishState(state: UninstallState) {
        stateChannel.value.trySend(state)
    }

    companion object {
        /**
         * Runs the uninstall worker for [contentKeys], logs how it went, then updates the loader
         * for the affected keys and closes the state channel.
         */
        @JvmStatic
        suspend fun uninstall(owner: ContentUninstaller) {
            try {
                owner.publishState(UninstallRunning)
                val start = System.nanoTime()
                val states = UninstallContentWorker.enqueueAndAwait(owner.contentKeys, owner.timeout)
                // Nanoseconds divided by 1E06 give milliseconds as a Double, e.g. 2_500_000_000 ns
                // gives 2500.0, logged as 2500.
                val elapsedMs = (System.nanoTime() - start) / 1E06
                val language = owner.contentKeys.first().targetLanguageCode
                // A null result is logged as still running past the timeout. A state list with
                // neither all SUCCEEDED nor any FAILED is not logged at all.
                if (states == null) {
                    Timber.w(
                        "Uninstalling content for target language " + language +
                            " is taking longer than " + elapsedMs.toInt() +
                            "[ms] but might finish in the background",
                    )
                } else if (states.all { it == WorkInfo.State.SUCCEEDED }) {
                    Timber.d(
                        "Took " + elapsedMs.toInt() + "[ms] to uninstall content for target language " + language,
                    )
                } else if (states.any { it == WorkInfo.State.FAILED }) {
                    Timber.e(
                        "After " + elapsedMs.toInt() +
                            "[ms] some content failed to be uninstalled for target language " + language + "!",
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                // This runs after success, timeout or an exception, so the loader always hears
                // about the keys. A key that is both removable and resettable gets both calls,
                // removal first.
                owner.contentKeys.filter { it.isDocumentAvailable() }.forEach { owner.getContentLoader().onContentRemoved(it) }
                owner.contentKeys.filter { it.isSceneAvailable() || it.isVideoAvailable() }.forEach { owner.getContentLoader().onContentReset(it) }
                // Idle is published before c(null) closes the channel, so listeners receive it.
                owner.publishState(UninstallIdle)
                owner.stateChannel.value.close(null)
            }
        }
    }
}
