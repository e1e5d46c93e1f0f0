/*
 * Builds a horizontal strip showing an audio sequence's items in a RecyclerView, with an "edit"
 * text button pinned to the right, and inserts the strip as the first child of a caller-supplied
 * container. refresh() puts a spacer item between each pair of sequence items and hands the list
 * to the adapter. The constructor registers the widget with the GaldaRa mediator, and it stays
 * registered until onViewDestroy() is called. Playback events from the mediator are posted to the
 * UI thread, where the adapter reports which two positions changed; the list scrolls to them and
 * redraws them.
 */
package org.jw.jwlanguage.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.user.ZentaBex;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.listener.GaldaRaListener;
import org.jw.jwlanguage.listener.ZentaBexWidgetListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.recyclerview.ZentaBexItemPlaybackAdapter;

/**
 * Displays a composed audio lesson sequence.
 */
public class ZentaBexWidget implements GaldaRaListener
{
    /**
     * Parent the strip is added to at index 0 during construction; the widget never removes it.
     */
    private ViewGroup container;

    private RelativeLayout sequenceItemLayout;

    private RecyclerView recyclerView;
    private TextView editButton;

    /**
     * May be null; the edit button's click handler checks for this before notifying.
     */
    private ZentaBexWidgetListener zentaBexWidgetListener;

    /**
     * Creates the widget, registers it for audio lesson events and adds its
     * layout to the given container.
     * @param container The parent view container.
     * @param zentaBexWidgetListener The listener notified when the audio sequence should be changed.
     * @return A new instance of the widget for the given container and listener.
     */
    public static ZentaBexWidget create(ViewGroup container,
                                             ZentaBexWidgetListener zentaBexWidgetListener)
    {
        // Construction has side effects: mediator registration and adding the strip to the
        // container.
        return new ZentaBexWidget(container, zentaBexWidgetListener);
    }

    private ZentaBexWidget(ViewGroup container, ZentaBexWidgetListener zentaBexWidgetListener)
    {
        this.container = container;
        this.zentaBexWidgetListener = zentaBexWidgetListener;
        // Registration comes before the views exist, so the event handlers check recyclerView for
        // null before using it.
        MessageMediatorFactory.forGaldaRaListeners().registerListener(this);

        hydrateLayouts();
    }

    /**
     * Cleans up listeners.
     */
    public void onViewDestroy()
    {
        // Only unregisters from the mediator; the strip stays in the container.
        MessageMediatorFactory.forGaldaRaListeners().unregisterListener(this);
    }

    /**
     * Gets the top-level view element for this widget.
     * @return This widget's view.
     */
    public View getView()
    {
        return sequenceItemLayout;
    }

    private void hydrateLayouts()
    {
        final Context context = container.getContext();

        // getDimension returns a float pixel size, and the cast truncates it to whole pixels.
        final int defaultPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);

        // Main view holding all the audio sequence items
        this.sequenceItemLayout = new RelativeLayout(context);
        sequenceItemLayout.setBackgroundColor(AppUtils.getColor(context, R.color.hiromi_gray));
        sequenceItemLayout.setPadding(defaultPadding, 0, 0, 0);

