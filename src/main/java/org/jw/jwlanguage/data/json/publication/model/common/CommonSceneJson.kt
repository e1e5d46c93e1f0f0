/*
 * Holds one scene entry: a required id and CrudType, plus an optional order, logo and scene file
 * ids, and element ids keyed by element key; construction goes through the companion create
 * overloads.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonSceneJson private constructor(
    var sceneId: String,
    var crudType: CrudType,
    var order: Int?,
    var logoFileId: String?,
    var sceneFileId: String?,
    var elementIdsByElementKey: Map<String, String>?
) : Comparable<CommonSceneJson> {
    companion object {
        /**
         * Unlike the full overload, this sets order to 0 rather than null.
         */
        fun create(sceneId: String, crudType: CrudType): CommonSceneJson?
                = CommonSceneJson(sceneId, crudType, 0, null, null, null)

        fun create(
            sceneId: String, crudType: CrudType, order: Int?, logoFileId: String?, sceneFileId: String?,
            elementIdsByElementKey: Map<String, String>?
        ): CommonSceneJson? {
            return CommonSceneJson(
                sceneId, crudType, order, logoFileId, sceneFileId, elementIdsByElementKey
            )
        }
    }

    enum class Attribute(val attributeName: String) {
        SCENE_ID("sceneId"),
        ORDER("order"),
        LOGO_FILE_ID("logoId"),
        SCENE_FILE_ID("sceneId"),
        ELEMENTS("elements")
    }

    /**
     * Sorts by sceneId, then order; compareBy puts a null order before any number, so ("s1", null)
     * precedes ("s1", 0).
     */
    override fun compareTo(other: CommonSceneJson): Int = compareBy<CommonSceneJson>({it.sceneId}, {it.order}).compare(this, other)
}
