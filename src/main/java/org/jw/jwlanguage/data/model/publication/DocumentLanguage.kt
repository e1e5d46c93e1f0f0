/*
 * Holds a document's name, file status and size in one language.
 */
package org.jw.jwlanguage.data.model.publication

data class DocumentLanguage(
    val documentId: String,
    val languageCode: String,
    val documentName: String?,
    val fileStatus: String?,
    val fileSize: Int?,
    val crudType: CrudType? = null
) : Comparable<DocumentLanguage> {

    override fun compareTo(other: DocumentLanguage): Int {
        // compareValues puts a null documentName before any non-null name.
        return compareValues(this.documentName, other.documentName)
    }
}
