/*
 * Owns the editor's item adapter and feeds it items plus the highest item id; the sequence id and
 * listener are fixed when the adapter is built.
 */
package org.jw.jwlanguage.view.presenter.zentabex.edit;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.listener.ZentaBexEditListener;
import org.jw.jwlanguage.view.recyclerview.ZentaBexItemsAdapter;

class ZentaBexEditorViewModel
{
    private ZentaBexItemsAdapter zentaBexItemsAdapter;

    ZentaBexEditorViewModel(int zentaBexId, ZentaBexEditListener zentaBexEditListener)
    {
        zentaBexItemsAdapter = new ZentaBexItemsAdapter(zentaBexId, zentaBexEditListener);
    }

    ZentaBexItemsAdapter getZentaBexItemsAdapter()
    {
        return zentaBexItemsAdapter;
    }

    void refresh(List<ZentaBexItem> zentaBexItems, int highestZentaBexItemId)
    {
        // Copies into a new list, so the adapter never gets null or the caller's own list; null or
        // empty input gives it an empty one.
        List<ZentaBexItem> newZentaBexItems = new ArrayList<>();

        if ((zentaBexItems != null) && !zentaBexItems.isEmpty())
        {
            newZentaBexItems.addAll(zentaBexItems);
        }

        zentaBexItemsAdapter.refresh(newZentaBexItems, highestZentaBexItemId);
    }

}
