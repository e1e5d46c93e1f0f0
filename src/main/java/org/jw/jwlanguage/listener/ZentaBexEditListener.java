/*
 * Callbacks for saving or cancelling a ZentaBex edit and for starting a drag on a RecyclerView
 * row.
 */
package org.jw.jwlanguage.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ZentaBexEditListener {
    void onZentaBexSaveClicked();
    void onZentaBexCancelClicked();
    void onStartItemDrag(RecyclerView.ViewHolder viewHolder);
}
