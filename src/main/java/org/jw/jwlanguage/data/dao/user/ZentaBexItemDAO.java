/*
 * Stores the items of each ZentaBex: fetch by item id or owner id, batch insert and update, delete
 * by owner ids, and read the highest sort order or id.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.user.ZentaBexItem;

public interface ZentaBexItemDAO {
    ZentaBexItem getZentaBexItem(int id);

    List<ZentaBexItem> getZentaBexItems(int zentaBexId);

    /**
     * Loads items for several owner ids at once, grouped in a map keyed by owner id.
     */
    Map<Integer,List<ZentaBexItem>> getZentaBexItemsForAudioSequences(List<Integer> zentaBexIds);

    List<Integer> insertZentaBexItems(List<ZentaBexItem> zentaBexItems);

    void updateZentaBexItems(List<ZentaBexItem> zentaBexItems);

    void deleteZentaBexItemsForAudioSequences(List<Integer> zentaBexIds);

    void deleteZentaBexItems(List<Integer> zentaBexIds);

    /**
     * Returns the highest sort order for the given id, useful before appending a new item.
     */
    int getMaxSortOrder(int id);

    int getHighestID();
}
