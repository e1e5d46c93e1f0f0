/*
 * Bundles one language's scene data: a language code, a CrudType and an optional map from scene ID
 * to localized name. It is built only through create, and instances sort by language code.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType
import kotlin.comparisons.compareValues

data class LanguageSceneJson private constructor(
    var languageCode: String
    , var crudType: CrudType
    , var localizedNamesBySceneId: Map<String, String>?
) : Comparable<LanguageSceneJson> {
    companion object {
        fun create(
            languageCode: String
            , crudType: CrudType
            , localizedNamesBySceneId: Map<String, String>?
        ): LanguageSceneJson? {
            return LanguageSceneJson(languageCode, crudType, localizedNamesBySceneId)
        }
    }

    /**
     * Only languageCode is compared, so two objects that differ only in crudType or names compare
     * as 0 even though data-class equals tells them apart.
     */
    override fun compareTo(other: LanguageSceneJson) = compareValues(languageCode, other.languageCode)

}
