/*
 * Builds a CmsCommonSceneTransformation: Scene and SceneElement rows, each tagged INSERT, UPDATE
 * or DELETE, made by comparing every scene entry of the common JSON with the scene SceneDAO reads
 * from the given database. createInstance returns an anonymous implementation holding the database
 * and an optional CacheManager, and transformJson fetches fresh DAOs on each call. JSON entries
 * are de-duplicated by uniqueId, then each scene's order, logo and file ids are merged with the
 * stored scene, JSON values first. Its elements are diffed by element name against the stored
 * scene's elements. When a CacheManager is given, a stored logo or scene file whose non-blank id
 * changes is queued as a PendingFileReplacement.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.SceneDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSceneJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.PendingFileReplacement
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.Scene
import org.jw.jwlanguage.data.model.publication.SceneElement

/**
 * This class compiles the necessary data in order to 'refresh'
 * or 'update' the scene data in the cached database. It builds
 * a transformation object from the full common json, by first
 * determining the latest (most recent) scene information from
 * our deserialised `CmsCommonJson`, then compare it to
 * versions of `Scene` and `SceneElement` that already exist
 * within the cached database, to determine which operation
 * is required: `INSERT`, `UPDATE` or `DELETE`.
 */
@ExperimentalSerializationApi
interface CmsCommonSceneTransformer {
    /**
     * Extract/builds the transformation object from
     * the supplied json, taking-into-consideration data
     * that already exists within the database.
     *
     * @param cmsCommonJsonModel The json model containing the common data.
     *
     * @return The transformation object.
     */
    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonSceneTransformation

