/*
 * Holds one language's localized document names, keyed by document ID, along with the CRUD type to
 * apply. The constructor is private, so instances come only from the companion create.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType

data class LanguageDocumentJson private constructor(var languageCode: String,
                                var crudType: CrudType,
                                var localizedNamesByDocumentId: Map<String, String>?): Comparable<LanguageDocumentJson> {

    /**
     * Orders by languageCode alone. Two objects that differ only in their names compare as 0, even
     * though data-class equals treats them as unequal.
     */
    override operator fun compareTo(other: LanguageDocumentJson): Int {
        return compareValues(languageCode, other.languageCode)
    }

    companion object {
        fun create(languageCode: String,
                   crudType: CrudType,
                   localizedNamesByDocumentId: Map<String, String>?): LanguageDocumentJson? {

            return LanguageDocumentJson(languageCode, crudType, localizedNamesByDocumentId)
        }
    }
}
