/*
 * Builds the editor's item list by inflating its layout into the caller's container. It shows the
 * view model's adapter in a vertical RecyclerView with dividers and attaches an ItemTouchHelper so
 * items can be dragged. The object is never added to the hierarchy itself; it keeps references to
 * the inflated views. The presenter fragment toggles visibility around loads and saves and reads
 * edited items through the view model getter. It also forwards drag starts from its listener
 * callback to onStartItemDrag.
 */
package org.jw.jwlanguage.view.presenter.zentabex.edit;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.galdara.zentabex.ZentaBexLineDivider;
import org.jw.jwlanguage.view.recyclerview.dragdrop.SimpleItemTouchHelperCallback;

public class ZentaBexEditorView extends View
{
    private ZentaBexEditorViewModel zentaBexEditorViewModel;
    private ItemTouchHelper itemTouchHelper;

    private ViewGroup zentaBexEditorViewContainer;
    private RecyclerView recyclerView;

    public ZentaBexEditorView(Context context, ViewGroup viewContainer, ZentaBexEditorPresenter presenter, ZentaBexEditorViewModel zentaBexEditorViewModel)
    {
        super(context);

        this.zentaBexEditorViewModel = zentaBexEditorViewModel;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.audio_sequence_editor_view, viewContainer);

        zentaBexEditorViewContainer = (ViewGroup) viewContainer.findViewById(R.id.zentaBexEditorViewContainer);

        recyclerView = (RecyclerView) viewContainer.findViewById(R.id.zentaBexItemsRecyclerView);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ZentaBexLineDivider zentaBexLineDivider = new ZentaBexLineDivider(context);
        recyclerView.addItemDecoration(zentaBexLineDivider);

        // The callback is built on the same adapter that the RecyclerView shows below.
        SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(zentaBexEditorViewModel.getZentaBexItemsAdapter(), false, true);
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(zentaBexEditorViewModel.getZentaBexItemsAdapter());
    }

    public ZentaBexEditorViewModel getZentaBexEditorViewModel()
    {
        return zentaBexEditorViewModel;
    }

    void onStartItemDrag(RecyclerView.ViewHolder viewHolder)
    {
        // Starts a drag without a long-press; the holder must belong to recyclerView, the list
        // this helper is attached to.
        itemTouchHelper.startDrag(viewHolder);
    }

    public void toggleVisibility(int visibility)
    {
        if (zentaBexEditorViewContainer != null)
        {
            zentaBexEditorViewContainer.setVisibility(visibility);
        }
    }
}
