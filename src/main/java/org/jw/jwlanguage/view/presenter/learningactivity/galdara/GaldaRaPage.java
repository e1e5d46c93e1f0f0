/*
 * Shows one lesson card as two stacked sections, each with a main text line and an optional second
 * line, and restyles them to follow audio playback. onCreateView registers with the audio service
 * and the connectivity mediator, then calls refresh. refresh starts a LoadDataTask, which reads
 * the card by id off the main thread and calls updateUI when it finishes; onDestroy removes both
 * registrations. updateUI fills the views and caches them in fields. toggleColor then picks
 * backgrounds and text styles from the playback state of the card's primary and target audio. The
 * inverseCard flag, taken from the fragment arguments, swaps which language appears in the upper
 * and the lower section.
 */
package org.jw.jwlanguage.view.presenter.learningactivity.galdara;

import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.audio.AudioFile;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.DeckConsumer;

public class GaldaRaPage extends BaseFragment
		implements DeckConsumer, AudioServiceListener, InternetConnectivityListener {
	// member variables
	private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);

	/**
	 * Zero until unpackBundle reads it; refresh loads nothing while it is not positive.
	 */
	private int cardId;
	/**
	 * Written by LoadDataTask and null until the first load finishes; callers check it for null
	 * before use, and toggleColor is reached only after such a check.
	 */
	private Card card;
	private boolean inverseCard;
	private boolean isTablet;


	/**
	 * View references cached by updateUI for toggleColor; they stay null until updateUI first runs
	 * with a loaded card.
	 */
	private TextView audioFlashcardTextPrimary;
	private TextView audioFlashcardTextTarget;
	private TextView audioFlashcardTextSecondary;
	private TextView audioFlashcardTextRomanized;
	private ViewGroup galdaRaPrimaryContainer;
	private ViewGroup galdaRaTargetContainer;

	// static methods
	public static GaldaRaPage newInstance(int cardId, boolean inverseCard) {
		// The card id and inverse flag travel in the arguments under the BundleKey names that
		// unpackBundle and packBundle also use.
		GaldaRaPage fragment = new GaldaRaPage();
		Bundle args = new Bundle();
		args.putInt(BundleKey.CARD_ID.name(), cardId);
		args.putBoolean(BundleKey.INVERSE_CARD.name(), inverseCard);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
		if (card != null) {
			AudioFile ourAudioFile = card.getElementPairView();
			// Events for other audio files are ignored, so only the page whose card owns the audio
			// restyles.
			if (ourAudioFile != null && ourAudioFile.equals(audioServiceEvent.getAudioFile())) {
				toggleColor();
			}
		}
	}

	@Override
	public void onInternetDisconnected() {
	}

	@Override
	public void onInternetConnected() {
		// Reloads only when the primary (true) or the target (false) audio is not installed, so
		// the availability styling is re-read after reconnecting; cards with both audio files
		// installed are left alone.
		if (card != null && card.getElementPairView() != null) {
			if (!card.getElementPairView().isAudioInstalled(true) || !card.getElementPairView().isAudioInstalled(false)) {
				refresh();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation must come first because refresh, through updateUI, looks up views in the root
		// view.
		inflateRootView(inflater, container, savedInstanceState, R.layout.audio_lesson);

		if (App.getAudioService() != null) {
			App.getAudioService().registerHandler(audioServiceHandler);
		}

		// Registered so that onInternetConnected can reload the card.
		MessageMediatorFactory.forInternetConnectivityListeners().registerListener(this);

		// Read once here; every style choice below picks the _Tablet variant when this is true.
		isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();

		refresh();

		return getRootView();
	}

	@Override
	public void onDestroy() {
		if (App.getAudioService() != null) {
			App.getAudioService().unregisterHandler(audioServiceHandler);
		}
		// Removes both registrations made in onCreateView before handing on to super.onDestroy.
		MessageMediatorFactory.forInternetConnectivityListeners().unregisterListener(this);
		super.onDestroy();
	}

	@Override
	protected void unpackBundle(Bundle savedInstanceState) {
		Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
		// With missing or empty arguments the fields keep their defaults (cardId 0, inverseCard
		// false), and refresh then loads nothing.
		if (bundle != null && !bundle.isEmpty()) {
			this.cardId = bundle.getInt(BundleKey.CARD_ID.name());
			this.inverseCard = bundle.getBoolean(BundleKey.INVERSE_CARD.name());
		}

		super.unpackBundle(savedInstanceState);
	}

	@Override
	protected void packBundle(Bundle bundle) {
		if (bundle != null) {
			// Writes the same keys that unpackBundle reads, so the id and inverse flag are kept
			// when the fragment is recreated.
			bundle.putInt(BundleKey.CARD_ID.name(), cardId);
			bundle.putBoolean(BundleKey.INVERSE_CARD.name(), inverseCard);
		}

		super.packBundle(bundle);
	}

	public void refresh() {
		// Each call starts a new AsyncTask; a card id of 0 or less is treated as no card.
		if (cardId > 0) {
			LoadDataTask loadDataTask = new LoadDataTask();
			loadDataTask.execute();
		}
	}

	public Card getCard() {
		return this.card;
	}

	private void updateUI() {
		// Nothing is drawn until a card with an element pair view has loaded.
		if (card == null || card.getElementPairView() == null) {
			return;
		}

		Context context = getRootView().getContext();
		boolean showRomanizationAppSetting = RepositoryFactory.INSTANCE.getAppSettingRepository().isRomanizationVisible();

		int defaultPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);

		// primary card section
		galdaRaPrimaryContainer = (ViewGroup) getRootView().findViewById(R.id.galdaRaPrimaryContainer);
		// With inverseCard the upper section shows the target text and the lower one the primary
		// text; likewise the upper second line shows the romanized text and the lower one the
		// secondary text.
		String primaryText = inverseCard ? card.getElementPairView().getTargetTextContent() : card.getElementPairView().getPrimaryTextContent();
		int primaryTextAppearance;
		if (inverseCard) {
			primaryTextAppearance = isTablet
					? R.style.JwlText_Lesson_Target_Tablet
					: R.style.JwlText_Lesson_Target;
		} else {
			primaryTextAppearance = isTablet
					? R.style.JwlText_Lesson_Primary_Tablet
					: R.style.JwlText_Lesson_Primary;
		}

		audioFlashcardTextPrimary = (TextView) getRootView().findViewById(R.id.audioFlashcardTextPrimary);
		audioFlashcardTextPrimary.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
		audioFlashcardTextPrimary.setText(primaryText);
		audioFlashcardTextPrimary.setTextAppearance(context, primaryTextAppearance);

		String secondaryText = inverseCard ? card.getElementPairView().getRomanizedTextContent() : card.getElementPairView().getSecondaryTextContent();
		int secondaryTextAppearance;
		if (inverseCard) {
			secondaryTextAppearance = isTablet
					? R.style.JwlText_Lesson_Romanized_Tablet
					: R.style.JwlText_Lesson_Romanized;
		} else {
			secondaryTextAppearance = isTablet
					? R.style.JwlText_Lesson_Secondary_Tablet
					: R.style.JwlText_Lesson_Secondary;
		}

		boolean secondaryVisible;
		if (inverseCard) {
			// The romanized text also needs the app setting, wherever it appears. For an inverse
			// card with the setting off, the upper second line is hidden even when its text is
			// non-empty, while secondary text only needs to be non-empty.
			secondaryVisible = showRomanizationAppSetting && StringUtils.isNotEmpty(secondaryText);
		} else {
			secondaryVisible = StringUtils.isNotEmpty(secondaryText);
		}

		audioFlashcardTextSecondary = (TextView) getRootView().findViewById(R.id.audioFlashcardTextSecondary);
		audioFlashcardTextSecondary.setText(secondaryText);
		audioFlashcardTextSecondary.setTextAppearance(context, secondaryTextAppearance);
		audioFlashcardTextSecondary.setVisibility(secondaryVisible ? View.VISIBLE : View.GONE);

		// divider
		ImageView audioFlashcardDividerImageView = (ImageView) getRootView().findViewById(R.id.audioFlashcardDividerImageView);
		audioFlashcardDividerImageView.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.lesson_divider_height));

		// target card section
		galdaRaTargetContainer = (ViewGroup) getRootView().findViewById(R.id.galdaRaTargetContainer);
		String targetText = inverseCard ? card.getElementPairView().getPrimaryTextContent() : card.getElementPairView().getTargetTextContent();
		audioFlashcardTextTarget = (TextView) getRootView().findViewById(R.id.audioFlashcardTextTarget);
		// The lower text always uses the target language's line spacing, and the upper text the
		// primary language's, whether or not the card is inverse.
		audioFlashcardTextTarget.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getTargetLanguageCode()));
		audioFlashcardTextTarget.setText(targetText);

		int targetTextAppearance;
		if (inverseCard) {
			targetTextAppearance = isTablet
					? R.style.JwlText_Lesson_Primary_Tablet
					: R.style.JwlText_Lesson_Primary;
		} else {
			targetTextAppearance = isTablet
					? R.style.JwlText_Lesson_Target_Tablet
					: R.style.JwlText_Lesson_Target;
		}
		audioFlashcardTextTarget.setTextAppearance(context, targetTextAppearance);

		String romanizedText = inverseCard ? card.getElementPairView().getSecondaryTextContent() : card.getElementPairView().getRomanizedTextContent();

		int romanizedTextAppearance;
		if (inverseCard) {
			romanizedTextAppearance = isTablet
					? R.style.JwlText_Lesson_Secondary_Tablet
					: R.style.JwlText_Lesson_Secondary;
		} else {
			romanizedTextAppearance = isTablet
					? R.style.JwlText_Lesson_Romanized_Tablet
					: R.style.JwlText_Lesson_Romanized;
		}

		boolean romanizedVisible;
		if (inverseCard) {
			romanizedVisible = StringUtils.isNotEmpty(romanizedText);
		} else {
			romanizedVisible = showRomanizationAppSetting && StringUtils.isNotEmpty(romanizedText);
		}

		audioFlashcardTextRomanized = (TextView) getRootView().findViewById(R.id.audioFlashcardTextRomanized);
		audioFlashcardTextRomanized.setText(romanizedText);
		audioFlashcardTextRomanized.setVisibility(romanizedVisible ? View.VISIBLE : View.GONE);
		audioFlashcardTextRomanized.setTextAppearance(context, romanizedTextAppearance);

		// A visible second line takes the gap. The main text loses its bottom padding and the
		// second line its top padding, so the pair sits together. For example, with
		// romanizedVisible false the target text keeps defaultPadding at the bottom.
		audioFlashcardTextPrimary.setPadding(defaultPadding, defaultPadding, defaultPadding, secondaryVisible ? 0 : defaultPadding);
		audioFlashcardTextSecondary.setPadding(defaultPadding, secondaryVisible ? 0 : defaultPadding, defaultPadding, defaultPadding);
		audioFlashcardTextTarget.setPadding(defaultPadding, defaultPadding, defaultPadding, romanizedVisible ? 0 : defaultPadding);
		audioFlashcardTextRomanized.setPadding(defaultPadding, romanizedVisible ? 0 : defaultPadding, defaultPadding, defaultPadding);

		// Runs last, replacing the text appearances set above with styles for the current audio
		// state.
		toggleColor();
	}

	private void toggleColor() {
		// With no audio controller both states count as STOPPED, which gives the idle styling;
		// true queries the primary audio and false the target audio.
		AudioServiceState primaryState = App.Companion.getAudioServiceController() != null ? App.Companion.getAudioServiceController().getAudioServiceState(card.getElementPairView(), true) : AudioServiceState.STOPPED;
		AudioServiceState targetState = App.Companion.getAudioServiceController() != null ? App.Companion.getAudioServiceController().getAudioServiceState(card.getElementPairView(), false) : AudioServiceState.STOPPED;
		boolean primaryFinished = (primaryState == AudioServiceState.STOPPED);
		boolean targetFinished = (targetState == AudioServiceState.STOPPED);
		// When App.hasStealthyInternet() is true, audio counts as found below even if it is not
		// installed.
		boolean stealthyInternet = App.hasStealthyInternet();

		Context context = getRootView().getContext();

		// with an inverse card the primary language is shown in the lower section and the target language in the upper one
		ViewGroup galdaRaPrimaryContainer = inverseCard ? this.galdaRaTargetContainer : this.galdaRaPrimaryContainer;
		ViewGroup galdaRaTargetContainer = inverseCard ? this.galdaRaPrimaryContainer : this.galdaRaTargetContainer;
		TextView audioFlashcardTextPrimary = inverseCard ? this.audioFlashcardTextTarget : this.audioFlashcardTextPrimary;
		TextView audioFlashcardTextSecondary = inverseCard ? this.audioFlashcardTextRomanized : this.audioFlashcardTextSecondary;
		TextView audioFlashcardTextTarget = inverseCard ? this.audioFlashcardTextPrimary : this.audioFlashcardTextTarget;
		TextView audioFlashcardTextRomanized = inverseCard ? this.audioFlashcardTextSecondary : this.audioFlashcardTextRomanized;

		// Background colors come from each state's color id, so a section's color changes with its
		// audio state.
		if (galdaRaPrimaryContainer != null) {
			galdaRaPrimaryContainer.setBackgroundColor(context.getResources().getColor(primaryState.getColorID()));
		}
		if (galdaRaTargetContainer != null) {
			galdaRaTargetContainer.setBackgroundColor(context.getResources().getColor(targetState.getColorID()));
		}

		if (audioFlashcardTextPrimary != null) {
			boolean primaryAudioFound = (card != null && card.getElementPairView() != null && card.getElementPairView().isAudioInstalled(true)) || stealthyInternet;
			// Idle primary text gets the plain lesson style if its audio can be played and the
			// disconnected style if not; while playing it gets the audible style.
			if (primaryFinished) {
				int primaryTextAppearance;
				if (primaryAudioFound) {
					primaryTextAppearance = isTablet
							? R.style.JwlText_Lesson_Primary_Tablet
							: R.style.JwlText_Lesson_Primary;
				} else {
					primaryTextAppearance = isTablet
							? R.style.JwlText_PubElement_Target_Disconnected_Tablet
							: R.style.JwlText_PubElement_Target_Disconnected;
				}

				audioFlashcardTextPrimary.setTextAppearance(context, primaryTextAppearance);
			} else {
				int primaryPlayingTextAppearance = isTablet
						? R.style.JwlText_PubElement_Target_Audible_Tablet
						: R.style.JwlText_PubElement_Target_Audible;

				audioFlashcardTextPrimary.setTextAppearance(context, primaryPlayingTextAppearance);
			}
		}

		// primary secondary
		if (audioFlashcardTextSecondary != null) {
			int secondaryTextAppearance;
			// Second lines follow their section's state: the normal style when stopped, the
			// audible variant otherwise.
			if (primaryFinished) {
				secondaryTextAppearance = isTablet
						? R.style.JwlText_Lesson_Secondary_Tablet
						: R.style.JwlText_Lesson_Secondary;
			} else {
				secondaryTextAppearance = isTablet
						? R.style.JwlText_Lesson_Secondary_Audible_Tablet
						: R.style.JwlText_Lesson_Secondary_Audible;
			}

			audioFlashcardTextSecondary.setTextAppearance(context, secondaryTextAppearance);
		}

		// target primary
		if (audioFlashcardTextTarget != null) {
			boolean targetAudioFound = (card != null && card.getElementPairView() != null && card.getElementPairView().isAudioInstalled(false)) || stealthyInternet;
			// Idle target text uses the connected style when its audio is found, where idle
			// primary text uses the plain lesson style.
			if (targetFinished) {
				int targetTextAppearance;
				if (targetAudioFound) {
					targetTextAppearance = isTablet
							? R.style.JwlText_PubElement_Target_Connected_Tablet
							: R.style.JwlText_PubElement_Target_Connected;
				} else {
					targetTextAppearance = isTablet
							? R.style.JwlText_PubElement_Target_Disconnected_Tablet
							: R.style.JwlText_PubElement_Target_Disconnected;
				}

				audioFlashcardTextTarget.setTextAppearance(context, targetTextAppearance);
			} else {
				int targetPlayingTextAppearance = isTablet
						? R.style.JwlText_PubElement_Target_Audible_Tablet
						: R.style.JwlText_PubElement_Target_Audible;

				audioFlashcardTextTarget.setTextAppearance(context, targetPlayingTextAppearance);
			}
		}

		// target secondary
		if (audioFlashcardTextRomanized != null) {
			int romanizedTextAppearance;
			if (targetFinished) {
				romanizedTextAppearance = isTablet
						? R.style.JwlText_Lesson_Romanized_Tablet
						: R.style.JwlText_Lesson_Romanized;
			} else {
				romanizedTextAppearance = isTablet
						? R.style.JwlText_Lesson_Romanized_Audible_Tablet
						: R.style.JwlText_Lesson_Romanized_Audible;
			}

			audioFlashcardTextRomanized.setTextAppearance(context, romanizedTextAppearance);
		}
	}

	/**
	 * doInBackground assigns the card field off the main thread; onPostExecute then runs updateUI
	 * on the main thread, so views are touched only there.
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The result is stored in the field rather than returned; a null card makes updateUI
			// return early.
			card = RepositoryFactory.INSTANCE.getCardRepository().getCard(cardId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			updateUI();
		}
	}


}
