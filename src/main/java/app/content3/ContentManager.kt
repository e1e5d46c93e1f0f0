package app.content3

import timber.log.Timber
import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content2.VideoCardItem
import app.content2.VideoLanguage
import app.content2.VideoResolutionItem
import app.core.Progress
import app.core.ScopeProvider
import app.core.StringResolver
import app.data.lesson.VideoDao
import app.data.lesson.VideoLanguageDao
import app.downloads.ContentState
import app.downloads.LanguagePair
import org.jw.jwlanguage.data.model.AppStringKey
import app.insets.fileToUri
import app.insets.toMegabyteString
import app.network.CellularMonitor
import app.support.work.wrapDatabase
import app.support.work.wrapDatabaseSession
import app.util.OptionalValue
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatform

class ContentManager : VideoContentDao, KoinComponent {

    private val scope: ScopeProvider by inject()
    val catalogRepository: ContentRepository4 by inject()
    private val pairStore: LanguagePairStore by inject()
    private val settingsProvider: CellularMonitor by inject()
    private val stringProvider: StringResolver by inject()
    /**
     * Concurrent maps are used because they are written from coroutines launched on the shared
     * scope as well as from direct calls.
     */
    private val downloadStates = ConcurrentHashMap<ContentKey, Progress>()
    private val pendingPairs = ConcurrentHashMap<ContentKey, ContentState>()
    /**
     * The DownloadManager is created on the first sync only.
     */
    private val remoteSyncer = lazy { DownloadManager() }

    override fun getKoin(): Koin = KoinPlatform.getKoin()

    override fun getContentList(languagePair: LanguagePair): DateRange {
        val fileMap = catalogRepository.indexByFileName(
            wrapDatabase(null, true).findByType("Video")
        )
        val targetLanguageCode = languagePair.targetLanguageCode
        val records = wrapDatabaseSession(null, true).mapVideoLanguages(targetLanguageCode)
        val cards = records.values.mapNotNull { record ->
            buildVideoInfo(record!!, LanguagePair(languagePair.primaryLanguageCode, targetLanguageCode), fileMap)
        }
        return CollectionUtils.toImmutableList(cards.sorted())
    }

