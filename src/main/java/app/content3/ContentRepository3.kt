/*
 * Reads scene pairs, lesson elements and file records through the DAOs. From them it derives
 * sizes, file lists and download progress, and it writes scene statuses for both languages of a
 * content key. Each status write ends in a ContentState built by toContentState and passed to
 * publishState. publishState emits on contentStates only when the state differs from the one last
 * stored for that key in pendingRequests. On construction, a coroutine loads the scene pairs for
 * the current language settings and publishes their states as the first batch.
 */
package app.content3

import android.database.Cursor
import android.net.Uri
import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content2.LessonElement
import app.content2.Scene
import app.content2.ScenePairView
import app.content2.SceneElementPairView
import app.data.lesson.ElementPairDao
import app.data.lesson.SceneElementRepository
import app.core.LazyHolder
import app.core.LanguageSettingsMigrator
import app.util.OptionalValue
import app.core.Progress
import app.content3.ValueSource
import app.data.lesson.CmsFileDao
import app.data.lesson.SceneDao
import app.data.lesson.ScenePairDao
import app.downloads.ContentState
import app.downloads.ContentType
import app.downloads.LanguagePair
import app.downloads2.DownloadedItemCard
import app.insets.FileSizeKt
import app.network.CellularMonitor
import app.data.lesson.ContentLanguageDao
import timber.log.Timber
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

class ContentRepository3 : ContentRepository, KoinComponent {

  companion object {
    @JvmStatic
    fun lessonElementsOf(key: ContentKey): List<LessonElement> {
      return ContentLanguageDao.findSceneElements(key.contentId, key.primaryLanguageCode, key.targetLanguageCode).toMutableList()
    }

    @JvmStatic
    fun getScenePairsWithStatus(
      primaryLanguage: String?,
      targetLanguage: String?,
      status: FileStatus
    ): List<ScenePairView> {
      val dao = ScenePairDao(null, true, 1)
      // A null or empty language on either side returns an empty list without running a query.
      val pairs = if (!primaryLanguage.isNullOrEmpty() && !targetLanguage.isNullOrEmpty()) {
        // Bound in this order: primary code, target code, then the status's naturalKey.
        val arguments = arrayOf(primaryLanguage, targetLanguage, status.naturalKey)
        dao.queryList(ScenePairDao.selectByOrderAndStatus, arguments)
      } else {
        ArrayList()
      }
      return pairs.toMutableList()
    }
  }

  /**
   * Koin resolves each injected field on its first use, not when the object is built.
   */
  private val dispatcherProvider: LazyHolder by inject()
  /**
   * getFiles and getTotalMediaSize read this through a cast to LanguageSettingsMigrator, so those
   * calls throw ClassCastException unless the bound instance is of that type.
   */
  private val settings: app.core.ContentRepository by inject()
  /**
   * getDownloadedItem casts this to ContentRepository4 to reach its sceneFiles map.
   */
  private val mediaFileRepository: ArchiveFileStore by inject()
  private val languages: LanguageRepository by inject()
  private val networkMonitor: CellularMonitor by inject()

  // Last state sent for each content key, so unchanged states are not emitted twice.
  private val pendingRequests = ConcurrentHashMap<ContentKey, ContentState>()
  /**
   * Created on first access. With no replay, a state emitted while nothing collects is not
   * delivered to later collectors, yet pendingRequests still records it.
   */
  val contentStates by lazy { MutableSharedFlow<ContentState>() }

  init {
    // Runs on the viewModel scope with the default dispatcher, so construction returns before the
    // initial states are read or published.
    dispatcherProvider.viewModel.launch(dispatcherProvider.default) {
      val languageSettings = languageSettings()
      // languageCode and regionCode are passed as the primary and target language arguments of
      // getScenePairs; pairs without a content key give no state, and toSet drops equal states.
      val states = getScenePairs(languageSettings.languageCode, languageSettings.regionCode)
        .mapNotNull { toContentState(it) }
        .toSet()
      publishStates(states)
    }
  }

