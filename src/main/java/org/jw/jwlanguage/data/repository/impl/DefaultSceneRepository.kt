/*
 * Serves scene data to the rest of the app: scene and language pairs, per-element pairs,
 * per-language file sizes and file statuses. Most reads go straight to the publication DAOs, while
 * four small LRU caches sit in front of the lookups made most often. The file size cache loads
 * through the element pair cache, so one miss can fill both. As a singleton, the object registers
 * itself for language content size and content update messages and watches language pair changes,
 * and each of these clears every cache. Status updates write through the scene-language DAO and
 * then ask the language repository to refresh content size for the affected pair.
 */
package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.Random

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.SceneDAO
import org.jw.jwlanguage.data.dao.publication.SceneElementDAO
import org.jw.jwlanguage.data.dao.publication.SceneLanguageDAO
import org.jw.jwlanguage.data.dao.publication.ScenePairViewDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.SceneElementPairView
import org.jw.jwlanguage.data.model.publication.SceneLanguage
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.data.repository.SceneRepository
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.LanguageContentSizeListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.convertBytesToKBs

object DefaultSceneRepository : SceneRepository, LanguageContentSizeListener, ContentUpdateListener {

    /**
     * Holds the language pair subscription made in init for as long as this object exists.
     */
    private val disposables = CompositeDisposable()
    /**
     * The caches are private objects; their keys are built in the methods below, and
     * clearAllCaches empties all four together.
     */
    private val sceneLanguageCache = InternalSceneLanguageCache
    private val scenePairCache = InternalScenePairCache
    private val sceneElementPairCache = InternalSceneElementPairCache
    private val sceneFileSizeCache = InternalSceneFileSizeCache

    /**
     * A Kotlin object is initialised on first access, so the listeners and the language pair
     * subscription exist only once something has touched this repository.
     */
    init {
        MessageMediatorFactory.forLanguageContentSizeListeners().registerListener(this)
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)

