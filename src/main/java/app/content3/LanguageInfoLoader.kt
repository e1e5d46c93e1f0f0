/*
 * Builds a language-pair list entry from download sizes, a font scale, the pair's names and its
 * feature flags. fetchLocalizedLanguage gets the sizes from fetchDocumentSizes, which runs four
 * lookups in parallel with a ten-second limit. It then reads the stored text size level from the
 * database and turns it into a scale. A failure or timeout in the size lookup makes the whole
 * entry null, but a database failure only falls back to level 0.
 */
package app.content3

import android.database.Cursor
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content2.LanguagePairView
import app.database.Queries
import app.content3.ContentRepository
import app.downloads.LanguagePair
import app.downloads.LocalizedStringDictionary
import app.insets.ZERO_SIZE
import app.insets.bytesToMegabytes
import app.insets.formatMegabytes
import app.support.work.openDatabase
import app.tasks.TaskOptions
import app.tasks.TaskRunnerConfig
import app.tasks.result.TaskSuccess
import app.tasks.runner.TaskRunner
import app.ui.common.DetailsBinding
import app.util.CacheStore
import app.util.LanguageStateProvider
import app.core.LazyHolder
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import org.koin.java.KoinJavaComponent.inject
import java.io.Serializable
import java.math.BigDecimal
import kotlin.time.Duration.Companion.seconds

