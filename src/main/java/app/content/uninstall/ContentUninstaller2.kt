/*
 * Removes all downloaded content for one language pair. It deletes the pair's flashcard decks,
 * gathers document, scene and video keys from three stores, and passes the combined set to a
 * background uninstall that it waits on up to a timeout. Progress goes out as ContentRefAction
 * events on a single-use channel, from UninstallAllStarted to UninstallFinished, and then the
 * channel is closed. languagePair and targetLanguageCode are lateinit, so both must be set before
 * uninstallAll runs.
 */
package app.content.uninstall

import timber.log.Timber

import androidx.work.WorkInfo
import app.analytics.AnalyticsTracker
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content3.ContentRepository2
import app.content3.ContentRepository3
import kotlinx.coroutines.channels.Channel
import app.content3.FlashcardRepository
import app.content3.LanguageRepository
import app.content3.VideoContentDao
import app.downloads.LanguagePair
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.task.UninstallContentWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContentUninstaller2 : AllContentUninstaller, KoinComponent {

    /**
     * Upper bound on the wait for the blocking uninstall. If it runs out first, the result is null
     * and the work may still finish in the background.
     */
    var timeout: Duration = 3.toDuration(DurationUnit.MINUTES)

    lateinit var targetLanguageCode: String

    private val downloadedContentStore: ContentRepository2 by inject()

    val languageContentStore: LanguageRepository by inject()

    private val contentListStore: ContentRepository3 by inject()

    private val wordStore: FlashcardRepository by inject()

    private val mediaStore: VideoContentDao by inject()

    private val lessonProgressStore: AnalyticsTracker by inject()

    /**
     * With unlimited capacity, trySend never fails for lack of room. The channel is created on
     * first use and closed when uninstallAll ends, so events posted after that are dropped.
     */
    val eventBus by lazy { Channel<ContentRefAction>(Channel.UNLIMITED) }

    lateinit var languagePair: LanguagePair

    @JvmField var coroutineScope: CoroutineScope? = null

    fun postEvent(event: ContentRefAction) {
        eventBus.trySend(event)
    }

    suspend fun uninstallAll() {
        try {
            postEvent(UninstallAllStarted)

            val wordStore = this.wordStore
            val targetLang = languagePair.targetLanguageCode

            // Decks are deleted only when the pair has card ids. A failure there is logged and the
            // rest of the uninstall goes on.
            val words: Set<*> = wordStore.getCardIdsByLanguage(languagePair.primaryLanguageCode, targetLang)
            if (words.isNotEmpty()) {
                try {
                    this.wordStore.deleteDecksById(words, true)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            val languageContentStore = this.downloadedContentStore
            val primaryLang = languagePair.primaryLanguageCode

            // Keeps only document pairs whose target file status is anything but AVAILABLE, and
            // turns each one into a document key for this language pair.
            val articles: Set<ContentKey> = languageContentStore
                .listDocumentPairs(primaryLang, targetLang)
                .mapNotNull { pair ->
                    val articleFileManager = if (pair.targetFileStatus != FileStatus.AVAILABLE) pair else null
                    articleFileManager?.let { ContentKey.createDocument(it.documentId, primaryLang, targetLang, it.pictureBook) }
                }
                .toSet()

            val contentListStore = this.contentListStore
            val primaryLang2 = languagePair.primaryLanguageCode

            // Scene pairs are filtered the same way and keep their own content key.
            val scenes: Set<ContentKey> = contentListStore
                .getScenePairs(primaryLang2, targetLang)
                .mapNotNull { entry ->
                    val downloadedTrackEntry = if (entry.targetFileStatus != FileStatus.AVAILABLE) entry else null
                    downloadedTrackEntry?.let { it.getContentKey() }
                }
                .toSet()

            val mediaStore = this.mediaStore
            // Video keys depend on the target language alone and are read through a cast of the
            // video store to ContentManager.
            val mediaRefs: Set<ContentKey> = (mediaStore as app.content3.ContentManager).getAvailableKeys(languagePair.targetLanguageCode)

            // The set union drops keys found by more than one source.
            val allRefs: Set<ContentKey> = articles + scenes + mediaRefs

            val start = System.nanoTime()
            val result = UninstallContentWorker.uninstallContentBlocking(allRefs, timeout)
            // Converts nanoseconds to milliseconds, e.g. 2_500_000_000 ns gives 2500.0 ms.
            val elapsedMs = (System.nanoTime() - start) / 1_000_000.0
            // A null result means the uninstall did not finish within the timeout
            if (result != null) {
                // Any state other than SUCCEEDED skips the success log. A warning follows only
                // when some state is FAILED, so a result of [SUCCEEDED, CANCELLED] logs nothing.
                val notSuccessful = result.firstOrNull { it != WorkInfo.State.SUCCEEDED }
                if (notSuccessful != null) {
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
            // Runs even when the steps above threw, so analytics and the finish event are still
            // attempted.
            lessonProgressStore.trackDeleteAll(languagePair.targetLanguageCode)
            postEvent(UninstallFinished)
            // Closing with no cause ends the stream normally for collectors once they have read
            // the buffered events.
            eventBus.close(null)
        }
    }
}