        // Cached values depend on the current language pair, including the file size cache, whose
        // key holds only one language code, so every emitted pair change drops all cached entries
        // on an io thread.
        disposables.add(
            LanguageState.observeLanguagePairChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    clearAllCaches()
                }
        )
    }

    /**
     * Each call asks the factory for a DAO rather than holding one in a field.
     */
    private fun getSceneDAO(): SceneDAO = PublicationDaoFactory.getSceneDAO(null, true)
    private fun getSceneLanguageDAO(): SceneLanguageDAO = PublicationDaoFactory.getSceneLanguageDAO(null, true)
    private fun getSceneElementDAO(): SceneElementDAO = PublicationDaoFactory.getSceneElementDAO(null, true)
    private fun getScenePairViewDAO(): ScenePairViewDAO = PublicationDaoFactory.getScenePairViewDAO(null, true)

    /**
     * Returns the size in KB as computed by InternalSceneFileSizeCache, which sums target audio
     * sizes for the current primary language and the given language; a null id, a null code or a
     * missing cache value gives 0.
     */
    override fun getSceneFileSize(sceneId: String?, languageCode: String?): Long {
        return if (sceneId == null || languageCode == null) {
            0L
        } else {
            sceneFileSizeCache.lazyGet(InternalSceneLanguageCacheKey(sceneId, languageCode)) ?: 0
        }
    }

    /**
     * The target language size is always counted. The primary language size is added only when
     * downloads are not limited to the target language and the scene's installed entry is absent
     * or holds fewer than 3 items. For example, an entry of size 2 adds the primary size, while an
     * entry of size 3 leaves only the target size.
     */
    override fun getTotalSceneFileSize(scenePairView: ScenePairView?): Long {
        return if (scenePairView == null) {
            0L
        } else {
            val sceneId = scenePairView.sceneId
            val primaryLanguageCode = scenePairView.primaryLanguageCode
            val targetLanguageCode = scenePairView.targetLanguageCode
            var totalFileSize = getSceneFileSize(sceneId, targetLanguageCode)

            if (!App.isDocumentDownloadTargetLanguageOnly) {
                // See if we need to get the primary language as well
                val installedScenes = getSceneLanguagesByStatus(FileStatus.INSTALLED.naturalKey)
                // The installed map is read by scene id; a scene with no installed entry counts as
                // needing the primary language.
                val sceneLanguages = installedScenes[sceneId]
                if (sceneLanguages == null || sceneLanguages.size < 3) {
                    totalFileSize += getSceneFileSize(sceneId, primaryLanguageCode)
                }
            }
            totalFileSize
        }
    }

    /**
     * Null or blank arguments return null without touching the cache; otherwise the pair is served
     * from the cache or loaded from the DAO.
     */
    override fun getScenePair(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): ScenePairView? {
        return if (sceneId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            null
        } else {
            scenePairCache.lazyGet(InternalScenePairCacheKey(sceneId, primaryLanguageCode, targetLanguageCode))
        }
    }

    /**
     * Not cached: each call queries the DAO directly. Null rows are dropped, and if two views
     * share a scene id, associateBy keeps the last one.
     */
    override fun getScenePairs(sceneIds: List<String>?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableMap<String, ScenePairView> {
        return if (sceneIds.isNullOrEmpty() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            mutableMapOf()
        } else {
            getScenePairViewDAO()
                .getScenePairs(sceneIds, primaryLanguageCode, targetLanguageCode)
                .filterNotNull()
                .associateBy { it.sceneId }
                .toMutableMap()
        }
    }

    /**
     * Arguments, including nulls, are passed to the DAO unchecked, and its result is copied into a
     * new mutable list.
     */
    override fun getAllSceneElementPairs(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<SceneElementPairView> {
        return getSceneElementDAO()
            .getAllSceneElementPairs(primaryLanguageCode, targetLanguageCode)
            .toMutableList()
    }

    override fun getSceneElementPairs(elementIds: Set<String>?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<SceneElementPairView> {
        return getSceneElementDAO()
            .getSceneElementPairs(elementIds, primaryLanguageCode, targetLanguageCode)
            .toMutableList()
    }

    /**
     * Results are cached per scene and language pair. toMutableList always builds a new list, so
     * callers can change the returned list without altering the cached one. Null or blank
     * arguments, or a null cache result, give an empty list.
     */
    override fun getSceneElementPairs(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<SceneElementPairView> {
        return if (sceneId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            mutableListOf()
        } else {
            val sceneElementPairs : List<SceneElementPairView>? = sceneElementPairCache.lazyGet(InternalScenePairCacheKey(sceneId, primaryLanguageCode, targetLanguageCode))
            sceneElementPairs?.toMutableList() ?: mutableListOf()
        }
    }

    /**
     * Elements with a null element key are dropped, and if two elements share a key, the later one
     * wins.
     */
    override fun getSceneElementPairsByElementKey(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableMap<String, SceneElementPairView> {
        return getSceneElementPairs(sceneId, primaryLanguageCode, targetLanguageCode)
            .filter { it.sceneElement.elementKey != null }
            .associateBy { it.sceneElement.elementKey!! }
            .toMutableMap()
    }

    /**
     * Maps element id to scene id, straight from the DAO on every call.
     */
    override fun getSceneIdsByElementId(): MutableMap<String, String> {
        return getSceneElementDAO()
            .getSceneIdsByElementId()
            .toMutableMap()
    }

    override fun getSceneLanguages(sceneIds: Set<String>?, languageCode: String?): MutableList<SceneLanguage> {
        return getSceneLanguageDAO()
            .getSceneLanguages(sceneIds, languageCode)
            .toMutableList()
    }

    /**
     * Two passes over elementIds. The first collects the distinct scene ids so that one DAO query
     * fetches their scene languages, and the second maps each element back to its scene's
     * language. Elements with no known scene, or whose scene has no row for the language, are left
     * out. For example, e1 and e2 in scene s1 plus an unknown e3 cause one query for {s1} and give
     * {e1: L, e2: L}.
     */
    override fun getSceneLanguagesByElementId(elementIds: Set<String>?, languageCode: String?): MutableMap<String, SceneLanguage> {
        val result = mutableMapOf<String, SceneLanguage>()
        if (!elementIds.isNullOrEmpty() && !languageCode.isNullOrBlank()) {
            val sceneIdsByElementId = getSceneIdsByElementId()
            val sceneIds = mutableSetOf<String>()
            elementIds.forEach { elementId ->
                val sceneId = sceneIdsByElementId[elementId]
                if (!sceneId.isNullOrBlank()) {
                    sceneIds.add(sceneId)
                }
            }

            val sceneLanguages = getSceneLanguages(sceneIds, languageCode)
            // Rows with a null scene id cannot be matched and are dropped; for a repeated scene id
            // the last row wins.
            val sceneLanguageBySceneId = sceneLanguages.filter { it.sceneId != null }.associateBy { it.sceneId }
            elementIds.forEach { elementId ->
                val sceneId = sceneIdsByElementId[elementId]
                if (!sceneId.isNullOrBlank()) {
                    val sceneLanguage = sceneLanguageBySceneId[sceneId]
                    if (sceneLanguage != null) {
                        result[elementId] = sceneLanguage
                    }
                }
            }
        }
        return result
    }

    override fun getLogoFileIdForScene(sceneId: String?): String {
        return getSceneDAO().getLogoFileIdForScene(sceneId)
    }

    override fun getSceneFileIdForScene(sceneId: String?): String {
        return getSceneDAO().getSceneFileIdForScene(sceneId)
    }

    override fun getAllSceneIds(): MutableSet<String> {
        return getSceneDAO().getAllSceneIds().toMutableSet()
    }

    override fun getAllSceneElementIds(): MutableSet<String> {
        return getSceneElementDAO().getAllSceneElementIds().toMutableSet()
    }

    /**
     * Reads the status from the cached pair, so it may lag a DAO write until the caches are
     * cleared; when no pair is found, AVAILABLE is returned.
     */
    override fun getSceneFileStatus(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): FileStatus {
        return getScenePair(sceneId, primaryLanguageCode, targetLanguageCode)?.getStatus() ?: FileStatus.AVAILABLE
    }

    /**
     * Builds a path under the shipped web assets directory from the scene id and the HTML file
     * type's natural key, with no lookup of any stored data.
     */
    override fun getSceneHtmlFileName(sceneId: String?): String {
        return FileSystemUtil.shippedWebAssetsDirectory + File.separator + sceneId + "." + FileType.HTML.naturalKey
    }

    override fun getSceneLanguageStatus(sceneId: String?, languageCode: String?): FileStatus? {
        return getSceneLanguageDAO().getSceneLanguageStatus(sceneId, languageCode)
    }

    /**
     * Any content size change clears all caches, whatever the language.
     */
    override fun onLanguageContentSizeChanged(languageContentSize: LanguageContentSize) {
        clearAllCaches()
    }

    /**
     * Writes the same status for both languages of the pair, with a null status treated as
     * AVAILABLE, then refreshes the pair's content size. Nothing is done if any id or code is null
     * or blank. The caches are not cleared here; only the listener callbacks and language pair
     * changes clear them.
     */
    override fun updateSceneFileStatus(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?) {
        if (!sceneId.isNullOrBlank() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
            val statusToUse = fileStatus ?: FileStatus.AVAILABLE
            getSceneLanguageDAO().updateFileStatus(sceneId, primaryLanguageCode, statusToUse.naturalKey)
            getSceneLanguageDAO().updateFileStatus(sceneId, targetLanguageCode, statusToUse.naturalKey)
            RepositoryFactory.languageRepository.refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode)
        }
    }

    /**
     * Single-language variant: the content size refresh uses the current primary language from
     * LanguageState, not one passed in.
     */
    override fun updateSceneFileStatus(sceneId: String?, languageCode: String?, fileStatus: FileStatus?) {
        if (!sceneId.isNullOrBlank() && !languageCode.isNullOrBlank()) {
            val statusToUse = fileStatus ?: FileStatus.AVAILABLE
            getSceneLanguageDAO().updateFileStatus(sceneId, languageCode, statusToUse.naturalKey)
            RepositoryFactory.languageRepository.refreshLanguageContentSize(LanguageState.getPrimaryLanguageCode(), languageCode)
        }
    }

    /**
     * Null or blank codes or an empty status list return an empty set. Otherwise each matched pair
     * goes through updateSceneFileStatus, so each one writes both languages and triggers its own
     * content size refresh. The result holds the ids of the scenes that were reset.
     */
    override fun resetSceneFileStatuses(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatuses: List<FileStatus>?): Set<String> {
        return if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank() || fileStatuses.isNullOrEmpty()) {
            mutableSetOf()
        } else {
            val scenePairViews = mutableListOf<ScenePairView>()
            // Every status in fileStatuses is queried and the results are joined. A
            // scene returned under two statuses is updated twice but appears once in the returned
            // set.
            val statusesToResetToAvailable = fileStatuses
            statusesToResetToAvailable.forEach { statusToReset ->
                scenePairViews.addAll(getScenePairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, statusToReset))
            }
            val updatedSceneIds = mutableSetOf<String>()
            scenePairViews.forEach { scenePairView ->
                val sceneId = scenePairView.sceneId
                updateSceneFileStatus(sceneId, scenePairView.primaryLanguageCode, scenePairView.targetLanguageCode, FileStatus.AVAILABLE)
                updatedSceneIds.add(sceneId)
            }
            updatedSceneIds
        }
    }

    /**
     * The DAO map is copied into a new mutable map; the status is passed as its natural key
     * string.
     */
    override fun getSceneLanguagesByStatus(fileStatus: String?): MutableMap<String, MutableSet<String>> {
        return getSceneLanguageDAO().getSceneLanguagesByStatus(fileStatus).toMutableMap()
    }

    override fun getScenePairsForLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ScenePairView> {
        return getScenePairViewDAO().getScenePairsForLanguagePair(primaryLanguageCode, targetLanguageCode).toMutableList()
    }

    override fun getScenePairsForLanguagePairAndStatus(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): MutableList<ScenePairView> {
        return getScenePairViewDAO().getScenePairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, fileStatus).toMutableList()
    }

    override fun hasAvailableScenes(): Boolean {
        return hasAvailableScenes(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
    }

    /**
     * Checks each pair of the language pair through the cached getSceneFileStatus, using the
     * pair's own codes, and stops at the first AVAILABLE. Null or blank codes, or no pairs, return
     * false.
     */
    override fun hasAvailableScenes(primaryLanguageCode: String?, targetLanguageCode: String?): Boolean {
        if (!primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
            for (scenePairView in getScenePairsForLanguagePair(primaryLanguageCode, targetLanguageCode)) {
                val sceneId = scenePairView.sceneId
                if (FileStatus.AVAILABLE == getSceneFileStatus(sceneId, scenePairView.primaryLanguageCode, scenePairView.targetLanguageCode)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Converting to a set and back removes repeated scene ids while keeping first-seen order; for
     * example, [a, b, a] becomes [a, b]. Null or blank codes give an empty list.
     */
    override fun getAvailableSceneIds(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<String> {
        return if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            mutableListOf()
        } else {
            getScenePairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE)
                .map { scenePairView -> scenePairView.sceneId }
                .toMutableSet()
                .toMutableList()
        }
    }

    /**
     * Only languages whose own status is AVAILABLE are counted, and the primary language is
     * skipped when downloads are limited to the target language. For example, with the primary
     * AVAILABLE at 120 and the target INSTALLED, the result is 120.
     */
    override fun getAvailableSceneFileSize(scenePairView: ScenePairView?): Long {
        return if (scenePairView == null) {
            0L
        } else {
            var totalFileSize = 0L
            val sceneId = scenePairView.sceneId
            val primaryLanguageCode = scenePairView.primaryLanguageCode
            val targetLanguageCode = scenePairView.targetLanguageCode

            if (!App.isDocumentDownloadTargetLanguageOnly && getSceneLanguageStatus(sceneId, primaryLanguageCode) == FileStatus.AVAILABLE) {
                totalFileSize += getSceneFileSize(sceneId, primaryLanguageCode)
            }
            if (getSceneLanguageStatus(sceneId, targetLanguageCode) == FileStatus.AVAILABLE) {
                totalFileSize += getSceneFileSize(sceneId, targetLanguageCode)
            }
            totalFileSize
        }
    }

    /**
     * Looks up the pair for the current LanguageState languages; if no pair is found, a null view
     * is passed on and the result is 0.
     */
    override fun getAvailableSceneFileSize(sceneId: String?): Long {
        return getAvailableSceneFileSize(getScenePair(sceneId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode()))
    }

    /**
     * The language code is passed as both primary and target. Only elements whose primary audio
     * status matches AVAILABLE's natural key are kept, and their primary audio CMS ids are
     * collected into a set, which removes repeats.
     */
    override fun getAvailableAudioFileCmsFileIdsForScene(sceneId: String?, languageCode: String?): MutableSet<Int> {
        val availableFileStatus = FileStatus.AVAILABLE.naturalKey
        return getSceneElementPairs(sceneId, languageCode, languageCode)
            .filter { scenePairView -> availableFileStatus == scenePairView.elementPairView.primaryAudioFileStatus }
            .map { scenePairView -> scenePairView.elementPairView.primaryAudioFileCmsFileId }
            .toMutableSet()
    }

    /**
     * Gathers the distinct non-blank primary and target audio file ids for the scene, loads their
     * CMS files, and keeps only those whose installed state equals installedFiles. True returns
     * installed files and false returns the rest.
     */
    override fun getAudioFilesForScene(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, installedFiles: Boolean): MutableList<CmsFile> {
        val fileIds = mutableSetOf<String>()
        getSceneElementPairs(sceneId, primaryLanguageCode, targetLanguageCode).forEach { scenePairView ->
            if (!scenePairView.elementPairView.primaryAudioFileId.isNullOrBlank()) {
                fileIds.add(scenePairView.elementPairView.primaryAudioFileId)
            }
            if (!scenePairView.elementPairView.targetAudioFileId.isNullOrBlank()) {
                fileIds.add(scenePairView.elementPairView.targetAudioFileId)
            }
        }
        return RepositoryFactory.cmsFileRepository.getCmsFilesByFileIds(fileIds.toList())
            .filter { cmsFile -> installedFiles == cmsFile.isInstalled() }
            .toMutableList()
    }

    /**
     * Unaccessed scenes are looked up for the current target language only.
     */
    override fun getUnaccessedScenes(): MutableList<ScenePairView> {
        return DataManagerFactory.metricsManager.getUnaccessedScenes(LanguageState.getTargetLanguageCode()).toMutableList()
    }

    /**
     * Metrics are looked up for the current target language, and each metric's entity id is turned
     * into a pair with the current primary language. Ids with no pair are skipped, so the result
     * can be shorter than maxResults.
     */
    override fun getLeastAccessedScenes(maxResults: Int): MutableList<ScenePairView> {
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        val scenePairViews: MutableList<ScenePairView> = mutableListOf()
        DataManagerFactory.metricsManager.getLeastAccessedScenes(targetLanguageCode, maxResults).forEach { metric ->
            val scenePairView = getScenePair(metric.entityId, primaryLanguageCode, targetLanguageCode)
            if (scenePairView != null) {
                scenePairViews.add(scenePairView)
            }
        }
        return scenePairViews
    }

    override fun getLeastAccessedScene(): ScenePairView? {
        return getLeastAccessedScenes(1).firstOrNull()
    }

    /**
     * Picks one pair uniformly from the current language pair's scenes, creating a new Random on
     * each call; returns null when there are none.
     */
    override fun getRandomScene(): ScenePairView? {
        val scenePairViews = getScenePairsForLanguagePair(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
        return if (scenePairViews.isNotEmpty()) {
            scenePairViews[Random().nextInt(scenePairViews.size)]
        } else {
            null
        }
    }

    /**
     * Only UPDATES_INSTALLED clears the caches; every other state, including null, is ignored.
     */
    override fun onContentUpdateStateChanged(oldState: ContentUpdateState?, newState: ContentUpdateState?) {
        when (newState) {
            ContentUpdateState.UPDATES_INSTALLED -> clearAllCaches()
            else -> {} // no-op
        }
    }

    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {
        // no-op
    }

    /**
     * Clears all four caches together, because the file size cache is filled from the element pair
     * cache and both depend on the current language pair.
     */
    private fun clearAllCaches() {
        sceneLanguageCache.evictAll()
        scenePairCache.evictAll()
        sceneFileSizeCache.evictAll()
        sceneElementPairCache.evictAll()
    }

    /**
     * As a data class, the key gets equality and hashing from both fields, and compareTo orders by
     * scene id and then language code.
     */
    private data class InternalSceneLanguageCacheKey(val sceneId: String, val languageCode: String) : Comparable<InternalSceneLanguageCacheKey> {
        override fun compareTo(other: InternalSceneLanguageCacheKey): Int {
            return compareValuesBy(this, other, { it.sceneId }, { it.languageCode })
        }
    }

    /**
     * Shared by the scene pair cache and the element pair cache; compareTo orders by scene id,
     * then primary code, then target code.
     */
    private data class InternalScenePairCacheKey(val sceneId: String, val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalScenePairCacheKey> {
        override fun compareTo(other: InternalScenePairCacheKey): Int {
            return compareValuesBy(this, other, { it.sceneId }, { it.primaryLanguageCode }, { it.targetLanguageCode })
        }
    }

    /**
     * Loads a single scene language row from the DAO for the key's scene and language.
     */
    private object InternalSceneLanguageCache: AbstractLruCache<InternalSceneLanguageCacheKey, SceneLanguage>(10) {

        override fun loadValue(key: InternalSceneLanguageCacheKey): SceneLanguage? {
            return getSceneLanguageDAO().getSceneLanguage(key.sceneId, key.languageCode)
        }
    }

    /**
     * Loads the pair view for the key's scene and both language codes from the DAO, and may return
     * null.
     */
    private object InternalScenePairCache : AbstractLruCache<InternalScenePairCacheKey, ScenePairView>(10) {

        override fun loadValue(key: InternalScenePairCacheKey): ScenePairView? {
            return getScenePairViewDAO().getScenePair(key.sceneId, key.primaryLanguageCode, key.targetLanguageCode)
        }
    }

    /**
     * Loads every element pair of the key's scene for the two language codes.
     */
    private object InternalSceneElementPairCache : AbstractLruCache<InternalScenePairCacheKey, List<SceneElementPairView>>(10) {

        override fun loadValue(key: InternalScenePairCacheKey): List<SceneElementPairView> {
            return getSceneElementDAO().getSceneElementPairs(key.sceneId, key.primaryLanguageCode, key.targetLanguageCode)
        }
    }

    private object InternalSceneFileSizeCache : AbstractLruCache<InternalSceneLanguageCacheKey, Long>(10) {

        /**
         * The key holds one language code, used as the target; the primary code comes from
         * LanguageState at load time. The target audio sizes of the scene's element pairs are
         * summed in bytes and then converted to KB. A null element pair list gives 0.
         */
        override fun loadValue(key: InternalSceneLanguageCacheKey): Long {
            val totalFileSizeBytes = (sceneElementPairCache.lazyGet(InternalScenePairCacheKey(key.sceneId, LanguageState.getPrimaryLanguageCode(), key.languageCode))
                ?.sumBy { sceneElementPair -> sceneElementPair.elementPairView.targetAudioFileSize }?.toLong()
                ?: 0L)

            return totalFileSizeBytes.convertBytesToKBs()
        }
    }
}
