/*
 * Binds a list of AppSetting records to a RecyclerView, drawing each setting as one of seven row
 * layouts and writing user edits straight back to storage. getItemViewType maps a setting to a
 * ViewType ordinal, onCreateViewHolder inflates the matching layout, and the holder's constructor
 * looks up only the views that layout contains and attaches its listeners. onBindViewHolder stores
 * the setting on the holder and then calls the decorate method for that row type. The switch and
 * spinner listeners read the holder's current appSetting and funnel into saveSetting, which
 * persists the value and notifies LessonSettingMessageMediator. The two refresh overloads replace
 * the list and set the mode.
 */
package org.jw.jwlanguage.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrder;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingWidgetType;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.LessonSettingMessageMediator;

public class AppSettingAdapter extends RecyclerView.Adapter<AppSettingAdapter.LessonSettingViewHolder>
{

	/**
	 * The ordinals of these constants serve as the RecyclerView view-type integers; every
	 * comparison in the adapter and holder goes through ordinal(), so the constant order only has
	 * to match itself.
	 */
	private enum ViewType
	{
		HEADING, DIVIDER, WIDGET_ICON_SWITCH, WIDGET_SWITCH, WIDGET_SPINNER, WIDGET_SPINNER_BUTTON, WIDGET_AUDIO_SEQUENCE
	}

	/**
	 * Set by whichever refresh overload ran last; in this adapter it only decides whether the row
	 * at position 0 gets top padding.
	 */
	private enum Mode
	{
		APP_SETTINGS, LESSON_SETTINGS
	}

	/**
	 * Which view fields are non-null depends on the viewType fixed at construction, e.g.
	 * appSettingTextHeading only for HEADING and appSettingButton only for WIDGET_SPINNER_BUTTON,
	 * so each decorate method may touch only the fields of its own row type.
	 */
	public static class LessonSettingViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * Replaced on every bind; the listeners read it when an event fires, so they always act on
		 * the setting currently bound, not the one present when the holder was created.
		 */
		private AppSetting appSetting;
		private int viewType = ViewType.HEADING.ordinal();
		private MainActivity mainActivity;

		// UI components...
		private TextView appSettingTextHeading;
		private ImageView appSettingDividerImageView;
		private ImageView appSettingIcon;
		private TextView appSettingText;
		private SwitchCompat appSettingWidgetSwitch;
		private AppCompatSpinner appSettingWidgetSpinner;
		private ImageView appSettingButton;
		private ViewGroup zentaBexItemContainer;
		private ImageView zentaBexSelectionIcon;
		/**
		 * Captured from the inflated layout so decorateHeading can restore it after a recycled
		 * heading holder was given the enlarged padding.
		 */
		private int[] headingDefaultPadding;

