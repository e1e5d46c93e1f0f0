package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.SceneElementPairView
import org.jw.jwlanguage.data.model.publication.SceneLanguage
import org.jw.jwlanguage.data.model.publication.ScenePairView

/**
 * Scene content is looked up by scene ID together with a primary and a target language code. Most
 * reads take all three arguments. The per-language members take a single language code instead:
 * getSceneLanguageStatus, getSceneFileSize and the three-argument updateSceneFileStatus.
 */
interface SceneRepository {
    /**
     * Get all scene IDs that exist in the data source.
     */
    fun getAllSceneIds(): MutableSet<String>
    /**
     * Get all scene element IDs that exist in the data source.
     */
    fun getAllSceneElementIds(): MutableSet<String>
    /**
     * Returns available scene IDs for a language pair.
     */
    fun getAvailableSceneIds(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<String>
    /**
     * Checks if any scenes are available.
     */
    fun hasAvailableScenes(): Boolean

    /**
     * Checks if any scenes are available for a language pair.
     */
    fun hasAvailableScenes(primaryLanguageCode: String?, targetLanguageCode: String?): Boolean
    /**
     * Returns a random scene pair from the available scenes.
     */
    fun getRandomScene(): ScenePairView?

    /**
     * Returns a scene pair for a specific scene ID, or null if not found.
     */
    fun getScenePair(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): ScenePairView?
    /**
     * Returns scene pairs for the specified scene IDs.
     */
    fun getScenePairs(sceneIds: List<String>?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableMap<String, ScenePairView>
    /**
     * Returns scene pairs available for a primary/target language pair.
     */
    fun getScenePairsForLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ScenePairView>
    /**
     * Returns scene pairs available for a primary/target language pair and status.
     */
    fun getScenePairsForLanguagePairAndStatus(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): MutableList<ScenePairView>
    fun getAllSceneElementPairs(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<SceneElementPairView>

    /**
     * Returns element pairs for a scene.
     */
    fun getSceneElementPairs(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<SceneElementPairView>
    /**
     * Returns element pairs for the given element IDs.
     */
    fun getSceneElementPairs(elementIds: Set<String>?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<SceneElementPairView>
    /**
     * Returns scene languages for the given scene IDs.
     */
    fun getSceneLanguages(sceneIds: Set<String>?, languageCode: String?): MutableList<SceneLanguage>
    /**
     * Returns scene languages keyed by element ID.
     */
    fun getSceneLanguagesByElementId(elementIds: Set<String>?, languageCode: String?): MutableMap<String, SceneLanguage>
    /**
     * Returns a map of scene elements keyed by their scene element keys.
     */
    fun getSceneElementPairsByElementKey(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableMap<String, SceneElementPairView>
    /**
     * Returns the file name for a scene's HTML content.
     */
    fun getSceneHtmlFileName(sceneId: String?): String
    /**
     * Returns the scene file ID for a scene.
     */
    fun getSceneFileIdForScene(sceneId: String?): String
    /**
     * Returns the total available size for a scene.
     */
    fun getAvailableSceneFileSize(sceneId: String?): Long
    /**
     * Returns the available file size for a scene pair.
     */
    fun getAvailableSceneFileSize(scenePairView: ScenePairView?): Long

    /**
     * Returns the total file size for a given scene pair.
     */
    fun getTotalSceneFileSize(scenePairView: ScenePairView?): Long

    /**
     * Returns scene IDs keyed by element ID.
     */
    fun getSceneIdsByElementId(): MutableMap<String, String>
    /**
     * Returns the logo file ID for a scene.
     */
    fun getLogoFileIdForScene(sceneId: String?): String
    /**
     * Returns scene languages by file status.
     */
    fun getSceneLanguagesByStatus(fileStatus: String?): MutableMap<String, MutableSet<String>>
    /**
     * Returns the status of a scene for a language pair.
     */
    fun getSceneFileStatus(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): FileStatus
    /**
     * Updates the file status of a scene for a language pair.
     */
    fun updateSceneFileStatus(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?)

    /**
     * Updates the file status of a scene for a language.
     */
    fun updateSceneFileStatus(sceneId: String?, languageCode: String?, fileStatus: FileStatus?)

    /**
     * Returns the status of a scene in a language.
     */
    fun getSceneLanguageStatus(sceneId: String?, languageCode: String?): FileStatus?
    /**
     * Returns the file size of a scene in a language.
     */
    fun getSceneFileSize(sceneId: String?, languageCode: String?): Long
    /**
     * Returns the audio files for a given scene.
     */
    fun getAudioFilesForScene(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, installedFiles: Boolean): MutableList<CmsFile>
    /**
     * Returns the CMS file IDs of the available audio files for a scene in a language.
     */
    fun getAvailableAudioFileCmsFileIdsForScene(sceneId: String?, languageCode: String?): MutableSet<Int>
    /**
     * Returns the content that has been accessed the least of all available content.
     */
    fun getLeastAccessedScene(): ScenePairView?

    /**
     * Returns up to maxResults scenes that have been accessed the least of all available content.
     */
    fun getLeastAccessedScenes(maxResults: Int): MutableList<ScenePairView>
    /**
     * Returns the scenes that have yet to be accessed.
     */
    fun getUnaccessedScenes(): MutableList<ScenePairView>
    /**
     * Resets file statuses for given status values.
     */
    fun resetSceneFileStatuses(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatuses: List<FileStatus>?): Set<String>
}
