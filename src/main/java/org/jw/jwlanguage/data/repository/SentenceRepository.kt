/*
 * Declares the read-only sentence lookups: sentence and tag pairs, permutations, tag associations
 * and languages, view items, control values and grammar content. Every member is a query or a
 * has-check, and none takes a value to store. Most parameters are nullable.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.GrammarContent
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView
import org.jw.jwlanguage.data.model.publication.SentencePairView
import org.jw.jwlanguage.data.model.publication.SentencePermutation
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairViewKey
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation
import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem
import org.jw.jwlanguage.data.model.publication.SentenceViewItem

interface SentenceRepository {

    /**
     * @return True if sentences are available
     */
    fun hasAvailableSentences(): Boolean

    /**
     * @return True if data for [getSentencePairViewForTutorial] is available.
     */
    fun hasSentencePairViewForTutorial(): Boolean

    /**
     * Each single-item getter returns a nullable view, so callers must handle a missing result.
     */
    fun getSentencePair(sentenceId: String?): SentencePairView?
    fun getSentencePairViewForTutorial(): SentencePairView?
    fun getSentenceTagPair(tagId: String?): SentenceTagPairView?
    fun getAllSentencePermutations(languageCode: String?): List<SentencePermutation>
    /**
     * This overload narrows the permutations for one language to a set of sentence ids.
     */
    fun getAllSentencePermutations(sentenceIds: Set<String>?, languageCode: String?): List<SentencePermutation>
    /**
     * Gives the permutation views for one sentence and a language pair, in a map keyed by String.
     */
    fun getSentencePermutationPairViews(sentenceId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): Map<String, SentencePermutationPairView>
    /**
     * The batch form takes a set of keys and returns a map keyed by those same key objects.
     */
    fun getSentencePermutationPairViews(sentenceKeys: Set<SentencePermutationPairViewKey>?): Map<SentencePermutationPairViewKey, SentencePermutationPairView>
    fun getSentencePermutationPairView(sentenceId: String?, coordinates: String?, primaryLanguageCode: String?, targetLanguageCode: String?): SentencePermutationPairView?
    fun getAllSentenceTagAssociationsBySentenceId(): MutableMap<String, List<SentenceTagAssociation>>
    fun getAllSentenceTagLanguages(languageCode: String?): Map<String, SentenceTagLanguage>
    fun getSentenceViewItems(tagId: String?): List<SentenceViewItem>
    /**
     * This also returns a mutable list, unlike the read-only lists returned by the other getters.
     */
    fun getSentenceTagViewItems(): MutableList<SentenceTagViewItem>
    /**
     * Returns control-value views grouped into lists under an Int key.
     */
    fun getSentenceControlValuePairViews(sentenceId: String?): Map<Int, List<SentenceControlValuePairView>>
    fun getGrammarContent(): GrammarContent
}
