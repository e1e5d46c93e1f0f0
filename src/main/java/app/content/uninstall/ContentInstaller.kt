package app.content.uninstall

import timber.log.Timber

import app.analytics.AnalyticsProvider
import app.content3.ArchiveFileStore
import app.content3.ContentRepository
import app.content3.MediaRepository
import app.core.ContentLoader
import app.core.ViewModelState
import app.download.enqueueDocumentInstall
import app.download.enqueueSceneInstall
import app.download.enqueueVideoInstall
import java.math.BigDecimal
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.task.InstallDocumentWorker
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.jw.jwlanguage.global.task.InstallVideoWorker
import org.koin.java.KoinJavaComponent

class ContentInstaller : InstallController {

    /**
     * Must be set before start, stop, installContent or dispatchResult; reading a lateinit before
     * assignment throws.
     */
    lateinit var coroutineScope: CoroutineScope

    var pendingKey: ContentKey? = null

    val contentRepository = KoinJavaComponent.inject<MediaRepository>(MediaRepository::class.java)
    val documentRepository = KoinJavaComponent.inject<ContentRepository>(ContentRepository::class.java)
    val itemRepository = KoinJavaComponent.inject<ArchiveFileStore>(ArchiveFileStore::class.java)
    val downloadRepository = KoinJavaComponent.inject<ContentLoader>(ContentLoader::class.java)
    val taskRepository = KoinJavaComponent.inject<AnalyticsProvider>(AnalyticsProvider::class.java)

    private val timeout = 3.minutes

    /**
     * Unbuffered channel, so sendEvent suspends until a receiver takes the event.
     */
    val events by lazy { Channel<InstallerEvent>() }

    suspend fun dispatchResult(size: BigDecimal) {
        val check = (downloadRepository.value as ViewModelState).checkSize(size)
        // Each outcome of the size check is handled in its own coroutine
        when (check.status.ordinal) {
            0 -> coroutineScope.launch { handleSizeAccepted(this@ContentInstaller) }
            1 -> coroutineScope.launch { handleSizeRejected(this@ContentInstaller) }
            2 -> coroutineScope.launch { handleSizeNeedsConfirmation(this@ContentInstaller) }
            3 -> coroutineScope.launch { handleSizeTooLarge(this@ContentInstaller, size) }
        }
    }

    fun installContent(key: ContentKey) {
        try {
            // These ordinals also depend on enum order; unlisted types are only logged.
            when (key.contentType.ordinal) {
                1, 4 -> InstallDocumentWorker.enqueueDocumentInstall(key)
                6 -> InstallSceneWorker.enqueueSceneInstall(key)
                7 -> InstallVideoWorker.enqueueVideoInstall(key)
                else -> Timber.e("Coding mistake! No code for ContentType " + key.contentType)
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Observation starts even when enqueuing threw or the type had no worker.
            coroutineScope.launch { observeInstall(key, this@ContentInstaller) }
        }
    }

    suspend fun sendEvent(event: InstallerEvent) {
        events.send(event)
    }

    fun start() {
        coroutineScope.launch { handleEvents(this@ContentInstaller) }
    }

    fun stop() {
        // The stop event is sent before closing, because sending on a closed channel throws.
        coroutineScope.launch {
            sendEvent(InstallerStopped)
            events.close()
        }
    }
}
