/*
 * Holds one language's localized category names, keyed by category ID, along with the CRUD type to
 * apply. The constructor is private, so instances come only from the companion create.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType

data class LanguageCategoryJson private constructor(var languageCode: String,
                                var crudType: CrudType,
                                var localizedNamesByCategoryId: Map<String, String>?): Comparable<LanguageCategoryJson> {

    /**
     * Orders by languageCode alone. Two objects that differ only in their names compare as 0, even
     * though data-class equals treats them as unequal.
     */
    override operator fun compareTo(other: LanguageCategoryJson): Int {
        return compareValues(languageCode, other.languageCode)
    }

    companion object {
        fun create(languageCode: String,
                   crudType: CrudType,
                   localizedNamesByCategoryId: Map<String, String>?): LanguageCategoryJson? {

            return LanguageCategoryJson(languageCode, crudType, localizedNamesByCategoryId)
        }
    }
}
