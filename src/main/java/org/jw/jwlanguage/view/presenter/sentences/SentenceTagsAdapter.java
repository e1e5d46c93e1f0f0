package org.jw.jwlanguage.view.presenter.sentences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;

/**
 * RecyclerView.Adapter for the sentence tags list.
 */
public class SentenceTagsAdapter extends RecyclerView.Adapter<SentenceTagsAdapter.SentenceTagViewItemViewHolder> {

    /**
     * refresh stores the caller's list itself, not a copy, so later changes to that list show up
     * at the next change notification.
     */
    private List<SentenceTagViewItem> sentenceUnitViewItems;
    /**
     * Read once at construction; every bind picks the tablet or phone text style from this value.
     */
    private final boolean isTablet;

    /**
     * Constructor ensuring that sentenceTagViewItems is not {@code null} with refresh(sentenceUnitViewItems)
     * @param sentenceUnitViewItems a List of SentenceTagViewItem items to refresh()
     */
    public SentenceTagsAdapter(@NonNull List<SentenceTagViewItem> sentenceUnitViewItems) {
        // A non-null placeholder that refresh replaces straight away with the given list.
        this.sentenceUnitViewItems = new ArrayList<>();
        this.isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();
        refresh(sentenceUnitViewItems); // this also calls notifyDataSetChanged()
    }

    /**
     * Update the sentenceUnitViewItems and also call notifyDataSetChanged().
     * @param sentenceUnitViewItems a List of SentenceTagViewItem items to refresh()
     */
    public void refresh(List<SentenceTagViewItem> sentenceUnitViewItems) {
        this.sentenceUnitViewItems = sentenceUnitViewItems;

        // The list reference changes at once on the calling thread; only the change notification
        // goes through AppUtils.runOnUiThread.
        AppUtils.runOnUiThread(this::notifyDataSetChanged);
    }

    /**
     * Tells how many items are in the Adapter.
     * @return the number of items in the adapter bound to the parent RecyclerView
     */
    @Override
    public int getItemCount() {
        // The list must not be null here: refresh has no null check, and this call would throw.
        return sentenceUnitViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A header flag wins over a help flag. A null item, which happens only with an empty list,
        // falls back to TAG.
        SentenceTagViewItem sentenceTagViewItem = getSentenceTagViewItemAt(position);
        if (sentenceTagViewItem != null) {
            if (sentenceTagViewItem.isHeader()) {
                return ItemViewType.HEADER.ordinal();
            } else if (sentenceTagViewItem.isHelp()) {
                return ItemViewType.HELP.ordinal();
            } else {
                return ItemViewType.TAG.ordinal();
            }
        }
        return ItemViewType.TAG.ordinal();
    }

    /**
     * Retrieves the SentenceTagViewItem at the position.
     * @param position the position of the sentence tag view item to give back
     *
     * @return the current item from the list at the position
     */
    @Nullable
    private SentenceTagViewItem getSentenceTagViewItemAt(int position) {
        SentenceTagViewItem sentenceTagViewItem = null;
        // Returns null only for a null or empty list. A position past the end of a non-empty list
        // makes get throw IndexOutOfBoundsException.
        if (this.sentenceUnitViewItems != null && !this.sentenceUnitViewItems.isEmpty()) {
            sentenceTagViewItem = this.sentenceUnitViewItems.get(position);
        }
        return sentenceTagViewItem;
    }

    /**
     * True only when row 0 is a header item. An empty list gives false. SentenceTagsViewModel
     * always puts the header at index 0.
     */
    public boolean hasHeaderItem() {
        SentenceTagViewItem sentenceTagViewItem = getSentenceTagViewItemAt(0);
        return sentenceTagViewItem != null && sentenceTagViewItem.isHeader();
    }