class LanguageInfoLoader(
    private val languageEntry: LanguagePairView,
    private val isPrimary: Boolean,
    private val isSecondary: Boolean,
    private val hasAudio: Boolean,
    private val hasVideo: Boolean,
    private val hasSubtitles: Boolean,
    private val primaryLanguageLocalizedStrings: LocalizedStringDictionary
) {
    /**
     * Koin dependencies, resolved on first use rather than at construction.
     */
    private val lazyHolder: LazyHolder by inject(LazyHolder::class.java)
    private val languageStateProvider: LanguageStateProvider by inject(LanguageStateProvider::class.java)
    private val contentRepository: ContentRepository by inject(ContentRepository::class.java)
    private val detailsBinding: DetailsBinding by inject(DetailsBinding::class.java)
    private val cacheStore: CacheStore by inject(CacheStore::class.java)
    private val lazyInfo = lazy { buildInfo() }

    suspend fun fetchLocalizedLanguage(): Comparable<*>? {
        // Without audio the size lookup is skipped: both sizes are zero and the collection flag is
        // false.
        val loadedSizes = if (!hasAudio) {
            Triple(ZERO_SIZE, ZERO_SIZE, false)
        } else {
            // A null from the lookup, caused by a failure, a timeout or an exception, aborts the
            // whole entry.
            fetchDocumentSizes() as Triple<BigDecimal, BigDecimal, Boolean>? ?: return null
        }

        // Throws if the view has no primary code, so the check below only guards against an empty
        // string.
        val primaryLanguageCode = languageEntry.primaryLanguageCode!!
        val databaseHelper = openDatabase(null, true)
        // Stored text size level of the language; 0 when nothing is stored
        var textSizeLevel = 0
        if (!primaryLanguageCode.isNullOrEmpty()) {
            var cursor: Cursor? = null
            try {
                cursor = databaseHelper.database.rawQuery(Queries.TEXT_SIZE_LEVEL, arrayOf(primaryLanguageCode))
                // Only the first row's first column is read; if there is no row, the level stays
                // 0.
                if (cursor.moveToNext()) {
                    textSizeLevel = cursor.getInt(0)
                }
            } catch (e: Exception) {
                // Query errors are logged and swallowed, so the entry is still built at the
                // default scale.
                Timber.e(e)
            } finally {
                cursor?.close()
            }
        }

        // Levels 1 to 3 enlarge the text in steps of 0.2, so level 2 gives 1.4; level 0 or any
        // other value keeps 1.0.
        val fontScale = when (textSizeLevel) {
            1 -> 1.2f
            2 -> 1.4f
            3 -> 1.6f
            else -> 1.0f
        }

        val downloadedSize = loadedSizes.first
        val downloadedMb = downloadedSize.formatMegabytes(primaryLanguageLocalizedStrings)
        val availableSize = loadedSizes.second
        val availableMb = availableSize.formatMegabytes(primaryLanguageLocalizedStrings)
        val primaryLanguageName = languageEntry.primaryLanguageName!!
        val targetLanguageName = languageEntry.targetLanguageName!!

        return LanguageItem(
            primaryLanguageName,
            targetLanguageName,
            primaryLanguageCode,
            fontScale,
            hasAudio,
            isPrimary,
            isSecondary,
            downloadedSize,
            downloadedMb,
            availableSize,
            availableMb,
            loadedSizes.third,
            hasVideo,
            hasSubtitles
        )
    }

    /**
     * Returns a Triple of downloaded megabytes, available megabytes and whether the pair has user
     * collection items, typed as Serializable; the caller casts it back.
     */
    suspend fun fetchDocumentSizes(): Serializable? {
        return try {
            // Runs the lookups on the IO pool with at most four at once, one for each lookup.
            val dispatcher = lazyHolder.run { Dispatchers.IO.limitedParallelism(4) }
            val config = TaskRunnerConfig(dispatcher, 10.seconds)
            val options = TaskOptions(null, "GetLanguageItem-" + info.id, false)
            val languagePair = TaskRunner(config, options).runAll(
                { contentRepository.getDocumentSizesByStatus(info) },
                { languageStateProvider.getSceneSizesByStatus(info) },
                { detailsBinding.getVideoSizesByStatus(info) },
                { cacheStore.hasUserCollectionItems(info) }
            )
            // A failed task throws here, before the timeout is checked, and the catch block turns
            // that into null.
            languagePair.throwIfFailed()

            val outcome = languagePair.taskResultsByTaskId
            // Partial results are dropped once the ten-second limit has passed.
            if (languagePair.timeoutElapsed) return null

            val docResult = outcome["documentSizesByStatus"]
            // A missing result counts as an empty map and a missing status as 0 bytes; a result
            // that is not a success fails the cast and ends in the catch.
            val docSizes = if (docResult != null) (docResult as TaskSuccess).value as Map<*, *> else emptyMap<Any?, Any?>()
            val docAvailable = docSizes.getOrDefault(FileStatus.AVAILABLE, 0L) as Long
            val docInstalled = docSizes.getOrDefault(FileStatus.INSTALLED, 0L) as Long

            val sceneResult = outcome["sceneSizesByStatus"]
            val sceneSizes = if (sceneResult != null) (sceneResult as TaskSuccess).value as Map<*, *> else emptyMap<Any?, Any?>()
            val sceneAvailable = sceneSizes.getOrDefault(FileStatus.AVAILABLE, 0L) as Long
            val sceneInstalled = sceneSizes.getOrDefault(FileStatus.INSTALLED, 0L) as Long

            val videoResult = outcome["videoSizesByStatus"]
            val videoSizes = if (videoResult != null) (videoResult as TaskSuccess).value as Map<*, *> else emptyMap<Any?, Any?>()
            val videoAvailable = videoSizes.getOrDefault(FileStatus.AVAILABLE, 0L) as Long
            val videoInstalled = videoSizes.getOrDefault(FileStatus.INSTALLED, 0L) as Long

            // Installed bytes of all three kinds make the downloaded size, and available bytes
            // make the available size; for example, 1,000,000 + 500,000 + 0 installed bytes are
            // converted as 1,500,000.
            val downloadedSize = (docInstalled + sceneInstalled + videoInstalled).bytesToMegabytes()
            val availableSize = (sceneAvailable + docAvailable + videoAvailable).bytesToMegabytes()

            var hasUserCollectionItems = false
            val collectionResult = outcome["hasUserCollectionItems"]
            if (collectionResult != null) {
                hasUserCollectionItems = (collectionResult as TaskSuccess).value as Boolean
            }

            Triple(downloadedSize, availableSize, hasUserCollectionItems)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Built on first access and then reused, so all four lookups and the task label see the same
     * pair.
     */
    val info: LanguagePair
        get() = lazyInfo.value

    private fun buildInfo(): LanguagePair = LanguagePair(
        primaryLanguageCode = languageEntry.primaryLanguageCode,
        targetLanguageCode = languageEntry.targetLanguageCode,
        primaryLanguageStrings = primaryLanguageLocalizedStrings
    )
}
