/*
 * Shows a list of deck previews as cards in a RecyclerView. Each card shows the deck label, its
 * phrase count, its hard, medium and easy percentages, and two lesson buttons. refresh swaps in a
 * new list and setCardWidth sets the card width; both rebind every row. Each view holder keeps the
 * preview bound to it. Its click handlers read that preview when tapped and pass the deck's ID,
 * label and the adapter's parentName to MainActivity pages. Rename and delete choices go to the
 * DeckActionListener instead.
 */
package org.jw.jwlanguage.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.DeckActionListener;
import org.jw.jwlanguage.util.AppUtils;

public class DecksAdapter extends RecyclerView.Adapter<DecksAdapter.DeckViewHolder> implements DynamicCardAdapter {
    private MainActivity mainActivity;
    /**
     * Starts empty so getItemCount returns 0 before the first refresh; refresh keeps the caller's
     * list object itself rather than a copy.
     */
    private List<DeckPreview> deckPreviews = new ArrayList<>();
    /**
     * Width in dp, converted to pixels in adjustCardSize on each bind; stays 0 until setCardWidth
     * is called.
     */
    private int cardWidth;
    private DeckActionListener deckActionListener;
    private String parentName;

    public DecksAdapter(MainActivity mainActivity, DeckActionListener deckActionListener, String parentName) {
        this.mainActivity = mainActivity;
        this.deckActionListener = deckActionListener;
        this.parentName = parentName;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it; every row is rebound,
     * with no per-item change tracking.
     */
    public void refresh(List<DeckPreview> deckPreviews) {
        this.deckPreviews = deckPreviews;
        notifyDataSetChanged();
    }

    @Override
    public int getCardWidth() {
        return cardWidth;
    }

    @Override
    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
        // The width is only applied while binding, so all rows must rebind for a new width to show
        // on cards already on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return deckPreviews.size();
    }

    /**
     * Returns null only when the list is empty; otherwise position must be a valid index. decorate
     * skips a null preview.
     */
    private DeckPreview getDeckAt(int position) {
        return deckPreviews.isEmpty() ? null : deckPreviews.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use the one deck_card layout, so any recycled holder can be rebound to any
        // deck.
        return 0;
    }

