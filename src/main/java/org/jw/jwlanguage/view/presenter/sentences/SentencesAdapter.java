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

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.SentencePairView;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;

/**
 * RecyclerView.Adapter for the sentences list.
 */
public class SentencesAdapter extends RecyclerView.Adapter<SentencesAdapter.SentenceViewItemViewHolder> {

    private final boolean isTablet;
    /**
     * refresh stores the caller's list itself, not a copy. It must not be null: getItemCount and
     * getSentenceViewItemAt call it without a check.
     */
    private List<SentenceViewItem> sentenceViewItems;

    /**
     * Constructor ensuring that sentenceViewItems is not {@code null} with refresh(sentenceUnitViewItems)
     *
     * @param sentenceViewItems a List of SentenceViewItem items to refresh()
     */
    public SentencesAdapter(@NonNull List<SentenceViewItem> sentenceViewItems) {
        this.sentenceViewItems = new ArrayList<>();
        this.isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();
        refresh(sentenceViewItems); // this also calls notifyDataSetChanged()
    }

    /**
     * Update the sentenceViewItems and also call notifyDataSetChanged().
     *
     * @param sentenceViewItems a List of SentenceViewItem items to refresh()
     */
    public void refresh(List<SentenceViewItem> sentenceViewItems) {
        this.sentenceViewItems = sentenceViewItems;

        AppUtils.runOnUiThread(this::notifyDataSetChanged);
    }

    /**
     * Tells how many items are in the Adapter.
     *
     * @return the number of items in the adapter bound to the parent RecyclerView
     */
    @Override
    public int getItemCount() {
        // This throws if refresh was given null.
        return sentenceViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        SentenceViewItem sentenceViewItem = getSentenceViewItemAt(position);
        // Any item without the help flag, including the null returned for an empty list, is shown
        // as a sentence.
        if (sentenceViewItem != null && sentenceViewItem.isHelp()) {
            return ItemViewType.HELP.ordinal();
        } else {
            return ItemViewType.SENTENCE.ordinal();
        }
    }

    /**
     * Retrieves the SentenceViewItem at the position.
     *
     * @param position the position of the sentence view item to give back
     *
     * @return the current item from the list at the position
     */
    @Nullable
    private SentenceViewItem getSentenceViewItemAt(int position) {
        // Only an empty list yields null. A position past the end throws from get.
        if (this.sentenceViewItems.isEmpty()) {
            return null;
        }
        return this.sentenceViewItems.get(position);
    }

    /**
     * Get position of the given {@code sentenceId} inside our cached {@code sentenceViewItems},
     * returning -1 when the given {@code sentenceId} is blank or not found, or {@code sentenceViewItems} is empty/null
     */
    public int getPositionOfSentence(@Nullable String sentenceId) {
        // A blank id, or a null or empty list, gives -1. Items without a sentence pair are
        // skipped, and with duplicate ids the first match wins.
        if (StringUtils.isNotBlank(sentenceId) && sentenceViewItems != null && !sentenceViewItems.isEmpty()) {
            for (SentenceViewItem sViewItem : sentenceViewItems) {
                if (sViewItem.getSentencePairView() != null &&
                        StringUtils.equals(sentenceId, sViewItem.getSentencePairView().getSentenceId())) {
                    return sentenceViewItems.indexOf(sViewItem);
                }
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public SentenceViewItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View sentenceItemViewContainer;

        // The help layout holds only the help views, so the sentence text fields of its holder
        // stay null.
        if (viewType == ItemViewType.HELP.ordinal()) {
            sentenceItemViewContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.sentence_help_list_item, parent, false);
        } else {
            sentenceItemViewContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.sentence_list_item, parent, false);
        }

        return new SentenceViewItemViewHolder(sentenceItemViewContainer);
    }

    /**
     * Decorates the view at the given ViewHolder position as help or sentence item,
     * including text, text appearance, line spacing and padding
     *
     * @param sentenceViewItemViewHolder holder
     * @param position position of current holder item
     */
    @Override
    public void onBindViewHolder(@NonNull SentenceViewItemViewHolder sentenceViewItemViewHolder, int position) {

        final SentenceViewItem sentenceViewItem = getSentenceViewItemAt(position);

        if (sentenceViewItem == null) {
            return;
        }

        // This is stored before decorating because decorateSentence reads it, and the row click
        // forwards it.
        sentenceViewItemViewHolder.sentenceViewItem = sentenceViewItem;

        if (sentenceViewItemViewHolder.getItemViewType() == ItemViewType.HELP.ordinal()) {
            decorateHelp(sentenceViewItemViewHolder);
        } else {
            decorateSentence(sentenceViewItemViewHolder);
        }
    }

