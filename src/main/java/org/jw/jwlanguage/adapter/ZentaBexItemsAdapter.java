/*
 * Backs the editable list of a ZentaBex sequence, showing one row per item plus a final "add item"
 * footer row that also holds the Save and Cancel labels. Rows for items carry a type spinner (with
 * a trailing Delete entry), an audio speed spinner and a drag handle, while the footer opens a
 * popup menu to append a primary, target or pause item. The view holders get this adapter as their
 * ZentaBexItemListener, so spinner and menu events change the shared item list here and then
 * trigger a rebind. Drag starts, saves and cancels are passed to the ZentaBexEditListener, and the
 * ItemTouchHelperAdapter callbacks reorder or remove entries in the same list. Call refresh before
 * adding items, since it seeds the counters that temporary IDs and sort orders build on.
 */
package org.jw.jwlanguage.adapter;

import android.graphics.Color;
import androidx.core.view.MotionEventCompat;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItemType;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeed;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.ZentaBexEditListener;
import org.jw.jwlanguage.listener.ZentaBexItemListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.recycler.ItemTouchHelperAdapter;
import org.jw.jwlanguage.util.recycler.ItemTouchHelperViewHolder;

public class ZentaBexItemsAdapter extends RecyclerView.Adapter<ZentaBexItemsAdapter.ZentaBexItemViewHolder> implements ZentaBexItemListener, ItemTouchHelperAdapter
{
    // Types of views
    private enum ViewType
    {
        AUDIO_SEQUENCE_ITEM,
        ADD_ITEM
    }

    // The parent activity, used for inflating, etc.
    private MainActivity mainActivity;

    // Passed on to the view holders, which report save, cancel and drag events to it
    private ZentaBexEditListener zentaBexEditListener;

    /**
     * Handed to ZentaBexItem.createNewItem so every item added from the footer belongs to this
     * sequence.
     */
    private int zentaBexID;
    /**
     * Seeded by refresh and pre-incremented in onZentaBexItemAdd, so each new item gets an ID one
     * above the last; for example, if the highest is 7, the next two added items get 8 and 9.
     */
    private int highestZentaBexItemID;
    /**
     * Starts at 0 and only grows, as the running maximum of sort orders seen in refresh and those
     * handed out by onZentaBexItemAdd, so new items sort after all known ones.
     */
    private int highestSortOrder;
    private List<ZentaBexItem> zentaBexItems = new ArrayList<>();

    public ZentaBexItemsAdapter(MainActivity mainActivity, int zentaBexID, ZentaBexEditListener zentaBexEditListener)
    {
        this.mainActivity = mainActivity;
        this.zentaBexID = zentaBexID;
        this.zentaBexEditListener = zentaBexEditListener;
    }

    /**
     * The given list is kept by reference, not copied. Adds, moves and deletes here change the
     * caller's list, and getZentaBexItems returns that same list.
     */
    public void refresh(List<ZentaBexItem> zentaBexItems, int highestZentaBexItemID)
    {
        this.zentaBexItems = zentaBexItems;
        this.highestZentaBexItemID = highestZentaBexItemID;

        // Scans every item for the largest sort order; with an empty list the counter keeps its
        // current value.
        for (ZentaBexItem item : zentaBexItems)
        {
            if (item.getSortOrder() > this.highestSortOrder)
            {
                this.highestSortOrder = item.getSortOrder();
            }
        }

        notifyDataSetChanged();
    }

