/*
 * Manages ZentaBex audio sequences, each holding an ordered list of ZentaBexItem entries. It can
 * create a sequence from items and append a primary-language, target-language or pause item to it.
 * It reads one sequence, all of them or the default one, and gives counts and the highest item ID.
 * It saves single items or a whole item list, and deletes items or whole sequences.
 */
package org.jw.jwlanguage.data.flashcard.zentabex.manager;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;

public interface ZentaBexManager {
    ZentaBex createZentaBex(boolean isSuggested, List<ZentaBexItem> zentaBexItems);

    ZentaBex addZentaBexItemPrimaryLanguage(int zentaBexID, AudioSpeedLookup speed);

    ZentaBex addZentaBexItemTargetLanguage(int zentaBexID, AudioSpeedLookup speed);

    ZentaBex addZentaBexItemPause(int zentaBexID);

    ZentaBex getZentaBex(int zentaBexID);

    List<ZentaBex> getAllAudioSequences();

    ZentaBex getDefaultZentaBex();

    int getDefaultZentaBexID();

    int getNumberOfAudioSequences();

    int getNumberOfSuggestedAudioSequences();

    int getHighestZentaBexItemID();

    ZentaBexItem saveZentaBexItem(ZentaBexItem zentaBexItem);

    ZentaBex saveZentaBexItems(int zentaBexID, List<ZentaBexItem> zentaBexItems);

    void deleteZentaBexItem(int zentaBexItemID);

    void deleteZentaBexItems(List<Integer> zentaBexItemIDs);

    void deleteZentaBex(int zentaBexID);

    void deleteAudioSequences(List<Integer> zentaBexIDs);
}
