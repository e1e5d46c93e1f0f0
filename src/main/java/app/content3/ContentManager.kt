/*
 * Builds the video cards for a language pair by joining video-language records, video rows and CMS
 * file rows into VideoCardItem objects, and tracks each video file's download status. Status
 * changes are written through catalogRepository, and the resulting ContentState is recomputed by
 * toLanguagePair and emitted once per change on remoteSyncer through syncPair. Two concurrent maps
 * hold the in-memory state: per-key progress read when building a state, and the last state
 * emitted per key. Dependencies are resolved lazily through Koin.
 */
package app.content3

import timber.log.Timber
import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content2.VideoCardItem
import app.content2.VideoLanguage
import app.content2.VideoResolutionItem
import app.core.Progress
import app.core.LazyHolder
import app.core.StringResolver
import app.data.lesson.VideoDao
import app.data.lesson.VideoLanguageDao
import app.downloads.ContentState
import app.downloads.LanguagePair
import org.jw.jwlanguage.data.model.AppStringKey
import app.insets.FileSizeKt.fileToUri
import app.insets.FileSizeKt.toMegabyteString
import app.network.CellularMonitor
import app.data.lesson.CmsFileDao
import app.content2.FileSupport
import app.util.OptionalValue
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatform
import app.insets.FileSizeKt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import org.jw.jwlanguage.util.DelimitedStringUtil

class ContentManager : VideoContentDao, KoinComponent {

    private val scope: LazyHolder by inject()
    val catalogRepository: ContentRepository4 by inject()
    private val pairStore: LanguageRepository by inject()
    private val settingsProvider: CellularMonitor by inject()
    private val stringProvider: StringResolver by inject()
    /**
     * Filled by setDownloadProgress and, for active statuses, by setKeyState. Entries are removed
     * when a status with ordinal 0 or 7 is set.
     */
    private val downloadStates = ConcurrentHashMap<ContentKey, Progress>()
    /**
     * Last state emitted for each key, so that syncPair skips re-emitting an equal state.
     */
    private val pendingPairs = ConcurrentHashMap<ContentKey, ContentState>()
    /**
     * The flow is created on first access. A MutableSharedFlow with default settings keeps no
     * replay, so states emitted while nothing collects are not delivered later.
     */
    val remoteSyncer = lazy { MutableSharedFlow<ContentState>() }

    override fun getKoin(): Koin = KoinPlatform.getKoin()

    /**
     * Reads every "Video" file once, keyed by file name, so that each card can look up its logo.
     * Records for which buildVideoInfo returns null are dropped, and the rest are ordered by
     * VideoCardItem's own compareTo.
     */
    fun getContentList(languagePair: LanguagePair): ImmutableList<VideoCardItem> {
        val fileMap = ContentRepository4.indexByFileName(
            CmsFileDao(null, true, 0).getFilesByType("Video")
        ) as LinkedHashMap<String, OptionalValue>
        val targetLanguageCode = languagePair.targetLanguageCode
        val records = VideoLanguageDao(null, true, 0).mapVideoLanguages(targetLanguageCode) as Map<String, VideoLanguage?>
        val cards = records.values.mapNotNull { record ->
            buildVideoInfo(record!!, LanguagePair(languagePair.primaryLanguageCode, targetLanguageCode), fileMap)
        }
        return cards.sortedWith { a, b -> a.compareTo(b) }.toImmutableList()
    }

