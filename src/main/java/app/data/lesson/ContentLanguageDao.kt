package app.data.lesson

import app.content2.LessonElement

/**
 * The per-language rows of scenes and documents (SceneLanguage, DocumentLanguage in the
 * publication database). Their download status is the row's own fileStatus, as the vScenePair and
 * vDocumentPair views read it.
 */
object ContentLanguageDao {
    /** The scene's name; bound: sceneId. */
    const val SELECT_SCENE_NAME = "select sceneName from SceneLanguage where sceneId = ?"

    /** (sceneId, languageCode) of every scene language whose file has the given status; bound: status. */
    const val SELECT_SCENES_BY_STATUS = "select sceneId, languageCode from SceneLanguage where fileStatus = ?"

    /** (documentId, languageCode) of every document language whose file has the given status; bound: status. */
    const val SELECT_DOCUMENTS_BY_STATUS = "select documentId, languageCode from DocumentLanguage where fileStatus = ?"

    /**
     * Scenes with a SceneLanguage row in either language of the pair but no vScenePair row for the
     * pair; bound: primary, target, primary, target.
     */
    const val SELECT_EXCLUDED_SCENE_IDS = "select distinct sceneId from SceneLanguage where languageCode in (?, ?) " +
        "and sceneId not in (select sceneId from vScenePair where primaryLanguageCode = ? and targetLanguageCode = ?)"

    /** Scenes that have a row in one language of the pair but no pair row: they are left out of the pair's lists. */
    fun getExcludedSceneIds(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String> {
        val ids = LinkedHashSet<String>()
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) return ids
        var cursor: android.database.Cursor? = null
        try {
            cursor = publication().database.rawQuery(
                SELECT_EXCLUDED_SCENE_IDS,
                arrayOf(primaryLanguageCode, targetLanguageCode, primaryLanguageCode, targetLanguageCode)
            )
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { ids.add(it) }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        } finally {
            cursor?.close()
        }
        return ids
    }

    /** The publication database, as the scene and scene-pair DAOs open it. */
    fun publication(): BaseDao = SceneDao(null, true, 1)

    /** The element pairs of a scene's elements in the two languages, in SceneElement order. */
    fun findSceneElements(sceneId: String, primaryLanguageCode: String, targetLanguageCode: String): List<LessonElement> {
        val elementIds = SceneElementRepository.getInstance().listByScene(sceneId).mapNotNull { it.elementId }.distinct()
        return ElementPairDao(null, true, 1).listByElementIds(primaryLanguageCode, targetLanguageCode, elementIds)
    }

    /** Sets the status of the [languageCode] rows of the scenes [sceneIds]. */
    fun updateSceneStatuses(sceneIds: Collection<String>, languageCode: String, status: String) =
        updateStatuses("SceneLanguage", "sceneId", sceneIds, languageCode, status)

    /** Sets the status of the [languageCode] rows of the documents [documentIds]. */
    fun updateDocumentStatuses(documentIds: Collection<String>, languageCode: String, status: String) =
        updateStatuses("DocumentLanguage", "documentId", documentIds, languageCode, status)

    private fun updateStatuses(table: String, idColumn: String, ids: Collection<String>, languageCode: String, status: String) {
        if (ids.isEmpty()) return
        // Batches stay under SQLite's 999 bound parameters (two go to status and language).
        for (batch in ids.toList().chunked(997)) {
            val placeholders = batch.joinToString(", ") { "?" }
            val args = (listOf<Any?>(status, languageCode) + batch).toTypedArray()
            publication().database.execSQL(
                "update $table set fileStatus = ? where languageCode = ? and $idColumn in ($placeholders)",
                args
            )
        }
    }
}
