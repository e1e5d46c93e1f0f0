/*
 * Shows one permutation of a sentence as target, romanized and primary text above one horizontal
 * row of sentence controls per control adapter, and keeps the text in step with the controls. A
 * control selection arrives through the sentence UI message mediator. The view model recomputes
 * its old and new permutations, and refreshPermutation compares the target strings, then calls
 * updatePermutationText to highlight and fade the changed ranges. Tapping the text speaks the
 * target permutation through the text-to-speech service, and utteranceProgressListener swaps the
 * colors while speech runs. In tutorial mode, tutorialStage moves from 0 to 3 on real permutation
 * changes and on Continue taps, revealing rows and messages. The constructor registers with the
 * mediator, and onDestroy must be called to unregister.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.speech.tts.UtteranceProgressListener;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.model.ui.AnimationToken;
import org.jw.jwlanguage.data.model.ui.AnimationTokenType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.SentenceUiListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.service.tts.TextToSpeechService;
import org.jw.jwlanguage.task.ui.AnimatorSetRunnable;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SentenceDiff;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.dialog.AskUserAboutTTSDialogFragment;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;
import org.jw.jwlanguage.view.util.MutableForegroundColorSpan;
import org.jw.jwlanguage.view.util.SpotlightUtil;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;

/**
 * Acts as a SentenceUiListener only while registered, from the constructor until onDestroy, and
 * reacts only to control selections.
 */
public class SentencePermutationView extends View implements SentenceUiListener {

	/**
	 * Replaced as a whole by setViewModel; it stays null only when the single-argument constructor
	 * is used, which is why several methods check it first.
	 */
	private SentencePermutationViewModel viewModel;

	// Tutorial
	private LinearLayout tutorialTextLayout;
	private TextView tutorialTitleText;
	private TextView tutorialDescriptionText;
	private MaterialButton tutorialContinueButton;
	/**
	 * Tutorial progress. 0 waits for the first real change, 1 shows the intro text, 2 has revealed
	 * the second row and waits for another change, and 3 shows the closing message; the final
	 * Continue tap sets it back to 0.
	 */
	private int tutorialStage = 0;
	/**
	 * Milliseconds for every tutorial fade in or fade out.
	 */
	private static final int ANIMATION_DURATION_TUTORIAL = 1000;
	/**
	 * Read once in the constructor and used to choose the Tablet variant of each text style here
	 * and in toggleColors.
	 */
	private boolean isTablet;
	/**
	 * Used only to read the grammar session's sentence control count when deciding whether to
	 * spotlight the audio hint.
	 */
	private SentencesPresenter presenter;

	private TextView sentencePermutationTargetText;
	private TextView sentencePermutationRomanizedText;
	private TextView sentencePermutationPrimaryText;
	private LinearLayout sentenceControlsContainer;
	private ViewGroup sentencePermutationTextContainer;
	private ImageView sentencePermutationOverflowIcon;
	/**
	 * Holds one RecyclerView per adapter, in the order of viewModel.getControlAdapters(), so index
	 * i of this list and index i of the adapters refer to the same row; setViewModel rebuilds it.
	 */
	final List<RecyclerView> sentenceControlRecyclerViews = new ArrayList<>();

	/**
	 * Leaves every child view reference unset, so only the four-argument constructor prepares the
	 * view for setViewModel and the other methods.
	 */
	public SentencePermutationView(@NonNull final Context context) {
		super(context);
	}

