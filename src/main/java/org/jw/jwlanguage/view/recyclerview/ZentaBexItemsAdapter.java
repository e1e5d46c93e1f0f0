/*
 * Backs a RecyclerView that edits the ordered items of one ZentaBex sequence: one row per item,
 * plus a trailing row for adding items and for Save and Cancel. refresh() supplies the list and
 * the highest known item ID. Binding fills each row's type and audio-speed spinners from the item.
 * Listeners in the view holder change the item in place and call back into the adapter, as its
 * ZentaBexItemListener, which edits the shared list and notifies the view. Drag-reorder and swipe
 * arrive through the ItemTouchHelperAdapter callbacks, while Save, Cancel and drag start go out to
 * the ZentaBexEditListener.
 */
package org.jw.jwlanguage.view.recyclerview;

import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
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
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.data.model.user.ZentaBexItemType;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.listener.ZentaBexEditListener;
import org.jw.jwlanguage.listener.ZentaBexItemListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.recyclerview.dragdrop.ItemTouchHelperAdapter;
import org.jw.jwlanguage.view.recyclerview.dragdrop.ItemTouchHelperViewHolder;

public class ZentaBexItemsAdapter extends RecyclerView.Adapter<ZentaBexItemsAdapter.ZentaBexItemViewHolder> implements ZentaBexItemListener, ItemTouchHelperAdapter  {

    /**
     * Largest item ID handed out so far; onZentaBexItemAdd pre-increments it, so new items get IDs
     * above every ID given to refresh().
     */
    private int highestZentaBexItemID;
    /**
     * Parent sequence ID stamped onto every item created by onZentaBexItemAdd.
     */
    private int zentaBexID;
    /**
     * Running maximum of item sort orders; refresh only ever raises it and nothing lowers it, so
     * new items always sort after any order seen before.
     */
    private int highestSortOrder;
    /**
     * Shared between the adapter and its callbacks; refresh replaces the reference, and add, move,
     * dismiss and delete mutate it in place.
     */
    private List<ZentaBexItem> zentaBexItems = new ArrayList<>();
    private ZentaBexEditListener zentaBexEditListener;

    public ZentaBexItemsAdapter(int zentaBexID, ZentaBexEditListener zentaBexEditListener) {
        this.zentaBexID = zentaBexID;
        this.zentaBexEditListener = zentaBexEditListener;
    }

    /**
     * Takes the caller's list as is (not a copy), so later edits here show up in the caller's list
     * and in getZentaBexItems().
     */
    public void refresh(List<ZentaBexItem> zentaBexItems, int highestZentaBexItemID) {
        this.zentaBexItems = zentaBexItems;
        this.highestZentaBexItemID = highestZentaBexItemID;

        // find the highest sort order from the items
        for(ZentaBexItem item : zentaBexItems) {
            // Only raises the running maximum; e.g. a previous 5 and new orders 1, 2, 3 leave it
            // at 5.
            if(item.getSortOrder() > highestSortOrder) {
                highestSortOrder = item.getSortOrder();
            }
        }

        notifyDataSetChanged();
    }

    public List<ZentaBexItem> getZentaBexItems() {
        return zentaBexItems;
    }

