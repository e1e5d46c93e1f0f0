/*
 * Singleton repository that answers sentence, tag, grammar and permutation queries by calling
 * publication DAOs obtained from PublicationDaoFactory. Unless the caller supplies language codes,
 * each query passes the primary and target codes read from LanguageState at call time. Most
 * methods pass a DAO result straight through, copying it into a Kotlin map or list.
 * getGrammarContent combines several of them: it collects tag items, resolves each tag's
 * sentences, fetches control values and permutations once per distinct sentence id, then attaches
 * the tutorial sentence. The object keeps no DAO reference or query result between calls.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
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
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.SentenceRepository
import timber.log.Timber

/**
 * Default implementation of SentenceRepository
 * Handles all sentence, grammar, and permutation data operations
 */
object DefaultSentenceRepository : SentenceRepository {
    
    // DAO accessors
    private fun getSentenceTagLanguageDAO() =
        PublicationDaoFactory.getSentenceTagLanguageDAO(null, true)
    
    /**
     * Every accessor passes the same arguments (null, true) to the factory and asks it again on
     * each use, so no DAO reference is stored in this object.
     */
    private fun getSentenceTagAssociationDAO() =
        PublicationDaoFactory.getSentenceTagAssociationDAO(null, true)
    
    private fun getSentenceTagPairViewDAO() =
        PublicationDaoFactory.getSentenceTagPairViewDAO(null, true)
    
    private fun getValidSentenceTagPairViewDAO() =
        PublicationDaoFactory.getValidSentenceTagPairViewDAO(null, true)
    
    private fun getSentencePairViewDAO() =
        PublicationDaoFactory.getSentencePairViewDAO(null, true)
    
    private fun getSentenceControlValuePairViewDAO() =
        PublicationDaoFactory.getSentenceControlValuePairViewDAO(null, true)
    
    private fun getSentencePermutationPairViewDAO() =
        PublicationDaoFactory.getSentencePermutationPairViewDAO(null, true)
    
    private fun getSentencePermutationDAO() =
        PublicationDaoFactory.getSentencePermutationDAO(null, true)
    
    /**
     * Language codes are read when the call is made, so a change in LanguageState affects the next
     * lookup without any reset here.
     */
    override fun getSentencePair(sentenceId: String?): SentencePairView? {
        return getSentencePairViewDAO().getSentencePairView(
            sentenceId,
            LanguageState.getPrimaryLanguageCode(),
            LanguageState.getTargetLanguageCode()
        )
    }
    
    /**
     * Runs the full tutorial lookup, including the fallback and its error log, so a missing
     * tutorial sentence is logged even when the caller only checks whether one exists.
     */
    override fun hasSentencePairViewForTutorial(): Boolean {
        return getSentencePairViewForTutorial() != null
    }
    
    /**
     * The result is null only when both the tutorial query for the current language pair and the
     * fixed-id fallback return nothing.
     */
    override fun getSentencePairViewForTutorial(): SentencePairView? {
        var sentencePairView = getSentencePairViewDAO().getSentencePairViewForTutorial(
            LanguageState.getPrimaryLanguageCode(),
            LanguageState.getTargetLanguageCode()
        )
        
        // Fall back to a fixed tutorial sentence
        if (sentencePairView == null) {
            // The exception is only logged, not thrown; it gives the log a stack trace, and
            // execution continues with the fallback lookup.
            Timber.e(RuntimeException("No tutorial sentence was found!"))
            sentencePairView = getSentencePairViewDAO().getSentencePairView(
                "ae8fbef7-af6e-44dc-9f22-88df8c0cbc87",
                LanguageState.getPrimaryLanguageCode(),
                LanguageState.getTargetLanguageCode()
            )
        }
        
        return sentencePairView
    }
    
    override fun getAllSentenceTagLanguages(languageCode: String?): Map<String, SentenceTagLanguage> {
        return getSentenceTagLanguageDAO()
            .getAllSentenceTagLanguages(languageCode)
            .toMap()
    }
    
    /**
     * Returns a mutable copy, so callers can edit the map without changing what the DAO returned.
     */
    override fun getAllSentenceTagAssociationsBySentenceId(): MutableMap<String, List<SentenceTagAssociation>> {
        return getSentenceTagAssociationDAO()
            .getAllSentenceTagAssociationsBySentenceId()
            .toMutableMap()
    }
    
    override fun getSentenceTagPair(tagId: String?): SentenceTagPairView? {
        return getSentenceTagPairViewDAO().getSentenceTagPairView(
            tagId,
            LanguageState.getPrimaryLanguageCode(),
            LanguageState.getTargetLanguageCode()
        )
    }
    
    /**
     * Null entries from the DAO are dropped before wrapping, so the returned list never holds a
     * null item.
     */
    override fun getSentenceTagViewItems(): MutableList<SentenceTagViewItem> {
        return getValidSentenceTagPairViewDAO().getSentenceTagPairViewsWithSentences(
            LanguageState.getPrimaryLanguageCode(),
            LanguageState.getTargetLanguageCode()
        ).filterNotNull().map { SentenceTagViewItem.create(it) }.toMutableList()
    }
    
    /**
     * A null or blank tag id returns an empty list without querying any DAO. Otherwise the
     * association DAO's map for the tag supplies its key set of sentence ids, which feeds a single
     * pair-view query. Null pair views are then filtered out before wrapping.
     */
    override fun getSentenceViewItems(tagId: String?): List<SentenceViewItem> {
        if (tagId.isNullOrBlank()) {
            return emptyList()
        }
        
        return getSentencePairViewDAO().getSentencePairViews(
            getSentenceTagAssociationDAO().getSentenceIdsForTag(tagId).keys,
            LanguageState.getPrimaryLanguageCode(),
            LanguageState.getTargetLanguageCode()
        ).filterNotNull().map { SentenceViewItem.createSentence(it) }
    }
    
