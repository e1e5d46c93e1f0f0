/*
 * Implements the sequence manager on top of two DAOs, one for sequence rows and one for their
 * items. Items are ordered by a sort order that bulk writes renumber from 0 and single appends
 * continue past the current maximum. A read fetches the sequence row first and then attaches its
 * items. Writes that return a sequence or an item re-read it from the DAOs. A delete that lists as
 * many IDs as there are sequences keeps the lowest listed ID, and the lowest-ID sequence is also
 * the default.
 */
package org.jw.jwlanguage.data.flashcard.zentabex.manager.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.zentabex.dao.ZentaBexDAO;
import org.jw.jwlanguage.data.flashcard.zentabex.dao.ZentaBexItemDAO;
import org.jw.jwlanguage.data.flashcard.zentabex.dao.impl.DefaultZentaBexDAO;
import org.jw.jwlanguage.data.flashcard.zentabex.dao.impl.DefaultZentaBexItemDAO;
import org.jw.jwlanguage.data.flashcard.zentabex.manager.ZentaBexManager;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;

public class DefaultZentaBexManager implements ZentaBexManager {
    /**
     * INSTANCE is built when this nested class is first initialized, on the first getInstance
     * call; JVM class initialization makes that one-time creation thread-safe.
     */
    private static class SingletonHolder {

        public static final ZentaBexManager INSTANCE = new DefaultZentaBexManager();

    }

    public static ZentaBexManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultZentaBexManager() {
        // Singleton constructor
    }

    private ZentaBexDAO getZentaBexDAO() {
        return DefaultZentaBexDAO.getInstance();
    }

    private ZentaBexItemDAO getZentaBexItemDAO() {
        return DefaultZentaBexItemDAO.getInstance();
    }

    @Override
    public ZentaBex createZentaBex(boolean isSuggested, List<ZentaBexItem> zentaBexItems) {
        // A new sequence goes after all existing ones: if the highest sort order is 4, this one
        // gets 5.
        int sortOrder = getZentaBexDAO().getMaxSortOrder() + 1;
        int zentaBexID = getZentaBexDAO().insertZentaBex(isSuggested, sortOrder);
        int itemSortOrder = 0;

        // Each item has its old ID cleared and is renumbered 0, 1, 2… in list order. The caller's
        // objects are changed here even if the insert below is skipped.
        for (ZentaBexItem zentaBexItem : zentaBexItems) {
            zentaBexItem.setZentaBexItemID(0);
            zentaBexItem.setZentaBexID(zentaBexID);
            zentaBexItem.setSortOrder(itemSortOrder++);
        }

        // When the sequence insert returns -1, no items are written.
        if (zentaBexID != -1) {
            getZentaBexItemDAO().insertZentaBexItems(zentaBexItems);
        }

        return getZentaBex(zentaBexID);
    }

    @Override
    public ZentaBex addZentaBexItemPrimaryLanguage(int zentaBexID, AudioSpeedLookup speed) {
        // The ID and sort order passed here are zero; addZentaBexItem sets the real sort
        // order.
        ZentaBexItem zentaBexItem = ZentaBexItem.createPrimaryLanguageItem(0, zentaBexID, 0, speed);

        return addZentaBexItem(zentaBexItem);
    }

    @Override
    public ZentaBex addZentaBexItemTargetLanguage(int zentaBexID, AudioSpeedLookup speed) {
        ZentaBexItem zentaBexItem = ZentaBexItem.createTargetLanguageItem(0, zentaBexID, 0, speed);

        return addZentaBexItem(zentaBexItem);
    }

    @Override
    public ZentaBex addZentaBexItemPause(int zentaBexID) {
        ZentaBexItem zentaBexItem = ZentaBexItem.createPauseItem(0, zentaBexID, 0);

        return addZentaBexItem(zentaBexItem);
    }

    private ZentaBex addZentaBexItem(ZentaBexItem zentaBexItem) {
        // An unknown sequence ID returns null and inserts nothing.
        ZentaBex zentaBex = getZentaBex(zentaBexItem.getZentaBexID());

        if (zentaBex == null) {
            return null;
        }

        int zentaBexID = zentaBex.getZentaBexID();
        zentaBexItem.setZentaBexID(zentaBexID);
        // The item is appended after the current last item: a max sort order of 2 gives 3.
        int sortOrder = getZentaBexItemDAO().getMaxSortOrder(zentaBexID) + 1;
        zentaBexItem.setSortOrder(sortOrder);
        getZentaBexItemDAO().insertZentaBexItems(Collections.singletonList(zentaBexItem));

        return getZentaBex(zentaBex.getZentaBexID());
    }

    @Override
    public ZentaBex getZentaBex(int zentaBexID) {
        ZentaBex zentaBex = getZentaBexDAO().getZentaBex(zentaBexID);

        if (zentaBex != null) {
            List<ZentaBexItem> zentaBexItems = getZentaBexItemDAO().getZentaBexItems(zentaBexID);

            zentaBex.setZentaBexItems(zentaBexItems);
        }

        return zentaBex;
    }

