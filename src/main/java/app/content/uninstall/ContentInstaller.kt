package app.content.uninstall

import timber.log.Timber

import app.analytics.AnalyticsProvider
import app.content3.ArchiveFileStore
import app.content3.ContentRepository2
import app.insets.FileSizeKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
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
import app.messages.ConfirmationModalMessage
import org.jw.jwlanguage.global.task.InstallDocumentWorker
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.jw.jwlanguage.global.task.InstallVideoWorker
import org.koin.java.KoinJavaComponent

class ContentInstaller : InstallController, DocumentStore {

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
     * Unlimited channel (ServiceFactory.onboardingChannelFactory); events dropped on close are logged.
     */
    @Suppress("UNCHECKED_CAST")
    val events by lazy(ServiceFactory.onboardingChannelFactory as () -> Channel<OnboardingViewModel>)

    suspend fun dispatchResult(size: BigDecimal) {
        val check = (downloadRepository.value as ViewModelState).checkDownload(size)
        // Each outcome of the size check is handled in its own coroutine
        when (check.fileDownloadOutcome.ordinal) {
            0 -> coroutineScope.launch { handleDisconnected(this@ContentInstaller) }
            1 -> coroutineScope.launch { handleHostUnreachable(this@ContentInstaller) }
            2 -> coroutineScope.launch { handleCanDownload(this@ContentInstaller) }
            3 -> coroutineScope.launch { handlePromptUser(this@ContentInstaller, size) }
        }
    }

    fun installContent(key: ContentKey) {
        try {
            // These ordinals also depend on enum order; unlisted types are only logged.
            when (key.contentType.ordinal) {
                1, 4 -> InstallDocumentWorker.enqueueDocumentInstall(key)
                6 -> InstallSceneWorker.enqueueSceneInstall(key)
                7 -> InstallVideoWorker.enqueueVideoInstall(key)
                else -> {
                    Timber.e("Coding mistake! No code for ContentType " + key.contentType)
                    return enqueueFailed()
                }
            }
            // Observation starts only once the key's worker is enqueued.
            coroutineScope.launch { observeInstall(key, this@ContentInstaller) }
        } catch (e: Exception) {
            Timber.e(e)
            enqueueFailed()
        }
    }

    /** A key whose worker was not enqueued ends the events as a failed download, so listeners drop it. */
    private fun enqueueFailed() {
        coroutineScope.launch {
            sendEvent(DownloadFailed)
            stop()
        }
    }

    suspend fun sendEvent(event: OnboardingViewModel) {
        events.send(event)
    }

    fun start() {
        coroutineScope.launch { handleEvents(this@ContentInstaller) }
    }

    /**
     * Starts the size check of [key] in [scope]; its outcome starts the download, asks the user
     * (WaitingOnUserConfirmationWithSize) or ends the events (DownloadFailed, DownloadInterrupted).
     */
    override fun observe(scope: CoroutineScope, key: ContentKey): Flow<OnboardingViewModel> {
        coroutineScope = scope
        pendingKey = key
        scope.launch {
            val sizeBytes = (contentRepository.value as ContentRepository2).getDownloadSize(key)
            dispatchResult(FileSizeKt.bytesToMegabytes(sizeBytes))
        }
        return events.receiveAsFlow()
    }

    override fun close() = stop()

    fun stop() {
        // The stop event is sent before closing, because sending on a closed channel throws.
        coroutineScope.launch {
            sendEvent(InstallerStopped)
            events.close()
        }
    }
}

// The size check's outcomes (app.core.DownloadOutcome, in ordinal order), as DownloadViewModel's
// PriceStatusHandler handles them: the two terminal ones end the installer's events.
suspend fun handleDisconnected(installer: ContentInstaller) {
    Timber.w("Not connected: content " + installer.pendingKey + " is not installed")
    installer.sendEvent(DownloadFailed)
    installer.stop()
}

suspend fun handleHostUnreachable(installer: ContentInstaller) {
    Timber.w("Download host unreachable: content " + installer.pendingKey + " is not installed")
    installer.sendEvent(DownloadInterrupted)
    installer.stop()
}

suspend fun handleCanDownload(installer: ContentInstaller) {
    installer.pendingKey?.let { installer.installContent(it) }
}

suspend fun handlePromptUser(installer: ContentInstaller, size: BigDecimal) {
    installer.pendingKey?.let { installer.sendEvent(WaitingOnUserConfirmationWithSize(it, size)) }
}

/** Runs after the key's worker is enqueued. */
suspend fun observeInstall(key: ContentKey, installer: ContentInstaller) {
    installer.sendEvent(FinishedEnqueueing(key))
}

/** Reads the installer's events until it stops; a finished key is no longer pending. */
suspend fun handleEvents(installer: ContentInstaller) {
    for (event in installer.events) {
        Timber.d("Content installer event: $event")
        if (event is FinishedEnqueueing && event.contentKey == installer.pendingKey) installer.pendingKey = null
        if (event === InstallerStopped) break
    }
}

/**
 * The answer to a download over cellular data (ConfirmDownloadOverCellular, its extra the content id) that one of
 * [pending]'s installers waits for: the download goes on, or the installer stops and its key is no longer pending.
 */
fun answerDownloadOverCellular(pending: MutableMap<ContentKey, *>, message: ConfirmationModalMessage, positive: Boolean) {
    if (message.messageId != "ConfirmDownloadOverCellular") return
    val entry = pending.entries.firstOrNull { it.key.id == message.messageIdExtra } ?: return
    val installer = entry.value as? ContentInstaller ?: return
    if (positive) {
        installer.installContent(entry.key)
    } else {
        installer.close()
        pending.remove(entry.key)
    }
}
