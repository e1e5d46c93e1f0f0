/*
 * Holds one document record with its category, logo, order and picture-book flag, created only
 * through the companion factories since the constructor is private, and sorted by order.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonDocumentJson private constructor(
    var documentId: String,
    var crudType: CrudType,
    var categoryId: String?,
    var logoId: String?,
    var order: Int?,
    var pictureBook: Boolean?
) : Comparable<CommonDocumentJson> {

    enum class Attribute(val attributeName: String) {
        DOCUMENT_ID("documentId"),
        CATEGORY_ID("categoryId"),
        LOGO_ID("logoId"),
        ORDER("order"),
        /**
         * The name string here is isPictureBook, while the property is pictureBook.
         */
        IS_PICTURE_BOOK("isPictureBook")
    }

    companion object {
        fun create(
            documentId: String,
            crudType: CrudType
        ): CommonDocumentJson? {
            // Positional arguments set categoryId and logoId null, order 0 and pictureBook null.
            return CommonDocumentJson(documentId, crudType, null, null, 0, null)
        }

        fun create(
            documentId: String,
            crudType: CrudType,
            categoryId: String?,
            logoId: String?,
            order: Int?,
            pictureBook: Boolean?
        ): CommonDocumentJson? {
            return CommonDocumentJson(
                documentId,
                crudType,
                categoryId,
                logoId,
                order,
                pictureBook
            )
        }
    }

    /**
     * Null orders sort before any number; documents sharing an order compare as 0.
     */
    override fun compareTo(other: CommonDocumentJson): Int =
        compareValues(this.order, other.order)
}
