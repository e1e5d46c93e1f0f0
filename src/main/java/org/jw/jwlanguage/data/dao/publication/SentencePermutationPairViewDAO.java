/*
 * Reads permutation pair views that join a primary and a target language.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairViewKey;

public interface SentencePermutationPairViewDAO {
    /**
     * One view, chosen by sentence and coordinates.
     */
    SentencePermutationPairView getSentencePermutationPairView( String sentenceID, String coordinates, String primaryLanguageCode, String targetLanguageCode );
    /**
     * All of a sentence's views, keyed by String.
     */
    Map<String, SentencePermutationPairView> getSentencePermutationPairViews( String sentenceID, String primaryLanguageCode, String targetLanguageCode );
    /**
     * A batch of views, each keyed by the SentencePermutationPairViewKey it was asked for, with no
     * language arguments.
     */
    Map<SentencePermutationPairViewKey, SentencePermutationPairView> getSentencePermutationPairViews( Set<SentencePermutationPairViewKey> permutationPairKeys );
    /**
     * Searches one language pair by pattern; wholePhrase switches the kind of match.
     */
    List<SentencePermutationPairView> searchSentencePermutations( String pattern, String primaryLanguageCode, String targetLanguageCode, boolean wholePhrase );
}
