/*
 * Shows a list of sentences, where an item flagged as help becomes a help row and every other item
 * a sentence row. The view type picks both the layout to inflate and the decorate method that
 * fills it. One holder class wires the help clicks to the tutorial and the row clicks to sentence
 * selection, both through the sentence UI message mediator. refresh swaps in the item list and
 * posts the change notice to the UI thread, and getPositionOfSentence maps a sentence id back to a
 * row index.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.listener.SentenceUiListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;

public class SentencesAdapter extends RecyclerView.Adapter<SentencesAdapter.SentenceViewItemViewHolder> {

	/**
	 * Holds the caller's list reference as given by refresh, replacing this empty list in the
	 * constructor.
	 */
	private List<SentenceViewItem> sentenceViewItems = new ArrayList<>();
	/**
	 * Read once per adapter; picks between tablet and phone text styles.
	 */
	private boolean isTablet = AppUtils.isDeviceSizeTablet();

	public SentencesAdapter(List<SentenceViewItem> sentenceViewItems) {
		refresh(sentenceViewItems);
	}

	/**
	 * The list swap takes effect on the calling thread immediately, while the RecyclerView is
	 * notified later on the UI thread.
	 */
	public void refresh(List<SentenceViewItem> sentenceViewItems) {
		this.sentenceViewItems = sentenceViewItems;
		AppUtils.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
	}

	public void onViewDestroy() {

	}

	public List<SentenceViewItem> getSentenceViewItems() {
		return sentenceViewItems;
	}

    @Override
	public int getItemCount() {
		return sentenceViewItems.size();
	}

    @Override
	public int getItemViewType(int position) {
		// Only the help flag matters here; any other item, or a null lookup on an empty list, is a
		// SENTENCE row.
		SentenceViewItem sentenceViewItem = getSentenceViewItemAt(position);
		if(sentenceViewItem != null) {
			if(sentenceViewItem.getHelp()) {
				return ItemViewType.HELP.ordinal();
			}
		}

		return ItemViewType.SENTENCE.ordinal();
	}
	
	public SentenceViewItem getSentenceViewItemAt(int position) {
		// Null only when the list is empty; any other position goes straight to List.get.
		return sentenceViewItems.isEmpty() ? null : sentenceViewItems.get(position);
	}

	public int getPositionOfSentence(String sentenceId){
		// Returns -1 for a blank id, a null or empty list, or no match. The match is found again
		// with indexOf, which yields the first equal element; for example ids "a", "b" and input
		// "b" give 1.
		if(StringUtils.isNotBlank(sentenceId) && sentenceViewItems != null && !sentenceViewItems.isEmpty()) {
			for (SentenceViewItem item : sentenceViewItems) {
				if (StringUtils.equals(sentenceId, item.getSentencePairView().getSentenceId())) {
					return sentenceViewItems.indexOf(item);
				}
			}
		}
		return -1;
	}

    @Override
	public SentenceViewItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView;
		// Only the help type gets the help layout; every other view type inflates the sentence
		// row.
		if(viewType == ItemViewType.HELP.ordinal()) {
			itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sentence_help_list_item, viewGroup, false);
		} else {
			itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sentence_list_item, viewGroup, false);
		}
		return new SentenceViewItemViewHolder(itemView);
	}

    @Override
	public void onBindViewHolder(SentenceViewItemViewHolder viewHolder, int position) {
		SentenceViewItem sentenceViewItem = getSentenceViewItemAt(position);
		if(sentenceViewItem != null) {
			// Kept on the holder so the row click listener forwards the item bound most recently.
			viewHolder.sentenceViewItem = sentenceViewItem;
			if (viewHolder.getItemViewType() == ItemViewType.HELP.ordinal()) {
				decorateHelp(viewHolder);
			} else {
				decorateSentence(viewHolder);
			}
		}
	}

	private void decorateHelp(SentenceViewItemViewHolder viewHolder) {
		Context context = viewHolder.itemView.getContext();

		viewHolder.itemView.setBackgroundColor(AppUtils.getColor(context, R.color.sentence_help_background_color));

		viewHolder.sentenceHelpListItemText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		viewHolder.sentenceHelpListItemText.setText(AppUtils.getTranslatedString(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES));
		viewHolder.sentenceHelpListItemText.setTextAppearance(
				context, (isTablet ? R.style.JwlText_Sentence_Help_Tablet : R.style.JwlText_Sentence_Help));
	}

	private void decorateSentence(SentenceViewItemViewHolder viewHolder) {
		Context context = viewHolder.itemView.getContext();

		// getDimension returns pixels as a float, and the cast truncates toward zero.
		int padding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding);

		viewHolder.sentenceItemPrimaryText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		viewHolder.sentenceItemPrimaryText.setText(viewHolder.sentenceViewItem.getSentencePairView().getPrimarySentenceName());
		viewHolder.sentenceItemPrimaryText.setTextAppearance(
				context, (isTablet ? R.style.JwlText_Sentence_SentenceName_Tablet : R.style.JwlText_Sentence_SentenceName));

		// With the flag fixed at false the secondary text is hidden and the primary text keeps its
		// full bottom padding; if it were true, the primary's bottom padding would drop to 0 and
		// the secondary's bottom padding would end the row.
		boolean showSecondaryText = false;
		viewHolder.sentenceItemSecondaryText.setVisibility((showSecondaryText ? View.VISIBLE : View.GONE));
		viewHolder.sentenceItemPrimaryText.setPadding(padding, padding, padding, (showSecondaryText ? 0 : padding));
		viewHolder.sentenceItemSecondaryText.setPadding(padding, 0, padding, padding);
	}

	/**
	 * One holder class for both layouts; views the inflated layout lacks stay null, and only the
	 * decorate method for the matching type uses its own views.
	 */
	static class SentenceViewItemViewHolder extends RecyclerView.ViewHolder {

		private SentenceViewItem sentenceViewItem;

		private TextView sentenceItemPrimaryText;
		private TextView sentenceItemSecondaryText;

		private TextView sentenceHelpListItemText;
		private ImageView sentenceHelpListItemIcon;
		
		SentenceViewItemViewHolder(View itemView) {
			super(itemView);

			// The null checks attach the tutorial listeners only in the help layout, where the
			// icon and text exist.
			sentenceHelpListItemIcon = (ImageView)itemView.findViewById(R.id.sentenceHelpListItemIcon);
			if(sentenceHelpListItemIcon != null) {
				sentenceHelpListItemIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showSentencesHelp();
					}
				});
			}
			sentenceHelpListItemText = (TextView)itemView.findViewById(R.id.sentenceHelpListItemText);
			if(sentenceHelpListItemText != null) {
				sentenceHelpListItemText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showSentencesHelp();
					}
				});
			}

			sentenceItemPrimaryText = (TextView)itemView.findViewById(R.id.sentenceItemPrimaryText);
			sentenceItemSecondaryText = (TextView)itemView.findViewById(R.id.sentenceItemSecondaryText);

			// Every row, help rows included, gets this listener; the guard skips a holder not yet
			// bound or an item with no sentence pair view.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sentenceViewItem != null && sentenceViewItem.getSentencePairView() != null) {
						((SentenceUiListener) MessageMediatorFactory.forSentenceUiListeners().forwardMessage()).onSentenceSelected(sentenceViewItem);
					}
				}
			});
		}

		/**
		 * The preference is saved before the listener is asked to start the tutorial.
		 */
		private void showSentencesHelp() {
			DataManagerFactory.INSTANCE.getUserPreferenceManager().saveUserPreference(
					UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true);
			((SentenceUiListener)MessageMediatorFactory.forSentenceUiListeners().forwardMessage()).startSentenceTutorial();
		}
	}

	/**
	 * Only the ordinals are used, as view type ids 0 and 1.
	 */
	private enum ItemViewType {
		SENTENCE,
		HELP
	}
}