    /**
     * Items without a tag pair are dropped first, which is why the later !! on sentenceTagPair
     * cannot meet null. If no items remain, empty content is returned and the tutorial lookup is
     * skipped, so the tutorial item is null in that case.
     */
    override fun getGrammarContent(): GrammarContent {
        val sentenceTagViewItems = getSentenceTagViewItems().filter { 
            it.sentenceTagPair != null
        }
        
        if (sentenceTagViewItems.isEmpty()) {
            return GrammarContent(
                emptyList(),
                mapOf(),
                mapOf(),
                mapOf(),
                null
            )
        }
        
        val tagIdToSentenceViewItems = mutableMapOf<String, List<SentenceViewItem>>()
        val sentenceTagPairViewDAO = getSentencePairViewDAO()
        
        // Each tag is resolved the same way getSentenceViewItems does it. The map is keyed by tag
        // id, so a repeated tag id overwrites its earlier entry.
        sentenceTagViewItems.map { it.sentenceTagPair!!.tagId }.forEach { tagId ->
            tagIdToSentenceViewItems[tagId] = sentenceTagPairViewDAO.getSentencePairViews(
                getSentenceTagAssociationDAO().getSentenceIdsForTag(tagId).keys,
                LanguageState.getPrimaryLanguageCode(),
                LanguageState.getTargetLanguageCode()
            ).filterNotNull().map { SentenceViewItem.createSentence(it) }
        }
        
        val sentenceControlValuePairViews = mutableMapOf<String, Map<Int, List<SentenceControlValuePairView>>>()
        val sentencePermutationPairViews = mutableMapOf<String, Map<String, SentencePermutationPairView>>()
        // These codes are read once, so every permutation lookup in the loop uses one language
        // pair. getSentenceControlValuePairViews reads LanguageState again on each call.
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        
        val sentenceViewItems = tagIdToSentenceViewItems.values.flatten()
        // Sentence ids are deduplicated across all tags. For example, tags A {s1, s2} and B {s2}
        // cause queries only for s1 and s2. A missing pair view or id becomes an empty string and
        // is removed by the blank filter.
        sentenceViewItems.map { it.sentencePairView?.sentenceId.orEmpty() }
            .distinct()
            .filter { it.isNotBlank() }
            .forEach { sentenceId ->
                sentenceControlValuePairViews[sentenceId] = getSentenceControlValuePairViews(sentenceId)
                sentencePermutationPairViews[sentenceId] = getSentencePermutationPairViews(
                    sentenceId, primaryLanguageCode, targetLanguageCode
                )
            }
        
        // The three maps are copied to read-only maps. The tutorial sentence is resolved last and
        // may be null.
        return GrammarContent(
            sentenceTagViewItems,
            tagIdToSentenceViewItems.toMap(),
            sentenceControlValuePairViews.toMap(),
            sentencePermutationPairViews.toMap(),
            getSentencePairViewForTutorial()?.let { SentenceViewItem.createSentence(it) }
        )
    }
    
    /**
     * The DAO result is copied into a read-only map. Its keys and groupings come from the DAO
     * unchanged.
     */
    override fun getSentenceControlValuePairViews(sentenceId: String?): Map<Int, List<SentenceControlValuePairView>> {
        return getSentenceControlValuePairViewDAO()
            .getSentenceControlValuePairViews(
                sentenceId,
                LanguageState.getPrimaryLanguageCode(),
                LanguageState.getTargetLanguageCode()
            )
            .toMap()
    }
    
    /**
     * Unlike most queries here, the language codes come from the caller rather than LanguageState.
     */
    override fun getSentencePermutationPairViews(
        sentenceId: String?,
        primaryLanguageCode: String?,
        targetLanguageCode: String?
    ): Map<String, SentencePermutationPairView> {
        return getSentencePermutationPairViewDAO()
            .getSentencePermutationPairViews(sentenceId, primaryLanguageCode, targetLanguageCode)
            .toMap()
    }
    
    /**
     * Batch form: the whole key set goes to the DAO in one call, and the result is keyed by the
     * same key type.
     */
    override fun getSentencePermutationPairViews(
        sentenceKeys: Set<SentencePermutationPairViewKey>?
    ): Map<SentencePermutationPairViewKey, SentencePermutationPairView> {
        return getSentencePermutationPairViewDAO()
            .getSentencePermutationPairViews(sentenceKeys)
            .toMap()
    }
    
    override fun getAllSentencePermutations(languageCode: String?): List<SentencePermutation> {
        return getSentencePermutationDAO()
            .getAllSentencePermutations(languageCode)
            .toList()
    }
    
    override fun getAllSentencePermutations(sentenceIds: Set<String>?, languageCode: String?): List<SentencePermutation> {
        return getSentencePermutationDAO()
            .getAllSentencePermutations(sentenceIds, languageCode)
            .toList()
    }
    
    override fun getSentencePermutationPairView(
        sentenceId: String?,
        coordinates: String?,
        primaryLanguageCode: String?,
        targetLanguageCode: String?
    ): SentencePermutationPairView? {
        return getSentencePermutationPairViewDAO().getSentencePermutationPairView(
            sentenceId,
            coordinates,
            primaryLanguageCode,
            targetLanguageCode
        )
    }
    
    /**
     * any stops at the first tag whose sentences resolve to a non-empty list. Each check runs its
     * own association and pair-view queries, so in the worst case there are two queries per tag.
     */
    override fun hasAvailableSentences(): Boolean {
        return getSentenceTagViewItems().any { sentenceTagViewItem ->
            getSentenceViewItems(sentenceTagViewItem.sentenceTagPair?.tagId).isNotEmpty()
        }
    }
}
