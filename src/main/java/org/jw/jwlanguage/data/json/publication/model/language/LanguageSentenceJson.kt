/*
 * Holds one sentence record for a language, with a CRUD type, an optional name and two optional
 * JSON text fields. The companion's two create overloads build it, Attribute lists the key names,
 * and compareTo sorts by language and then by sentence.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType

data class LanguageSentenceJson(
    var languageCode: String,
    var sentenceId: String,
    var crudType: CrudType,
    var sentenceName: String?,
    var controlsJson: String?,
    var sentencesJson: String?
) : Comparable<LanguageSentenceJson> {

    companion object {
        fun create(languageCode: String, sentenceId: String, crudType: CrudType): LanguageSentenceJson? {
            // Fills sentenceName, controlsJson and sentencesJson with null.
            return LanguageSentenceJson(
                languageCode,
                sentenceId,
                crudType,
                null,
                null,
                null
            )
        }

        fun create(
            languageCode: String,
            sentenceId: String,
            crudType: CrudType,
            sentenceName: String?,
            controlsJson: String?,
            sentencesJson: String?
        ): LanguageSentenceJson? {
            return LanguageSentenceJson(
                languageCode,
                sentenceId,
                crudType,
                sentenceName,
                controlsJson,
                sentencesJson
            )
        }
    }

    enum class Attribute(val attributeName: String) {
        LANGUAGE_CODE("languageCode"),
        SENTENCE_ID("sentenceId"),
        /**
         * The key is "name", not the property name sentenceName.
         */
        SENTENCE_NAME("name"),
        CONTROLS_JSON("controlsJson"),
        SENTENCES_JSON("sentencesJson")
    }

    override fun compareTo(other: LanguageSentenceJson): Int {
        // Checks languageCode first and only then sentenceId, so ("en", "2") sorts before ("fr",
        // "1").
        return compareValuesBy(this, other, { it.languageCode }, { it.sentenceId })
    }
}