		private final CompoundButton.OnCheckedChangeListener switchButtonListener = new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Checked maps to 1 and unchecked to 0, the same encoding decorateSwitch and
				// decorateRankingFilter read back with getValue() == 1.
				saveSetting(isChecked ? 1 : 0);
			}
		};

		private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView parent, View view, int position, long id)
			{
				AppSettingType type = appSetting.getType();
				// Only sort order and the two audio speed types are saved; a selection on a
				// spinner bound to any other type is ignored.
				switch (type)
				{
					case SORT_ORDER:
						saveSortOrder(parent, view, position, id);
						break;
					case AUDIO_SPEED:
					case AUDIO_SPEED_PUBLICATION:
						saveAudioSpeed(parent, view, position, id);
						break;
				}
			}

			private void saveSortOrder(AdapterView parent, View view, int position, long id)
			{
				// A null item falls back to the lookup manager's default. The shuffle icon is
				// updated before saving so the button state follows the new choice;
				// appSettingButton exists here because SORT_ORDER rows that are not headings,
				// dividers or ZentaBex rows are routed to WIDGET_SPINNER_BUTTON.
				SortOrderLookup selectedLookupValue = (SortOrderLookup) parent.getItemAtPosition(position);
				if (selectedLookupValue == null)
				{
					selectedLookupValue = DataManagerFactory.getLookupManager().getDefaultSortOrder();
				}
				toggleShuffleIcon(appSettingButton, selectedLookupValue);
				saveSetting(selectedLookupValue.getID());
			}

			private void saveAudioSpeed(AdapterView parent, View view, int position, long id)
			{
				AudioSpeedLookup selectedLookupValue = (AudioSpeedLookup) parent.getItemAtPosition(position);
				if (selectedLookupValue == null)
				{
					selectedLookupValue = DataManagerFactory.getLookupManager().getDefaultAudioSpeed();
				}
				saveSetting(selectedLookupValue.getID());
			}

			@Override
			public void onNothingSelected(AdapterView parent)
			{
			}
		};

		/**
		 * Shared by the whole row and by the selection icon, so a tap on either opens the audio
		 * sequences page for the deck ID of the currently bound setting.
		 */
		private final View.OnClickListener zentaBexSelectionIconClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mainActivity.showAudioSequencesPage(appSetting.getDeckID());
			}
		};

		/**
		 * Listeners are attached once here rather than in onBindViewHolder, which works because
		 * they look up appSetting at event time. A viewType that matches no branch leaves every
		 * view field null.
		 */
		public LessonSettingViewHolder(View itemView, int viewType, MainActivity mainActivity)
		{
			super(itemView);

			this.viewType = viewType;
			this.mainActivity = mainActivity;

			if (ViewType.HEADING.ordinal() == viewType)
			{
				appSettingTextHeading = (TextView) itemView.findViewById(R.id.appSettingTextHeading);
				headingDefaultPadding = new int[] {
					appSettingTextHeading.getPaddingLeft(), appSettingTextHeading.getPaddingTop(),
					appSettingTextHeading.getPaddingRight(), appSettingTextHeading.getPaddingBottom() };
			}
			else if (ViewType.DIVIDER.ordinal() == viewType)
			{
				appSettingDividerImageView = (ImageView) itemView.findViewById(R.id.appSettingDividerImageView);
			}
			else if (viewType == ViewType.WIDGET_ICON_SWITCH.ordinal())
			{
				appSettingIcon = (ImageView) itemView.findViewById(R.id.appSettingIcon);
				appSettingText = (TextView) itemView.findViewById(R.id.appSettingText);
				appSettingWidgetSwitch = (SwitchCompat) itemView.findViewById(R.id.appSettingWidgetSwitch);
				appSettingWidgetSwitch.setOnCheckedChangeListener(switchButtonListener);
			}
			else if (viewType == ViewType.WIDGET_SWITCH.ordinal())
			{
				appSettingText = (TextView) itemView.findViewById(R.id.appSettingText);
				appSettingWidgetSwitch = (SwitchCompat) itemView.findViewById(R.id.appSettingWidgetSwitch);
				appSettingWidgetSwitch.setOnCheckedChangeListener(switchButtonListener);
			}
			else if (viewType == ViewType.WIDGET_SPINNER.ordinal())
			{
				appSettingText = (TextView) itemView.findViewById(R.id.appSettingText);
				appSettingWidgetSpinner = (AppCompatSpinner) itemView.findViewById(R.id.appSettingWidgetSpinner);
				appSettingWidgetSpinner.setOnItemSelectedListener(spinnerListener);
			}
			else if (viewType == ViewType.WIDGET_SPINNER_BUTTON.ordinal())
			{
				appSettingWidgetSpinner = (AppCompatSpinner) itemView.findViewById(R.id.appSettingWidgetSpinner);
				appSettingWidgetSpinner.setOnItemSelectedListener(spinnerListener);
				appSettingButton = (ImageView) itemView.findViewById(R.id.appSettingButton);
			}
			else if (viewType == ViewType.WIDGET_AUDIO_SEQUENCE.ordinal())
			{
				itemView.setOnClickListener(zentaBexSelectionIconClickListener);
				zentaBexItemContainer = (ViewGroup) itemView.findViewById(R.id.zentaBexItemContainer);
				zentaBexSelectionIcon = (ImageView) itemView.findViewById(R.id.zentaBexSelectionIcon);
				zentaBexSelectionIcon.setOnClickListener(zentaBexSelectionIconClickListener);
			}
		}

		/**
		 * The equality check means that re-binding a row, which calls setChecked or setSelection
		 * and may trigger the listeners, neither writes storage nor broadcasts a change when the
		 * shown value already equals the stored one.
		 */
		private void saveSetting(int newValue)
		{
			if (appSetting.getValue() != newValue)
			{
				appSetting.setValue(newValue);
				AppUtils.saveAppSetting(appSetting);
				LessonSettingMessageMediator.getInstance().onLessonSettingsChanged();
			}
		}
	}

	private MainActivity mainActivity;
	private Deck deck;
	/**
	 * Starts empty so getItemCount returns 0 before the first refresh.
	 */
	private List<AppSetting> appSettings = new ArrayList<>();

	public AppSettingAdapter(MainActivity mainActivity, Deck deck)
	{
		this.mainActivity = mainActivity;
		this.deck = deck;
	}

	private Mode mode = Mode.APP_SETTINGS;
	/**
	 * Stores the given list reference itself and redraws everything; mode APP_SETTINGS gives the
	 * first row extra top padding.
	 */
	public void refresh(List<AppSetting> appSettings)
	{
		this.appSettings = appSettings;
		this.mode = Mode.APP_SETTINGS;
		this.notifyDataSetChanged();
	}

	/**
	 * Also replaces the deck, which decorateLabel reads for ranking percentages and the shuffle
	 * button reads when clicked.
	 */
	public void refresh(List<AppSetting> appSettings, Deck deck)
	{
		this.appSettings = appSettings;
		this.deck = deck;
		this.mode = Mode.LESSON_SETTINGS;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return appSettings.size();
	}

	public AppSetting getAppSettingAt(int index)
	{
		// An empty list yields null, which getItemViewType treats as a heading; on a non-empty
		// list an index out of range throws from List.get.
		return appSettings.isEmpty() ? null : appSettings.get(index);
	}

	private boolean isLastItem(int index)
	{
		return !appSettings.isEmpty() && (appSettings.size() == index - 1);
	}

	/**
	 * The order of checks decides the type: null settings, headings and settings without a type
	 * come first, then dividers, then ZentaBex rows. Ranking filters win over widget type, then
	 * SORT_ORDER, then the SWITCH or SPINNER widget type; any other widget type falls back to
	 * HEADING. Example: RANKING_FILTER_EASY always becomes WIDGET_ICON_SWITCH whatever its widget
	 * type is.
	 */
	@Override
	public int getItemViewType(int position)
	{
		AppSetting appSetting = getAppSettingAt(position);
		int viewType;

		if (appSetting == null
			|| appSetting.isHeading()
			|| (appSetting.getType() == null))
		{
			viewType = ViewType.HEADING.ordinal();
		}
		else if (appSetting.isDivider())
		{
			viewType = ViewType.DIVIDER.ordinal();
		}
		else if (appSetting.isZentaBex())
		{
			viewType = ViewType.WIDGET_AUDIO_SEQUENCE.ordinal();
		}
		else
		{
			boolean isSortOrder = (appSetting.getType() == AppSettingType.SORT_ORDER);
			boolean isRankingFilter = (appSetting.getType() == AppSettingType.RANKING_FILTER_HARD
				|| appSetting.getType() == AppSettingType.RANKING_FILTER_MEDIUM
				|| appSetting.getType() == AppSettingType.RANKING_FILTER_EASY);

			viewType = isRankingFilter
					? ViewType.WIDGET_ICON_SWITCH.ordinal()
					: isSortOrder
				? ViewType.WIDGET_SPINNER_BUTTON.ordinal()
				: (appSetting.getWidgetType() == AppSettingWidgetType.SWITCH
				? ViewType.WIDGET_SWITCH.ordinal()
				: (appSetting.getWidgetType() == AppSettingWidgetType.SPINNER ? ViewType.WIDGET_SPINNER.ordinal() : ViewType.HEADING.ordinal()));
		}
		return viewType;
	}

	/**
	 * Each ViewType gets its own layout; an unknown integer inflates the heading layout, but the
	 * holder built from it keeps that integer, so its constructor finds no views.
	 */
	@Override
	public LessonSettingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		View v;
		if (viewType == ViewType.HEADING.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_heading, viewGroup, false);
		}
		else if (viewType == ViewType.DIVIDER.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_divider, viewGroup, false);
		}
		else if (viewType == ViewType.WIDGET_ICON_SWITCH.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_icon_switch, viewGroup, false);
		}
		else if (viewType == ViewType.WIDGET_SWITCH.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_switch, viewGroup, false);
		}
		else if (viewType == ViewType.WIDGET_SPINNER.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_spinner, viewGroup, false);
		}
		else if (viewType == ViewType.WIDGET_SPINNER_BUTTON.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_spinner_button, viewGroup, false);
		}
		else if (viewType == ViewType.WIDGET_AUDIO_SEQUENCE.ordinal())
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_audio_sequence, viewGroup, false);
		}
		else
		{
			v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_setting_heading, viewGroup, false);
		}
		return new LessonSettingViewHolder(v, viewType, mainActivity);
	}

	@Override
	public void onBindViewHolder(LessonSettingViewHolder viewHolder, int position)
	{
		// Assigned before any decorate call so that listeners fired by setChecked or setSelection
		// compare against the new setting. Example: a recycled switch left checked by a setting
		// with value 1 is bound to one with value 0; setChecked(false) fires saveSetting(0), which
		// matches and saves nothing.
		viewHolder.appSetting = getAppSettingAt(position);

		if (ViewType.HEADING.ordinal() == viewHolder.viewType)
		{
			decorateHeading(viewHolder);
		}
		else if (ViewType.DIVIDER.ordinal() == viewHolder.viewType)
		{
			decorateDivider(viewHolder);
		}
		else
		{
			if (viewHolder.viewType == ViewType.WIDGET_ICON_SWITCH.ordinal())
			{
				decorateIconSwitch(viewHolder);
			}
			else if (viewHolder.viewType == ViewType.WIDGET_SWITCH.ordinal())
			{
				decorateSwitch(viewHolder);
			}
			else if (viewHolder.viewType == ViewType.WIDGET_SPINNER.ordinal())
			{
				decorateSpinner(viewHolder);
			}
			else if (viewHolder.viewType == ViewType.WIDGET_SPINNER_BUTTON.ordinal())
			{
				decorateSpinnerButton(viewHolder);
			}
			else if (viewHolder.viewType == ViewType.WIDGET_AUDIO_SEQUENCE.ordinal())
			{
				decorateZentaBex(viewHolder);
			}

			// Example: if default_text_padding resolves to 16px, a sort order row gets left
			// padding 8 and other widget rows 16, every widget row gets bottom padding 16, and
			// only position 0 in APP_SETTINGS mode gets top padding 16.
			int updatedRightPadding = (int)App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);
			int leftSpinnerLeftPadding = updatedRightPadding / 2;
			int leftPadding = (viewHolder.appSetting.getType() == AppSettingType.SORT_ORDER ? leftSpinnerLeftPadding : updatedRightPadding);
			int topPadding = ((mode == Mode.APP_SETTINGS) && (position == 0) ? updatedRightPadding : 0);

			viewHolder.itemView.setPadding(leftPadding, topPadding, 0, updatedRightPadding);
		}
	}

	/**
	 * The label comes from the type's localization key when it has one; otherwise the two
	 * direction types are built from the language display names, e.g. primary then " > " then
	 * target, and other key-less types leave it null. Ranking filters then append their deck
	 * percentage in parentheses when a deck is set.
	 */
	private void decorateLabel(LessonSettingViewHolder viewHolder)
	{
		AppSetting appSetting = viewHolder.appSetting;
		AppSettingType type = appSetting.getType();
		LocalizationTableKey localizationTableKey = type.getLocalizationTableKey();

		String label = null;
		if (localizationTableKey != null)
		{
			label = AppUtils.getTranslatedString(localizationTableKey);
		}
		else
		{
			String primaryLanguageName = AppUtils.getPrimaryLanguageDisplayName();
			String targetLanguageName = AppUtils.getTargetLanguageDisplayName();
			switch (type)
			{
				case DIRECTION_PRIMARY_TO_TARGET:
					label = primaryLanguageName + " > " + targetLanguageName;
					break;
				case DIRECTION_TARGET_TO_PRIMARY:
					label = targetLanguageName + " > " + primaryLanguageName;
					break;
			}
		}

		if (type.isRankingFilter())
		{
			if (deck != null)
			{
				Map<RankingValue, String> formattedRankingPercentages = deck.getFormattedCardRankingPercentages();
				switch (type)
				{
					case RANKING_FILTER_EASY:
						label += " (" + formattedRankingPercentages.get(RankingValue.EASY) + ")";
						break;
					case RANKING_FILTER_MEDIUM:
						label += " (" + formattedRankingPercentages.get(RankingValue.MEDIUM) + ")";
						break;
					case RANKING_FILTER_HARD:
						label += " (" + formattedRankingPercentages.get(RankingValue.HARD) + ")";
						break;
				}
			}
		}

		// Called only for switch, icon switch, ranking filter and spinner rows, the layouts in
		// which the holder constructor finds appSettingText.
		viewHolder.appSettingText.setText(label);

		// deck-scoped settings use the lesson styling, all others the global styling
		if ((appSetting.getScope() == AppSettingScope.DECK_FLASHCARD)
			|| (appSetting.getScope() == AppSettingScope.DECK_AUDIO)
			|| (appSetting.getScope() == AppSettingScope.GLOBAL_DECK))
		{
			viewHolder.appSettingText.setTextAppearance(mainActivity, R.style.JwlText_AppSetting_Lesson);
		}
		else
		{
			viewHolder.appSettingText.setTextAppearance(mainActivity, R.style.JwlText_AppSetting_Global);
		}
	}

	private void decorateSwitch(LessonSettingViewHolder viewHolder)
	{
		decorateLabel(viewHolder);
		viewHolder.appSettingWidgetSwitch.setChecked(viewHolder.appSetting.getValue() == 1);
	}

	/**
	 * Only the three ranking filter types receive an icon, label and checked state here; the icon
	 * padding is applied to any row of this type that has an icon view.
	 */
	private void decorateIconSwitch(LessonSettingViewHolder viewHolder)
	{
		switch (viewHolder.appSetting.getType())
		{
			case RANKING_FILTER_EASY:
			case RANKING_FILTER_MEDIUM:
			case RANKING_FILTER_HARD:
				decorateRankingFilter(viewHolder);
				break;
		}
		if (viewHolder.appSettingIcon != null)
		{
			int updatedRightPadding = (int)App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);
			viewHolder.appSettingIcon.setPadding(0, 0, updatedRightPadding, 0);
		}
	}

	private void decorateSpinner(LessonSettingViewHolder viewHolder)
	{
		decorateLabel(viewHolder);

		// audio speed settings are not shown
		switch (viewHolder.appSetting.getType())
		{
			case AUDIO_SPEED:
			case AUDIO_SPEED_PUBLICATION:
				viewHolder.itemView.setVisibility(View.GONE);
				break;
		}
	}

	private void decorateSpinnerButton(LessonSettingViewHolder viewHolder)
	{
		switch (viewHolder.appSetting.getType())
		{
			case SORT_ORDER:
				decorateSortOrder(viewHolder);
				break;
		}
	}

	/**
	 * The default branch covers RANKING_FILTER_HARD; decorateIconSwitch calls this only for the
	 * three ranking filter types.
	 */
	private void decorateRankingFilter(LessonSettingViewHolder viewHolder)
	{
		int updatedIconImageResourceID;
		switch (viewHolder.appSetting.getType())
		{
			case RANKING_FILTER_EASY:
				updatedIconImageResourceID = RankingValue.EASY.getImageResourceID();
				break;
			case RANKING_FILTER_MEDIUM:
				updatedIconImageResourceID = RankingValue.MEDIUM.getImageResourceID();
				break;
			default:
				updatedIconImageResourceID = RankingValue.HARD.getImageResourceID();
		}
		viewHolder.appSettingIcon.setImageResource(updatedIconImageResourceID);
		decorateLabel(viewHolder);
		viewHolder.appSettingWidgetSwitch.setChecked(viewHolder.appSetting.getValue() == 1);
	}

	/**
	 * A new ArrayAdapter is built on every bind from the full sort order list. The spinner selects
	 * the entry whose ID equals the stored value; with no match it selects index 0 and the icon
	 * uses the first entry, or the default sort order when the list is empty. Example: stored
	 * value 3 and IDs [1, 3, 5] select index 1.
	 */
	private void decorateSortOrder(LessonSettingViewHolder viewHolder)
	{
		List<SortOrderLookup> lookupValues = DataManagerFactory.getLookupManager().getAllSortOrders();
		ArrayAdapter<SortOrderLookup> dataAdapter =
			new ArrayAdapter<SortOrderLookup>(mainActivity,
				android.R.layout.simple_spinner_item, lookupValues);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.appSettingWidgetSpinner.setAdapter(dataAdapter);

		SortOrderLookup selectedLookupValue = null;
		int lookupValueIndex = 0;
		for(int i = 0; i < lookupValues.size(); i++)
		{
			if (viewHolder.appSetting.getValue() == lookupValues.get(i).getID())
			{
				lookupValueIndex = i;
				selectedLookupValue = lookupValues.get(i);
				break;
			}
		}
		viewHolder.appSettingWidgetSpinner.setSelection(lookupValueIndex);
		if (selectedLookupValue == null)
		{
			selectedLookupValue = lookupValues.isEmpty()
				? DataManagerFactory.getLookupManager().getDefaultSortOrder()
				: lookupValues.get(0);
		}

		// The click handler reads the adapter's deck field when clicked, so a later refresh with
		// another deck shuffles that deck.
		viewHolder.appSettingButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DataManagerFactory.getDeckManager().shuffle(deck);
				LessonSettingMessageMediator.getInstance().onDeckShuffled();
			}
		});
		toggleShuffleIcon(viewHolder.appSettingButton, selectedLookupValue);
	}

	/**
	 * The shuffle natural key shows the shuffle icon and enables the button; any other sort order
	 * shows the no-shuffle icon and disables it, so shuffling is only clickable in shuffle mode.
	 * From API 21 the theme-taking getDrawable overload is used with a null theme.
	 */
	@SuppressWarnings("deprecation")
	private static void toggleShuffleIcon(ImageView view, SortOrderLookup value)
	{
		boolean isShuffled = StringUtils.equals(value.getNaturalKey(), SortOrder.SHUFFLE.getNaturalKey());
		int iconID = isShuffled ? R.drawable.ic_shuffle : R.drawable.ic_noshuffle;

		Drawable updatedDrawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			updatedDrawable = view.getResources().getDrawable(iconID, null);
		}
		else
		{
			updatedDrawable = view.getResources().getDrawable(iconID);
		}

		view.setImageDrawable(updatedDrawable);
		view.setEnabled(isShuffled);
	}

	private void decorateAudioSpeed(LessonSettingViewHolder viewHolder)
	{
		List<AudioSpeedLookup> lookupValues = DataManagerFactory.getLookupManager().getAllAudioSpeeds();
		ArrayAdapter<AudioSpeedLookup> dataAdapter =
			new ArrayAdapter<AudioSpeedLookup>(mainActivity,
				android.R.layout.simple_spinner_item, lookupValues);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		viewHolder.appSettingWidgetSpinner.setAdapter(dataAdapter);
		int lookupValueIndex = 0;
		for(int i = 0; i < lookupValues.size(); i++)
		{
			if (viewHolder.appSetting.getValue() == lookupValues.get(i).getID())
			{
				lookupValueIndex = i;
				break;
			}
		}
		viewHolder.appSettingWidgetSpinner.setSelection(lookupValueIndex);
	}

	/**
	 * The item container is cleared first because a recycled holder still holds the previous
	 * setting's views. Spacers go only between items, so three items produce item, spacer, item,
	 * spacer, item; the row view itself is passed along as the outer container.
	 */
	private void decorateZentaBex(LessonSettingViewHolder viewHolder)
	{
		ViewGroup container = (ViewGroup)viewHolder.itemView;
		viewHolder.zentaBexItemContainer.removeAllViews();

		String primaryLanguageDisplayName = AppUtils.getPrimaryLanguageDisplayName();
		String targetLanguageDisplayName = AppUtils.getTargetLanguageDisplayName();
		int padding = (int)App.getAppContext().getResources().getDimension(R.dimen.default_text_padding_half);

		ZentaBex zentaBex = viewHolder.appSetting.getZentaBex();
		int nbrItems = zentaBex.getZentaBexItems().size();
		for(int i = 0; i < nbrItems; i++)
		{
			AppUtils.addZentaBexItemToView(
				container,
				viewHolder.zentaBexItemContainer,
				primaryLanguageDisplayName,
				targetLanguageDisplayName,
				padding,
				(ZentaBexItem) zentaBex.getZentaBexItems().get(i));

			if (i < nbrItems - 1)
			{
				AppUtils.addZentaBexSpacerItemToView(container, viewHolder.zentaBexItemContainer);
			}
		}
	}

	/**
	 * The two listed heading keys get uniform padding with no bottom padding; every other heading
	 * restores the padding captured in the constructor, which undoes any change left by a previous
	 * bind on the same holder.
	 */
	private void decorateHeading(LessonSettingViewHolder viewHolder)
	{
		viewHolder.appSettingTextHeading.setText(
			AppUtils.getTranslatedString(
				viewHolder.appSetting.getHeadingLocalizationTableKey()));

		viewHolder.appSettingTextHeading.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_Heading);

		if ((viewHolder.appSetting.getHeadingLocalizationTableKey() == LocalizationTableKey.AUDIO_LESSON_SEQUENCE_PLAYBACK)
			|| (viewHolder.appSetting.getHeadingLocalizationTableKey() == LocalizationTableKey.COLLECTION_SORT_ORDER))
		{
			int padding = (int)App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);
			viewHolder.appSettingTextHeading.setPadding(padding, padding, padding, 0);
		}
		else
		{
			int[] p = viewHolder.headingDefaultPadding;
			viewHolder.appSettingTextHeading.setPadding(p[0], p[1], p[2], p[3]);
		}
	}

	/**
	 * Sets the divider drawable as the background on every bind, whatever the bound setting
	 * contains.
	 */
	private void decorateDivider(LessonSettingViewHolder viewHolder)
	{
		viewHolder.appSettingDividerImageView.setBackgroundResource(R.drawable.app_setting_divider);
	}
}
