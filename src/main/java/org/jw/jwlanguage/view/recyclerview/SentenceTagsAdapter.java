/*
 * Shows a list of sentence-tag rows of three kinds: an optional grammar header, a help row and tag
 * rows. Each item's flags set its view type, which picks the layout to inflate and the decorate
 * method that fills it in. One holder class looks up whatever views the inflated layout holds and
 * wires clicks on them. Tag and help clicks are forwarded through the sentence UI message
 * mediator. The item list is swapped in by refresh, which notifies the RecyclerView on the UI
 * thread.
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

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.listener.SentenceUiListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;

public class SentenceTagsAdapter extends RecyclerView.Adapter<SentenceTagsAdapter.SentenceTagViewItemViewHolder> {

	/**
	 * refresh stores the caller's list reference as is, so later changes to that list are what the
	 * adapter reads; the constructor replaces this initial empty list at once.
	 */
	private List<SentenceTagViewItem> sentenceUnitViewItems = new ArrayList<>();
	/**
	 * Read once when the adapter is created; each decorate method picks the tablet or phone text
	 * style from it.
	 */
	private boolean isTablet = AppUtils.isDeviceSizeTablet();

	public SentenceTagsAdapter(List<SentenceTagViewItem> sentenceUnitViewItems) {
		refresh(sentenceUnitViewItems);
	}

	/**
	 * The new list is visible to the calling thread at once, while notifyDataSetChanged is posted
	 * to the UI thread, where RecyclerView must be notified; the constructor also goes through
	 * here, so even the first list posts one notification.
	 */
	public void refresh(List<SentenceTagViewItem> sentenceUnitViewItems) {
		this.sentenceUnitViewItems = sentenceUnitViewItems;
		AppUtils.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
	}

	public void onViewDestroy() {

	}

	public List<SentenceTagViewItem> getSentenceUnitViewItems() {
		return sentenceUnitViewItems;
	}

    @Override
	public int getItemCount() {
		return sentenceUnitViewItems.size();
	}

    @Override
	public int getItemViewType(int position) {
		// Header wins over help when an item has both flags; an item with neither, or a null
		// lookup, becomes a TAG row. onCreateViewHolder and onBindViewHolder compare against the
		// same ordinals, so the enum order only has to agree within this class.
		SentenceTagViewItem sentenceTagViewItem = getSentenceTagViewItemAt(position);
		if(sentenceTagViewItem != null) {
			if(sentenceTagViewItem.getHeader()) {
				return ItemViewType.HEADER.ordinal();
			} else if(sentenceTagViewItem.getHelp()) {
				return ItemViewType.HELP.ordinal();
			}
		}

		return ItemViewType.TAG.ordinal();
	}
	
	public SentenceTagViewItem getSentenceTagViewItemAt(int position) {
		// Returns null only for an empty list; for a non-empty list the position goes straight to
		// List.get.
		return sentenceUnitViewItems.isEmpty() ? null : sentenceUnitViewItems.get(position);
	}

    public boolean hasHeaderItem(){
        // True only when the first item exists and is flagged as header; for example [header, tag,
        // tag] gives true and [help, tag] gives false.
        return (sentenceUnitViewItems != null
                && !sentenceUnitViewItems.isEmpty()
                && getSentenceTagViewItemAt(0).getHeader());
    }

    @Override
	public SentenceTagViewItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView;
		// Each view type gets its own layout, with any type other than HEADER or HELP falling back
		// to the tag row; the holder constructor then looks up which views this layout contains.
		if(viewType == ItemViewType.HEADER.ordinal()) {
			itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sentence_overview, viewGroup, false);
		} else if(viewType == ItemViewType.HELP.ordinal()) {
			itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sentence_help_list_item, viewGroup, false);
		} else {
			itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sentence_tag_list_item, viewGroup, false);
		}
		return new SentenceTagViewItemViewHolder(itemView);
	}

    @Override
	public void onBindViewHolder(SentenceTagViewItemViewHolder viewHolder, int position) {
		SentenceTagViewItem sentenceTagViewItem = getSentenceTagViewItemAt(position);
		if(sentenceTagViewItem != null) {
			// Stored on the holder so its click listeners act on the item bound most recently,
			// which keeps a recycled holder in step with its current row.
			viewHolder.sentenceTagViewItem = sentenceTagViewItem;
			// Dispatches on the holder's own view type, which matches the layout inflated for it
			// in onCreateViewHolder.
			if (viewHolder.getItemViewType() == ItemViewType.HEADER.ordinal()) {
				decorateHeader(viewHolder);
			} else if (viewHolder.getItemViewType() == ItemViewType.HELP.ordinal()) {
				decorateHelp(viewHolder);
			} else {
				decorateTag(viewHolder);
			}
		}
	}

	/**
	 * Line spacing follows the primary language code, and the title and description are translated
	 * strings rather than item data.
	 */
	private void decorateHeader(SentenceTagViewItemViewHolder viewHolder) {
		Context context = viewHolder.itemView.getContext();

		viewHolder.itemView.setBackgroundColor(AppUtils.getColor(context, R.color.sentence_tag_list_header_background_color));

		viewHolder.sentenceOverviewTitleText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		viewHolder.sentenceOverviewTitleText.setText(AppUtils.getTranslatedString(AppStringKey.COMMON_GRAMMAR));
		viewHolder.sentenceOverviewTitleText.setTextAppearance(
				context, (isTablet ? R.style.JwlText_Sentence_SentenceTag_Header_Tablet : R.style.JwlText_Sentence_SentenceTag_Header));

		viewHolder.sentenceOverviewDescriptionText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		viewHolder.sentenceOverviewDescriptionText.setText(AppUtils.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION));
		viewHolder.sentenceOverviewDescriptionText.setTextAppearance(
				context, (isTablet ? R.style.JwlText_Sentence_SentenceTag_Header_Description_Tablet : R.style.JwlText_Sentence_SentenceTag_Header_Description));
	}

	private void decorateHelp(SentenceTagViewItemViewHolder viewHolder) {
		Context context = viewHolder.itemView.getContext();

		viewHolder.itemView.setBackgroundColor(AppUtils.getColor(context, R.color.sentence_help_background_color));

		viewHolder.sentenceHelpListItemText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		viewHolder.sentenceHelpListItemText.setText(AppUtils.getTranslatedString(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES));
		viewHolder.sentenceHelpListItemText.setTextAppearance(
				context, (isTablet ? R.style.JwlText_Sentence_Help_Tablet : R.style.JwlText_Sentence_Help));
	}

	/**
	 * No background is set here, unlike header and help rows; RecyclerView pools holders by view
	 * type, so a tag row is never a reused header or help row. The text is the primary tag name of
	 * the item's tag pair.
	 */
	private void decorateTag(SentenceTagViewItemViewHolder viewHolder) {
		Context context = viewHolder.itemView.getContext();

		viewHolder.sentenceTagText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		viewHolder.sentenceTagText.setText(viewHolder.sentenceTagViewItem.getSentenceTagPair().getPrimaryTagName());
		viewHolder.sentenceTagText.setTextAppearance(
				context, (isTablet ? R.style.JwlText_Sentence_SentenceTag_Tablet : R.style.JwlText_Sentence_SentenceTag));
	}

	/**
	 * One holder class serves all three layouts; views missing from the inflated layout come back
	 * from findViewById as null, and only the decorate method for the matching view type touches
	 * its own views.
	 */
	static class SentenceTagViewItemViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Set by onBindViewHolder and null until the first bind, which the tag click listener
		 * checks for.
		 */
		private SentenceTagViewItem sentenceTagViewItem;

		private TextView sentenceTagText;

		private TextView sentenceOverviewTitleText;
		private TextView sentenceOverviewDescriptionText;

		private TextView sentenceHelpListItemText;
		private ImageView sentenceHelpListItemIcon;
		
		SentenceTagViewItemViewHolder(View itemView) {
			super(itemView);
			
			sentenceOverviewTitleText = (TextView)itemView.findViewById(R.id.sentenceOverviewTitleText);
			sentenceOverviewDescriptionText = (TextView)itemView.findViewById(R.id.sentenceOverviewDescriptionText);

			// Both the help icon and the help text open the tutorial; the null checks skip layouts
			// that lack these views.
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

			// The whole row is clickable only in a layout that has the tag text view, and a click
			// forwards the bound item as the selected tag.
			sentenceTagText = (TextView)itemView.findViewById(R.id.sentenceTagText);
			if(sentenceTagText != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sentenceTagViewItem != null) {
							((SentenceUiListener) MessageMediatorFactory.forSentenceUiListeners().forwardMessage()).onSentenceTagSelected(sentenceTagViewItem);
						}
					}
				});
			}
		}

		/**
		 * Saves the tutorial-acknowledged preference before asking the listener to start the
		 * tutorial, so the preference is already stored if that call throws.
		 */
		private void showSentencesHelp() {
			DataManagerFactory.INSTANCE.getUserPreferenceManager().saveUserPreference(
					UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true);
			((SentenceUiListener) MessageMediatorFactory.forSentenceUiListeners().forwardMessage()).startSentenceTutorial();
		}
	}

	/**
	 * Only the ordinals are used, as RecyclerView view type ids 0, 1 and 2.
	 */
	private enum ItemViewType {
		HEADER,
		TAG,
		HELP
	}
}