  fun getDownloadedItem(key: ContentKey): DownloadedItemCard? {
    var imageUri: Uri? = null
    // A key that is not a scene key returns null before any lookup.
    if (!key.isSceneAvailable()) return null
    val pair = findScenePair(key) ?: return null
    // The byte total from getTotalMediaSize includes audio only when isDataAvailable is true, and
    // it is converted to megabytes and then to display text.
    val sizeInMegabytes: BigDecimal = FileSizeKt.bytesToMegabytes(getTotalMediaSize(key))
    val sizeText = FileSizeKt.toMegabyteString(sizeInMegabytes)
    val imageKey = pair.logoFileId
    // A blank logoFileId, or one with no entry in sceneFiles, leaves imageUri null.
    if (!imageKey.isBlank()) {
      @Suppress("UNCHECKED_CAST") val mediaFile = ((mediaFileRepository as ContentRepository4).sceneFiles as Map<String, OptionalValue>)[imageKey]
      if (mediaFile != null) {
        imageUri = FileSizeKt.fileToUri(mediaFile)
      }
    }
    return DownloadedItemCard(null, key, imageUri, pair.sceneName, sizeInMegabytes, sizeText, pair.sceneOrder, false)
  }

  fun getFiles(key: ContentKey): List<FileInfo> {
    if (!key.isSceneAvailable()) return emptyList()
    val includeAudio = (settings as LanguageSettingsMigrator).isDataAvailable
    // Keeps each name once, in first-seen order: elements with (elementTag, targetTextStyle) of
    // (a, x) and (a, y) give [a, x, y] when includeAudio is true, and [x, y] otherwise.
    val fileNames = LinkedHashSet<String>()
    for (element in lessonElementsOf(key)) {
      if (includeAudio) {
        val audioFileName = element.elementTag
        if (!audioFileName.isNullOrBlank()) {
          fileNames.add(audioFileName)
        }
      }
      val mediaFileName = element.targetTextStyle
      if (!mediaFileName.isNullOrBlank()) {
        fileNames.add(mediaFileName)
      }
    }
    // One lookup covers every collected name; an element whose two names are null or blank adds
    // nothing.
    return CmsFileDao(null, true, 0).findFiles(fileNames.toList())
  }

  fun getInstalledItems(): ImmutableList<DownloadedItemCard> {
    return try {
      // Only INSTALLED pairs, in their natural ordering; pairs with no content key, or with no
      // card from getDownloadedItem, are dropped.
      getScenePairsWithStatus(languageSettings().languageCode, languageSettings().regionCode, FileStatus.INSTALLED)
        .sorted()
        .mapNotNull { it.getContentKey() }
        .mapNotNull { getDownloadedItem(it) }
        .toImmutableList()
    } catch (e: Exception) {
      Timber.e(e)
      persistentListOf()
    }
  }

  fun getPendingFiles(contentKey: ContentKey): List<FileInfo> {
    // Same records and order as getFiles, keeping only those whose isOnDisk is false.
    return getFiles(contentKey).filter { !it.isOnDisk() }
  }

  fun getAvailableSceneKeys(primaryLanguage: String?, targetLanguage: String?): Set<ContentKey> {
    // A null or blank language on either side gives an empty set before any query.
    if (primaryLanguage.isNullOrBlank() || targetLanguage.isNullOrBlank()) return emptySet()
    val sceneIds: List<String> = if (primaryLanguage.isBlank() || targetLanguage.isBlank()) {
      ArrayList()
    } else {
      getScenePairsWithStatus(primaryLanguage, targetLanguage, FileStatus.AVAILABLE)
        .map { it.sceneId }
        .toMutableSet()
        .toMutableList()
    }
    return sceneIds.mapNotNull { sceneId ->
      ContentKey.create(sceneId, ContentType.Scene, primaryLanguage, targetLanguage)
    }.toSet()
  }