    /**
     * Counts the single footer row that getItemCount adds after the items.
     */
    @Override
    public int getNumberOfExtraItems(){
        return 1;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(zentaBexItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(zentaBexItems, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        zentaBexItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    /**
     * The extra 1 is the add/save footer row, which is shown even when the list is empty.
     */
    @Override
    public int getItemCount() {
        return zentaBexItems.size() + 1;
    }

    /**
     * Returns null for an empty list; for a non-empty list the position must be a real item index,
     * not the footer's.
     */
    private ZentaBexItem getZentaBexItemAt(int position){
        return zentaBexItems.isEmpty() ? null : zentaBexItems.get(position);
    }

    /**
     * The footer row is the position just past the last item, or any position while the list is
     * empty or null.
     */
    private boolean isAddItem(int position){
        return zentaBexItems == null || zentaBexItems.isEmpty() || position == zentaBexItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? ViewType.ADD_ITEM.ordinal(): ViewType.AUDIO_SEQUENCE_ITEM.ordinal();
    }

    @Override
    public void onZentaBexItemAdd(ZentaBexItemType itemType) {
        ZentaBexItem newItem = ZentaBexItem.Companion.createNewItem(zentaBexID, itemType);
        newItem.setZentaBexItemID(++highestZentaBexItemID);
        newItem.setSortOrder(++highestSortOrder);

        zentaBexItems.add(zentaBexItems.size(), newItem);
        notifyDataSetChanged();
    }

    @Override
    public void onZentaBexItemTypeChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onZentaBexItemDelete(ZentaBexItem zentaBexItem) {

        if(zentaBexItem.getZentaBexID() <= 0) {
            int indexToDelete = -1;
            for (int i = 0; i < zentaBexItems.size(); i++) {
                if(zentaBexItem == zentaBexItems.get(i)){
                    indexToDelete = i;
                    break;
                }
            }

            if(indexToDelete > -1) {
                zentaBexItems.remove(indexToDelete);
            }
        } else {
            zentaBexItems.remove(zentaBexItem);
        }

        notifyDataSetChanged();
    }

    @Override
    public ZentaBexItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        if(ViewType.ADD_ITEM.ordinal() == viewType ){
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_item_create, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_item_edit,viewGroup,false);
        }

        return new ZentaBexItemViewHolder(itemView, viewType ,this, zentaBexEditListener);
    }

    @Override
    public void onBindViewHolder(ZentaBexItemViewHolder viewHolder, int position){
        if(ViewType.ADD_ITEM.ordinal() == viewHolder.viewType){
            decorateAddItem(viewHolder);
        } else {
            // need to set the item in the view holder
            viewHolder.zentaBexItem = getZentaBexItemAt(position);
            decorateZentaBexItem(viewHolder);
        }
    }

    /**
     * The footer holder has no item, so populateAudioSpeedSpinner leaves its speed spinner at
     * index 0.
     */
    private void decorateAddItem(ZentaBexItemViewHolder viewHolder) {
        populateAudioSpeedSpinner(viewHolder);

        // set translated strings
        viewHolder.zentaBexItemAddText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.AUDIO_LESSON_ADD_SEQUENCE_ITEM));
        viewHolder.zentaBexItemAddText.setTextAppearance(viewHolder.itemView.getContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Create);