    fun getContentKeys(languagePair: LanguagePair): Set<ContentKey> {
        val cards = getContentList(languagePair)
        // Only cards without a selected file pass the filter, so the elvis on the next line always
        // falls through to the first sorted resolution file.
        val fallbackCards = cards.filter { it.selectedFile == null }.map { card ->
            val videoId = card.video.videoId
            val chosenFile = card.selectedFile ?: FileSupport.firstSorted(card.videoFilesByLabel.values)
            ContentKey.createVideo(chosenFile.cmsFileId, videoId, languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
        }.filterNotNull()
        return fallbackCards.toSet()
    }

    /**
     * Returns null when the file id is unknown. Otherwise it combines the file's status, size and
     * current cellular state with any stored progress into a ContentState.
     */
    fun toLanguagePair(key: ContentKey): ContentState? {
        val fileRecord = catalogRepository.findItemById(key.videoCmsFileId) ?: return null
        // Download progress is only kept for the statuses with these ordinals
        val progress = when (fileRecord.fileStatus.ordinal) {
            3, 6 -> downloadStates[key]
            else -> null
        }
        // The catalog's sizeInKb value is passed to bytesToMegabytes, and that figure is used both
        // as a number and as a formatted string.
        val sizeValue: BigDecimal = FileSizeKt.bytesToMegabytes(fileRecord.sizeInKb.value as Long)
        return app.downloads.DownloadStateFactory.create(
            key,
            sizeValue,
            toMegabyteString(sizeValue),
            fileRecord.fileStatus,
            settingsProvider.currentState,
            progress
        )
    }

    /**
     * Yields keys only for records whose selected file (id above 0) exists in the catalog and is
     * not AVAILABLE. The primary language comes from pairStore rather than from a parameter.
     */
    fun getAvailableKeys(languageCode: String): Set<ContentKey> {
        val records = findAllByLanguage(languageCode)
        val keys = records.mapNotNull { record ->
            val fileRecord = if (record.selectedCmsFileId > 0) catalogRepository.findItemById(record.selectedCmsFileId) else null
            if (fileRecord == null || FileStatus.AVAILABLE == fileRecord.fileStatus) {
                null
            } else {
                ContentKey.createVideo(
                    fileRecord.cmsFileId,
                    record.videoId,
                    pairStore.languageCode,
                    record.languageCode
                )
            }
        }
        return keys.toSet()
    }

    fun getVideoInfo(contentKey: ContentKey): VideoCardItem? {
        val record = findRecord(contentKey.contentId, contentKey.targetLanguageCode) ?: return null
        val currentPair = LanguagePair(contentKey.primaryLanguageCode, contentKey.targetLanguageCode)
        // Reloads the whole video file index on each call to resolve a single card.
        val mediaRows = ContentRepository4.indexByFileName(CmsFileDao(null, true, 0).getFilesByType("Video")) as LinkedHashMap<String, OptionalValue>
        return buildVideoInfo(record, currentPair, mediaRows)
    }

    /**
     * Returns null if the video row is missing, there are no resolution files, the chosen file is
     * not in the catalog, the key cannot be created or its state is unknown. The chosen file is
     * the record's selectedCmsFileId when it is positive. Otherwise it is the first sorted
     * resolution file; for example, a selectedCmsFileId of 0 picks FileSupport.firstSorted of the
     * resolution files.
     */
    private fun buildVideoInfo(
        record: VideoLanguage,
        languagePair: LanguagePair,
        fileMap: LinkedHashMap<String, OptionalValue>
    ): VideoCardItem? {
        val videoDao = VideoDao(null, true, 0)
        val videoId = record.videoId
        val videoItem = videoDao.findVideo(videoId) ?: return null

        val resolutionEntries = getResolutionMap(record)
        if (resolutionEntries.isEmpty()) {
            return null
        }

        val selectedFileId = record.selectedCmsFileId.takeIf { it > 0 }
            ?: FileSupport.firstSorted(getResolutionMap(record).values).cmsFileId
        val fileCard = catalogRepository.findItemById(selectedFileId) ?: return null

        val key = ContentKey.createVideo(
            fileCard.cmsFileId,
            videoId,
            languagePair.primaryLanguageCode,
            languagePair.targetLanguageCode
        ) ?: return null
        // The card's state is derived from the chosen file, so an unselected video still shows the
        // status of its default resolution.
        val pairState = toLanguagePair(key) ?: return null

        return VideoCardItem(
            pairState,
            fileMap[videoItem.logoFileId]?.let(::fileToUri),
            videoItem,
            record,
            findRecord(videoId, languagePair.primaryLanguageCode)?.caption
                ?: record.caption
                ?: "",
            catalogRepository.findItemById(record.selectedCmsFileId),
            resolutionEntries,
            (
                (
                    resolutionEntries.values.map { fileCard ->
                        VideoResolutionItem(
                            videoItem.videoId,
                            fileCard.cmsFileId,
                            fileCard.fileId!!,
                            fileCard.maxProgress,
                            fileCard.checksum?.let { value ->
                                val size = FileSizeKt.bytesToMegabytes(fileCard.sizeInKb.value as Long).setScale(0, java.math.RoundingMode.HALF_UP).toInt().toString()
                                // Known labels become translated strings with {0} replaced by the
                                // size rounded half-up to whole megabytes; for example, 12.5
                                // becomes "13". Other labels pass through unchanged, and a null
                                // checksum falls back to maxProgress as text.
                                when (value) {
                                    "240p" -> stringProvider.translate(AppStringKey.COMMON_VIDEO_RESOLUTION_240P).replace("{0}", size)
                                    "360p" -> stringProvider.translate(AppStringKey.COMMON_VIDEO_RESOLUTION_360P).replace("{0}", size)
                                    "480p" -> stringProvider.translate(AppStringKey.COMMON_VIDEO_RESOLUTION_480P).replace("{0}", size)
                                    "720p" -> stringProvider.translate(AppStringKey.COMMON_VIDEO_RESOLUTION_720P).replace("{0}", size)
                                    else -> value
                                }
                            } ?: fileCard.maxProgress.toString()
                        )
                    }
                ).sortedWith { a, b -> a.compareTo(b) }.toImmutableList()
            )
        )
    }

    /**
     * videoFileId holds a delimited list of file ids. The matching files are keyed by their
     * checksum field, and files with a null or blank checksum are skipped. If two files share a
     * label, associate keeps the later one.
     */
    private fun getResolutionMap(record: VideoLanguage): Map<String, FileInfo> {
        val fileList = record.videoFileId
        if (fileList.isNullOrBlank() || fileList.isBlank()) {
            return emptyMap()
        }

        return CmsFileDao(null, true, 0).findFiles(DelimitedStringUtil.parseStrings(fileList))
            .mapNotNull { item ->
                item.checksum?.takeUnless { it.isBlank() }?.let { res ->
                    res to item
                }
            }
            .associate { it }
    }

    /**
     * Only keys that pass isVideoAvailable are used. All of their files are marked
     * WAITING_TO_DOWNLOAD in one update before the states are rebuilt, so the emitted states
     * already show the new status. Keys whose file is missing from the catalog produce no state.
     */
    suspend fun startDownloads(keys: Set<ContentKey>) {
        val prepared = keys.filter { it.isVideoAvailable() }.toSet()
        if (prepared.isEmpty()) {
            return
        }
        val downloadable = prepared.filter { it.isVideoAvailable() }
        if (downloadable.isNotEmpty()) {
            val ids = downloadable.mapNotNull { it.videoCmsFileId }
            catalogRepository.updateStatus(ids, FileStatus.WAITING_TO_DOWNLOAD)
            syncPairs(prepared.mapNotNull(::toLanguagePair).toSet())
        }
    }

    /**
     * Setting AVAILABLE through setKeyState also resets the record's selected file to 0.
     */
    fun markAvailable(contentKey: ContentKey) {
        if (contentKey.isVideoAvailable()) {
            setKeyState(contentKey, FileStatus.AVAILABLE)
        }
    }

    /**
     * Because && binds tighter than ||, the key is reset when the file is missing, or when it is
     * neither AVAILABLE nor installed. Keys without a CMS file id are skipped.
     */
    suspend fun ensureState(key: ContentKey) {
        key.videoCmsFileId?.let { cmsId ->
            val fileInfo = catalogRepository.findItemById(cmsId)
            if (fileInfo == null || FileStatus.AVAILABLE != fileInfo.fileStatus && !fileInfo.isInstalled()) {
                markAvailable(key)
            }
        }
    }

    suspend fun checkAllKeys(languagePair: LanguagePair) {
        // Keys are checked one after another in card order.
        for (key in getContentList(languagePair).map { it.contentStatus.contentKey }) ensureState(key)
    }

    suspend fun syncPair(state: ContentState) {
        // ContentState equality decides what counts as a change, and the map is updated before the
        // suspending emit.
        if (pendingPairs[state.contentKey] != state) {
            pendingPairs[state.contentKey] = state
            remoteSyncer.value.emit(state)
        }
    }

    suspend fun syncPairs(states: Set<ContentState>) {
        states.forEach { syncPair(it) }
    }

    fun startSync(contentKey: ContentKey) {
        if (!contentKey.isVideoAvailable()) {
            return
        }
        // The download starts in the view-model scope, and this call returns without waiting for
        // it.
        scope.viewModel.launch {
            startDownloads(setOf(contentKey))
        }
    }

    /**
     * Records a video download's progress, in percent, while it installs (InstallVideoWorker's
     * progress callback), then syncs the key's state in the background.
     */
    fun setDownloadProgress(contentKey: ContentKey, progress: Int) {
        if (contentKey.isVideoAvailable()) {
            // Progress is stored as a value out of 100, replacing any earlier entry for the key.
            downloadStates[contentKey] = app.core.ProgressFactory.create(progress, 100)
            // ContentKeyRetryJob is given this manager and the key and runs in the background
            // scope.
            scope.viewModel.launch { ContentKeyRetryJob(this@ContentManager, contentKey).run() }
        }
    }

    /**
     * Persists the status first, then keeps the record's selected file in step with it. INSTALLED
     * selects this key's file, while AVAILABLE writes 0, which getAvailableKeys and buildVideoInfo
     * treat as no selection.
     */
    fun setKeyState(key: ContentKey, status: FileStatus) {
        catalogRepository.updateStatusById(key.videoCmsFileId, status)
        val videoId = key.contentId
        val languageCode = key.targetLanguageCode
        if (status == FileStatus.INSTALLED) {
            key.videoCmsFileId?.let { installedId ->
                VideoLanguageDao(null, true, 0).updateSelectedCmsFile(installedId, videoId, languageCode)
            }
        } else if (status == FileStatus.AVAILABLE) {
            VideoLanguageDao(null, true, 0).updateSelectedCmsFile(0, videoId, languageCode)
        }

        // The statuses with ordinals 0 and 7 end any tracked download
        when (status.ordinal) {
            0, 7 -> {
                downloadStates.remove(key)
                // The pair store is told about the pair, rebuilt from the key's primary and target
                // codes.
                pairStore.onLanguagePairChanged(LanguagePair(key.primaryLanguageCode, languageCode))
            }
            else -> {
                // An active status gets a 0-of-0 progress placeholder only if none exists, so
                // progress already recorded by setDownloadProgress is kept.
                if (status.isActive && !downloadStates.containsKey(key)) {
                    downloadStates[key] = app.core.ProgressFactory.create(0, 0)
                }
            }
        }
        // The state is recomputed after the database writes above, so the emitted state reflects
        // the new status.
        scope.viewModel.launch {
            toLanguagePair(key)?.let { syncPair(it) }
        }
    }

    companion object {
        /**
         * Returns null for an empty id or code, when no row matches, or when the query throws;
         * exceptions are logged. Only the first row is read, and use closes the cursor.
         */
        fun findRecord(videoId: String, languageCode: String): VideoLanguage? {
            val db = VideoLanguageDao(null, true, 0)
            if (videoId.isNullOrEmpty() || languageCode.isNullOrEmpty()) {
                return null
            }
            try {
                db.database.rawQuery(
                    VideoLanguageDao.selectByVideoSql,
                    arrayOf(videoId, languageCode)
                ).use { cursor ->
                    if (cursor.moveToNext()) {
                        // Columns 2, 0 and 1 of the query fill the int and the two string fields,
                        // and the last field is left null.
                        return VideoLanguage(
                            cursor.getInt(2),
                            videoId,
                            languageCode,
                            cursor.getString(0),
                            cursor.getString(1),
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

        /**
         * Returns every record the DAO maps for the language, in the map's iteration order.
         */
        fun findAllByLanguage(languageCode: String): List<VideoLanguage> {
            val db = VideoLanguageDao(null, true, 0)
            return (db.mapVideoLanguages(languageCode) as Map<String, VideoLanguage>).values.toList()
        }
    }
}
