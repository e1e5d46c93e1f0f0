/*
 * Drives a download of all content for one language pair and reports its stages as DownloadState
 * events on one unlimited channel. observe must be called first: it sets the scope and the pair,
 * starts PriceStatusHandler and hands out the channel as a flow. Each download ends by closing the
 * channel, which completes the flow.
 */
package app.content.uninstall

import app.content3.LanguageRepository
import app.core.ContentLoader
import app.downloads.LanguagePair
import timber.log.Timber
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.jw.jwlanguage.global.task.DownloadAllContentWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadViewModel : DownloadController, DownloadEvent, KoinComponent {

    val languageProvider: LanguageRepository by inject()

    val contentLoader by inject<ContentLoader>()

    /**
     * Lazy, so one channel exists per instance; once closed it stays closed, so an instance serves
     * a single run.
     */
    private val job: Lazy<Channel<DownloadState>> = lazy {
        Channel(Channel.UNLIMITED)
    }

    fun cancelWork() {
        job.value.close()
    }

    /**
     * trySend never suspends on an unlimited channel; after close, the event is dropped.
     */
    fun sendEvent(contentQueueEvent: DownloadState) {
        job.value.trySend(contentQueueEvent)
    }

    /**
     * Set by observe; startSync and startDownloadAll throw if they are called before it.
     */
    lateinit var languagePair: LanguagePair

    lateinit var coroutineScope: CoroutineScope

    private var timeout = 30.minutes

    suspend fun downloadAllContent() {
        try {
            sendEvent(DownloadConfirmed)
            DownloadAllContentWorker.downloadAllContent(languagePair, timeout)
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            sendEvent(DownloadFinished)
            cancelWork()
        }
    }

    fun startDownloadAll() {
        coroutineScope.launch {
            downloadAllContent()
        }
    }

    /**
     * Starts the size check of the current language pair's content in [scope] (PriceStatusHandler)
     * and returns this run's events; the screen calls startSync or startDownloadAll once the user
     * has confirmed a download over cellular data.
     */
    fun observe(scope: CoroutineScope): Flow<DownloadState> {
        coroutineScope = scope
        languagePair = LanguagePair(languageProvider.languageCode, languageProvider.regionCode)
        scope.launch { PriceStatusHandler(this@DownloadViewModel, languagePair.targetLanguageCode).run() }
        // receiveAsFlow delivers each event to only one collector.
        return job.value.receiveAsFlow()
    }

    fun startSync() {
        coroutineScope.launch {
            downloadAllContent()
        }
    }
}
