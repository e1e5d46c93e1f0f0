/*
 * Reads, inserts and deletes sentence permutations of one language.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;

public interface SentencePermutationDAO {
    List<SentencePermutation> getAllSentencePermutations(String languageCode);
    List<SentencePermutation> getAllSentencePermutations( Set<String> sentenceIds, String languageCode);
    /**
     * One sentence's permutations, returned as a map keyed by String.
     */
    Map<String, SentencePermutation> getSentencePermutationsAsMap( String sentenceId, String languageCode);
    void insertSentencePermutations(List<SentencePermutation> sentencePermutations);
    /**
     * Deletion takes paragraph ids, while the reads filter by sentence ids.
     */
    void deleteSentencePermutations(String languageCode, List<String> paragraphIds);
}