    public List<ZentaBexItem> getZentaBexItems()
    {
        return zentaBexItems;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //region ItemTouchHelperAdapter
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public int getNumberOfExtraItems()
    {
        // Accounts for the single footer row that getItemCount adds after the real items.
        return 1;
    }

    /**
     * Moves the item one step at a time with adjacent swaps, so the items in between shift by one
     * instead of trading places with it. For example, moving from 1 to 3 swaps (1,2) then (2,3):
     * the moved item lands at 3 and the old items at 2 and 3 end up at 1 and 2. The list has to be
     * changed before notifyItemMoved so that the rebound rows read the new order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition)
    {
        // Rearrange our collection
        if (fromPosition < toPosition)
        {
            for (int i = fromPosition; i < toPosition; i++)
            {
                Collections.swap(this.zentaBexItems, i, i + 1);
            }
        }
        else
        {
            for (int i = fromPosition; i > toPosition; i--)
            {
                Collections.swap(this.zentaBexItems, i, i - 1);
            }
        }

        // Notify the adapter
        JWLLogger.logInfo("About to invoke notifyItemMoved(" + fromPosition + ", " + toPosition + ")");
        notifyItemMoved(fromPosition, toPosition);
        JWLLogger.logInfo("Finished invoking notifyItemMoved(" + fromPosition + ", " + toPosition + ")");
    }

    /**
     * Removes the entry from the shared list before notifying, so the positions RecyclerView
     * reports afterwards line up with the list again.
     */
    @Override
    public void onItemDismiss(int position)
    {
        this.zentaBexItems.remove(position);
        JWLLogger.logInfo("About to invoke notifyItemRemoved(" + position + ")");
        notifyItemRemoved(position);
        JWLLogger.logInfo("Finished invoking notifyItemRemoved(" + position + ")");
    }
    //endregion ItemTouchHelperAdapter Methods

    @Override
    public boolean hasHeader()
    {
        return false;
    }

    @Override
    public boolean hasFooter()
    {
        return true;
    }

    //region RecyclerView Methods

    @Override
    public int getItemCount()
    {
        // The number of the items = number of sequence items + 1 ("Add sequence item")
        return this.zentaBexItems.size() + 1;
    }

    /**
     * Returns null for an empty list instead of throwing, but a position at or past the size of a
     * non-empty list still throws; callers only ask for positions that isAddItem has already
     * judged to be real items.
     */
    public ZentaBexItem getZentaBexItemAt(int position)
    {
        return this.zentaBexItems.isEmpty() ? null : this.zentaBexItems.get(position);
    }

    /**
     * A null or empty list makes every position the footer, and otherwise only the position just
     * past the last item does. For example, with three items position 3 is the add row and
     * positions 0 to 2 are items.
     */
    private boolean isAddItem(int position)
    {
        return (this.zentaBexItems == null
                || this.zentaBexItems.isEmpty()
                || position == this.zentaBexItems.size());
    }

    @Override
    public int getItemViewType(int position)
    {
        return isAddItem(position) ? ViewType.ADD_ITEM.ordinal() : ViewType.AUDIO_SEQUENCE_ITEM.ordinal();
    }
    //endregion RecyclerView Methods

    //region ZentaBexItemListener Methods

    @Override
    public void onZentaBexItemAdd(ZentaBexItemType itemType)
    {
        // createNewItem may give null for an item type it cannot build, and in that case nothing
        // is added and nothing is redrawn.
        ZentaBexItem newItem = ZentaBexItem.createNewItem(this.zentaBexID, itemType);

        if (newItem != null)
        {
            // Assign temporary IDs, until a DB Refresh
            newItem.setZentaBexItemID(++this.highestZentaBexItemID);
            newItem.setSortOrder(++this.highestSortOrder);

            // Add the item to the collection
            this.zentaBexItems.add(this.zentaBexItems.size(), newItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Item edits change a row's data and which of its controls are visible, for example hiding the
     * speed spinner for pauses, so every row is rebound rather than a single one.
     */
    @Override
    public void onZentaBexItemTypeChanged()
    {
        notifyDataSetChanged();
    }

    @Override
    public void onZentaBexItemDelete(ZentaBexItem zentaBexItem)
    {
        // The item should be in our collection; but in case the item was not persisted to our DB,
        // we will remove by identity instead.
        if (zentaBexItem.getZentaBexID() <= 0)
        {
            int indexToDelete = -1;

            for (int i = 0; i < this.zentaBexItems.size(); i++)
            {
                if (zentaBexItem == this.zentaBexItems.get(i))
                {
                    indexToDelete = i;
                    break;
                }
            }

            if (indexToDelete > -1)
            {
                this.zentaBexItems.remove(indexToDelete);
            }
        }
        else
        {
            this.zentaBexItems.remove(zentaBexItem);
        }

        notifyDataSetChanged();
    }

    //endregion ZentaBexItemListener Methods

    //region ViewHolder Methods

    @Override
    public ZentaBexItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Find the view, based on the type
        View itemView;

        // The footer row and the item rows come from different layouts, and the view holder
        // constructor looks up a different set of controls for each type.
        if (viewType == ViewType.ADD_ITEM.ordinal())
        {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_item_create, viewGroup, false);
        }
        else
        {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_item_edit, viewGroup, false);
        }

        // Passing this adapter as the item listener routes the holder's spinner and popup menu
        // events back to onZentaBexItemAdd, onZentaBexItemTypeChanged and onZentaBexItemDelete.
        return new ZentaBexItemViewHolder(itemView, viewType, this.mainActivity, this, this.zentaBexEditListener);
    }

    @Override
    public void onBindViewHolder(ZentaBexItemViewHolder viewHolder, int position)
    {
        // The footer holder keeps zentaBexItem as it was, so populateAudioSpeedSpinner has to
        // handle a missing item and falls back to index 0.
        if (ViewType.ADD_ITEM.ordinal() == viewHolder.viewType)
        {
            this.decorateAddItem(viewHolder);
        }
        else
        {
            // The bound item has to be stored on the holder before the decorate step, because both
            // spinner populators and the holder's spinner listeners read it from there.
            viewHolder.zentaBexItem = getZentaBexItemAt(position);
            this.decorateZentaBexItem(viewHolder);
        }
    }

    private void decorateAddItem(ZentaBexItemViewHolder viewHolder)
    {
        // Note: the type spinner is not populated here, since no type spinner was inflated for this view
        populateAudioSpeedSpinner(viewHolder);

        // Add Item txt
        viewHolder.zentaBexItemAddText.setText(AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_ADD_SEQUENCE_ITEM));
        viewHolder.zentaBexItemAddText.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Create);