    @Override
    public List<ZentaBex> getAllAudioSequences() {
        List<ZentaBex> audioSequences = getZentaBexDAO().getAllAudioSequences();
        List<Integer> zentaBexIDs = new ArrayList<Integer>();

        for (ZentaBex zentaBex : audioSequences) {
            zentaBexIDs.add(zentaBex.getZentaBexID());
        }

        // A single batched query fetches items for all sequences. A sequence missing from the map
        // gets null as its item list.
        Map<Integer, List<ZentaBexItem>> zentaBexItemsByZentaBexID = getZentaBexItemDAO().getZentaBexItemsForAudioSequences(zentaBexIDs);

        for (ZentaBex zentaBex : audioSequences) {
            zentaBex.setZentaBexItems(zentaBexItemsByZentaBexID.get(zentaBex.getZentaBexID()));
        }

        return audioSequences;
    }

    @Override
    public ZentaBex getDefaultZentaBex() {
        return getZentaBex(getDefaultZentaBexID());
    }

    @Override
    public int getDefaultZentaBexID() {
        // The lowest ID is the one deleteAudioSequences keeps when asked to delete as many IDs as
        // exist and that ID is listed.
        return getZentaBexDAO().getLowestZentaBexID();
    }

    @Override
    public int getNumberOfAudioSequences() {
        return getZentaBexDAO().getNumberOfAudioSequences();
    }

    @Override
    public int getNumberOfSuggestedAudioSequences() {
        return getZentaBexDAO().getNumberOfSuggestedAudioSequences();
    }

    @Override
    public int getHighestZentaBexItemID() {
        return getZentaBexItemDAO().getHighestID();
    }

    @Override
    public ZentaBexItem saveZentaBexItem(ZentaBexItem zentaBexItem) {
        getZentaBexItemDAO().updateZentaBexItems(Collections.singletonList(zentaBexItem));

        // The item is re-read by its ID, so the caller gets the stored state rather than the
        // object it passed in.
        return getZentaBexItemDAO().getZentaBexItem(zentaBexItem.getZentaBexItemID());
    }

    @Override
    public ZentaBex saveZentaBexItems(int zentaBexID, List<ZentaBexItem> zentaBexItems) {
        ZentaBex zentaBex = null;

        // There are four cases. An ID above 0 with null or empty items deletes the sequence and
        // returns null. An ID below 1 with items creates a non-suggested sequence. An ID below 1
        // without items returns null. Otherwise the item list is replaced.
        if ((zentaBexID > 0) && ((zentaBexItems == null) || zentaBexItems.isEmpty())) {
            deleteZentaBex(zentaBexID);
        } else if (zentaBexID < 1) {
            if ((zentaBexItems != null) && !zentaBexItems.isEmpty()) {
                zentaBex = createZentaBex(false, zentaBexItems);
            }
        } else {
            List<ZentaBexItem> inserts = new ArrayList<ZentaBexItem>();
            int itemSortOrder = 0;

            for (ZentaBexItem item : zentaBexItems) {
                item.setZentaBexItemID(0);
                item.setZentaBexID(zentaBexID);
                item.setSortOrder(itemSortOrder++);
                inserts.add(item);
            }

            // Old items are deleted before the insert; in the reverse order, the delete by
            // sequence ID would also remove the new rows.
            getZentaBexItemDAO().deleteZentaBexItemsForAudioSequences(Collections.singletonList(zentaBexID));
            getZentaBexItemDAO().insertZentaBexItems(inserts);

            zentaBex = getZentaBex(zentaBexID);
        }

        return zentaBex;
    }

    @Override
    public void deleteZentaBexItem(int zentaBexItemID) {
        deleteZentaBexItems(Collections.singletonList(zentaBexItemID));
    }

    @Override
    public void deleteZentaBexItems(List<Integer> zentaBexItemIDs) {
        getZentaBexItemDAO().deleteZentaBexItems(zentaBexItemIDs);
    }

    @Override
    public void deleteZentaBex(int zentaBexID) {
        // This goes through deleteAudioSequences, so when only one sequence exists nothing is
        // deleted.
        deleteAudioSequences(Collections.singletonList(zentaBexID));
    }

    @Override
    public void deleteAudioSequences(List<Integer> zentaBexIDs) {
        if ((zentaBexIDs != null) && !zentaBexIDs.isEmpty()) {
            // With one sequence or none, nothing is deleted and validation is skipped.
            int nbrAudioSequences = getNumberOfAudioSequences();

            if (nbrAudioSequences > 1) {
                // Never delete every sequence: keep the one with the lowest ID
                if (zentaBexIDs.size() >= nbrAudioSequences) {
                    // Sorting and then reversing puts the lowest ID last, so removing that entry
                    // spares it: [3, 1, 2] becomes [3, 2, 1] and then [3, 2]. This edits the
                    // caller's list in place, so the list must be mutable.
                    Collections.sort(zentaBexIDs);
                    Collections.reverse(zentaBexIDs);

                    zentaBexIDs.remove(zentaBexIDs.size() - 1);
                }

                getZentaBexDAO().deleteAudioSequences(zentaBexIDs);
                getZentaBexItemDAO().deleteZentaBexItemsForAudioSequences(zentaBexIDs);
                // Validation runs only after both the sequences and their items are deleted.
                DataManagerFactory.getDeckManager().validateAudioSequences();
            }
        }
    }

}
