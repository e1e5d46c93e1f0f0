/*
 * Holds one element's text, secondary text, romanized text, audio ID and auxiliary text in one
 * language, along with the CRUD type to apply. Attribute gives a string name for every field
 * except crudType. Objects sort by element ID. The two create overloads either leave every content
 * field null or set each one explicitly.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType

data class LanguageElementJson(var languageCode: String,
                               var elementId: String,
                               var crudType: CrudType,
                               var textContent: String?,
                               var secondaryTextContent: String?,
                               var romanizedTextContent: String?,
                               var audioId: String?,
                               var auxiliaryTextContent: String?,
                               var romanizedAuxiliaryTextContent: String?): Comparable<LanguageElementJson> {

    /**
     * Each attributeName matches the spelling of the property it stands for, so renaming a
     * property needs the same change here to keep them aligned.
     */
    enum class Attribute(val attributeName: String) {
        LANGUAGE_CODE("languageCode"),
        ELEMENT_ID("elementId"),
        TEXT_CONTENT("textContent"),
        SECONDARY_TEXT_CONTENT("secondaryTextContent"),
        ROMANIZED_TEXT_CONTENT("romanizedTextContent"),
        AUDIO_ID("audioId"),
        AUXILIARY_TEXT_CONTENT("auxiliaryTextContent"),
        ROMANIZED_AUXILIARY_TEXT_CONTENT("romanizedAuxiliaryTextContent")
    }

    /**
     * Ignores languageCode, so elements with the same ID from different languages compare as 0.
     */
    override operator fun compareTo(other: LanguageElementJson): Int {
        return compareValues(elementId, other.elementId)
    }

    companion object {
        /**
         * Fits records that carry only an identity and a CRUD type; all six content fields start
         * null.
         */
        fun create(languageCode: String, elementId: String, crudType: CrudType): LanguageElementJson? {
            return LanguageElementJson(languageCode, elementId, crudType, null, null, null, null, null, null)
        }

        fun create(languageCode: String,
                   elementId: String,
                   crudType: CrudType,
                   textContent: String?,
                   secondaryTextContent: String?,
                   romanizedTextContent: String?,
                   audioId: String?,
                   auxiliaryTextContent: String?,
                   romanizedAuxiliaryTextContent: String?): LanguageElementJson? {
            return LanguageElementJson(languageCode, elementId, crudType, textContent, secondaryTextContent, romanizedTextContent, audioId, auxiliaryTextContent, romanizedAuxiliaryTextContent)
        }
    }
}
