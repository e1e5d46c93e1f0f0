package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.SentenceControl
import org.jw.jwlanguage.data.model.publication.SentenceControlValue
import org.jw.jwlanguage.data.model.publication.SentenceLanguage
import org.jw.jwlanguage.data.model.publication.SentencePermutation

/**
 * Data transforms a [languageCode] and [CmsLanguageJson.languageSentencesBySentenceId] in order to
 * perform CRUD operations against the database.
 * - May transform/populate the following:
 *    - [SentenceLanguage] *sentence*
 *    - [SentenceControl + SentenceControlValue] *controls*
 *    - [SentencePermutation] *permutations*
 */
data class CmsLanguageSentenceTransformation(
    val languageCode:String,
    val sentenceLanguages:Set<SentenceLanguage> = emptySet(),
    val sentenceControlsToInsert:Set<SentenceControl> = emptySet(),
    val sentencePermutationsToInsert:Set<SentencePermutation> = emptySet()
) {

    /**
     * All obtained from [sentenceControlsToInsert]
     */
    val sentenceControlValuesToInsert = sentenceControlsToInsert.flatMap { it.controlValues ?: emptyList() }

    /**
     * All obtained from [sentenceControlsToInsert]
     */
    val sentenceIdsForWhichAllControlsAndAllControlValuesShouldBeDeleted = sentenceControlsToInsert
        .map { it.sentenceId }
        .distinct()

    /**
     * All obtained from [sentencePermutationsToInsert]
     */
    val sentenceIdsForWhichAllPermutationsShouldBeDeleted = sentencePermutationsToInsert
        .map { it.sentenceId }
        .distinct()
}