	/**
	 * Inflates the layout into the given parent, wires the taps and the overflow menu, registers
	 * for mediator messages, builds the rows through setViewModel and, in tutorial mode,
	 * spotlights a first-row control after the first layout pass.
	 */
	public SentencePermutationView(@NonNull final Context context, final ViewGroup parent, final SentencesPresenter presenter,
								   final SentencePermutationViewModel viewModel) {
		super(context);

		// Checked before anything is inflated or registered, so a null model leaves no listener
		// behind.
		if (viewModel == null) {
			throw new IllegalArgumentException("View model cannot be null");
		}

		this.presenter = presenter;
		this.isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Because a non-null root is passed, the layout is attached to parent and parent itself is
		// returned, so the lookups below search the whole parent.
		final View container = layoutInflater.inflate(R.layout.sentence_permutation, parent);

		sentencePermutationTextContainer = container.findViewById(R.id.sentencePermutationTextContainer);
		// The lambda captures the constructor's viewModel argument rather than the field, so it
		// keeps reading from this model even after setViewModel installs another one.
		sentencePermutationTextContainer.setOnClickListener(view -> textToSpeech(viewModel.getNewSelectedPermutation()));

		sentencePermutationTargetText = container.findViewById(R.id.sentencePermutationTargetText);
		// The line spacing multiplier depends on the language code, so target and primary text can
		// get different spacing.
		sentencePermutationTargetText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getTargetLanguageCode()));
		sentencePermutationTargetText.setOnClickListener(view -> textToSpeech(viewModel.getNewSelectedPermutation()));

		sentencePermutationRomanizedText = container.findViewById(R.id.sentencePermutationRomanizedText);

		sentencePermutationPrimaryText = container.findViewById(R.id.sentencePermutationPrimaryText);
		sentencePermutationPrimaryText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));

		sentenceControlsContainer = container.findViewById(R.id.sentenceControlsContainer);

		sentencePermutationOverflowIcon = container.findViewById(R.id.sentencePermutationOverflowIcon);
		// A new popup is built on each tap, so the copy item's icon and translated title are set
		// every time before show().
		sentencePermutationOverflowIcon.setOnClickListener(view -> {
			// Setup overflow popup menu
			final PopupMenu popup = new PopupMenu(view.getContext(), view);
			popup.setOnMenuItemClickListener(overflowMenuItemClickListener);
			popup.inflate(R.menu.sentence_permutation_menu);

			// Add the copy icon
			final MenuItem menuItem = popup.getMenu().findItem(R.id.sentence_permutation_action_copy_to_clipboard);
			menuItem.setIcon(AppUtils.getDrawable(view.getContext(), R.drawable.ic_content_copy_black_24dp_54pct));
			menuItem.setTitle(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_COPY));
			AppUtils.forcePopupMenuToShowIcons(popup);

			popup.show();
		});

		// Registered before setViewModel so control selections are received from the start;
		// onDestroy removes this registration.
		MessageMediatorFactory.forSentenceUiListeners().registerListener(this);

		// Builds the rows and shows the initial text without animation, because there is no
		// previous permutation to diff against yet.
		setViewModel(viewModel);

		// In tutorial mode, spotlight a sentence control once the layout is rendered
		if (viewModel.isTutorial()) {
			// The listener removes itself on its first callback, so the spotlight appears at most
			// once, after the rows have real positions on screen.
			sentenceControlsContainer.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									sentenceControlsContainer.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);

									if(!sentenceControlRecyclerViews.isEmpty()) {
										// getChildAt counts only the laid-out children of the
										// first row, so it returns null when fewer than two item
										// views exist, and then no spotlight is shown.
										final View label = sentenceControlRecyclerViews.get(0).getChildAt(1);
										if(label != null) {
											SpotlightUtil.INSTANCE.showForSentenceTutorialControl(
													label,
													AppStringKey.GRAMMAR_HELP_USER_EXPECTATION_BEFORE);
										}
									}
								}
							}
					);
		}
	}

	public SentencePermutationViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Rebuilds everything from the model. It clears the container, adds one configured
	 * RecyclerView per adapter, shows only the first row in tutorial mode, draws the new
	 * permutation without animation and appends a fresh tutorial layout after the rows.
	 */
	void setViewModel(@NonNull final SentencePermutationViewModel viewModel) {
		this.viewModel = viewModel;

		final Context context = sentenceControlsContainer.getContext();

		// removeAllViews also drops any earlier tutorial layout, which is why createTutorialLayout
		// runs again at the end of this method.
		sentenceControlsContainer.removeAllViews();
		sentenceControlRecyclerViews.clear();
		for (final SentenceControlsAdapter sentenceControlsAdapter : viewModel.getControlAdapters()) {
			final RecyclerView sentenceControlsRecyclerView = new RecyclerView(context);
			sentenceControlsRecyclerView.setHorizontalScrollBarEnabled(false);
			sentenceControlsRecyclerView.setVerticalScrollBarEnabled(false);

			// A span count of 1 with horizontal orientation gives a single row that scrolls
			// sideways.
			final GridLayoutManager layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
			sentenceControlsRecyclerView.setLayoutManager(layoutManager);

			sentenceControlsRecyclerView.setAdapter(sentenceControlsAdapter);
			sentenceControlsRecyclerView.setHasFixedSize(true);
			// A cache as large as the item count keeps every scrolled-off item view of the row
			// instead of rebinding it.
			sentenceControlsRecyclerView.setItemViewCacheSize(sentenceControlsAdapter.getItemCount());

			// The same quarter padding is used both around the row and as the gap between items.
			final int defaultTextPadding = (int) context.getResources()
					.getDimension(R.dimen.default_text_padding_quarter);

			sentenceControlsRecyclerView.setPadding(defaultTextPadding,
					defaultTextPadding,
					defaultTextPadding,
					defaultTextPadding);
			// With clipping off, items stay visible inside the padding area while the row scrolls.
			sentenceControlsRecyclerView.setClipToPadding(false);

			sentenceControlsRecyclerView.addItemDecoration(new GridSpaceItemDecoration(defaultTextPadding));

			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			sentenceControlsContainer.addView(sentenceControlsRecyclerView, params);
			sentenceControlRecyclerViews.add(sentenceControlsRecyclerView);

			// The tutorial starts with every row hidden; row 0 is shown again just below, and row
			// 1 appears only at stage 2.
			if (viewModel.isTutorial()) {
				sentenceControlsRecyclerView.setVisibility(View.GONE);
			}
		}
		if (viewModel.isTutorial()) {
			RecyclerView sentenceControlsRecyclerView = getControlRecyclerView(0);
			if(sentenceControlsRecyclerView != null) {
				sentenceControlsRecyclerView.setVisibility(View.VISIBLE);
			}
		}
		// animateDiffChanges is false here because the old permutation may be missing or unrelated
		// on a fresh model.
		updatePermutationText(viewModel.getNewSelectedPermutation(), false);

		// Add tutorial text layout
		createTutorialLayout();
	}

	/**
	 * Returns null instead of throwing when the position is past the last row, so callers can skip
	 * missing rows.
	 */
	private RecyclerView getControlRecyclerView(final int position) {
		return sentenceControlRecyclerViews.size() > position
				? sentenceControlRecyclerViews.get(position)
				: null;
	}

	/**
	 * Builds the hidden tutorial panel as the last child of the controls container, with a title,
	 * a description and a green Continue button. The stage 1 texts are filled in now, and
	 * showTutorialStage3 later replaces all three texts.
	 */
	private void createTutorialLayout() {
		final Context context = sentenceControlsContainer.getContext();

		final int defaultTextPadding = (int) context.getResources()
				.getDimension(R.dimen.default_text_padding);
		final int defaultTextPaddingQuarter = (int) context.getResources()
				.getDimension(R.dimen.default_text_padding_quarter);

		/*
		 * Tutorial layout
		 */
		tutorialTextLayout = new LinearLayout(context);
		tutorialTextLayout.setOrientation(LinearLayout.VERTICAL);
		// Stays GONE until stage 1 makes it visible; MATCH_PARENT lets it fill the container below
		// the rows.
		tutorialTextLayout.setVisibility(View.GONE);
		tutorialTextLayout.setGravity(Gravity.CENTER_VERTICAL);
		final LinearLayout.LayoutParams tutorialTextLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		tutorialTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		sentenceControlsContainer.addView(tutorialTextLayout, tutorialTextLayoutParams);

		/*
		 * Tutorial Title text
		 */
		tutorialTitleText = new TextView(context);
		tutorialTitleText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_HELP_USER_EXPECTATION_AFTER));
		TextViewCompat.setTextAppearance(tutorialTitleText, isTablet
				? R.style.JwlText_Sentence_Tutorial_Title_Tablet
				: R.style.JwlText_Sentence_Tutorial_Title);
		tutorialTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
		tutorialTitleText.setPadding(defaultTextPadding,
				defaultTextPadding,
				defaultTextPadding,
				defaultTextPaddingQuarter);
		final LinearLayout.LayoutParams tutorialTitleTextParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tutorialTitleTextParams.gravity = Gravity.CENTER_HORIZONTAL;
		tutorialTextLayout.addView(tutorialTitleText, tutorialTitleTextParams);

		/*
		 * Tutorial Description text
		 */
		tutorialDescriptionText = new TextView(context);
		tutorialDescriptionText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_HELP_PATTERNS));
		TextViewCompat.setTextAppearance(tutorialDescriptionText, isTablet
				? R.style.JwlText_Sentence_Tutorial_Description_Tablet
				: R.style.JwlText_Sentence_Tutorial_Description);
		tutorialDescriptionText.setGravity(Gravity.CENTER_HORIZONTAL);
		tutorialDescriptionText.setPadding(defaultTextPadding,
				defaultTextPaddingQuarter,
				defaultTextPadding,
				defaultTextPadding);
		final LinearLayout.LayoutParams tutorialDescriptionTextParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tutorialDescriptionTextParams.gravity = Gravity.CENTER_HORIZONTAL;
		tutorialTextLayout.addView(tutorialDescriptionText, tutorialDescriptionTextParams);

		/*
		 * Tutorial start button
		 */
		tutorialContinueButton = new MaterialButton(context, null, R.attr.materialButtonStyle);
		ViewCompat.setBackgroundTintList(tutorialContinueButton, ContextCompat.getColorStateList(context, R.color.green_primary));
		TextViewCompat.setTextAppearance(tutorialContinueButton, R.style.JwlMaterialButton_Text_White);
		tutorialContinueButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CONTINUE));
		tutorialContinueButton.setMinimumWidth((int)context.getResources().getDimension(R.dimen.default_button_width_minimum));
		tutorialContinueButton.setGravity(Gravity.CENTER_HORIZONTAL);
		tutorialContinueButton.setPadding(defaultTextPadding,
				defaultTextPadding,
				defaultTextPadding,
				defaultTextPadding);
		final LinearLayout.LayoutParams tutorialContinueButtonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tutorialContinueButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
		tutorialContinueButtonParams.setMargins(defaultTextPadding,
				defaultTextPadding,
				defaultTextPadding,
				defaultTextPadding);
		tutorialTextLayout.addView(tutorialContinueButton, tutorialContinueButtonParams);
	}

	/**
	 * Must be called by the owner when the view goes away; otherwise the mediator keeps a
	 * reference to this view and the view model is never told.
	 */
	void onDestroy() {
		MessageMediatorFactory.forSentenceUiListeners().unregisterListener(this);

		if (viewModel != null) {
			viewModel.onViewDestroy();
		}
	}

	/**
	 * The item and byUser arguments are ignored; the view model recomputes the permutation from
	 * its adapters' current selections. It must run before refreshPermutation, which reads the old
	 * and new permutations it produces.
	 */
	@Override
	public void onSentenceControlSelected(final SentenceControlViewItem item, final boolean byUser) {
		// Update view model with selected sentence control
		if(viewModel != null) {
			viewModel.updateSelectedPermutation();

			// Update view with newly selected sentence control
			refreshPermutation();
		}
	}

	/**
	 * Maps an adapter index to the item index to select in that row. For example, {0: 2, 1: 0}
	 * selects the third item of row 0 and the first item of row 1. Entries with null values or an
	 * adapter index past the last adapter are skipped, and the item index is passed on unchecked.
	 */
	void setSelectedCoordinates(final Map<Integer, Integer> selectedCoordinates) {
		if(viewModel != null && selectedCoordinates != null && !selectedCoordinates.isEmpty()) {
			final List<SentenceControlsAdapter> controlsAdapters = viewModel.getControlAdapters();
			if(controlsAdapters != null && !controlsAdapters.isEmpty()) {
				// Update each adapter
				for (Map.Entry<Integer, Integer> entry: selectedCoordinates.entrySet()) {
					final Integer adapterPosition = entry.getKey();
					final Integer itemPosition = entry.getValue();
					if(adapterPosition != null && itemPosition != null
							&& controlsAdapters.size() > adapterPosition) {
						final SentenceControlsAdapter adapter = controlsAdapters.get(adapterPosition);
						if(adapter != null) {
							adapter.selectSentenceControlViewItem(itemPosition);
						}
					}
				}
			}
		}
	}

	/**
	 * Updates the permutation text with the newly selected sentence permutation.
	 * If it has not changed, inform the user with a snackbar.
	 */
	private void refreshPermutation() {
		if(viewModel != null) {
			final SentencePermutationPairView newSelectedPermutation = this.viewModel.getNewSelectedPermutation();
			final SentencePermutationPairView oldSelectedPermutation = this.viewModel.getOldSelectedPermutation();
			if (newSelectedPermutation != null && oldSelectedPermutation != null) {
				// StringUtils.equals treats two nulls as equal and a null against a non-null as
				// different, so it never throws here.
				final boolean permutationChanged = !StringUtils.equals(oldSelectedPermutation.getTargetPermutation(), newSelectedPermutation.getTargetPermutation());
				if (!permutationChanged) {
					// This flag is read here and then set back to true below, so one external
					// setting to false suppresses exactly one snackbar.
					if (App.showUnchangedSentenceNotification) {
						// If the permutation has not changed, inform the user.
						SnackbarUtil.showSnackbar(AppStringKey.GRAMMAR_SENTENCE_NOT_CHANGED, Snackbar.LENGTH_SHORT);
					}
				} else {
					final TextToSpeechService textToSpeechService = App.Companion.getTextToSpeechService();

					if (textToSpeechService != null) {
						// If currently playing, stop speaking to avoid playing an old text
						textToSpeechService.stopSpeaking();
					}
				}
				// Reset on every refresh, whether or not the permutation changed.
				App.showUnchangedSentenceNotification = true;

				// Update the PermutationPairView with the Diff applied and animated
				updatePermutationText(newSelectedPermutation, permutationChanged);

				// If tutorialing, go to next stage
				if (viewModel.isTutorial() && permutationChanged) {
					if (tutorialStage == 0) {
						tutorialStage = 1;
						showNextTutorialStage();
					} else if (tutorialStage == 2) {
						tutorialStage = 3;

						// Fade out description text
						tutorialDescriptionText.animate().alpha(0f).setDuration(ANIMATION_DURATION_TUTORIAL);

						// Post the next stage so that the above animation starts first
						final SentencePermutationView sentencePermutationView = this;
						// Posting without a delay lets the description fade, already started, run
						// first; stage 3 itself then waits another 250 ms before changing the
						// texts.
						AndroidSchedulers.mainThread().scheduleDirect(sentencePermutationView::showNextTutorialStage);
					}
				}
			} else {
				// Reached when either permutation is null. The error is logged with the sentence
				// id, or with null when there is no sentence pair, and a generic error dialog is
				// then shown if an activity is current.
				JWLLogger.logException(new RuntimeException("Corrupt sentence data for sentenceId: "
						+ (viewModel.getSentencePairView() != null ? viewModel.getSentencePairView().getSentenceId() : null)));

				final AbstractActivity activity = App.Companion.getCurrentActivity();
				if(activity != null) {
					AndroidSchedulers.mainThread()
							.scheduleDirect(() ->
									ExtensionsKt.showSimpleMessageDialog(
											activity,
											"",
											LanguageState.INSTANCE.getTranslatedString(AppStringKey.ERROR_CONTENT)));
				}
			}
		}
	}

	/**
	 * Dispatches on tutorialStage. Outside tutorial mode, or for stage 0, nothing happens.
	 */
	private void showNextTutorialStage() {
		if (!viewModel.isTutorial()) {
			return;
		}

		switch (tutorialStage) {
			case 1:
				showTutorialStage1();
				break;
			case 2:
				showTutorialStage2();
				break;
			case 3:
				showTutorialStage3();
				break;
		}
	}

	// Show the first tutorial stage
	private void showTutorialStage1() {
		// Alpha is set to zero before the panel becomes visible, so the first frame shows no fully
		// opaque text before the fade starts.
		AndroidSchedulers.mainThread().scheduleDirect(() -> {
			// Set alpha 0 so that animation will work
			tutorialTitleText.setAlpha(0);
			tutorialDescriptionText.setAlpha(0);
			tutorialContinueButton.setAlpha(0);

			// Set the start tutorial button's onclick listener
			tutorialContinueButton.setOnClickListener(view -> {
				// Move to next stage of the tutorial
				tutorialStage = 2;
				// The Continue tap itself advances to stage 2; this does not depend on any
				// permutation change.
				showNextTutorialStage();
			});

			// Show layout
			tutorialTextLayout.setVisibility(View.VISIBLE);

			// Fade in animation
			final ObjectAnimator tutorialTitleTextAlphaAnimation = ObjectAnimator.ofFloat(tutorialTitleText, View.ALPHA, 0, 1);
			final ObjectAnimator tutorialDescriptionTextAlphaAnimation = ObjectAnimator.ofFloat(tutorialDescriptionText, View.ALPHA, 0, 1);
			final ObjectAnimator tutorialContinueButtonAlphaAnimation = ObjectAnimator.ofFloat(tutorialContinueButton, View.ALPHA, 0, 1);
			final AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.setDuration(ANIMATION_DURATION_TUTORIAL);
			animatorSet.playTogether(tutorialTitleTextAlphaAnimation, tutorialDescriptionTextAlphaAnimation, tutorialContinueButtonAlphaAnimation);
			animatorSet.start();
		});
	}

	// Show the second tutorial stage
	private void showTutorialStage2() {
		// After 250 ms, hides the panel and fades in row 1. The adapter's target animation is
		// vetoed during the fade and re-enabled when the fade ends, and a row 1 control is then
		// spotlighted. With fewer than two rows nothing is revealed, and the panel stays hidden.
		AndroidSchedulers.mainThread().scheduleDirect(() -> {
			tutorialTextLayout.setVisibility(View.GONE);

			// Reveal the second row of sentence controls
			final int recyclerViewIndex = 1;
			RecyclerView touchRecyclerView = getControlRecyclerView(recyclerViewIndex);
			if(touchRecyclerView != null) {
				// Index 1 here matches the RecyclerView fetched above, because both lists share
				// the same order.
				final SentenceControlsAdapter adapter = viewModel.getControlAdapters().get(recyclerViewIndex);
				adapter.setVetoTargetAnimation(true);

				// Set alpha 0 so that animation will work
				touchRecyclerView.setAlpha(0);
				touchRecyclerView.setVisibility(View.VISIBLE);

				// Fade in animation
				final ObjectAnimator permutationGridLayoutAlphaAnimation = ObjectAnimator.ofFloat(touchRecyclerView, View.ALPHA, 0, 1);
				final AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.setDuration(ANIMATION_DURATION_TUTORIAL);
				animatorSet.playTogether(permutationGridLayoutAlphaAnimation);
				animatorSet.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						adapter.setVetoTargetAnimation(false);

						// Spotlight a control of the second row that can change multiple places
						if(sentenceControlRecyclerViews.size() >= 2) {
							final RecyclerView tutorialRecyclerView = sentenceControlRecyclerViews.get(1);
							// The check needs at least two laid-out children, because the
							// spotlight targets the item view at index 1.
							if(tutorialRecyclerView != null && tutorialRecyclerView.getChildCount() >= 2) {
								final View label = tutorialRecyclerView.getChildAt(1);
								if(label != null) {
									SpotlightUtil.INSTANCE.showForSentenceTutorialControl(
											label,
											AppStringKey.GRAMMAR_HELP_CHANGE_MULTIPLE);
								}
							}
						}
					}
				});
				animatorSet.start();
			}
		}, 250, TimeUnit.MILLISECONDS);
	}

	// Show the third tutorial stage
	private void showTutorialStage3() {
		AndroidSchedulers.mainThread().scheduleDirect(() -> {
			// The panel is hidden, refilled and made visible again within this one main-thread
			// task, so no frame is drawn in the middle of the swap.
			tutorialTextLayout.setVisibility(View.INVISIBLE);

			tutorialTitleText.setAlpha(0);
			tutorialTitleText.setVisibility(View.VISIBLE);
			tutorialTitleText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_HELP_PATTERNS_MORE));

			tutorialDescriptionText.setAlpha(0);
			tutorialDescriptionText.setVisibility(View.VISIBLE);
			tutorialDescriptionText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_HELP_OTHER_SENTENCES));

			tutorialContinueButton.setAlpha(0);
			tutorialContinueButton.setVisibility(View.VISIBLE);
			tutorialContinueButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_EXPLORE_ALL));

			// Set the start tutorial button's onclick listener
			tutorialContinueButton.setOnClickListener(view -> {
				// End the tutorial
				tutorialStage = 0;
				MessageMediatorFactory.forSentenceUiListeners().forwardMessage().stopSentenceTutorial();
			});

			// Show layout
			tutorialTextLayout.setVisibility(View.VISIBLE);

			// Fade in animation
			final ObjectAnimator tutorialTitleTextAlphaAnimation = ObjectAnimator.ofFloat(tutorialTitleText, View.ALPHA, 0, 1);
			final ObjectAnimator tutorialDescriptionTextAlphaAnimation = ObjectAnimator.ofFloat(tutorialDescriptionText, View.ALPHA, 0, 1);
			final ObjectAnimator tutorialContinueButtonAlphaAnimation = ObjectAnimator.ofFloat(tutorialContinueButton, View.ALPHA, 0, 1);
			final AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.setDuration(ANIMATION_DURATION_TUTORIAL);
			animatorSet.playTogether(tutorialTitleTextAlphaAnimation, tutorialDescriptionTextAlphaAnimation, tutorialContinueButtonAlphaAnimation);
			animatorSet.start();
		}, 250, TimeUnit.MILLISECONDS);
	}

	/**
	 * Update the configuration of the permutation's views and animates the diff (between old and new) text if animateDiffChanges is true
	 *
	 * @param animateDiffChanges Flag to indicate whether or not to animate the text changes.
	 */
	void updatePermutationText(@Nullable final SentencePermutationPairView permutationPairView, final boolean animateDiffChanges) {
		// Check if permutation is null
		if (permutationPairView == null) {
			return;
		}

		final Context context = sentencePermutationTargetText.getContext();

		// Update target language text
		SpannableString targetText = new SpannableString(permutationPairView.getTargetPermutation());
		final List<MutableForegroundColorSpan> targetMutableForegroundSpans = new ArrayList<>();
		if (animateDiffChanges) {
			// Get all the diffs for the old and new targetPermutation
			final SentenceDiff sentenceDiff = SentenceDiff.create(
					viewModel.getOldSelectedPermutation().getTargetPermutation(),
					targetText.toString(),
					viewModel.getTargetLocale());
			if (sentenceDiff.hasDiffs()) {
				// If diffs exist, lets animate the changes
				for (final SentenceDiff.Diff diff : sentenceDiff.getDiffs()) {
					if (diff.isValid()) {
						final MutableForegroundColorSpan mutableForegroundSpan = new MutableForegroundColorSpan(
								AppUtils.getColor(context, R.color.sentence_permutation_color_diff),
								255);
						targetMutableForegroundSpans.add(mutableForegroundSpan);
						// Each span covers the diff's start to end index and gets its own entry in
						// the list, so every range is animated separately later.
						targetText.setSpan(
								mutableForegroundSpan,
								diff.getStartIndex(),
								diff.getEndIndex(),
								Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					}
				}
			}
		}

		// Update romanized language text
		String romanizedTextString = permutationPairView.getRomanizedPermutation();
		SpannableString romanizedText = null;
		final List<MutableForegroundColorSpan> romanizedMutableForegroundSpans = new ArrayList<>();
		// A blank romanized string leaves romanizedText null, so the view below is emptied and
		// hidden.
		if(StringUtils.isNotBlank(romanizedTextString)) {
			romanizedText = new SpannableString(romanizedTextString);
			if (animateDiffChanges) {
				// Get all the diffs for the old and new romanizedPermutation
				final SentenceDiff sentenceDiff = SentenceDiff.create(
						viewModel.getOldSelectedPermutation().getRomanizedPermutation(),
						romanizedText.toString(),
						viewModel.getTargetLocale());
				if (sentenceDiff.hasDiffs()) {
					// If diffs exist, lets animate the changes
					for (final SentenceDiff.Diff diff : sentenceDiff.getDiffs()) {
						if (diff.isValid()) {
							final MutableForegroundColorSpan mutableForegroundSpan = new MutableForegroundColorSpan(
									AppUtils.getColor(context, R.color.sentence_permutation_color_diff),
									255);
							romanizedMutableForegroundSpans.add(mutableForegroundSpan);
							romanizedText.setSpan(
									mutableForegroundSpan,
									diff.getStartIndex(),
									diff.getEndIndex(),
									Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						}
					}
				}
			}
		}

		// Update primary language text
		SpannableString primaryText = new SpannableString(permutationPairView.getPrimaryPermutation());

		// Apply UI changes
		sentencePermutationTextContainer.setBackgroundColor(AppUtils.getColor(context, R.color.white));

		sentencePermutationTargetText.setText(targetText);
		sentencePermutationTargetText.setTextAppearance(context, isTablet
				? R.style.JwlText_Sentence_Permutation_Target_Tablet
				: R.style.JwlText_Sentence_Permutation_Target);
		// Empty or whitespace-only text hides the view, so an absent language line takes no space.
		sentencePermutationTargetText.setVisibility(StringUtils.isNotBlank(targetText)
				? View.VISIBLE
				: View.GONE);

		sentencePermutationRomanizedText.setText(romanizedText);
		sentencePermutationRomanizedText.setTextAppearance(context, isTablet
				? R.style.JwlText_Sentence_Permutation_Romanized_Tablet
				: R.style.JwlText_Sentence_Permutation_Romanized);
		sentencePermutationRomanizedText.setVisibility(StringUtils.isNotBlank(romanizedText)
				? View.VISIBLE
				: View.GONE);

		sentencePermutationPrimaryText.setText(primaryText);
		sentencePermutationPrimaryText.setTextAppearance(context, isTablet
				? R.style.JwlText_Sentence_Permutation_Primary_Tablet
				: R.style.JwlText_Sentence_Permutation_Primary);
		sentencePermutationPrimaryText.setVisibility(StringUtils.isNotBlank(primaryText)
				? View.VISIBLE
				: View.GONE);

		sentencePermutationOverflowIcon.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_more_vert_black_24dp_54pct));

		// Each span gets an int animator on its color property. ArgbEvaluator blends the colors
		// channel by channel instead of as plain integers, and each update sets the text again so
		// the TextView redraws with the new span color.
		if (animateDiffChanges) {
			final List<Animator> animatorList = new ArrayList<>();

			// Animate targetText
			for (final MutableForegroundColorSpan span : targetMutableForegroundSpans) {
				final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(
						span,
						MutableForegroundColorSpan.Companion.getMutableForegroundColorSpanProperty(),
						AppUtils.getColor(context, R.color.sentence_permutation_color_diff),
						AppUtils.getColor(context, R.color.sentence_permutation_color_target));
				objectAnimator.setEvaluator(new ArgbEvaluator());
				objectAnimator.addUpdateListener(animation -> sentencePermutationTargetText.setText(targetText));
				animatorList.add(objectAnimator);
			}

			// Animate romanizedText
			for (final MutableForegroundColorSpan span : romanizedMutableForegroundSpans) {
				final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(
						span,
						MutableForegroundColorSpan.Companion.getMutableForegroundColorSpanProperty(),
						AppUtils.getColor(context, R.color.sentence_permutation_color_diff),
						AppUtils.getColor(context, R.color.sentence_permutation_color_romanized));
				objectAnimator.setEvaluator(new ArgbEvaluator());
				// A separate final copy is needed because romanizedText is assigned twice above,
				// so a lambda cannot capture it directly.
				final SpannableString animatedRomanizedText = romanizedText;
				objectAnimator.addUpdateListener(animation -> sentencePermutationRomanizedText.setText(animatedRomanizedText));
				animatorList.add(objectAnimator);
			}

			// Start animator
			final AnimatorSet animatorSet = new AnimatorSet();
			// All span fades run together for 500 ms.
			animatorSet.setDuration(500);
			animatorSet.playTogether(animatorList);
			// The token is stamped with the current time, broadcast to animation-token listeners
			// and handed to the runnable, which is scheduled 2500 ms later with the animator set;
			// cancelDiffAnimation later broadcasts a newer token.
			final AnimationToken token = new AnimationToken(
					AnimationTokenType.SENTENCE_PERMUTATION,
					System.currentTimeMillis());
			MessageMediatorFactory.forAnimationTokenListeners().forwardMessage().onAnimationTokenChanged(token);
			AndroidSchedulers.mainThread().scheduleDirect(
					new AnimatorSetRunnable(
							token,
							token,
							animatorSet),
					2500,
					TimeUnit.MILLISECONDS);

			// The audio hint is shown only outside the tutorial, before the user has ever played
			// audio and once the session counts at least 5 sentence controls. At 3500 ms it comes
			// after the fade that starts at 2500 ms and ends at 3000 ms.
			if(!viewModel.isTutorial() && !RepositoryFactory.INSTANCE.getUserPreferenceRepository()
					.getUserPreferenceAsBoolean(UserPreference.SENTENCES_AUDIO_PLAYED)
					&& presenter.getGrammarSessionAnalytics().getNbrSentenceControls() >= 5) {
				AndroidSchedulers.mainThread().scheduleDirect(() ->
					SpotlightUtil.INSTANCE.showForSentenceAudio(sentencePermutationTargetText),
						3500,
						TimeUnit.MILLISECONDS);
			}
		}
	}

	/**
	 * Cancels the showing of the diffs animation and shows the final state of the permutation texts.
	 */
	private void cancelDiffAnimation() {
		// Stop diff animation
		MessageMediatorFactory.forAnimationTokenListeners().forwardMessage().onAnimationTokenChanged(
				new AnimationToken(
						AnimationTokenType.SENTENCE_PERMUTATION,
						System.currentTimeMillis()));

		// Show final state of each target view
		sentencePermutationTargetText.setText(new SpannableString(viewModel.getNewSelectedPermutation().getTargetPermutation()));
		String romanizedPermutation = viewModel.getNewSelectedPermutation().getRomanizedPermutation();
		if(StringUtils.isNotBlank(romanizedPermutation)) {
			sentencePermutationRomanizedText.setText(new SpannableString(romanizedPermutation));
		}
		sentencePermutationPrimaryText.setText(new SpannableString(viewModel.getNewSelectedPermutation().getPrimaryPermutation()));
	}

	/**
	 * Each callback posts to the main thread, because views may only be changed there; onDone and
	 * onError both restore the normal colors.
	 */
	private final UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener() {
		@Override
		public void onStart(String utteranceId) {
			// Set selected view to the playing colors
			AndroidSchedulers.mainThread().scheduleDirect(() -> toggleColors(true));
		}

		@Override
		public void onDone(String utteranceId) {
			// Set selected view background to white
			AndroidSchedulers.mainThread().scheduleDirect(() -> toggleColors(false));
		}

		@Override
		public void onError(String utteranceId) {
			// Set selected view background to white
			AndroidSchedulers.mainThread().scheduleDirect(() -> toggleColors(false));
		}
	};

	/**
	 * Toggle the colors of the permutation's TextView
	 *
	 * @param audibly true to toggle the colors true and false to untoggle and toggle to the default colors
	 */
	private void toggleColors(final boolean audibly) {
		final Context context = sentencePermutationTextContainer.getContext();

		// Update background color
		sentencePermutationTextContainer.setBackgroundColor(AppUtils.getColor(context, audibly
				? AudioServiceState.PLAYING.getColorID()
				: R.color.white));

		// Update the target view's text color
		sentencePermutationTargetText.setTextAppearance(context, isTablet
				? audibly ? R.style.JwlText_Sentence_Permutation_Target_Tablet_Audible : R.style.JwlText_Sentence_Permutation_Target_Tablet
				: audibly ? R.style.JwlText_Sentence_Permutation_Target_Audible : R.style.JwlText_Sentence_Permutation_Target);

		// Update the romanized view's text color
		sentencePermutationRomanizedText.setTextAppearance(context, isTablet
				? audibly ? R.style.JwlText_Sentence_Permutation_Romanized_Tablet_Audible : R.style.JwlText_Sentence_Permutation_Romanized_Tablet
				: audibly ? R.style.JwlText_Sentence_Permutation_Romanized_Audible : R.style.JwlText_Sentence_Permutation_Romanized);

		// Update the primary view's text color
		sentencePermutationPrimaryText.setTextAppearance(context, isTablet
				? audibly ? R.style.JwlText_Sentence_Permutation_Primary_Tablet_Audible : R.style.JwlText_Sentence_Permutation_Primary_Tablet
				: audibly ? R.style.JwlText_Sentence_Permutation_Primary_Audible : R.style.JwlText_Sentence_Permutation_Primary);

		// Update the icon color
		sentencePermutationOverflowIcon.setImageDrawable(AppUtils.getDrawable(context, audibly
				? R.drawable.ic_more_vert_white_24dp
				: R.drawable.ic_more_vert_black_24dp_54pct));
	}

	/**
	 * Plays target language's text-to-speech from the provided {@link SentencePermutationPairView}.<br/>
	 * <br/>
	 * Initializes the text to speech if needed, informs the user if the target language is unsupported,
	 * or plays the text to speech and updates the colors based on {@link #utteranceProgressListener}.
	 *
	 * @param permutationPairView The current {@link SentencePermutationPairView} for the text to speech.
	 */
	private void textToSpeech(@Nullable final SentencePermutationPairView permutationPairView) {
		// Check for empty text
		if (permutationPairView == null || StringUtils.isBlank(permutationPairView.getTargetPermutation())) {
			return;
		}

		final TextToSpeechService textToSpeechService = App.Companion.getTextToSpeechService();
		if (textToSpeechService == null) {
			return;
		}

		// Cancel the diff animation before any text to speech action
		cancelDiffAnimation();

		switch (textToSpeechService.getTextToSpeechState()) {
			case UNINITIALIZED:
				// Init text to speech
				textToSpeechService.initTextToSpeech();
				break;
			case TARGET_LANGUAGE_UNSUPPORTED:
				// Inform user that the text to speech is not available for the target language
				final AbstractActivity activity = App.Companion.getCurrentActivity();
				if(activity != null) {
					JwCoreActivityExtensionsKt.showDialogFragment(
							activity,
							AskUserAboutTTSDialogFragment.Companion.create(LanguageState.INSTANCE.getTargetLanguageName()),
							"AskUserAboutTTSDialogFragment");
				}
				break;
			case READY:
				// Speaking saves SENTENCES_AUDIO_PLAYED, which stops updatePermutationText from
				// scheduling the audio spotlight again, then tells the other sentence listeners
				// that audio was played.
				textToSpeechService.speak(permutationPairView.getTargetPermutation(), utteranceProgressListener);

				// Set is audio played
				RepositoryFactory.INSTANCE.getUserPreferenceRepository()
						.saveUserPreference(UserPreference.SENTENCES_AUDIO_PLAYED, true);

				// Notify listeners that the TTS was played.
				MessageMediatorFactory.forSentenceUiListeners().forwardMessage()
						.onSentenceAudioPlayed(permutationPairView);
				break;
		}
	}

	/**
	 * Overflow menu item click listener
	 */
	private final PopupMenu.OnMenuItemClickListener overflowMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
		@SuppressLint("NonConstantResourceId")
		@Override
		public boolean onMenuItemClick(MenuItem menuItem) {
			// Only the copy item is handled. It returns true, meaning the click is consumed, even
			// when the clipboard payload is blank and nothing is copied.
			switch (menuItem.getItemId()) {
				default:
					return false;
				case R.id.sentence_permutation_action_copy_to_clipboard:
					// Copy the permutation to the clipboard.
					final String clipboardText = viewModel.getClipboardPayload();
					if (StringUtils.isNotBlank(clipboardText)) {
						AppUtils.copyToClipboard(getContext(), "", clipboardText);
					}
					return true;
			}
		}
	};

	/**
	 * This and the following overrides are empty, because this view reacts only to control
	 * selections.
	 */
	@Override
	public void onSentenceSelected(SentenceViewItem item) {
	}

	@Override
	public void onSentenceTagSelected(SentenceTagViewItem item) {
	}

	@Override
	public void startSentenceTutorial() {
	}

	/**
	 * Left empty, so the stopSentenceTutorial broadcast sent from the final tutorial stage has no
	 * effect on this view itself.
	 */
	@Override
	public void stopSentenceTutorial() {
	}

	@Override
	public void onSentenceAudioPlayed(final SentencePermutationPairView permutationPairView) {
	}
}