        // Cancel txt
        viewHolder.cancelText.setText(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL));
        viewHolder.cancelText.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Save);
        // The Cancel label is re-enabled on every bind, so any disabled state it had before does
        // not carry over to a recycled footer.
        viewHolder.cancelText.setEnabled(true);

        // Save txt
        viewHolder.saveText.setText(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_SAVE));
        viewHolder.saveText.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Save);
    }

    private void decorateZentaBexItem(ZentaBexItemViewHolder viewHolder)
    {
        this.populateItemTypeSpinner(viewHolder);
        this.populateAudioSpeedSpinner(viewHolder);

        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so primary and pause
        // rows stay aligned with target rows.
        boolean isTargetLanguage = viewHolder.zentaBexItem.isTargetLanguage();
        viewHolder.zentaBexItemAudioSpeedSpinner.setVisibility(isTargetLanguage ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The Delete label is appended after the type labels, so it is always the last entry. The
     * selection index uses enum ordinals, so the order of getDisplayLabels must match the order of
     * ZentaBexItemType. The returned list must accept add.
     */
    private void populateItemTypeSpinner(ZentaBexItemViewHolder viewHolder)
    {
        // Populate the spinner adapter
        List<String> zentaBexItemTypes = ZentaBexItemType.getDisplayLabels();
        // Changes the list that getDisplayLabels returned, so a fresh list from that call is
        // needed on every bind to avoid piling up Delete entries.
        zentaBexItemTypes.add(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_DELETE));
        ArrayAdapter<String> adapter
                = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, zentaBexItemTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewHolder.zentaBexItemTypeSpinner.setAdapter(adapter);

        // Populate the spinner selection
        boolean isPause = viewHolder.zentaBexItem.isPause();
        // An item with none of the three flags set falls through to index 0, which is the first
        // type label.
        int index = 0;

        if (viewHolder.zentaBexItem.isPrimaryLanguage())
        {
            index = ZentaBexItemType.PRIMARY_LANGUAGE.ordinal();
        }
        else if (viewHolder.zentaBexItem.isTargetLanguage())
        {
            index = ZentaBexItemType.TARGET_LANGUAGE.ordinal();
        }
        else if (isPause)
        {
            index = ZentaBexItemType.PAUSE.ordinal();
        }

        // Setting the selection here can cause itemTypeListener.onItemSelected to fire, so that
        // listener only acts when the chosen type differs from the item's current type.
        viewHolder.zentaBexItemTypeSpinner.setSelection(index);
    }

    private void populateAudioSpeedSpinner(ZentaBexItemViewHolder viewHolder)
    {
        // Populate the spinner adapter
        List<AudioSpeedLookup> lookupValues = DataManagerFactory.getLookupManager().getAllAudioSpeeds();
        ArrayAdapter<AudioSpeedLookup> adapter
                = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, lookupValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewHolder.zentaBexItemAudioSpeedSpinner.setAdapter(adapter);

        // Populate the spinner selection
        int lookupValueIndex = 0;
        // The footer row has no item and an item may have no speed set, and in both cases the
        // first lookup entry is selected. Otherwise IDs are compared, so a match does not depend
        // on the lookup object being the same instance.
        if (viewHolder.zentaBexItem != null && viewHolder.zentaBexItem.getAudioSpeedLookup() != null)
        {
            for(int i=0; i < lookupValues.size(); i++)
            {
                if (viewHolder.zentaBexItem.getAudioSpeedLookup().getID() == lookupValues.get(i).getID())
                {
                    lookupValueIndex = i;
                    break;
                }
            }
        }
        viewHolder.zentaBexItemAudioSpeedSpinner.setSelection(lookupValueIndex);
    }

    public static class ZentaBexItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder
    {
        /**
         * Set by the constructor to the ordinal chosen in onCreateViewHolder, and read by
         * onBindViewHolder to pick between decorating an item and decorating the footer.
         */
        private int viewType = ViewType.AUDIO_SEQUENCE_ITEM.ordinal();

        // Holds a reference to the main activity, needed to inflate views
        private MainActivity mainActivity;

        // Listeners informed of item and sequence changes
        private ZentaBexItemListener zentaBexItemListener;
        private ZentaBexEditListener zentaBexEditListener;

        // The item bound to this view holder
        private ZentaBexItem zentaBexItem;

        // The XML controls displayed for each item
        private AppCompatSpinner zentaBexItemTypeSpinner;
        private AppCompatSpinner zentaBexItemAudioSpeedSpinner;
        /**
         * The controls for the other row type stay null, so code must check viewType before
         * touching them. The footer only sets the speed spinner, the add text and the two buttons.
         */
        private ImageView zentaBexItemGrabIcon;        // Grab handle

        //  Items displayed for type "Add Item"
        private TextView zentaBexItemAddText;
        private TextView saveText;
        private TextView cancelText;

        public ZentaBexItemViewHolder(View itemView, int viewType, MainActivity mainActivity,
            ZentaBexItemListener zentaBexItemListener, ZentaBexEditListener zentaBexEditListener)
        {
            super(itemView);

            this.viewType = viewType;
            this.mainActivity = mainActivity;
            this.zentaBexItemListener = zentaBexItemListener;
            this.zentaBexEditListener = zentaBexEditListener;

            // Both spinner listeners are set only on item rows. The footer's speed spinner gets no
            // listener, since it has no item whose speed could be changed.
            if (ViewType.AUDIO_SEQUENCE_ITEM.ordinal() == viewType)
            {
                this.zentaBexItemAudioSpeedSpinner = (AppCompatSpinner) itemView.findViewById(R.id.zentaBexItemAudioSpeedSpinner);
                this.zentaBexItemAudioSpeedSpinner.setOnItemSelectedListener(this.audioSpeedListener);

                this.zentaBexItemTypeSpinner = (AppCompatSpinner) itemView.findViewById(R.id.zentaBexItemTypeSpinner);
                this.zentaBexItemTypeSpinner.setOnItemSelectedListener(this.itemTypeListener);

                this.zentaBexItemGrabIcon = (ImageView) itemView.findViewById(R.id.zentaBexItemGrabIcon);
                if (this.zentaBexItemGrabIcon != null)
                {
                    this.zentaBexItemGrabIcon.setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            // getActionMasked strips the pointer index bits, so a press by any
                            // finger starts the drag. Returning false leaves the event unconsumed,
                            // so the touch still reaches the view's other handling.
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)
                            {
                                zentaBexEditListener.onStartItemDrag(ZentaBexItemViewHolder.this);
                            }

                            return false;
                        }
                    });
                }
            }
            else if (ViewType.ADD_ITEM.ordinal() == viewType)
            {
                this.zentaBexItemAudioSpeedSpinner = (AppCompatSpinner) itemView.findViewById(R.id.zentaBexItemAudioSpeedSpinner);
                itemView.setOnClickListener(this.zentaBexAddItemClickListener);

                this.zentaBexItemAddText = (TextView) itemView.findViewById(R.id.zentaBexItemAddText);
                this.zentaBexItemAddText.setOnClickListener(this.zentaBexAddItemClickListener);

                cancelText = (TextView) itemView.findViewById(R.id.cancelText);
                cancelText.setOnClickListener(zentaBexOnCancelListener);

                saveText = (TextView) itemView.findViewById(R.id.saveText);
                saveText.setOnClickListener(this.zentaBexOnSaveListener);
            }
        }

        //region ItemTouchHelperViewHolder Interface Methods

        @Override
        public void onItemSelected()
        {
            // Marks the row as being dragged. onItemClear then sets white, which replaces whatever
            // background the layout gave the row.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear()
        {
            itemView.setBackgroundColor(Color.WHITE);
        }

        //endregion ItemTouchHelperViewHolder Interface Methods

        //region Spinner Listeners

        private AdapterView.OnItemSelectedListener audioSpeedListener = new AdapterView.OnItemSelectedListener()
        {
            // Setting a new value notifies the adapter, which rebinds the row, and the rebind's
            // setSelection fires this listener again. On that second pass the IDs match, so the
            // loop stops without a further change.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                AudioSpeedLookup selectedLookupValue = (AudioSpeedLookup) parent.getItemAtPosition(position);

                // Use the default (full) lookup value if a selection was not found
                if (selectedLookupValue == null)
                {
                    // A null item at the chosen position is replaced by the default speed, so the
                    // ID comparison below never dereferences null.
                    selectedLookupValue = DataManagerFactory.getLookupManager().getDefaultAudioSpeed();
                }

                // Note: the selected value can be unchanged from the actual value in the db.
                // In this case, we should not trigger an update to memory or the db.
                int existingValue = 0;

                if (zentaBexItem.getAudioSpeedLookup() != null)
                {
                    existingValue = zentaBexItem.getAudioSpeedLookup().getID();
                }

                if (existingValue != selectedLookupValue.getID())
                {
                    zentaBexItem.setAudioSpeedLookup(selectedLookupValue);

                    if (zentaBexItemListener != null)
                    {
                        zentaBexItemListener.onZentaBexItemTypeChanged();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
                // Do nothing.
            }
        };

        private AdapterView.OnItemSelectedListener itemTypeListener = new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String itemTypeLabel = parent.getItemAtPosition(position).toString();
                // Delete is recognised only by comparing the label text with the translated Delete
                // string, because it is appended as an extra label and has no ZentaBexItemType of
                // its own.
                if (StringUtils.equals(itemTypeLabel, AppUtils.getTranslatedString(LocalizationTableKey.COMMON_DELETE)))
                {
                    zentaBexItemListener.onZentaBexItemDelete(zentaBexItem);
                }
                else
                {
                    // A label that maps to no type gives null and is ignored, as is picking the
                    // item's current type again.
                    ZentaBexItemType itemType = ZentaBexItemType.valueOfDisplayLabel(itemTypeLabel);

                    // Note: since we are also programmatically invoking onItemSelected() (see populateItemTypeSpinner() ),
                    // only notify the listener if the type is being changed
                    if (itemType != null && itemType != zentaBexItem.getZentaBexItemType())
                    {
                        // Each case sets all three flags, so exactly one of primary, target and
                        // pause is true after a change.
                        switch (itemType)
                        {
                            case PRIMARY_LANGUAGE:
                                zentaBexItem.setPrimaryLanguage(true);
                                zentaBexItem.setTargetLanguage(false);
                                zentaBexItem.setPause(false);
                                break;
                            case TARGET_LANGUAGE:
                                zentaBexItem.setPrimaryLanguage(false);
                                zentaBexItem.setTargetLanguage(true);
                                zentaBexItem.setPause(false);
                                break;
                            case PAUSE:
                                zentaBexItem.setPrimaryLanguage(false);
                                zentaBexItem.setTargetLanguage(false);
                                zentaBexItem.setPause(true);

                                // Make sure to set audio speed to full
                                // Note: the UI will not show this, but will hide the speedSpinner as well
                                // in decorateZentaBexItem()
                                AudioSpeedLookup fullAudioSpeed
                                        = (AudioSpeedLookup) DataManagerFactory.getLookupManager().getAllAudioSpeedsByNaturalKey().get(AudioSpeed.FULL.getNaturalKey());
                                zentaBexItem.setAudioSpeedLookup(fullAudioSpeed);
                                break;
                        }

                        // The adapter rebuilds every row in response, which re-decorates this row
                        // for its new type, for example showing the speed spinner once it is a
                        // target item.
                        zentaBexItemListener.onZentaBexItemTypeChanged();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
                // Do nothing.
            }
        };

        //endregion Spinner Listeners

        //region Button Listeners

        private final View.OnClickListener zentaBexOnSaveListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both button listeners skip the call when no edit listener was supplied, so a
                // holder built without one ignores Save and Cancel clicks.
                if (zentaBexEditListener != null)
                {
                    zentaBexEditListener.onZentaBexSaveClicked();
                }
            }
        };

        private final View.OnClickListener zentaBexOnCancelListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (zentaBexEditListener != null)
                {
                    zentaBexEditListener.onZentaBexCancelClicked();
                }
            }
        };

        private final View.OnClickListener zentaBexAddItemClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The same listener handles taps on the whole footer row and on its add text, and
                // the popup is anchored to whichever view was tapped.
                PopupMenu popupMenu = new PopupMenu(mainActivity, view);
                popupMenu.setOnMenuItemClickListener(popupMenuItemClickListener);
                popupMenu.inflate(R.menu.add_sequence_item_menu);

                // Rename the menu options
                MenuItem primaryItem = popupMenu.getMenu().findItem(R.id.add_sequence_item_primary);
                primaryItem.setTitle(AppUtils.getPrimaryLanguageDisplayName());

                MenuItem targetItem = popupMenu.getMenu().findItem(R.id.add_sequence_item_target);
                targetItem.setTitle(AppUtils.getTargetLanguageDisplayName());

                MenuItem pauseItem = popupMenu.getMenu().findItem(R.id.add_sequence_item_pause);
                pauseItem.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_PAUSE));
                popupMenu.show();
            }
        };

        //endregion Button Listeners

        //region Popup Menu Listeners

        private final PopupMenu.OnMenuItemClickListener popupMenuItemClickListener =
                new PopupMenu.OnMenuItemClickListener()
                {
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // Stays false for any menu ID other than the three add entries, which
                        // reports the click as not handled. A handled entry returns true even when
                        // there is no item listener to tell.
                        boolean success = false;
                        switch (item.getItemId())
                        {
                            case R.id.add_sequence_item_primary:
                                success = true;

                                if (zentaBexItemListener != null)
                                {
                                    zentaBexItemListener.onZentaBexItemAdd(ZentaBexItemType.PRIMARY_LANGUAGE);
                                }
                                break;
                            case R.id.add_sequence_item_target:
                                success = true;

                                if (zentaBexItemListener != null)
                                {
                                    zentaBexItemListener.onZentaBexItemAdd(ZentaBexItemType.TARGET_LANGUAGE);
                                }

                                break;
                            case R.id.add_sequence_item_pause:
                                success = true;

                                if (zentaBexItemListener != null)
                                {
                                    zentaBexItemListener.onZentaBexItemAdd(ZentaBexItemType.PAUSE);
                                }

                                break;
                        }

                        return success;
                    }
                };

        //endregion Popup Menu Listeners
    }
    //endregion ViewHolder Methods
}
