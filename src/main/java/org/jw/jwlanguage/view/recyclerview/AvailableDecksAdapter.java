/*
 * Shows a bottom-sheet list of deck entries and turns taps on them into messages on the
 * add-to-deck mediator. The adapter binds each DeckItem into a DeckViewHolder and picks a text
 * style from the item's kind: title, create or deck. Every holder gets the sheet fragment so a tap
 * can forward its message and then close the sheet. Title rows are drawn disabled and ignore taps.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.user.DeckItem;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;

public class AvailableDecksAdapter extends RecyclerView.Adapter<AvailableDecksAdapter.DeckViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept by reference rather than copied, so
     * changes made through getItems appear on the next bind.
     */
    private List<DeckItem> items = new ArrayList<>();

    private BottomSheetDialogFragment bottomSheetDialogFragment;

    public AvailableDecksAdapter(List<DeckItem> deckItems, BottomSheetDialogFragment bottomSheetDialogFragment) {
        this.items = deckItems;
        this.bottomSheetDialogFragment = bottomSheetDialogFragment;
    }

    public List<DeckItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // With an item this returns its unique id; with a null or empty list it falls back to
        // super, which gives RecyclerView.NO_ID.
        DeckItem deckItem = getDeckItem(position);
        if (deckItem != null) {
            return deckItem.getUniqueId();
        }

        return super.getItemId(position);
    }

    private DeckItem getDeckItem(int position) {
        // Null is returned only for a null or empty list; an out-of-range position on a non-empty
        // list still throws from List.get.
        if (items == null || items.isEmpty()) {
            return null;
        }

        return items.get(position);
    }

    @NonNull
    @Override
    public DeckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the XML layout params apply, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deck_bottom_sheet_item, parent, false);
        return new DeckViewHolder(view, bottomSheetDialogFragment);
    }

    @Override
    public void onBindViewHolder(@NonNull DeckViewHolder deckViewHolder, int position) {
        // The holder keeps the bound item so its click listener acts on whatever item it shows
        // after being recycled.
        deckViewHolder.deckItem = items.get(position);
        decorate(deckViewHolder);
    }

    private void decorate(DeckViewHolder holder) {
        if (holder != null && holder.deckItem != null) {
            DeckItem deckItem = holder.deckItem;

            // GONE rather than INVISIBLE, so title and create rows reserve no space for the image.
            holder.itemImageView.setVisibility(deckItem.isDeckItem() ? View.VISIBLE : View.GONE);
            holder.itemName.setText(holder.deckItem.getItemName());

            // Deck rows keep this default; title rows and create rows override it, for example a
            // create row gets the green action style.
            int textAppearanceId = R.style.JwlBottomSheet_Item;
            if (deckItem.isTitleItem()) {
                textAppearanceId = R.style.JwlBottomSheet_Title;
            } else if (deckItem.isCreateItem()) {
                textAppearanceId = R.style.JwlBottomSheet_Item_GreenAction;
            }

            // Set text color and size
            holder.itemName.setTextAppearance(holder.itemName.getContext(), textAppearanceId);
            // Disabling title rows gives them their disabled look, and the click listener also
            // returns early for them.
            holder.itemName.setEnabled(!holder.deckItem.isTitleItem());
        }
    }

    static class DeckViewHolder extends RecyclerView.ViewHolder {
        private DeckItem deckItem;

        private ImageView itemImageView;
        private TextView itemName;

        private BottomSheetDialogFragment bottomSheetDialogFragment;

        DeckViewHolder(View deckContainer, BottomSheetDialogFragment bottomSheetDialogFragment){
            super(deckContainer);
            this.bottomSheetDialogFragment = bottomSheetDialogFragment;

            itemImageView = deckContainer.findViewById(R.id.deckItemImageView);
            itemName = deckContainer.findViewById(R.id.deckItemName);

            // Field initializers run after super() and before the rest of this body, so
            // clickListener is already set here.
            deckContainer.setOnClickListener(clickListener);
        }

        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A title row neither sends a message nor closes the sheet.
                if(deckItem.isTitleItem()) {
                    return;
                }

                if(deckItem.isCreateItem()) {
                    MessageMediatorFactory.INSTANCE.getAddToDeckMediator().forwardMessage()
                            .onCreateNewDeck();
                } else if(deckItem.isDeckItem()) {
                    MessageMediatorFactory.INSTANCE.getAddToDeckMediator().forwardMessage()
                            .onDeckSelected(deckItem.getUniqueId());
                }

                // Reached for create rows, deck rows and any item of none of the three kinds.
                // dismissAllowingStateLoss closes the sheet without throwing if its state was
                // already saved.
                if(bottomSheetDialogFragment != null) {
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                }
            }
        };
    }
}
