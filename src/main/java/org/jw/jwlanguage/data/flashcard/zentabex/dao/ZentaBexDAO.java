/*
 * Declares storage operations for audio sequences: inserting one with a suggested flag and sort
 * order, reading one or all, lowest-ID and sort-order queries, counts and batch deletion.
 */
package org.jw.jwlanguage.data.flashcard.zentabex.dao;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;

public interface ZentaBexDAO
{

    int insertZentaBex(boolean suggested, int sortOrder);
    ZentaBex getZentaBex(int zentaBexID);
    List<ZentaBex> getAllAudioSequences();
    int getLowestZentaBexID();
    int getMaxSortOrder();
    int getNumberOfAudioSequences();
    int getNumberOfSuggestedAudioSequences();
    void deleteAudioSequences(List<Integer> zentaBexIDs);

}