    @NonNull
    @Override
    public SentenceTagViewItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout. The holder looks up all of its ids in every
        // layout, so fields whose ids are absent from that layout stay null.
        final View sentenceItemViewContainer;
        if (viewType == ItemViewType.HEADER.ordinal()) {
            sentenceItemViewContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.sentence_overview, parent, false);
        } else if (viewType == ItemViewType.HELP.ordinal()) {
            sentenceItemViewContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.sentence_help_list_item, parent, false);
        } else {
            sentenceItemViewContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.sentence_tag_list_item, parent, false);
        }
        return new SentenceTagViewItemViewHolder(sentenceItemViewContainer);
    }

    /**
     * Decorates the view at the given ViewHolder position as header, help or tag item,
     * including text, text appearance and line spacing
     * @param sentenceTagViewItemViewHolder holder
     * @param position position of current holder item
     */
    @Override
    public void onBindViewHolder(@NonNull SentenceTagViewItemViewHolder sentenceTagViewItemViewHolder, int position) {

        final SentenceTagViewItem sentenceTagViewItem = getSentenceTagViewItemAt(position);

        if (sentenceTagViewItem == null) {
            return;
        }

        // This is stored before decorating because decorateTag reads it, and the holder's click
        // listener forwards whichever item was bound last.
        sentenceTagViewItemViewHolder.sentenceTagViewItem = sentenceTagViewItem;

        // Uses the type the holder was created with, so the decorate method always matches the
        // inflated layout and its non-null fields.
        if (sentenceTagViewItemViewHolder.getItemViewType() == ItemViewType.HEADER.ordinal()) {
            decorateHeader(sentenceTagViewItemViewHolder);
        } else if (sentenceTagViewItemViewHolder.getItemViewType() == ItemViewType.HELP.ordinal()) {
            decorateHelp(sentenceTagViewItemViewHolder);
        } else {
            decorateTag(sentenceTagViewItemViewHolder);
        }
    }

    /**
     * In this method we decorate the data accessed in the onBindViewHolder and set the corresponding UI components.
     * @param sentenceTagViewItemViewHolder the current view holder
     */
    private void decorateHeader(@NonNull SentenceTagViewItemViewHolder sentenceTagViewItemViewHolder) {
        Context context = sentenceTagViewItemViewHolder.itemView.getContext();

        // The header's texts come from translated app strings, not from the item; only its
        // presence in the list matters.
        sentenceTagViewItemViewHolder.itemView.setBackgroundColor(AppUtils.getColor(context, R.color.sentence_tag_list_header_background_color));

        // No extra spacing is added; the multiplier depends on the primary language code.
        sentenceTagViewItemViewHolder.sentenceOverviewTitleText.setLineSpacing(0.0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        sentenceTagViewItemViewHolder.sentenceOverviewTitleText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_GRAMMAR));
        sentenceTagViewItemViewHolder.sentenceOverviewTitleText.setTextAppearance(context, isTablet ? R.style.JwlText_Sentence_SentenceTag_Header_Tablet : R.style.JwlText_Sentence_SentenceTag_Header);

        sentenceTagViewItemViewHolder.sentenceOverviewDescriptionText.setLineSpacing(0.0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        sentenceTagViewItemViewHolder.sentenceOverviewDescriptionText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION));
        sentenceTagViewItemViewHolder.sentenceOverviewDescriptionText.setTextAppearance(context, isTablet ? R.style.JwlText_Sentence_SentenceTag_Header_Description_Tablet : R.style.JwlText_Sentence_SentenceTag_Header_Description);
    }

    /**
     * In this method we decorate the data accessed in the onBindViewHolder and set the corresponding UI components.
     * @param sentenceTagViewItemViewHolder the current view holder
     */
    private void decorateHelp(@NonNull SentenceTagViewItemViewHolder sentenceTagViewItemViewHolder) {
        Context context = sentenceTagViewItemViewHolder.itemView.getContext();

        // Help rows get their own background colour so they stand apart from tag rows.
        sentenceTagViewItemViewHolder.itemView.setBackgroundColor(AppUtils.getColor(context, R.color.sentence_help_background_color));

        sentenceTagViewItemViewHolder.sentenceHelpListItemText.setLineSpacing(0.0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        sentenceTagViewItemViewHolder.sentenceHelpListItemText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES));
        sentenceTagViewItemViewHolder.sentenceHelpListItemText.setTextAppearance(context, isTablet ? R.style.JwlText_Sentence_Help_Tablet : R.style.JwlText_Sentence_Help);
    }

    /**
     * In this method we decorate the data accessed in the onBindViewHolder and set the corresponding UI components.
     * @param sentenceTagViewItemViewHolder the current view holder
     */
    private void decorateTag(@NonNull SentenceTagViewItemViewHolder sentenceTagViewItemViewHolder) {
        // A tag item without a pair binds nothing.
        final SentenceTagPairView sentenceTagPairView = sentenceTagViewItemViewHolder.sentenceTagViewItem.getSentenceTagPair();
        if (sentenceTagPairView == null) {
            return;
        }

        // Only the primary tag name is shown.
        final String sentenceTag = sentenceTagPairView.getPrimaryTagName();

        sentenceTagViewItemViewHolder.sentenceTagText.setLineSpacing(0.0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        sentenceTagViewItemViewHolder.sentenceTagText.setText(sentenceTag);
        sentenceTagViewItemViewHolder.sentenceTagText.setTextAppearance(sentenceTagViewItemViewHolder.itemView.getContext(), isTablet ? R.style.JwlText_Sentence_SentenceTag_Tablet : R.style.JwlText_Sentence_SentenceTag);
    }

    /**
     * Does nothing currently.
     */
    public void onViewDestroy() {
        // nothing yet
    }

    /**
     * A custom ViewHolder which holds/hooks the listener for the list item.
     */
    static class SentenceTagViewItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the header, model-bound sentence tag/overview title text view to allow changing it
         */
        private final TextView sentenceOverviewTitleText;
        /**
         * Reference to the header, model-bound sentence tag/overview description text view to allow changing it
         */
        private final TextView sentenceOverviewDescriptionText;
        /**
         * Reference to the help message, model-bound help text view to allow changing it
         */
        private final TextView sentenceHelpListItemText;
        /**
         * Reference to the model-bound sentence tag text Element to allow changing it
         */
        private final TextView sentenceTagText;
        /**
         * The SentenceTagViewItem this view holder corresponds to
         */
        private SentenceTagViewItem sentenceTagViewItem;

        /**
         * A ViewHolder instance takes the list item (as the view) and caches its components so they are not looked up on every scroll.
         * In addition, a listener is added so that when a user taps on a tag list item, the selection is forwarded to the sentence UI listeners.
         * It can handle clicking on the help icon as well as on the help message.
         * @param view the list item view to hold
         */
        SentenceTagViewItemViewHolder(View view) {
            // One holder class serves all three layouts. findViewById returns null for ids the
            // inflated layout lacks, and the null checks below decide which listeners get
            // attached.
            super(view);
            sentenceOverviewTitleText = view.findViewById(R.id.sentenceOverviewTitleText);
            sentenceOverviewDescriptionText = view.findViewById(R.id.sentenceOverviewDescriptionText);

            final ImageView helpIconImageView = view.findViewById(R.id.sentenceHelpListItemIcon);
            if (helpIconImageView != null) {
                // The icon and the help text both open the tutorial.
                helpIconImageView.setOnClickListener(itemView -> showSentencesHelp());
            }
            sentenceHelpListItemText = view.findViewById(R.id.sentenceHelpListItemText);
            if (sentenceHelpListItemText != null) {
                sentenceHelpListItemText.setOnClickListener(itemView -> showSentencesHelp());
            }

            sentenceTagText = view.findViewById(R.id.sentenceTagText);
            // sentenceTagText exists only in the tag layout, so only tag rows react to a tap on
            // the whole row.
            if (sentenceTagText != null) {
                view.setOnClickListener(itemView -> {
                    // The item is read at tap time, so the tap forwards the item bound most
                    // recently, and does nothing before the first bind.
                    if (sentenceTagViewItem != null) {
                        MessageMediatorFactory.forSentenceUiListeners().forwardMessage().onSentenceTagSelected(sentenceTagViewItem);
                    }
                });
            }
        }

        private void showSentencesHelp() {
            // The tutorial is marked as acknowledged before it starts, so a tap counts even if the
            // tutorial is then left early.
            RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true);
            MessageMediatorFactory.forSentenceUiListeners().forwardMessage().startSentenceTutorial();
        }
    }

    /**
     * Indicate order of the possible view items
     */
    private enum ItemViewType {
        /**
         * The ordinals serve as RecyclerView view type ids. Reordering the constants changes those
         * ids, not the order of the rows.
         */
        HEADER, TAG, HELP
    }
}
