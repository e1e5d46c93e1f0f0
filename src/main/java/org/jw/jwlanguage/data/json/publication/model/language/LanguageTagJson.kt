/*
 * Holds a language's tag names, keyed by tag id, with a CRUD type. The constructor is private, so
 * instances come from create, and sorting uses only languageCode.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType

data class LanguageTagJson private constructor(
    var languageCode: String,
    var crudType: CrudType,
    var localizedNamesByTagId: Map<String, String>?
) : Comparable<LanguageTagJson> {

    companion object {
        fun create(
            languageCode: String,
            crudType: CrudType,
            localizedNamesByTagId: Map<String, String>?
        ): LanguageTagJson {
            return LanguageTagJson(languageCode, crudType, localizedNamesByTagId)
        }
    }

    override fun compareTo(other: LanguageTagJson): Int {
        // Two tags with the same languageCode compare as 0 even if their maps differ.
        return compareValues(languageCode, other.languageCode)
    }
}
