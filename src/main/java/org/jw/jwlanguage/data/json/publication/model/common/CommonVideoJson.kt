/*
 * Holds one video entry from publication JSON with its CRUD type and optional logo id, built only
 * through create.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonVideoJson private constructor(
    var videoId: String,
    var crudType: CrudType,
    var order: Int?,
    var logoId: String?
) : Comparable<CommonVideoJson> {

    companion object {
        /**
         * Defaults order to 0 and logoId to null.
         */
        fun create(videoId: String, crudType: CrudType): CommonVideoJson? = CommonVideoJson(videoId, crudType, 0, null)
        fun create(
            videoId: String,
            crudType: CrudType,
            order: Int?,
            logoId: String?
        ): CommonVideoJson? = CommonVideoJson(videoId, crudType, order, logoId)
    }

    enum class Attribute(val attributeName: String) {
        VIDEO_ID("videoId"),
        ORDER("order"),
        LOGO_ID("logoId")
    }

    /**
     * Compares only order, so orders 1 and 3 sort 1 first whatever the ids, equal orders give 0,
     * and a null order sorts first.
     */
    override fun compareTo(other: CommonVideoJson): Int = compareValues(this.order, other.order)
}
