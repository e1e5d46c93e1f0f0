/*
 * Manages ZentaBex records: fetch by id or the selected one, insert with a selected flag and sort
 * order, count, delete by ids, and mark one as selected.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;

import org.jw.jwlanguage.data.model.user.ZentaBex;

public interface ZentaBexDAO {
    ZentaBex getZentaBex(int id);

    List<ZentaBex> getAllAudioSequences();
    int insertZentaBex(boolean selected, int sortOrder);

    int getNumberOfSuggestedAudioSequences();

    int getNumberOfAudioSequences();

    void deleteAudioSequences(List<Integer> ids);

    ZentaBex getSelectedZentaBex();

    void setSelectedZentaBex(int id);
    /**
     * insertZentaBex takes its sortOrder from the caller, who can read the current maximum here
     * before inserting.
     */
    int getMaxSortOrder();
}
