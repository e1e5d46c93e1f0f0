/*
 * Declares storage operations for the items of audio sequences: batch insert and update, lookup by
 * item ID or by parent sequence, highest ID and per-sequence maximum sort order, and deletion by
 * item IDs or by parent sequence IDs.
 */
package org.jw.jwlanguage.data.flashcard.zentabex.dao;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;

public interface ZentaBexItemDAO
{

    List<Integer> insertZentaBexItems(List<ZentaBexItem> zentaBexItems);
    void updateZentaBexItems(List<ZentaBexItem> zentaBexItems);
    ZentaBexItem getZentaBexItem(int zentaBexItemID);
    List<ZentaBexItem> getZentaBexItems(int zentaBexID);
    int getHighestID();
    int getMaxSortOrder(int zentaBexID);
    void deleteZentaBexItems(List<Integer> zentaBexItemIDs);
    /**
     * Takes parent sequence IDs, unlike deleteZentaBexItems, which takes item IDs.
     */
    void deleteZentaBexItemsForAudioSequences(List<Integer> zentaBexIDs);
    Map<Integer, List<ZentaBexItem>> getZentaBexItemsForAudioSequences(List<Integer> zentaBexIDs);

}
