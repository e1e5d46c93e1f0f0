/*
 * Holds one category record with parent, logo and icon ids and a sort order, created only through
 * the companion factories since the constructor is private.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonCategoryJson private constructor(
    var categoryId: String,
    var crudType: CrudType,
    var parentId: String?,
    var order: Int?,
    var logoId: String?,
    var iconId: String?
) : Comparable<CommonCategoryJson> {

    enum class Attribute(val attributeName: String) {
        CATEGORY_ID("categoryId"),
        PARENT_ID("parentId"),
        ORDER("order"),
        LOGO_ID("logoId"),
        ICON_ID("iconId")
    }

    companion object {
        fun create(
            categoryId: String,
            crudType: CrudType
        ): CommonCategoryJson? {
            // Short form sets order to 0, leaving parent, logo and icon null.
            return CommonCategoryJson(categoryId, crudType, null, 0, null, null)
        }

        fun create(
            categoryId: String,
            crudType: CrudType,
            parentId: String?,
            order: Int?,
            logoId: String?,
            iconId: String?
        ): CommonCategoryJson? {
            return CommonCategoryJson(categoryId, crudType, parentId, order, logoId, iconId)
        }
    }

    /**
     * A null order sorts before any number, so orders null, 0, 3 keep that sequence; equal orders
     * compare as 0 even for different ids.
     */
    override fun compareTo(other: CommonCategoryJson): Int =
        compareValues(this.order, other.order)
}