    companion object {
        /**
         * Creates and returns a CMS common scene transformer instance that
         * uses the provided database. Exposed via the companion object
         * for use in Java
         *
         * @return The CmsCommonSceneTransformer instance
         */
        fun createInstance(database: SQLiteDatabase,
                           cacheManagerForContentUpdates: CacheManager? = null
        ): CmsCommonSceneTransformer {
            // Without a CacheManager the transformation is built the same way but no file
            // replacements are queued.
            return object : CmsCommonSceneTransformer {
                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonSceneTransformation {
                    /*
                     * Referenced directly from our companion object and defined as an anonymous
                     * class above, this we always retrieve each DAO so we stay up-to-date
                     */
                    val scenes: MutableSet<Scene> = LinkedHashSet<Scene>()
                    val sceneElements: MutableSet<SceneElement> = LinkedHashSet<SceneElement>()
                    val sceneDAO: SceneDAO = PublicationDaoFactory.getSceneDAO(database, false)
                    // Used only to find the stored image file behind a previous logo or scene file
                    // id when queuing a replacement.
                    val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)
                    // When the JSON has no scenes map, the block is skipped and an empty
                    // transformation is returned.
                    cmsCommonJsonModel.scenesBySceneId?.apply {
                        // Create a list of scene models
                        val models: List<DynamicallyIndexedJsonModel<*>> = this.map {
                            DynamicallyIndexedJsonModel.createFor(it.key, it.value)
                        }

                        // For every index (i.e. unique identifier) take the latest (most up-to-date) model
                        val uniqueModels: MutableMap<String, DynamicallyIndexedJsonModel<*>> =
                            mutableMapOf()
                        // A later model with the same uniqueId overwrites an earlier one while
                        // keeping the earlier position in iteration order.
                        models.forEach { uniqueModels[it.uniqueId] = it }

                        // Parse scene data
                        for ((sceneId, jsonModel) in uniqueModels) {
                            // The stored scene is read once per de-duplicated id; its
                            // sceneElements map is keyed by element name, as the lookup further
                            // down relies on.
                            val databaseScene = sceneDAO.getScene(sceneId)
                            // A JSON DELETE wins even for a scene not stored; otherwise a stored
                            // scene means UPDATE and a missing one means INSERT.
                            val sceneCrudType = when {
                                jsonModel.crudType == CrudType.DELETE -> CrudType.DELETE
                                databaseScene != null -> CrudType.UPDATE
                                else -> CrudType.INSERT
                            }
                            val databaseSceneElements: Map<String, SceneElement> =
                                databaseScene?.sceneElements ?: emptyMap()

                            // Delete the scene and its scene elements
                            if (sceneCrudType == CrudType.DELETE) {
                                // A DELETE copy of the scene is emitted only when it is stored,
                                // followed by DELETE copies of all its stored elements.
                                databaseScene?.apply {
                                    scenes.add(this.copy(crudType = CrudType.DELETE))
                                }
                                databaseSceneElements.forEach { element ->
                                    sceneElements.add(element.value.copy(crudType = CrudType.DELETE))
                                }
                            } else {
                                // The de-duplicated id becomes the scene id of the new Scene, of
                                // new elements and of queued replacements.
                                val sceneIndex = jsonModel.uniqueId
                                val currentSceneJsonModel = jsonModel.jsonModel as CmsCommonSceneJson
                                // JSON values win when non-null, else stored values; order falls
                                // back to 0 and the file id is read from the JSON field sceneId.
                                val order: Int = currentSceneJsonModel.order ?: databaseScene?.sceneOrder ?: 0
                                val logoId = currentSceneJsonModel.logoId ?: databaseScene?.logoFileId
                                val sceneFileId = currentSceneJsonModel.sceneId ?: databaseScene?.sceneFileId

                                // Parse scene element data
                                val allCurrentSceneElements: MutableMap<String, SceneElement> = mutableMapOf()
                                // With no elementsByName, no element rows are emitted and the new
                                // Scene gets an empty element map, while stored elements get no
                                // DELETE rows.
                                val updatedElementsBySceneElementName: Map<String, String?>? = currentSceneJsonModel.elementsByName
                                if (updatedElementsBySceneElementName != null) {
                                    for ((sceneElementName, elementId) in updatedElementsBySceneElementName) {
                                        val databaseSceneElement: SceneElement? = databaseSceneElements[sceneElementName]
                                        // A null element id means DELETE, even for a name with no
                                        // stored element; otherwise a stored element means UPDATE
                                        // and a new name means INSERT.
                                        val elementCrudType = when {
                                            elementId == null -> CrudType.DELETE
                                            databaseSceneElement != null -> CrudType.UPDATE
                                            else -> CrudType.INSERT
                                        }
                                        // A stored element keeps its other stored fields; a DELETE
                                        // row keeps the stored elementId because the JSON id is
                                        // null.
                                        val currentSceneElementData: SceneElement = if (databaseSceneElement != null) {
                                            databaseSceneElement.copy(
                                                elementId = elementId ?: databaseSceneElement.elementId,
                                                crudType = elementCrudType
                                            )
                                        } else {
                                            // A new element is built from the scene index, the
                                            // element name and the JSON id, which is null for a
                                            // DELETE.
                                            SceneElement(
                                                0,
                                                sceneIndex,
                                                sceneElementName,
                                                elementId,
                                                elementCrudType
                                            )
                                        }
                                        // DELETE-tagged elements are also placed in the Scene's
                                        // map, so that map mirrors every element row emitted for
                                        // this scene.
                                        allCurrentSceneElements[sceneElementName] =
                                            currentSceneElementData
                                        sceneElements.add(currentSceneElementData)
                                    }
                                }
                                // Built with sceneCrudType INSERT or UPDATE, since DELETE was
                                // handled in the other branch.
                                val newSceneModel = Scene(
                                    sceneIndex,
                                    order,
                                    logoId,
                                    sceneFileId,
                                    allCurrentSceneElements.toMap(),
                                    sceneCrudType
                                )
                                scenes.add(newSceneModel)

                                // Register for download, if necessary
                                cacheManagerForContentUpdates?.let { cacheManager ->
                                    // Queue logo file for replacement, if changed
                                    databaseScene?.logoFileId?.takeIf { it.isNotBlank() }?.let { previousLogoId ->
                                        currentSceneJsonModel.logoId?.takeIf { it.isNotBlank() }?.let { logoId ->
                                            if (previousLogoId != logoId) {
                                                // A logo is queued only if the stored and JSON ids
                                                // are both non-blank and differ and a stored image
                                                // file exists for the old id; e.g. stored "a" to
                                                // JSON "b" queues one entry, while JSON null queues
                                                // none.
                                                cmsFileDAO.getImageFile(previousLogoId)?.let { file ->
                                                    cacheManager.pendingFileUpdateCache.add(
                                                        PendingFileReplacement(
                                                            EntityType.SCENE,
                                                            sceneIndex,
                                                            FilePurpose.SCENE_LOGO,
                                                            file.cmsFileId,
                                                            logoId,
                                                            null
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // Queue scene file for replacement, if changed
                                    databaseScene?.sceneFileId?.takeIf { it.isNotBlank() }?.let { previousfileId ->
                                        currentSceneJsonModel.sceneId?.takeIf { it.isNotBlank() }?.let { fileId ->
                                            if (previousfileId != fileId) {
                                                // The scene file follows the same rule as the logo;
                                                // it is also looked up with getImageFile and queued
                                                // with FilePurpose.SCENE.
                                                cmsFileDAO.getImageFile(previousfileId)?.let { file ->
                                                    cacheManager.pendingFileUpdateCache.add(
                                                        PendingFileReplacement(
                                                            EntityType.SCENE,
                                                            sceneIndex,
                                                            FilePurpose.SCENE,
                                                            file.cmsFileId,
                                                            fileId,
                                                            null
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Returns copies of both sets in insertion order.
                    return CmsCommonSceneTransformation(scenes.toSet(), sceneElements.toSet())
                }
            }
        }
    }
}
