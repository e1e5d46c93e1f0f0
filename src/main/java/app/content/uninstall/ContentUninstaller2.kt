package app.content.uninstall

import timber.log.Timber

import androidx.work.WorkInfo
import app.analytics.ProgressTracker
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content3.ContentRepository2
import app.content3.EventBus
import app.content3.FlashcardRepo
import app.content3.IContentProvider
import app.content3.VideoContentService
import app.downloads.LanguagePair
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.task.UninstallContentWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uninstalls the word list and downloaded content for languagePair, then reports progress and
 * finish events on its own event bus.
 */
class ContentUninstaller2 : AllContentUninstaller, KoinComponent {

    /**
     * Passed to the blocking uninstall; past this, the work may keep running in the background.
     */
    private var timeout: Duration = 3.toDuration(DurationUnit.MINUTES)

    /**
     * Only read for log text; if unset, logging throws and the outer catch logs that instead.
     */
    lateinit var targetLanguageCode: String

    private val downloadedContentStore: IContentProvider by inject()

    private val languageContentStore: IContentProvider by inject()

    private val contentListStore: ContentRepository2 by inject()

    private val wordStore: FlashcardRepo by inject()

    private val mediaStore: VideoContentService by inject()

    private val lessonProgressStore: ProgressTracker by inject()

    private val eventBus by lazy { EventBus() }

    /**
     * Must be set before uninstallAll; the finally block reads it too.
     */
    lateinit var languagePair: LanguagePair

    private var scope: CoroutineScope? = null

    private fun postEvent(event: ContentRefAction) {
        eventBus.post(event)
    }

    suspend fun uninstallAll() {
        try {
            postEvent(ProgressHolder.Started)

            val wordStore = this.wordStore
            val targetLang = languagePair.targetLanguageCode

            // A failed word-list delete is only logged, so content uninstall still proceeds.
            val words: Set<String?> = wordStore.getExportedCardIds(languagePair.primaryLanguageCode, targetLang)
            if (words.isNotEmpty()) {
                try {
                    this.wordStore.deleteWordList(words, true)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            val languageContentStore = this.languageContentStore
            val primaryLang = languagePair.primaryLanguageCode

            // Only articles whose target file status is not AVAILABLE are uninstalled.
            val articles: Set<ContentKey> = languageContentStore
                .getDownloadedArticles(primaryLang, targetLang)
                .mapNotNull { pair ->
                    val articleFileManager = if (pair.targetFileStatus != FileStatus.AVAILABLE) pair else null
                    articleFileManager?.let { it.getContentKey() }
                }
                .toSet()

            val contentListStore = this.contentListStore
            val primaryLang2 = languagePair.primaryLanguageCode

            val scenes: Set<ContentKey> = contentListStore
                .getDownloadedScenes(primaryLang2, targetLang)
                .mapNotNull { entry ->
                    val downloadedTrackEntry = if (entry.targetFileStatus != FileStatus.AVAILABLE) entry else null
                    downloadedTrackEntry?.let { it.getContentKey() }
                }
                .toSet()

            val mediaStore = this.mediaStore
            val mediaRefs: Set<ContentKey> = mediaStore.getAvailableKeys(languagePair.targetLanguageCode)

            // Set union drops keys that appear in more than one source.
            val allRefs: Set<ContentKey> = articles + scenes + mediaRefs

            val start = System.nanoTime()
            val result = UninstallContentWorker.uninstallContentBlocking(allRefs, timeout)
            // Nanoseconds to milliseconds, e.g. 2_500_000 ns gives 2.5 ms.
            val elapsedMs = (System.nanoTime() - start) / 1_000_000.0
            // A null result means the uninstall did not finish within the timeout
            if (result != null) {
                val notSuccessful = result.firstOrNull { it != WorkInfo.State.SUCCEEDED }
                if (notSuccessful != null) {
                    // Only FAILED logs a warning; other unfinished states log nothing.
                    val hasFailures = result.any { it == WorkInfo.State.FAILED }
                    if (hasFailures) {
                        Timber.w("After ${elapsedMs.toInt()}[ms] some content failed to be uninstalled for target language ${targetLanguageCode}!")
                    }
                } else {
                    Timber.i("Took ${elapsedMs.toInt()}[ms] to uninstall all content for target language ${targetLanguageCode}")
                }
            } else {
                Timber.d("Uninstalling all content for target language ${targetLanguageCode} is taking longer than ${elapsedMs.toInt()}[ms] but might finish in the background")
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Runs even after an exception or timeout; the finish event is posted before the bus
            // is closed.
            lessonProgressStore.trackDeleteAll(languagePair.targetLanguageCode)
            postEvent(UninstallFinished)
            eventBus.close(null)
        }
    }
}
