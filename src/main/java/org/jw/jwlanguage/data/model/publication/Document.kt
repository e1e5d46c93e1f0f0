/*
 * Holds one publication document's metadata; sorting a list of Documents orders them by
 * documentOrder alone.
 */
package org.jw.jwlanguage.data.model.publication

data class Document(
    val documentId: String,
    val crudType: CrudType,
    val categoryId: String?,
    val documentOrder: Int,
    val logoFileId: String?,
    val pictureBook: Boolean
) : Comparable<Document> {

    /**
     * For callers with no change type, this fills crudType with CrudType.UNKNOWN.
     */
    constructor(
        documentId: String,
        categoryId: String?,
        documentOrder: Int,
        logoFileId: String?,
        pictureBook: Boolean
    ) : this(
        documentId,
        CrudType.UNKNOWN,
        categoryId,
        documentOrder,
        logoFileId,
        pictureBook
    )

    override fun compareTo(other: Document): Int {
        // Two documents with equal order compare as 0 even when equals says they differ.
        return compareValues(this.documentOrder, other.documentOrder)
    }
}