  fun toContentState(pair: ScenePairView): ContentState? {
    val key = pair.getContentKey() ?: return null
    var progress: Progress? = null
    // The size is computed for every pair, but the file list for progress is read only for the two
    // statuses checked below.
    val sizeInMegabytes = FileSizeKt.bytesToMegabytes(getTotalMediaSize(key))
    val ordinal = pair.targetFileStatus.ordinal
    // Progress is only tracked for the two statuses at these positions of FileStatus.
    if (ordinal == 3 || ordinal == 6) {
      val files = getFiles(key)
      val downloadedCount = files.count { it.isOnDisk() }
      // Counts on-disk files against all files: five files with three on disk give create(3, 5).
      progress = app.core.ProgressFactory.create(downloadedCount, files.size)
    }
    // The current state from networkMonitor is passed together with the status and progress.
    return app.downloads.DownloadStateFactory.create(
      key,
      sizeInMegabytes,
      FileSizeKt.toMegabyteString(sizeInMegabytes),
      pair.targetFileStatus,
      networkMonitor.currentState,
      progress
    )
  }

  fun getSceneIds(languagePair: LanguagePair): Set<String> {
    var cursor: Cursor? = null
    val dao = SceneDao(null, true, 1)
    // Rows come in sceneOrder. If the query or a row read throws, the error is logged and the
    // scenes read so far are still used. The cursor is closed either way.
    val sql = SceneDao.selectAll + " order by sceneOrder"
    val scenes = ArrayList<Scene>()
    try {
      cursor = dao.database.rawQuery(sql, null)
      while (cursor.moveToNext()) {
        scenes.add(SceneDao.sceneFromCursor(cursor))
      }
    } catch (e: Exception) {
      Timber.e(e)
    } finally {
      cursor?.close()
    }
    // A scene that lacks either logoFileId or sceneFileId is kept whatever the language pair.
    val sceneIdsWithoutMedia = scenes.mapNotNull { scene ->
      val imageKey = scene.logoFileId
      val videoKey = scene.sceneFileId
      if (!imageKey.isNullOrBlank() && !videoKey.isNullOrBlank()) null else scene.sceneId
    }.toSet()
    // A scene counts here only if its pair row for the given languages has both logoFileId and
    // sceneFileId non-blank.
    val pairedSceneIds = ScenePairDao(null, true, 1)
      .listByLanguages(languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
      .mapNotNull { pair ->
        if (!pair.logoFileId.isBlank() && !pair.sceneFileId.isBlank()) pair.sceneId else null
      }
    // Scene A with only a logo is returned for any languages; scene B with both ids is returned
    // only when a matching pair row also has both.
    return (sceneIdsWithoutMedia + pairedSceneIds.toSet()).toSet()
  }

  fun languageSettings(): LanguageRepository {
    return languages
  }

  fun findSceneName(sceneId: String?): String {
    var cursor: Cursor? = null
    val dao = ContentLanguageDao.publication()
    val empty = ""
    // Returns the first column of the first matching row. A null or empty id, no row, a null value
    // or a thrown query all give an empty string, and an opened cursor is always closed.
    if (!sceneId.isNullOrEmpty()) {
      try {
        cursor = dao.database.rawQuery(ContentLanguageDao.SELECT_SCENE_NAME, arrayOf(sceneId))
        if (cursor.moveToNext()) {
          val name = cursor.getString(0)
          if (name != null) {
            return name
          }
        }
      } catch (e: Exception) {
        Timber.e(e)
      } finally {
        cursor?.close()
      }
    }
    return empty
  }

  fun getLessonElements(id: String?, primaryLanguage: String?, targetLanguage: String?): List<LessonElement> {
    // Like lessonElementsOf, but takes separate arguments and returns an empty list when any of
    // them is null or blank.
    if (!id.isNullOrBlank() && !primaryLanguage.isNullOrBlank() && !targetLanguage.isNullOrBlank()) {
      return ContentLanguageDao.findSceneElements(id, primaryLanguage, targetLanguage).toMutableList()
    }
    return ArrayList()
  }

  /**
   * The elements placed on scene [sceneId], each with its element in the two languages, in
   * SceneElement order; a blank argument gives an empty list, and an element with no pair row is left out.
   */
  fun findEntriesByKeys(sceneId: String?, primaryLanguage: String?, targetLanguage: String?): ArrayList<SceneElementPairView> {
    val entries = ArrayList<SceneElementPairView>()
    if (sceneId.isNullOrBlank() || primaryLanguage.isNullOrBlank() || targetLanguage.isNullOrBlank()) return entries
    val sceneElements = SceneElementRepository.getInstance().listByScene(sceneId)
    // Null element ids are skipped and repeats removed, so each element id is queried once.
    val elementIds = sceneElements.mapNotNull { it.elementId }.distinct()
    // If several pair rows share an elementId, associateBy keeps the last one.
    val pairsById = ElementPairDao(null, true, 1).listByElementIds(primaryLanguage, targetLanguage, elementIds).associateBy { it.elementId }
    for (sceneElement in sceneElements) {
      val pair = pairsById[sceneElement.elementId] ?: continue
      entries.add(SceneElementPairView(sceneElement, pair))
    }
    return entries
  }

  fun getInstalledContent(): Map<String, Set<String>> {
    var cursor: Cursor? = null
    val dao = ContentLanguageDao.publication()
    // Maps each scene id from column 0 to the set of language codes from column 1 among INSTALLED
    // rows; a scene installed in two languages holds both codes.
    val installed = HashMap<String, MutableSet<String>>()
    try {
      cursor = dao.database.rawQuery(ContentLanguageDao.SELECT_SCENES_BY_STATUS, arrayOf("INSTALLED"))
      while (cursor.moveToNext()) {
        val id = cursor.getString(0)
        val language = cursor.getString(1)
        installed.getOrPut(id) { HashSet() }.add(language)
      }
    } catch (e: Exception) {
      // On error the map built up to that point is returned.
      Timber.e(e)
    } finally {
      cursor?.close()
    }
    return installed.toMutableMap()
  }

  fun findScenePair(contentKey: ContentKey): ScenePairView? {
    val dao = ScenePairDao(null, true, 1)
    val primaryLanguage = contentKey.primaryLanguageCode
    val targetLanguage = contentKey.targetLanguageCode
    // Matched on contentId and both language codes; null when no row matches.
    return dao.findOne(contentKey.contentId, primaryLanguage, targetLanguage)
  }

  fun getScenePairs(primaryLanguage: String?, targetLanguage: String?): List<ScenePairView> {
    // Returns pairs of every status for the two languages; the init block builds its first batch
    // of states from this.
    return ScenePairDao(null, true, 1).listByLanguages(primaryLanguage, targetLanguage).toMutableList()
  }

  fun getTotalMediaSize(key: ContentKey): Long {
    var total = 0L
    if (!key.isSceneAvailable()) return 0L
    val includeAudio = (settings as LanguageSettingsMigrator).isDataAvailable
    for (element in lessonElementsOf(key)) {
      // Audio bytes are counted only when includeAudio is set. A key that is not a scene key gives 0.
      total += element.getTotalSize(includeAudio)
    }
    return total
  }

  /**
   * Keys that are not scene keys are dropped. If none remain, no status is written.
   */
  suspend fun queueDownloads(keys: Set<ContentKey>) {
    val validKeys = keys.filter { it.isSceneAvailable() }.toSet()
    if (validKeys.isEmpty()) return
    // updateStatuses writes the status under both languages and publishes the resulting states
    // before this returns.
    updateStatuses(validKeys, FileStatus.WAITING_TO_DOWNLOAD)
  }

  fun markAvailable(contentKey: ContentKey) {
    // A non-scene key is ignored, so no status is written and no state is published.
    if (!contentKey.isSceneAvailable()) return
    updateStatus(contentKey, FileStatus.AVAILABLE)
  }

  // Puts content whose download did not finish back to AVAILABLE.
  fun resetIfIncomplete(key: ContentKey) {
    // If there is no pair row for the key's scene and languages, nothing changes.
    val pair = ScenePairDao(null, true, 1).findOne(key.contentId, key.primaryLanguageCode, key.targetLanguageCode) ?: return
    val status = pair.targetFileStatus
    // Any status other than AVAILABLE or INSTALLED is reset; a non-scene key still stops inside
    // markAvailable.
    if (status != FileStatus.AVAILABLE && status != FileStatus.INSTALLED) {
      markAvailable(key)
    }
  }

  suspend fun publishState(state: ContentState) {
    // A state equal to the one last stored for its key is skipped. Two equal states in a row give
    // one emit, while states A, B, A give three, because only the last one is stored.
    if (pendingRequests[state.contentKey] != state) {
      pendingRequests[state.contentKey] = state
      contentStates.emit(state)
    }
  }

  suspend fun publishStates(states: Set<ContentState>) {
    // Publishes one state at a time, in the set's iteration order, and each state goes through the
    // per-key check.
    if (states.isEmpty()) return
    for (state in states) {
      publishState(state)
    }
  }

  fun updateStatus(key: ContentKey, status: FileStatus) {
    val id = key.contentId
    val statusValue = status.naturalKey
    val primaryLanguage = key.primaryLanguageCode
    // The same status is written once under the primary language and once under the target
    // language, each time for the single scene id.
    ContentLanguageDao.updateSceneStatuses(listOf(id), primaryLanguage, statusValue)
    val targetLanguage = key.targetLanguageCode
    ContentLanguageDao.updateSceneStatuses(listOf(key.contentId), targetLanguage, statusValue)
    val languageSettings = languageSettings()
    // Language-pair listeners are notified before the new state is built.
    languageSettings.onLanguagePairChanged(LanguagePair(primaryLanguage, targetLanguage))
    // The state is rebuilt in a separate coroutine after both writes, so it reflects the new
    // status, but updateStatus returns before it is published.
    dispatcherProvider.viewModel.launch {
      val pair = findScenePair(key)
      val state = if (pair != null) toContentState(pair) else null
      if (state != null) {
        publishState(state)
      }
    }
  }

  suspend fun updateStatuses(keys: Set<ContentKey>, status: FileStatus) {
    if (keys.isEmpty()) return
    val statusValue = status.naturalKey
    // Writes are grouped by language: keys (s1, en, fr) and (s2, en, de) give one primary write
    // en:{s1, s2} and two target writes fr:{s1} and de:{s2}.
    for ((language, languageKeys) in keys.groupBy { it.primaryLanguageCode }) {
      val ids = languageKeys.map { it.contentId }.toSet()
      ContentLanguageDao.updateSceneStatuses(ids, language, statusValue)
    }
    for ((language, languageKeys) in keys.groupBy { it.targetLanguageCode }) {
      val ids = languageKeys.map { it.contentId }.toSet()
      ContentLanguageDao.updateSceneStatuses(ids, language, statusValue)
    }
    // onLanguagePairChanged runs once per distinct pair, which is en-fr and en-de in that example.
    for (languagePair in keys.map { LanguagePair(it.primaryLanguageCode, it.targetLanguageCode) }.distinct()) {
      languageSettings().onLanguagePairChanged(languagePair)
    }
    // Unlike updateStatus, this builds and publishes the states before it returns; a key with no
    // pair row gives no state.
    val states = keys.mapNotNull { key ->
      val pair = ScenePairDao(null, true, 1).findOne(key.contentId, key.primaryLanguageCode, key.targetLanguageCode)
      if (pair != null) toContentState(pair) else null
    }
    // distinctBy keeps the first state for each contentKey.
    publishStates(states.distinctBy { it.contentKey }.toSet())
  }
}