        viewHolder.cancelText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL));
        viewHolder.cancelText.setTextAppearance(viewHolder.itemView.getContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Save);

        viewHolder.cancelText.setEnabled(true);

        viewHolder.saveText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_SAVE));
        viewHolder.saveText.setTextAppearance(viewHolder.itemView.getContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Save);
    }

    private void decorateZentaBexItem(ZentaBexItemViewHolder viewHolder) {
        // Both spinners are refilled and reselected on every bind, because holders are recycled
        // across items.
        populateItemTypeSpinner(viewHolder);
        populateAudioSpeedSpinner(viewHolder);

        // hide speed for non target language items or when audio speed is not enabled
        boolean showAudioSpeed;
        if(AppUtils.isAudioSpeedEnabled() && viewHolder.zentaBexItem.isTargetLanguage()){
            showAudioSpeed = true;
        } else {
            showAudioSpeed = false;
        }
        // INVISIBLE rather than GONE keeps the spinner's space, so rows stay lined up whether the
        // speed shows or not.
        viewHolder.zentaBexItemAudioSpeedSpinner.setVisibility(showAudioSpeed ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The spinner lists the type labels followed by a translated Delete entry, so choosing Delete
     * goes through the same item-selected listener as a type change.
     */
    private void populateItemTypeSpinner(ZentaBexItemViewHolder viewHolder){
        List<String> zentaBexItemTypes = ZentaBexItemType.getDisplayLabels();
        zentaBexItemTypes.add(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(viewHolder.zentaBexItemTypeSpinner.getContext(), android.R.layout.simple_spinner_item, zentaBexItemTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        viewHolder.zentaBexItemTypeSpinner.setAdapter(adapter);

        // Each type's enum ordinal is used as the spinner index, which matches only if
        // getDisplayLabels lists types in ordinal order. An item with no flag set falls back to
        // index 0.
        int selectedIndex;
        boolean isPause = viewHolder.zentaBexItem.isPause();
        if(viewHolder.zentaBexItem.isPrimaryLanguage()){
            selectedIndex = ZentaBexItemType.PRIMARY_LANGUAGE.ordinal();
        } else if(viewHolder.zentaBexItem.isTargetLanguage()) {
            selectedIndex = ZentaBexItemType.TARGET_LANGUAGE.ordinal();
        } else if(isPause){
            selectedIndex = ZentaBexItemType.PAUSE.ordinal();
        } else {
            selectedIndex = 0;
        }

        viewHolder.zentaBexItemTypeSpinner.setSelection(selectedIndex);
    }

    /**
     * Runs for item rows and for the footer row; the footer has no item, so its selection stays at
     * index 0.
     */
    private void populateAudioSpeedSpinner(ZentaBexItemViewHolder viewHolder){
        List<AudioSpeedLookup> lookupValues = RepositoryFactory.INSTANCE.getLookupRepository().getAllAudioSpeeds();

        ArrayAdapter<AudioSpeedLookup> adapter = new ArrayAdapter<>(viewHolder.zentaBexItemAudioSpeedSpinner.getContext(), android.R.layout.simple_spinner_item, lookupValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        viewHolder.zentaBexItemAudioSpeedSpinner.setAdapter(adapter);

        // Matches by lookup ID, not by object, and keeps index 0 when no speed matches.
        int lookupValueIndex = 0;
        if(viewHolder.zentaBexItem != null) {
            for (int i = 0; i < lookupValues.size(); i++) {
                if (viewHolder.zentaBexItem.getAudioSpeedLookup().getId() == lookupValues.get(i).getId()) {
                    lookupValueIndex = i;
                    break;
                }
            }
        }
        viewHolder.zentaBexItemAudioSpeedSpinner.setSelection(lookupValueIndex);
    }

    /**
     * The ordinal of each constant is the int view type passed through RecyclerView.
     */
    private enum ViewType {
        AUDIO_SEQUENCE_ITEM, ADD_ITEM
    }

    public static class ZentaBexItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        /**
         * Set on each bind for item rows and stays null in the footer holder; the spinner
         * listeners read and change this object directly.
         */
        private ZentaBexItem zentaBexItem;

        private AppCompatSpinner zentaBexItemTypeSpinner;
        private AppCompatSpinner zentaBexItemAudioSpeedSpinner;
        private ImageView zentaBexItemGrabIcon;
        private ImageView zentaBexItemCreateIcon;
        private TextView zentaBexItemAddText;
        private TextView cancelText;
        private TextView saveText;

        private ZentaBexItemListener zentaBexItemListener;
        private ZentaBexEditListener zentaBexEditListener;
        /**
         * Set once by the constructor; the field initial value only applies before that.
         */
        private int viewType = ViewType.AUDIO_SEQUENCE_ITEM.ordinal();

        /**
         * Setting the selection during bind can fire this listener, so it only writes and notifies
         * when the chosen speed ID differs from the stored one. Otherwise a rebind would start
         * another full refresh.
         */
        private AdapterView.OnItemSelectedListener audioSpeedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                AudioSpeedLookup selectedLookupValue = (AudioSpeedLookup)parent.getItemAtPosition(position);
                // Falls back to the repository's default speed when the adapter gives no value at
                // that position.
                if(selectedLookupValue == null){
                    selectedLookupValue = RepositoryFactory.INSTANCE.getLookupRepository().getDefaultAudioSpeed();
                }

                int existingValue = zentaBexItem.getAudioSpeedLookup().getId();

                if(existingValue != selectedLookupValue.getId()) {
                    zentaBexItem.setAudioSpeedLookup(selectedLookupValue);

                    if(zentaBexItemListener != null) {
                        zentaBexItemListener.onZentaBexItemTypeChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        };

        /**
         * Changes the item in place by setting exactly one of the primary, target and pause flags,
         * then asks the adapter to refresh.
         */
        private AdapterView.OnItemSelectedListener itemTypeListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                String itemTypeLabel = parent.getItemAtPosition(position).toString();

                // Delete is found by comparing against the translated label, the same string that
                // populateItemTypeSpinner appends.
                if(StringUtils.equals(itemTypeLabel, LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE))){
                    zentaBexItemListener.onZentaBexItemDelete(zentaBexItem);
                } else {
                    ZentaBexItemType itemType = ZentaBexItemType.valueOfDisplayLabel(itemTypeLabel);
                    // Reselecting the current type during bind is ignored, which keeps rebinding
                    // from looping through refreshes.
                    if(itemType != null && itemType != zentaBexItem.getZentaBexItemType()){

                        switch(itemType){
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

                            // A pause row hides its speed spinner, since only target-language rows
                            // show it, so the speed is set to the full-speed lookup found by its
                            // natural key.
                            case PAUSE:
                                zentaBexItem.setPrimaryLanguage(false);
                                zentaBexItem.setTargetLanguage(false);
                                zentaBexItem.setPause(true);

                                // when the item type is changed to pause, the audio speed is reset to full
                                zentaBexItem.setAudioSpeedLookup(RepositoryFactory.INSTANCE.getLookupRepository()
                                                                                               .getAllAudioSpeedsByNaturalKey().get
                                                                                                       (AudioSpeed.FULL.getNaturalKey()));
                                break;
                        }

                        // zentaBexItemListener is always the adapter passed in by
                        // onCreateViewHolder, which refreshes every row.
                        zentaBexItemListener.onZentaBexItemTypeChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        };

        /**
         * Save and Cancel are passed to the edit listener; the adapter itself does not persist or
         * discard the list.
         */
        private final View.OnClickListener zentaBexOnSaveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(zentaBexEditListener != null) {
                    zentaBexEditListener.onZentaBexSaveClicked();
                }
            }
        };

        private final View.OnClickListener zentaBexOnCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(zentaBexEditListener != null) {
                    zentaBexEditListener.onZentaBexCancelClicked();
                }
            }
        };

        /**
         * Builds a fresh popup on each click and fills the menu titles with the current language
         * display names and the translated pause label.
         */
        private final View.OnClickListener zentaBexAddItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.setOnMenuItemClickListener(popupMenuItemClickListener);
                popupMenu.inflate(R.menu.add_sequence_item_menu);

                MenuItem primaryItem = popupMenu.getMenu().findItem(R.id.add_sequence_item_primary);
                primaryItem.setTitle(LanguageState.INSTANCE.getPrimaryLanguageDisplayName());

                MenuItem targetItem = popupMenu.getMenu().findItem(R.id.add_sequence_item_target);
                targetItem.setTitle(LanguageState.INSTANCE.getTargetLanguageDisplayName());

                MenuItem pauseItem = popupMenu.getMenu().findItem(R.id.add_sequence_item_pause);
                pauseItem.setTitle(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_PAUSE));

                popupMenu.show();
            }
        };

        /**
         * Each menu entry maps to one item type added through the adapter. Any other menu ID
         * returns false so the click is reported as not handled.
         */
        private final PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item){
                boolean handled = true;

                switch(item.getItemId()){
                    case R.id.add_sequence_item_primary:
                        if(zentaBexItemListener != null) {
                            zentaBexItemListener.onZentaBexItemAdd(ZentaBexItemType.PRIMARY_LANGUAGE);
                        }

                        break;

                    case R.id.add_sequence_item_target:
                        if(zentaBexItemListener != null){
                            zentaBexItemListener.onZentaBexItemAdd(ZentaBexItemType.TARGET_LANGUAGE);
                        }

                        break;

                    case R.id.add_sequence_item_pause:
                        if(zentaBexItemListener != null){
                            zentaBexItemListener.onZentaBexItemAdd(ZentaBexItemType.PAUSE);
                        }

                        break;

                    default:
                        handled = false;
                        break;
                }

                return handled;
            }
        };

        /**
         * Looks up and wires views only for the given row type, so fields for the other type stay
         * null in this holder.
         */
        public ZentaBexItemViewHolder(View itemView,
                                           int viewType,
                                           ZentaBexItemListener zentaBexItemListener,
                                           ZentaBexEditListener zentaBexEditListener) {
            super(itemView);
            this.viewType = viewType;
            this.zentaBexItemListener = zentaBexItemListener;
            this.zentaBexEditListener = zentaBexEditListener;

            if(ViewType.AUDIO_SEQUENCE_ITEM.ordinal() == viewType) {
                // The spinners get their listeners once here, and bind changes only their adapters
                // and selections. A bind can therefore fire these listeners for the newly bound
                // item.
                zentaBexItemAudioSpeedSpinner = (AppCompatSpinner)itemView.findViewById(R.id.zentaBexItemAudioSpeedSpinner);
                zentaBexItemAudioSpeedSpinner.setOnItemSelectedListener(audioSpeedListener);

                zentaBexItemTypeSpinner = (AppCompatSpinner)itemView.findViewById(R.id.zentaBexItemTypeSpinner);
                zentaBexItemTypeSpinner.setOnItemSelectedListener(itemTypeListener);

                zentaBexItemGrabIcon = (ImageView)itemView.findViewById(R.id.zentaBexItemGrabIcon);
                if(zentaBexItemGrabIcon != null) {
                    zentaBexItemGrabIcon.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Drag starts on the first touch of the grab icon. Returning false
                            // leaves the touch event unconsumed.
                            if(MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                zentaBexEditListener.onStartItemDrag(ZentaBexItemViewHolder.this);
                            }

                            return false;
                        }
                    });
                }

            } else if(ViewType.ADD_ITEM.ordinal() == viewType){
                // The footer's speed spinner is filled during bind but gets no selection listener,
                // so its choice never updates an item.
                zentaBexItemAudioSpeedSpinner = (AppCompatSpinner)itemView.findViewById(R.id.zentaBexItemAudioSpeedSpinner);
                zentaBexItemCreateIcon = (ImageView) itemView.findViewById(R.id.zentaBexItemCreateIcon);
                zentaBexItemCreateIcon.setOnClickListener(zentaBexAddItemClickListener);
                zentaBexItemAddText = (TextView) itemView.findViewById(R.id.zentaBexItemAddText);
                zentaBexItemAddText.setOnClickListener(zentaBexAddItemClickListener);
                cancelText = (TextView)itemView.findViewById(R.id.cancelText);
                cancelText.setOnClickListener(zentaBexOnCancelListener);
                saveText = (TextView)itemView.findViewById(R.id.saveText);
                saveText.setOnClickListener(zentaBexOnSaveListener);
            }
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }
    }
}