    override fun getContentKeys(languagePair: LanguagePair): Set<ContentKey> {
        val cards = getContentList(languagePair)
        // Only cards without a selected file produce keys here, so the chosen file is always the
        // first resolution file from FileInfo.findFirst. Null keys from ContentKey.create are
        // dropped.
        val fallbackCards = cards.filter { it.selectedFile == null }.map { card ->
            val videoId = card.video.videoId
            val chosenFile = card.selectedFile ?: FileInfo.findFirst(card.videoFilesByLabel.values.toList())
            ContentKey.create(chosenFile.cmsFileId, videoId, languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
        }.filterNotNull()
        return fallbackCards.toSet()
    }

    override fun toLanguagePair(key: ContentKey): ContentState? {
        val fileRecord = catalogRepository.findItemById(key.cmsFileId) ?: return null
        // Download progress is only kept for the statuses with these ordinals
        val progress = when (fileRecord.fileStatus.ordinal) {
            3, 6 -> downloadStates[key]
            else -> null
        }
        val sizeValue: BigDecimal = fileRecord.megabytes
        return ContentState.create(
            key,
            sizeValue,
            toMegabyteString(sizeValue),
            fileRecord.fileStatus,
            settingsProvider.currentState,
            progress
        )
    }

    override fun getAvailableKeys(languageCode: String): Set<ContentKey> {
        val records = findAllByLanguage(languageCode)
        val keys = records.mapNotNull { record ->
            val fileRecord = if (record.selectedCmsFileId > 0) catalogRepository.findItemById(record.selectedCmsFileId) else null
            if (fileRecord == null || FileStatus.AVAILABLE == fileRecord.fileStatus) {
                null
            } else {
                ContentKey.create(
                    fileRecord.cmsFileId,
                    record.videoId,
                    pairStore.languageCode,
                    record.languageCode
                )
            }
        }
        return keys.toSet()
    }

    override fun getVideoInfo(contentKey: ContentKey): VideoCardItem? {
        val record = findRecord(contentKey.videoId, contentKey.targetLanguageCode) ?: return null
        val currentPair = contentKey.languagePair
        val mediaRows = catalogRepository.indexByFileName(wrapDatabase(null, true).findByType("Video"))
        return buildVideoInfo(record, currentPair, mediaRows)
    }

    private fun buildVideoInfo(
        record: VideoLanguage,
        languagePair: LanguagePair,
        fileMap: LinkedHashMap<String, OptionalValue<*>>
    ): VideoCardItem? {
        val videoDao = VideoDao(null, true, 0)
        val videoId = record.videoId
        val videoItem = videoDao.findVideo(videoId) ?: return null

        val resolutionEntries = getResolutionMap(record)
        if (resolutionEntries.isEmpty()) {
            return null
        }

        // A selectedCmsFileId of zero or less means no file is chosen, so the first resolution
        // file is used. resolutionEntries is known to be non-empty at this point.
        val selectedFileId = record.selectedCmsFileId.takeIf { it > 0 }
            ?: FileInfo.findFirst(getResolutionMap(record).values.toList()).cmsFileId
        val fileCard = catalogRepository.findItemById(selectedFileId) ?: return null

        val key = ContentKey.create(
            fileCard.cmsFileId,
            videoId,
            languagePair.primaryLanguageCode,
            languagePair.targetLanguageCode
        ) ?: return null
        // Any missing piece yields null, and getContentList's mapNotNull drops that card.
        val pairState = toLanguagePair(key) ?: return null

        return VideoCardItem(
            contentStatus = pairState,
            thumbnailUri = fileMap[videoItem.logoFileId]?.let(::fileToUri),
            video = videoItem,
            videoLanguage = record,
            caption = findRecord(videoId, languagePair.primaryLanguageCode)?.caption
                ?: record.caption
                ?: "",
            selectedFile = catalogRepository.findItemById(record.selectedCmsFileId),
            videoFilesByLabel = resolutionEntries,
            mediaList = CollectionUtils.toImmutableList(
                (
                    resolutionEntries.values.map { fileCard ->
                        VideoResolutionItem(
                            videoId = videoItem.videoId,
                            cmsFileId = fileCard.cmsFileId,
                            fileId = fileCard.fileId!!,
                            height = fileCard.height,
                            fileSizeLabel = fileCard.resolution?.let { value ->
                                val size = CollectionUtils.roundToInt(fileCard.fileSize).toString()
                                when (value) {
                                    "240p" -> stringProvider.getString(AppStringKey.COMMON_VIDEO_RESOLUTION_240P).replace("{0}", size)
                                    "360p" -> stringProvider.getString(AppStringKey.COMMON_VIDEO_RESOLUTION_360P).replace("{0}", size)
                                    "480p" -> stringProvider.getString(AppStringKey.COMMON_VIDEO_RESOLUTION_480P).replace("{0}", size)
                                    "720p" -> stringProvider.getString(AppStringKey.COMMON_VIDEO_RESOLUTION_720P).replace("{0}", size)
                                    else -> value
                                }
                            } ?: fileCard.height.toString()
                        )
                    }
                ).sorted()
            )
        )
    }

    private fun getResolutionMap(record: VideoLanguage): Map<String, FileInfo> {
        val fileList = record.videoFileId
        // Without file ids the map is empty, and buildVideoInfo then returns no card.
        if (fileList.isNullOrBlank() || fileList.isBlank()) {
            return emptyMap()
        }

        // Entries with a null or blank resolution are skipped. When two files share a resolution,
        // associate keeps the later one.
        return wrapDatabase(null, true).findByCmsIds(CmsFileUtils.listFileIds(fileList))
            .mapNotNull { item ->
                item.resolution?.takeUnless { it.isBlank() }?.let { res ->
                    res to item
                }
            }
            .associate { it }
    }

    suspend fun startDownloads(keys: Set<ContentKey>) {
        val prepared = keys.filter { it.isDownloadable() }.toSet()
        if (prepared.isEmpty()) {
            return
        }
        val downloadable = prepared.filter { it.isDownloadable() }
        if (downloadable.isNotEmpty()) {
            val ids = downloadable.mapNotNull { it.cmsFileId }
            // The status is written before syncing so the built states report WAITING_TO_DOWNLOAD.
            // Keys whose state cannot be built are not synced.
            catalogRepository.updateStatus(ids, FileStatus.WAITING_TO_DOWNLOAD)
            syncPairs(prepared.mapNotNull(::toLanguagePair).toSet())
        }
    }

    override fun markAvailable(contentKey: ContentKey) {
        // Keys that are not downloadable are left unchanged.
        if (contentKey.isDownloadable()) {
            setKeyState(contentKey, FileStatus.AVAILABLE)
        }
    }

    override suspend fun ensureState(key: ContentKey) {
        key.cmsFileId?.let { cmsId ->
            val fileInfo = catalogRepository.findItemById(cmsId)
            // && binds tighter than ||, so the key is reset when the file record is missing, or
            // when it is neither AVAILABLE nor installed.
            if (fileInfo == null || FileStatus.AVAILABLE != fileInfo.fileStatus && !fileInfo.isInstalled()) {
                markAvailable(key)
            }
        }
    }

    override suspend fun checkAllKeys(languagePair: LanguagePair) {
        getContentList(languagePair).map { it.contentStatus.contentKey }.forEach { ensureState(it) }
    }

    suspend fun syncPair(state: ContentState) {
        // A state is enqueued only when it differs from the last one stored for its key, so
        // repeated identical states cause no extra work.
        if (pendingPairs[state.contentKey] != state) {
            pendingPairs[state.contentKey] = state
            remoteSyncer.value.enqueue(state)
        }
    }

    suspend fun syncPairs(states: Set<ContentState>) {
        states.forEach { syncPair(it) }
    }

    fun startSync(contentKey: ContentKey) {
        if (!contentKey.isDownloadable()) {
            return
        }
        scope.coroutineScope.launch {
            startDownloads(setOf(contentKey))
        }
    }

    fun setKeyState(key: ContentKey, status: FileStatus) {
        catalogRepository.updateStatusById(key.cmsFileId, status)
        val videoId = key.videoId
        val languageCode = key.targetLanguageCode
        // An installed file becomes the selected file for this video and language.
        if (status == FileStatus.INSTALLED) {
            key.cmsFileId?.let { installedId ->
                wrapDatabaseSession(null, true).updateSelectedCmsFile(installedId, videoId, languageCode)
            }
        } else if (status == FileStatus.AVAILABLE) {
            // Zero clears the selection, and the > 0 checks elsewhere read it as "no file chosen".
            wrapDatabaseSession(null, true).updateSelectedCmsFile(0, videoId, languageCode)
        }

        // The statuses with ordinals 0 and 7 end any tracked download
        when (status.ordinal) {
            0, 7 -> {
                downloadStates.remove(key)
                pairStore.saveLanguagePair(LanguagePair(key.primaryLanguageCode, languageCode))
            }
            else -> {
                // Progress is seeded only once, so repeated status updates do not reset a download
                // already under way.
                if (status.tracksProgress && !downloadStates.containsKey(key)) {
                    downloadStates[key] = Progress.emptyProgress.value
                }
            }
        }
        // The sync runs after the status and selection writes, so toLanguagePair reads the new
        // status.
        scope.coroutineScope.launch {
            toLanguagePair(key)?.let { syncPair(it) }
        }
    }

    companion object {
        fun findRecord(videoId: String, languageCode: String): VideoLanguage? {
            val db = wrapDatabaseSession(null, true)
            // An empty video id or language code returns null without querying.
            if (videoId.isNullOrEmpty() || languageCode.isNullOrEmpty()) {
                return null
            }
            try {
                db.database.rawQuery(
                    VideoLanguageDao.selectByVideoSql,
                    arrayOf(videoId, languageCode)
                ).use { cursor ->
                    if (cursor.moveToNext()) {
                        // Only the first row is read. Column 2 holds the int, and columns 0 and 1
                        // hold the strings, in the order set by selectByVideoSql.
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
                // A query failure is logged and treated as no record found.
                Timber.e(e)
            }
            return null
        }

        fun findAllByLanguage(languageCode: String): List<VideoLanguage> {
            val db = wrapDatabaseSession(null, true)
            return db.mapVideoLanguages(languageCode).values.toList()
        }
    }
}
