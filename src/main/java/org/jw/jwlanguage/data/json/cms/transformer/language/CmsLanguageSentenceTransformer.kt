/*
 * Turns one parsed CMS language file into a CmsLanguageSentenceTransformation that lists database
 * changes for that file's language. transformJson first reads the existing sentence-language rows
 * for the language through a DAO, then compares them, sentence id by sentence id, with the CMS map
 * to choose DELETE, INSERT or UPDATE for each sentence. Two private helpers then walk the same map
 * again and turn each sentence's controls and permutations into INSERT records. The three sets go
 * into the transformation, which derives from them the sentence ids whose controls and
 * permutations it marks for deletion. The only state kept across calls is the database handle that
 * createInstance captures.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceControlJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceControlValueJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceJson
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.CrudType.DELETE
import org.jw.jwlanguage.data.model.publication.CrudType.INSERT
import org.jw.jwlanguage.data.model.publication.CrudType.UPDATE
import org.jw.jwlanguage.data.model.publication.SentenceControl
import org.jw.jwlanguage.data.model.publication.SentenceControlValue
import org.jw.jwlanguage.data.model.publication.SentenceLanguage
import org.jw.jwlanguage.data.model.publication.SentencePermutation

@ExperimentalSerializationApi
interface CmsLanguageSentenceTransformer {
    fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageSentenceTransformation

    companion object {
        /**
         * Returns an anonymous implementation bound to the given database; each transformJson call
         * builds fresh collections, so calls share nothing but this handle.
         */
        fun createInstance(database: SQLiteDatabase): CmsLanguageSentenceTransformer = object: CmsLanguageSentenceTransformer {
            /**
             * For any given [CmsLanguageJson], convert [CmsLanguageJson.languageSentencesBySentenceId]
             * into [CmsLanguageSentenceTransformation].
             */
            override fun transformJson(
                cmsLanguageFileJsonModel: CmsLanguageFileJson
            ): CmsLanguageSentenceTransformation {
                /**
                 * Bail early if missing sentences in CmsLanguageJson.
                 */
                val languageSentencesBySentenceIdJson: Map<String, CmsLanguageSentenceJson?> = cmsLanguageFileJsonModel.cmsLanguage?.languageSentencesBySentenceId
                    ?: return CmsLanguageSentenceTransformation(languageCode = "") // Return empty transformation if no sentences

                // ---------------------------
                // 1. Transform sentence languages
                // ---------------------------
                val sentenceLanguages = mutableSetOf<SentenceLanguage>()
                // The code is read from the file model itself, not from cmsLanguage, and is used
                // both to query existing rows and to stamp every record produced below.
                val languageCode = cmsLanguageFileJsonModel.languageCode
                val cachedSentenceLanguageDAO = PublicationDaoFactory.getSentenceLanguageDAO(
                    database,
                    false
                )
                // Existing rows are looked up by sentence id so that each CMS entry can be matched
                // against what the database already holds for this language.
                val mepsLanguageSentenceLanguagesBySentenceId: Map<String, SentenceLanguage> = cachedSentenceLanguageDAO
                    .getAllSentenceLanguages(languageCode)
                // Only sentence ids present in the CMS map are visited, so database rows whose ids
                // are absent from the map produce no record at all.
                languageSentencesBySentenceIdJson.forEach { (sentenceId, cmsLanguageSentenceJson) ->
                    val sentenceLanguageJsonOriginatingFromMepsDb: SentenceLanguage? = mepsLanguageSentenceLanguagesBySentenceId[sentenceId]
                    /**
                     * Top-level/master record from CMS.
                     * - DELETE when [cmsLanguageSentenceJson] is null.
                     * - INSERT when [sentenceLanguageJsonOriginatingFromMepsDb] is null.
                     * - Otherwise, UPDATE.
                     */
                    val sentenceLanguageCrudType: CrudType = when {
                        // A CMS entry whose value is null marks that sentence for removal; this is
                        // checked before the database lookup result, so null JSON wins even when
                        // no row exists.
                        cmsLanguageSentenceJson == null -> DELETE
                        sentenceLanguageJsonOriginatingFromMepsDb == null -> INSERT
                        else -> UPDATE
                    }

                    // With null JSON and no existing row there is nothing to delete, so nothing is
                    // added; with an existing row, that row is reused with only its crudType
                    // changed.
                    if (sentenceLanguageCrudType == DELETE) {
                        if (sentenceLanguageJsonOriginatingFromMepsDb != null) {
                            sentenceLanguages.add(sentenceLanguageJsonOriginatingFromMepsDb.copy(
                                crudType = DELETE
                            ))
                        }
                    } else {
                        // For UPDATE, a null CMS sentenceName falls back to the stored name; for
                        // INSERT there is no stored row, so the name stays null if the CMS gives
                        // none.
                        val newSentenceLanguage = SentenceLanguage(
                            sentenceId = sentenceId,
                            languageCode = languageCode,
                            sentenceName = (cmsLanguageSentenceJson?.sentenceName) ?: (sentenceLanguageJsonOriginatingFromMepsDb?.sentenceName),
                            crudType = sentenceLanguageCrudType)
                        sentenceLanguages.add(newSentenceLanguage)
                    }
                }

                // --------------------------
                // 2. Controls/controlValues
                // --------------------------
                val sentenceControls = transformSentenceControls(
                    languageCode = languageCode,
                    languageSentencesBySentenceIdJson = languageSentencesBySentenceIdJson
                )

                // ---------------------------
                // 3. Transform permutations
                // ---------------------------
                val sentencePermutations = transformSentencePermutations(
                    languageCode = languageCode,
                    languageSentencesBySentenceIdJson = languageSentencesBySentenceIdJson
                )

                // The derived id lists in the transformation come only from the control and
                // permutation sets passed here, so sentences with null JSON add no ids to them.
                return CmsLanguageSentenceTransformation(
                    languageCode = languageCode,
                    sentenceLanguages = sentenceLanguages.toSet(),
                    sentenceControlsToInsert = sentenceControls.toSet(),
                    sentencePermutationsToInsert = sentencePermutations.toSet()
                )
            }

            // Builds one INSERT control per entry of each sentence's control list, and one INSERT
            // value per entry of that control's value list, using list positions as coordinates.
            private fun transformSentenceControls(
                languageCode: String,
                languageSentencesBySentenceIdJson:Map<String, CmsLanguageSentenceJson?>
            ) : Set<SentenceControl> {
                // This is only a shortcut; the loop below would also yield an empty set for an
                // empty map.
                if (languageSentencesBySentenceIdJson.isEmpty()) {
                    return emptySet()
                }

                val sentenceControls:MutableList<SentenceControl> = mutableListOf()

                languageSentencesBySentenceIdJson.forEach { (sentenceId, cmsLanguageSentenceJson) ->
                    // Always null-safe unwrap
                    val controlsJsonModels: List<CmsLanguageSentenceControlJson>? = cmsLanguageSentenceJson?.controlsJsonModels
                    // Sentences with null JSON, or with a null or empty control list, contribute
                    // no controls.
                    if (!controlsJsonModels.isNullOrEmpty()) {
                        // Coordinates are zero-based list positions: for a sentence's second
                        // control and that control's third value, controlCoordinate is 1 and
                        // controlValueCoordinate is 2.
                        controlsJsonModels.forEachIndexed { controlIndex, controlJsonFromMepsDb: CmsLanguageSentenceControlJson ->
                            val controlValues = mutableListOf<SentenceControlValue>()
                            // A null value list still produces the control below, holding an empty
                            // list of values.
                            controlJsonFromMepsDb.controlValueJsons?.forEachIndexed { controlValueIndex, controlValueJson: CmsLanguageSentenceControlValueJson ->
                                controlValues.add(
                                    SentenceControlValue(
                                        sentenceId = sentenceId,
                                        languageCode = languageCode,
                                        controlCoordinate = controlIndex,
                                        controlValueCoordinate = controlValueIndex,
                                        crudType = INSERT,
                                        controlValueText = controlValueJson.controlValueText,
                                        controlValueHelpText = controlValueJson.controlValueHelpText
                                    )
                                )
                            }
                            val sentenceControl = SentenceControl(
                                sentenceId = sentenceId,
                                languageCode = languageCode,
                                controlCoordinate = controlIndex,
                                controlValues = controlValues,
                                crudType = INSERT
                            )
                            sentenceControls.add(sentenceControl)
                        }
                    }
                }

                // toSet drops any entries that are equal under SentenceControl's equals.
                return sentenceControls.toSet()
            }

            // Turns each sentence's permutation map into INSERT records, using the map key as
            // coordinates and the stringified value, with one outer pair of quotes removed, as the
            // permutation text.
            private fun transformSentencePermutations(
                languageCode: String,
                languageSentencesBySentenceIdJson: Map<String, CmsLanguageSentenceJson?>
            ) : Set<SentencePermutation> {
                if (languageSentencesBySentenceIdJson.isEmpty()) {
                    return emptySet()
                }

                val sentencePermutations = mutableListOf<SentencePermutation>()
                // Sentences whose JSON or permutation map is null are skipped by returning from
                // this lambda only.
                languageSentencesBySentenceIdJson.forEach { (sentenceId, cmsLanguageSentenceJson) ->
                    val permutations = cmsLanguageSentenceJson?.permutations ?: return@forEach
                    permutations.forEach { (key: String?, value: Any?) ->
                        val incomingKey = key.toString()
                        // A null value stays null and is stored as a null permutation rather than
                        // being dropped.
                        var incomingValue: String? = value?.toString()

                        // Strip surrounding double quotes
                        // e.g. "\"&amp;region=1&amp;autocontinue=0\"" -> "&amp;region=1&amp;autocontinue=0"
                        if (incomingValue != null && incomingValue.startsWith("\"") && incomingValue.endsWith("\"")) {
                            // Only the first and last quote characters are removed, so inner
                            // quotes remain: "\"a\"b\"" becomes "a\"b".
                            incomingValue = incomingValue.substringAfter("\"").substringBeforeLast("\"")
                        }

                        // Entries whose key is blank after conversion are dropped, whatever their
                        // value.
                        if (incomingKey.isNotBlank()) {
                            val sentencePermutation = SentencePermutation(
                                sentenceId = sentenceId,
                                languageCode = languageCode,
                                coordinates = incomingKey,
                                permutation = incomingValue,
                                crudType = INSERT
                            )
                            sentencePermutations.add(sentencePermutation)
                        }
                    }
                }

                // Duplicates under SentencePermutation's equals are collapsed here.
                return sentencePermutations.toSet()
            }
        }
    }
}
