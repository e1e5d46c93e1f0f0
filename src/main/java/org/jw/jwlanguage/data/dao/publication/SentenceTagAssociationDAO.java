/*
 * Reads and writes the links between sentences and tags.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;

public interface SentenceTagAssociationDAO {
    /**
     * All the links, grouped by sentence id.
     */
    Map<String, List<SentenceTagAssociation>> getAllSentenceTagAssociationsBySentenceId();
    /**
     * The tags of one sentence and, below, the sentences of one tag, each returned as a map keyed
     * by String.
     */
    Map<String, SentenceTagAssociation> getTagsForSentence(String sentenceID);
    Map<String, SentenceTagAssociation> getSentenceIdsForTag(String tagName);
    void insertSentenceTagAssociations(List<SentenceTagAssociation> sentenceTagAssociations);
    /**
     * Deletes go by association rows here, or by sentence ids or tag ids below.
     */
    void deleteSentenceTagAssociations(List<SentenceTagAssociation> sentenceTagAssociations);
    void deleteSentenceTagAssociationsForSentences(List<String> sentenceIds);
    void deleteSentenceTagAssociationsForTags(List<String> tagIds);
}