    @Override
    public DeckViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.deck_card, viewGroup, false);
        // Every holder gets the same activity, listener and parentName, which its click handlers
        // pass on.
        return new DeckViewHolder(mainActivity, itemView, deckActionListener, parentName);
    }

    @Override
    public void onBindViewHolder(DeckViewHolder viewHolder, int position) {
        // Storing the preview on the holder lets its click listeners act on whichever deck the
        // holder currently shows, even after recycling.
        viewHolder.deckPreview = getDeckAt(position);
        decorate(viewHolder);
    }

    private void decorate(DeckViewHolder viewHolder) {
        if(viewHolder != null && viewHolder.deckPreview != null) {
            // The dimension resource is read in pixels and truncated to int; this one value drives
            // all the padding below.
            int padding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_card_text_padding);
            int secondaryTextStyle = R.style.JwlText_Deck_SecondaryText;
            viewHolder.deckLabel.setText(viewHolder.deckPreview.getLabel());
            viewHolder.deckLabel.setTextAppearance(mainActivity, R.style.JwlText_Deck_Label);

            String phraseCount = viewHolder.deckPreview.getFormattedPhraseCount();
            viewHolder.phraseCountLabel.setText(phraseCount);
            viewHolder.phraseCountLabel.setTextAppearance(mainActivity, R.style.JwlText_Deck_SecondaryText_Bold);
            // Padding order is left, top, right, bottom, so the stat rows get side padding only.
            viewHolder.phraseCountLabel.setPadding(padding, 0, padding, 0);

            // Each of the three ranking rows below reads its own key from this map.
            Map<RankingValue, String> rankingStrings = viewHolder.deckPreview.getFormattedCardRankingPercentages();
            viewHolder.hardCountLabel.setText(rankingStrings.get(RankingValue.HARD));
            viewHolder.hardCountLabel.setTextAppearance(mainActivity, secondaryTextStyle);
            viewHolder.hardCountLabel.setPadding(padding, 0, padding, 0);

            viewHolder.mediumCountLabel.setText(rankingStrings.get(RankingValue.MEDIUM));
            viewHolder.mediumCountLabel.setTextAppearance(mainActivity, secondaryTextStyle);
            viewHolder.mediumCountLabel.setPadding(padding, 0, padding, 0);

            viewHolder.easyCountLabel.setText(rankingStrings.get(RankingValue.EASY));
            viewHolder.easyCountLabel.setTextAppearance(mainActivity, secondaryTextStyle);
            // The easy row is the last stats row, so it alone also gets bottom padding.
            viewHolder.easyCountLabel.setPadding(padding, 0, padding, padding);

            viewHolder.flashcardLessonLabel.setText(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_LESSON_FLASHCARDS));
            viewHolder.flashcardLessonLabel.setTextAppearance(mainActivity, R.style.JwlText_Deck_ButtonText);
            // The two button labels each take half the padding on their shared side, so the gap
            // between them is one full padding; with padding 16, it is 8 on the right here plus 8
            // on the left of galdaRaLabel.
            viewHolder.flashcardLessonLabel.setPadding(padding, padding, padding / 2, padding);

            viewHolder.galdaRaLabel.setText(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_LESSON_AUDIO));
            viewHolder.galdaRaLabel.setTextAppearance(mainActivity, R.style.JwlText_Deck_ButtonText);
            viewHolder.galdaRaLabel.setPadding(padding / 2, padding, padding, padding);

            // Width is set last, after the text and padding.
            adjustCardSize(viewHolder);
        }
    }

    private void adjustCardSize(DeckViewHolder viewHolder) {
        int cardWidth = AppUtils.convertDpToPx(getCardWidth());
        // Replaces the card's layout params each bind: the width comes from the adapter, and the
        // height wraps its content.
        viewHolder.deckCard.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Holds the card's views plus the preview bound to it; the click listeners read that preview
     * at tap time, not at creation.
     */
    public static class DeckViewHolder extends RecyclerView.ViewHolder {
        private MainActivity mainActivity;
        private CardView deckCard;
        private TextView deckLabel;
        private ImageView deckActionIcon;
        private TextView phraseCountLabel;
        private TextView hardCountLabel;
        private TextView mediumCountLabel;
        private TextView easyCountLabel;
        private TextView flashcardLessonLabel;
        private TextView galdaRaLabel;
        private DeckActionListener deckActionListener;
        private String parentName;
        private DeckPreview deckPreview;

        public DeckViewHolder(MainActivity mainActivity, View itemView, DeckActionListener deckActionListener, String parentName) {
            super(itemView);

            this.mainActivity = mainActivity;
            this.deckActionListener = deckActionListener;
            this.parentName = parentName;

            deckCard = (CardView) itemView.findViewById(R.id.deck_card);
            // The listener fields below are instance initializers, which Java runs right after
            // super(itemView), so they are already set here.
            deckCard.setOnClickListener(deckClickListener);

            deckLabel = (TextView) itemView.findViewById(R.id.deckLabel);

            deckActionIcon = (ImageView) itemView.findViewById(R.id.deckActionIcon);
            deckActionIcon.setOnClickListener(actionIconClickListener);

            phraseCountLabel = (TextView) itemView.findViewById(R.id.phraseCountLabel);

            hardCountLabel = (TextView) itemView.findViewById(R.id.hardCountLabel);
            mediumCountLabel = (TextView) itemView.findViewById(R.id.mediumCountLabel);
            easyCountLabel = (TextView) itemView.findViewById(R.id.easyCountLabel);

            flashcardLessonLabel = (TextView) itemView.findViewById(R.id.flashcardLessonLabel);
            flashcardLessonLabel.setOnClickListener(flashcardLessonClickListener);

            galdaRaLabel = (TextView) itemView.findViewById(R.id.galdaRaLabel);
            galdaRaLabel.setOnClickListener(galdaRaClickListener);
        }

        private final View.OnClickListener deckClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview is null before the first bind or when bound from an empty list; then
                // the tap does nothing.
                if(deckPreview != null) {
                    mainActivity.showDeckPage(deckPreview.getDeckID(), deckPreview.getLabel(), parentName);
                }
            }
        };

        private final View.OnClickListener flashcardLessonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deckPreview != null) {
                    mainActivity.showLessonPage(deckPreview.getDeckID(), deckPreview.getLabel(), parentName);
                }
            }
        };

        private final View.OnClickListener galdaRaClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deckPreview != null) {
                    mainActivity.showGaldaRaPage(deckPreview.getDeckID(), deckPreview.getLabel(), parentName);
                }
            }
        };

        private final View.OnClickListener actionIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu is built on each tap, anchored to the icon, and its titles are
                // swapped for translated strings before it is shown.
                PopupMenu popupMenu = new PopupMenu(mainActivity, v);
                popupMenu.setOnMenuItemClickListener(popupMenuItemClickListener);
                popupMenu.inflate(R.menu.deck_menu);

                MenuItem lessonSettings = popupMenu.getMenu().findItem(R.id.deck_action_lesson_settings);
                lessonSettings.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.LESSON_SETTINGS));
                MenuItem renameDeck = popupMenu.getMenu().findItem(R.id.deck_action_rename);
                renameDeck.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_RENAME));
                // Despite the variable name, this is the delete item.
                MenuItem addToCollection = popupMenu.getMenu().findItem(R.id.deck_action_delete);
                addToCollection.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_DELETE));

                popupMenu.show();
            }
        };

        private final PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reports true for the three known items and false for any other item.
                boolean processed = true;
                switch (item.getItemId()) {
                    case R.id.deck_action_lesson_settings:
                        // Lesson settings go straight to the activity and need only the deck ID;
                        // rename and delete depend on the optional listener and do nothing without
                        // it.
                        mainActivity.showLessonSettingsPage(deckPreview.getDeckID());
                        break;
                    case R.id.deck_action_rename:
                        if (deckActionListener != null) {
                            deckActionListener.onDeckRenameClicked(deckPreview);
                        }
                        break;
                    case R.id.deck_action_delete:
                        if (deckActionListener != null) {
                            deckActionListener.onDeckDeleteClicked(deckPreview);
                        }
                        break;
                    default:
                        processed = false;
                }

                return processed;
            }
        };
    }
}