    /**
     * In this method we decorate the data accessed in the onBindViewHolder and set the corresponding UI components.
     *
     * @param sentenceViewItemViewHolder the current view holder
     */
    private void decorateHelp(@NonNull SentenceViewItemViewHolder sentenceViewItemViewHolder) {
        Context context = sentenceViewItemViewHolder.itemView.getContext();

        sentenceViewItemViewHolder.itemView.setBackgroundColor(AppUtils.getColor(context, R.color.sentence_help_background_color));

        sentenceViewItemViewHolder.sentenceHelpListItemText.setLineSpacing(0.0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        sentenceViewItemViewHolder.sentenceHelpListItemText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES));
        sentenceViewItemViewHolder.sentenceHelpListItemText.setTextAppearance(context, isTablet ? R.style.JwlText_Sentence_Help_Tablet : R.style.JwlText_Sentence_Help);
    }

    /**
     * In this method we decorate the data accessed in the onBindViewHolder and set the corresponding UI components.
     *
     * @param sentenceViewItemViewHolder the current view holder
     */
    private void decorateSentence(@NonNull SentenceViewItemViewHolder sentenceViewItemViewHolder) {
        final SentencePairView sentencePairView = sentenceViewItemViewHolder.sentenceViewItem.getSentencePairView();
        // A sentence item without a pair binds nothing.
        if (sentencePairView == null) {
            return;
        }

        // getDimension returns pixels as a float, and the cast truncates: 16.5 becomes 16.
        int padding = (int) sentenceViewItemViewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding);

        final String primarySentenceName = sentencePairView.getPrimarySentenceName();

        sentenceViewItemViewHolder.sentenceItemPrimaryText.setLineSpacing(0.0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        sentenceViewItemViewHolder.sentenceItemPrimaryText.setText(primarySentenceName);
        sentenceViewItemViewHolder.sentenceItemPrimaryText.setTextAppearance(sentenceViewItemViewHolder.itemView.getContext(), isTablet ? R.style.JwlText_Sentence_SentenceName_Tablet : R.style.JwlText_Sentence_SentenceName);

        // The secondary text is hidden on every bind because holders are reused; its padding is
        // still set below.
        sentenceViewItemViewHolder.sentenceItemSecondaryText.setVisibility(View.GONE);

        sentenceViewItemViewHolder.sentenceItemPrimaryText.setPadding(padding, padding, padding, padding);
        // No top padding, so the secondary text sits right under the primary text's bottom
        // padding.
        sentenceViewItemViewHolder.sentenceItemSecondaryText.setPadding(padding, 0, padding, padding);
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
    static class SentenceViewItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the help message, model-bound help text view to allow changing it
         */
        private final TextView sentenceHelpListItemText;
        /**
         * Reference to the model-bound sentence name text Element to allow changing it
         */
        private final TextView sentenceItemPrimaryText;
        /**
         * Reference to the model-bound secondary text Element to allow changing it
         */
        private final TextView sentenceItemSecondaryText;
        /**
         * The SentenceViewItem this view holder corresponds to
         */
        private SentenceViewItem sentenceViewItem;

        /**
         * A ViewHolder instance takes the list item (as the view) and caches its components so they are not looked up on every scroll.
         * In addition, a listener is added so that when a user taps on a sentence list item, the selection is forwarded to the sentence UI listeners.
         * It can handle clicking on the help icon as well as on the help message.
         *
         * @param view the list item view to hold
         */
        SentenceViewItemViewHolder(View view) {
            super(view);
            // findViewById returns null for ids missing from the inflated layout; the checks
            // attach the help listeners only on help rows.
            final ImageView helpIconImageView = view.findViewById(R.id.sentenceHelpListItemIcon);
            if (helpIconImageView != null) {
                helpIconImageView.setOnClickListener(itemView -> showSentencesHelp());
            }
            sentenceHelpListItemText = view.findViewById(R.id.sentenceHelpListItemText);
            if (sentenceHelpListItemText != null) {
                sentenceHelpListItemText.setOnClickListener(itemView -> showSentencesHelp());
            }

            sentenceItemPrimaryText = view.findViewById(R.id.sentenceItemPrimaryText);
            sentenceItemSecondaryText = view.findViewById(R.id.sentenceItemSecondaryText);

            // This listener is attached for every layout. A tap forwards only a bound item that
            // has a sentence pair, and rows not yet bound are ignored.
            view.setOnClickListener(itemView -> {
                if (sentenceViewItem != null && sentenceViewItem.getSentencePairView() != null) {
                    MessageMediatorFactory.forSentenceUiListeners().forwardMessage().onSentenceSelected(sentenceViewItem);
                }
            });
        }

        private void showSentencesHelp() {
            // The tutorial is marked as acknowledged before it starts.
            RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true);
            MessageMediatorFactory.forSentenceUiListeners().forwardMessage().startSentenceTutorial();
        }
    }

    /**
     * Indicate order of the possible view items
     */
    private enum ItemViewType {
        /**
         * The ordinals serve as view type ids; reordering the constants changes the ids, not the
         * row order.
         */
        SENTENCE, HELP
    }
}