        this.editButton = new TextView(context);
        // A view id is needed so the RecyclerView's LEFT_OF rule can refer to this button.
        editButton.setId(300);
        editButton.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        editButton.setBackgroundColor(AppUtils.getColor(context, R.color.hiromi_gray));
        editButton.setText(AppUtils.getTranslatedString(AppStringKey.COMMON_EDIT));
        editButton.setTextAppearance(context, R.style.JwlText_GaldaRa_ZentaBex_Change);
        editButton.setClickable(true);
        editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (zentaBexWidgetListener != null)
                    zentaBexWidgetListener.onChangeZentaBex();
            }
        });

        RelativeLayout.LayoutParams editLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        editLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        editLayout.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        sequenceItemLayout.addView(editButton, editLayout);

        // RecyclerView to list the abbreviated audio sequence.
        this.recyclerView = new RecyclerView(context);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list so refresh() and the event handlers can always cast
        // getAdapter() and update this same adapter.
        recyclerView.setAdapter(new ZentaBexItemPlaybackAdapter(new ArrayList<ZentaBexItem>()));

        RelativeLayout.LayoutParams recyclerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        recyclerLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        // With ALIGN_PARENT_LEFT and MATCH_PARENT, the list fills the space from the left edge up
        // to the button and does not overlap it.
        recyclerLayout.addRule(RelativeLayout.LEFT_OF, editButton.getId());
        recyclerLayout.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        sequenceItemLayout.addView(recyclerView, recyclerLayout);

        // Index 0 makes the strip the container's first child.
        container.addView(sequenceItemLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Updates the widget with the given audio sequence.
     * @param zentaBex An audio sequence.
     */
    public void refresh(ZentaBex zentaBex)
    {
        List<ZentaBexItem> spacedItems = new ArrayList<>();

        // A null sequence, or one with no items, leaves the list empty, which clears the adapter.
        if (zentaBex != null)
        {
            // add spacers between each element
            LinkedList<ZentaBexItem> originalItems = new LinkedList<>(zentaBex.getZentaBexItems());
            if (!originalItems.isEmpty())
            {
                // seqId takes the first positive ZentaBexID found; spacers created before one is
                // found carry 0.
                int seqId = 0;
                // -1 means the counter has not been seeded; it is seeded from the first item's
                // sort order and then rises by two per spacer.
                int sortOrder = -1;
                // Spacer ids count down from -100 (-100, -101, ...), so each spacer's id differs
                // from the others.
                int spacerId = -100;

                // Example: three items with ID 12 and sort order 5 give A, spacer(-100, 12, 6), B,
                // spacer(-101, 12, 8), C. Spacer sort orders come from this counter, not from the
                // items' own sort orders. The last-item check compares by reference against the
                // list's final element.
                for (ZentaBexItem item : originalItems)
                {
                    if (seqId < 1 && item.getZentaBexID() > 0)
                        seqId = item.getZentaBexID();

                    if (sortOrder == -1)
                        sortOrder = item.getSortOrder();

                    // add this item
                    spacedItems.add(item);

                    // add the spacer after with the sort order preceding the next item
                    sortOrder++;

                    // but not after the last item
                    if (item != originalItems.getLast())
                        spacedItems.add(ZentaBexItem.Companion.createSpacerItem(spacerId--, seqId, sortOrder++));
                }
            }
        }

        // Cast relies on the adapter installed in hydrateLayouts.
        ZentaBexItemPlaybackAdapter adapter = (ZentaBexItemPlaybackAdapter) recyclerView.getAdapter();
        adapter.refresh(spacedItems);
    }

    /**
     * Gets the "edit" button that changes the contained audio sequence.
     * @return The edit button.
     */
    public View getEditButtonView()
    {
        return editButton;
    }

    /* GaldaRaListener methods */
    @Override
    public void onGaldaRaExit()
    {
    }

    /**
     * The adapter is both updated and redrawn inside the posted Runnable, so its state changes and
     * the view refresh happen together on the UI thread.
     */
    @Override
    public void onZentaBexCompleted()
    {
        if (recyclerView != null && recyclerView.getAdapter() != null)
        {
            final ZentaBexItemPlaybackAdapter adapter = (ZentaBexItemPlaybackAdapter) recyclerView.getAdapter();
            if (adapter != null)
            {
                AppUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateAnimatedItems(adapter.onZentaBexCompleted());
                    }
                });
            }
        }
    }

    /**
     * Parameters are final so the anonymous Runnable can capture them.
     */
    @Override
    public void onAudioPlaybackChanging(final ZentaBexItem previousItem, final ZentaBexItem nextItem)
    {
        if (recyclerView != null && recyclerView.getAdapter() != null)
        {
            final ZentaBexItemPlaybackAdapter adapter = (ZentaBexItemPlaybackAdapter) recyclerView.getAdapter();
            if (adapter != null)
            {
                AppUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The adapter returns the previously active position followed by the newly
                        // active one.
                        updateAnimatedItems(adapter.onAudioPlaybackChanging(previousItem, nextItem));
                    }
                });
            }
        }
    }

    /**
     * Expects at least two entries, where -1 means no item. Example: [3, -1] scrolls to 3 and
     * redraws only 3, while [-1, -1] scrolls to 0 and redraws nothing.
     */
    private void updateAnimatedItems(int[] adapterPositions)
    {
        ZentaBexItemPlaybackAdapter adapter = (ZentaBexItemPlaybackAdapter) recyclerView.getAdapter();

        int lastActive = adapterPositions[0];
        int nextActive = adapterPositions[1];
        // Scrolls to the larger of the two positions, clamped at 0 so -1 is never passed.
        int toScroll = Math.max(0, Math.max(lastActive, nextActive));

        recyclerView.smoothScrollToPosition(toScroll);
        if (lastActive > -1)
            adapter.notifyItemChanged(lastActive);
        if (nextActive > -1)
            adapter.notifyItemChanged(nextActive);
    }
}
