/*
 * Holds one tag entry from publication JSON with its CRUD type, built only through the companion's
 * create functions.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonTagJson private constructor(
    var tagId: String,
    var crudType: CrudType,
    var order: Int?
) : Comparable<CommonTagJson> {

    companion object {
        /**
         * The short form sets order to 0, not null.
         */
        fun create(tagId: String, crudType: CrudType): CommonTagJson? = CommonTagJson(tagId, crudType, 0)
        fun create(tagId: String, crudType: CrudType, order: Int?): CommonTagJson? = CommonTagJson(tagId, crudType, order)
    }

    enum class Attribute(val attributeName: String) {
        TAG_ID("tagId"),
        ORDER("order")
    }

    /**
     * Equal tagIds fall back to order, so tag "a" with order 1 sorts before "a" with order 2;
     * crudType is ignored.
     */
    override fun compareTo(other: CommonTagJson): Int = compareValuesBy(this, other, { it.tagId }, { it.order })
}
