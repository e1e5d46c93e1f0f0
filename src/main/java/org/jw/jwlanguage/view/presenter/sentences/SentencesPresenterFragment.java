/*
 * Runs a three-level grammar browser: a list of tags, then the sentences of one tag, then the
 * permutation controls of one sentence. The current level is held in viewMode together with tagId,
 * sentenceId and coordinates. The navigation methods set these fields and call refresh, which
 * loads data on an io thread and rebuilds views on the main thread. On extra-large landscape
 * tablets a right container holds a second pane. Selection callbacks arrive through
 * SentenceUiListener, which is registered with the mediator in onViewCreated and unregistered in
 * onDestroyView, and they feed GrammarSessionAnalytics.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.model.GrammarSessionAnalytics;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.data.model.publication.SentencePairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.SentenceUiListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.tts.TextToSpeechService;
import org.jw.jwlanguage.util.DelimitedStringUtil;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.util.Optional;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.SpotlightUtil;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;

public class SentencesPresenterFragment extends BaseFragment implements SentencesPresenter, SentenceUiListener {

    /**
     * Each of these three child views is built by its refresh method and released by onDestroy in
     * onDestroyView.
     */
    private SentencesView sentencesView;
    private SentenceTagsView sentenceTagsView;
    private SentencePermutationView sentencePermutationView;

    /**
     * Set in onViewCreated: true only on an extra-large tablet whose orientation is anything other
     * than portrait.
     */
    private boolean useSplitView;
    private RelativeLayout sentencesPresenterContainerLeft;
    private RelativeLayout sentencesPresenterContainerRight;
    /**
     * A non-null value means tutorial mode, which isTutorial reads, and it changes the pane widths
     * in adjustSplitView.
     */
    private SentencePairView tutorialSentencePairView;

    /**
     * Normally set by unpackBundle; refresh, packBundle and onPause all read it, so it must be set
     * before the view is created.
     */
    private ViewMode viewMode;

    private String tagId;

    private String sentenceId;
    /**
     * Comma-delimited integers, one per control position, that record the selected permutation;
     * null or blank means no selection to restore.
     */
    private String coordinates;

    private GrammarSessionAnalytics grammarSessionAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the sentences_presenter layout into the base class's root view, which is then
        // returned to the framework.
        inflateRootView(inflater, container, savedInstanceState, R.layout.sentences_presenter);
        return getRootView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any orientation other than portrait counts as landscape here, so square or undefined
        // orientations also get the split view.
        useSplitView = DeviceUtil.INSTANCE.isDeviceSizeTabletXLarge()
                && getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT;
        sentencesPresenterContainerLeft = view.findViewById(R.id.sentencesPresenterContainerLeft);
        sentencesPresenterContainerRight = view.findViewById(R.id.sentencesPresenterContainerRight);
        // Must run after both containers are looked up, because adjustSplitView reads and animates
        // their layout params.
        adjustSplitView();

        View dividerView = view.findViewById(R.id.sentencesPresenterDivider);
        dividerView.setVisibility(useSplitView ? View.VISIBLE : View.GONE);

        // Lets tag, sentence, control and audio callbacks reach this fragment; the matching
        // unregister happens in onDestroyView.
        MessageMediatorFactory.forSentenceUiListeners().registerListener(this);

        // unpackBundle may already have restored a session from the arguments, so a fresh one is
        // made only when none exists, which keeps counts across recreation.
        if (grammarSessionAnalytics == null) {
            grammarSessionAnalytics = new GrammarSessionAnalytics();
        }

        // The first load depends on viewMode already holding the level restored from the
        // arguments.
        refresh();
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.SENTENCES;
    }

    @Override
    public GrammarSessionAnalytics getGrammarSessionAnalytics() {
        return grammarSessionAnalytics;
    }

    @Override
    protected void unpackBundle(Bundle bundle) {
        // The bundle must carry a view mode name that matches a ViewMode constant, because valueOf
        // rejects any other string.
        Bundle args = getArgumentsOrSavedInstanceState(bundle);
        if (args != null && !args.isEmpty()) {
            viewMode = ViewMode.valueOf(args.getString(BundleKey.SENTENCES_VIEW_MODE.name()));
            tagId = args.getString(BundleKey.TAG_ID.name());
            sentenceId = args.getString(BundleKey.SENTENCE_ID.name());
            coordinates = args.getString(BundleKey.SENTENCE_COORDINATES.name());
            // This can leave the field null when no session was stored; onViewCreated creates one
            // in that case.
            grammarSessionAnalytics = args.getParcelable(BundleKey.GRAMMAR_SESSION_ANALYTICS.name());
        }
        super.unpackBundle(bundle);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        // Writes the same state that unpackBundle reads, using the same keys, so a save followed
        // by a restore returns to the same level.
        if (bundle != null) {
            bundle.putString(BundleKey.SENTENCES_VIEW_MODE.name(), viewMode.name());
            bundle.putString(BundleKey.TAG_ID.name(), tagId);
            bundle.putString(BundleKey.SENTENCE_ID.name(), sentenceId);
            bundle.putString(BundleKey.SENTENCE_COORDINATES.name(), coordinates);
            bundle.putParcelable(BundleKey.GRAMMAR_SESSION_ANALYTICS.name(), grammarSessionAnalytics);
        }
        super.packBundle(bundle);
    }

    @Override
    public void onPause() {
        // Copies the current state into the fragment arguments as well, so a fragment rebuilt from
        // its arguments resumes at the same level and selection.
        Bundle args = getArguments();
        if (args != null) {
            args.putString(BundleKey.SENTENCES_VIEW_MODE.name(), viewMode.name());
            args.putString(BundleKey.TAG_ID.name(), tagId);
            args.putString(BundleKey.SENTENCE_ID.name(), sentenceId);
            args.putString(BundleKey.SENTENCE_COORDINATES.name(), coordinates);
            args.putParcelable(BundleKey.GRAMMAR_SESSION_ANALYTICS.name(), grammarSessionAnalytics);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a grammar audio speed changed elsewhere takes effect on
        // return.
        updateSpeechRateFromSettings();
        showTutorialDialog();
    }

    private void updateSpeechRateFromSettings() {
        TextToSpeechService speechService = App.Companion.getTextToSpeechService();
        if (speechService != null) {
            // The stored grammar speed setting is used as a key into the map of all speeds; an
            // unknown key gives null and the rate stays as it was.
            AudioSpeedLookup speedSetting = RepositoryFactory.INSTANCE.getLookupRepository().getAllAudioSpeedsByID()
                    .get(RepositoryFactory.INSTANCE.getAppSettingRepository().getAppSettingValue(AppSettingType.AUDIO_SPEED_GRAMMAR));
            if (speedSetting != null) {
                speechService.setSpeechRate(speedSetting.getSpeedValue());
            }
        }
    }

    private void showTutorialDialog() {
        // Reads the acknowledged flag on an io thread; a failed read counts as acknowledged, so no
        // dialog appears. The filter passes only an unacknowledged flag, which is then delayed 500
        // ms and delivered on the main thread. disposeOnDetach ties the subscription to the
        // fragment's lifetime.
        disposeOnDetach(Single
                .fromCallable(() -> RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsBoolean(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED))
                .onErrorReturnItem(true)
                .filter(isAcknowledged -> !isAcknowledged)
                .delay(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((show) -> {
                    // Checked after the delay because the user may have left the sentences
                    // presenter in the meantime, and then no dialog is shown.
                    if (Conductor.INSTANCE.isCurrentPresenterOfMainActivity(PresenterType.SENTENCES)) {
                        AbstractActivity currentActivity = App.Companion.getCurrentActivity();
                        if (currentActivity != null) {
                            JwCoreActivityExtensionsKt.showDialogFragment(
                                    currentActivity,
                                    SentencesTutorialDialogFragment.create(),
                                    "SentencesTutorialDialogFragment");
                        }
                    }
                })
        );
    }

    /**
     * Target width fractions are left 1 and right 0 without a split, 0.35 and 0.65 with a split,
     * and 0 and 1 with a split during the tutorial. For example, leaving the tutorial on a tablet
     * animates left from 0 to 0.35 and right from 1 to 0.65 over 500 ms.
     */
    private void adjustSplitView() {
        boolean isTutorial = isTutorial();
        float leftWeight = (useSplitView ? (isTutorial ? 0f : .35f) : 1f);
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) sentencesPresenterContainerLeft.getLayoutParams();
        float originalLeftWeight = leftParams.matchConstraintPercentWidth;
        float rightWeight = useSplitView ? (isTutorial ? 1f : .65f) : 0f;
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) sentencesPresenterContainerRight.getLayoutParams();
        float originalRightWeight = rightParams.matchConstraintPercentWidth;

        // Animate only if the layout weights are different
        if (originalLeftWeight != leftWeight || originalRightWeight != rightWeight) {
            ValueAnimator weightLeftAnimation = ValueAnimator.ofFloat(originalLeftWeight, leftWeight);
            weightLeftAnimation.addUpdateListener(animation -> {
                // Changing matchConstraintPercentWidth alone does not resize anything;
                // requestLayout makes the parent measure again on each animation frame.
                leftParams.matchConstraintPercentWidth = (float) animation.getAnimatedValue();
                sentencesPresenterContainerLeft.requestLayout();
            });

            ValueAnimator weightRightAnimation = ValueAnimator.ofFloat(originalRightWeight, rightWeight);
            weightRightAnimation.addUpdateListener(animation -> {
                rightParams.matchConstraintPercentWidth = (float) animation.getAnimatedValue();
                sentencesPresenterContainerRight.requestLayout();
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(weightLeftAnimation, weightRightAnimation);
            animatorSet.setDuration(500L);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // A left pane that shrinks to zero is hidden at once. Otherwise it is made
                    // visible but fully transparent, and onAnimationEnd fades it in, so its
                    // content appears only after its width has settled.
                    if (leftWeight <= 0f) {
                        sentencesPresenterContainerLeft.setVisibility(View.INVISIBLE);
                    } else {
                        sentencesPresenterContainerLeft.setAlpha(0f);
                        sentencesPresenterContainerLeft.setVisibility(View.VISIBLE);
                    }
                    // A right pane whose target is zero is removed from layout with GONE.
                    sentencesPresenterContainerRight.setVisibility(rightWeight <= 0f ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The fade runs for 500 ms after the 500 ms resize, so a left pane that
                    // reappears takes about one second in all.
                    if (leftWeight > 0f) {
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(sentencesPresenterContainerLeft, "alpha", 0f, 1f);
                        fadeAnimator.setDuration(500L);
                        fadeAnimator.start();
                    }
                }
            });
            animatorSet.start();
        }
    }

    private boolean isTutorial() {
        return tutorialSentencePairView != null;
    }

    /**
     * Lets refreshSplitViewRightContainer skip inflating the overview again when it is already
     * present and visible in the right pane.
     */
    private boolean isSentencesOverviewShowing() {
        View sentenceLinearLayout = sentencesPresenterContainerRight.findViewById(R.id.sentenceOverviewLayout);
        return sentenceLinearLayout != null && sentenceLinearLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refresh() {
        // In PERMUTATIONS mode on a split view, the sentence list is rebuilt on the left while the
        // permutations go to the right pane. On a single pane, only the permutations replace the
        // left content. TAGS and any other value fall through to the tag list.
        switch (viewMode) {
            case SENTENCES:
                refreshSentencesView();
                break;
            case PERMUTATIONS:
                if (useSplitView) {
                    refreshSentencesView();
                }
                refreshPermutationsView();
                break;
            case TAGS:
            default:
                refreshTagsView();
                break;
        }
    }

    private void refreshTagsView() {
        // The model is built on an io thread; its last argument is true only when there is a
        // single pane.
        disposeOnDetach(
            Single.fromCallable(() -> new SentenceTagsViewModel(
                    getTargetLanguageCode(),
                    RepositoryFactory.INSTANCE.getSentenceRepository().getSentenceTagViewItems(),
                    !useSplitView))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    (model) -> {
                        // The translated title is looked up in a separate io pass and applied on
                        // the main thread once it arrives.
                        disposeOnDetach(
                                Observable.just(Unit.INSTANCE)
                                        .map((unit) -> LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::setActivityTitle));

                        sentencesPresenterContainerLeft.removeAllViews();
                        sentenceTagsView = new SentenceTagsView(getContext(), sentencesPresenterContainerLeft, model);
                        // On a split view this puts the overview text into the right pane;
                        // otherwise it only hides that pane.
                        refreshSplitViewRightContainer();
                    }));
    }

    private void refreshSentencesView() {
        disposeOnDetach(
            Single.fromCallable(() -> new SentencesViewModel(
                    RepositoryFactory.INSTANCE.getSentenceRepository().getSentenceTagPair(tagId),
                    RepositoryFactory.INSTANCE.getSentenceRepository().getSentenceViewItems(tagId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    (model) -> {
                        // The title is changed only when the tag has a primary name, so a missing
                        // name leaves the previous title.
                        if (model.getPrimaryTagName() != null) {
                            setActivityTitle(model.getPrimaryTagName());
                        }

                        sentencesPresenterContainerLeft.removeAllViews();
                        sentencesView = new SentencesView(getContext(), sentencesPresenterContainerLeft, model);
                        // Both loads are asynchronous. If this one finished after the permutation
                        // load, refreshing the right pane here would replace the permutations with
                        // the overview, so it is skipped in PERMUTATIONS mode.
                        if (viewMode != ViewMode.PERMUTATIONS) {
                            refreshSplitViewRightContainer();
                        }
                    }));
    }

    private void refreshSplitViewRightContainer() {
        // The visibility of the right pane always follows useSplitView, but new overview content
        // is built only when split and not already showing, so repeated refreshes keep the
        // existing overview.
        boolean showOverview = useSplitView && !isSentencesOverviewShowing();
        sentencesPresenterContainerRight.setVisibility(useSplitView ? View.VISIBLE : View.GONE);

        if (showOverview) {
            sentencesPresenterContainerRight.removeAllViews();
            Context context = getContext();

            // Inflating with a root attaches the layout to it and returns that root, so the
            // lookups below search inside the right container.
            View inflatedView = LayoutInflater.from(context)
                    .inflate(R.layout.sentence_overview, sentencesPresenterContainerRight);
            ConstraintLayout sentenceOverviewLayout = inflatedView.findViewById(R.id.sentenceOverviewLayout);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sentenceOverviewLayout.getLayoutParams();
            // Adds CENTER_IN_PARENT to the overview's RelativeLayout params, centring it in the
            // right pane.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            TextView titleText = inflatedView.findViewById(R.id.sentenceOverviewTitleText);
            titleText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_GRAMMAR));
            titleText.setTextAppearance(context, R.style.JwlText_Sentence_Overview_Tablet);

            TextView descriptionText = inflatedView.findViewById(R.id.sentenceOverviewDescriptionText);
            descriptionText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION));
            descriptionText.setTextAppearance(context, R.style.JwlText_Sentence_Overview_Description_Tablet);

            TextView guidance = inflatedView.findViewById(R.id.sentenceOverviewGuidanceText);
            guidance.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.GRAMMAR_SELECT_SENTENCE));
            guidance.setTextAppearance(context, R.style.JwlText_Sentence_Overview_Guidance_Tablet);
            guidance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three repository reads run on an io thread, and their results travel together in a
     * string-keyed map. The keys used here must match those read back on the main thread below.
     * isTutorial is read at build time, after the tutorial field has been set.
     */
    private void refreshPermutationsView() {
        disposeOnDetach(
            Single.fromCallable(() -> {
                Map<String, Object> itemsMap = new HashMap<>();

                SentencePairView sentencePairView = RepositoryFactory.INSTANCE.getSentenceRepository()
                        .getSentencePair(sentenceId);
                itemsMap.put("sentencePairView", sentencePairView);

                Map<Integer, List<SentenceControlValuePairView>> sentenceControlValuePairViews = RepositoryFactory.INSTANCE.getSentenceRepository()
                        .getSentenceControlValuePairViews(sentenceId);
                Map<String, SentencePermutationPairView> sentencePermutationPairViews = RepositoryFactory.INSTANCE.getSentenceRepository()
                        .getSentencePermutationPairViews(sentenceId, getPrimaryLanguageCode(), getTargetLanguageCode());
                SentencePermutationViewModel sentencePermutationViewModel = new SentencePermutationViewModel(
                    sentencePairView,
                    sentenceControlValuePairViews,
                    sentencePermutationPairViews,
                    isTutorial());
                itemsMap.put("sentencePermutationViewModel", sentencePermutationViewModel);

                return itemsMap;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    (viewModels) -> {
                        SentencePairView sentencePairView = (SentencePairView) viewModels.get("sentencePairView");
                        if (sentencePairView != null) {
                            setActivityTitle(sentencePairView.getPrimarySentenceName());
                        }

                        // The previous permutation view gets onDestroy before its container is
                        // cleared and a new view replaces it.
                        if (sentencePermutationView != null) {
                            sentencePermutationView.onDestroy();
                        }

                        // On a split view the permutations go to the right pane, beside the
                        // sentence list; otherwise they take over the left pane.
                        RelativeLayout container = useSplitView ? sentencesPresenterContainerRight : sentencesPresenterContainerLeft;
                        container.removeAllViews();

                        Context context = container.getContext();
                        sentencePermutationView = new SentencePermutationView(
                                context,
                                container,
                                this,
                                (SentencePermutationViewModel) viewModels.get("sentencePermutationViewModel"));

                        // Restore previous selections
                        if (StringUtils.isNotBlank(coordinates)) {
                            // Each parsed value is keyed by its position. For example, "2,0,1"
                            // becomes {0=2, 1=0, 2=1}, and TreeMap keeps the positions in
                            // ascending order.
                            Map<Integer, Integer> selectedValuesMap = new TreeMap<>();
                            List<Integer> list = DelimitedStringUtil.parseIntegers(",", coordinates);
                            for (int indexKey = 0; indexKey < list.size(); indexKey++) {
                                selectedValuesMap.put(indexKey, list.get(indexKey));
                            }
                            sentencePermutationView.setSelectedCoordinates(selectedValuesMap);
                        }
                    }));
    }

    @Override
    public void onDestroyView() {
        // Only child views that were actually created are destroyed; each field stays null until
        // its refresh method has run.
        if (sentenceTagsView != null) {
            sentenceTagsView.onDestroy();
        }

        if (sentencesView != null) {
            sentencesView.onDestroy();
        }

        if (sentencePermutationView != null) {
            sentencePermutationView.onDestroy();
        }

        MessageMediatorFactory.forSentenceUiListeners().unregisterListener(this);

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // In tutorial mode, back presses go to SpotlightUtil. Otherwise, PERMUTATIONS returns to
        // the sentences of tagId, SENTENCES returns to the tags, and TAGS or a null mode fall to
        // the base class. The ordinal comparisons depend on the declaration order TAGS, SENTENCES,
        // PERMUTATIONS.
        if (viewMode != null) {
            if (isTutorial()) {
                return SpotlightUtil.INSTANCE.onBackPressed(getActivity());
            } else if (viewMode.ordinal() > ViewMode.SENTENCES.ordinal()) {
                showSentences(tagId);
                return true;
            } else if (viewMode.ordinal() > ViewMode.TAGS.ordinal()) {
                showTags();
                return true;
            }
        }
        return super.onBackPressed();
    }

    /**
     * Clears every selection, so going back to the tag list starts fresh.
     */
    private void showTags() {
        viewMode = ViewMode.TAGS;
        tagId = null;
        sentenceId = null;
        coordinates = null;
        refresh();
    }

    /**
     * A blank tag id changes nothing; a valid one drops the sentence and its permutation
     * selection.
     */
    private void showSentences(String tagId) {
        if (StringUtils.isNotBlank(tagId)) {
            viewMode = ViewMode.SENTENCES;
            this.tagId = tagId;
            sentenceId = null;
            coordinates = null;
            refresh();
        }
    }

    /**
     * The coordinates are kept so that a restored selection carries over; onSentenceSelected
     * clears them first when a different sentence is chosen.
     */
    private void showPermutations(String sentenceId) {
        if (StringUtils.isNotBlank(sentenceId)) {
            viewMode = ViewMode.PERMUTATIONS;
            this.sentenceId = sentenceId;
            refresh();
        }
    }

    @Override
    public void startSentenceTutorial() {
        // The result is wrapped in Optional so that a missing tutorial sentence can pass through
        // the stream, where fromCallable cannot emit null. The filter then drops the empty case,
        // and nothing happens.
        disposeOnDetach(Single.fromCallable(() -> Optional.Companion.create(RepositoryFactory.INSTANCE.getSentenceRepository().getSentencePairViewForTutorial()))
                .filter(value -> value instanceof Optional.Some)
                .map(value -> ((Optional.Some<SentencePairView>) value).getElement())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tutorialSentencePairView -> {
                    this.tutorialSentencePairView = tutorialSentencePairView;

                    if (tutorialSentencePairView != null) {
                        if (!this.tutorialSentencePairView.getSentenceTags().isEmpty()) {
                            // The first tag of the tutorial sentence becomes tagId, giving the
                            // sentence level a tag to load.
                            this.tagId = this.tutorialSentencePairView.getSentenceTags().get(0);
                        }

                        setActivityTitle(this.tutorialSentencePairView.getPrimarySentenceName());
                        showPermutations(this.tutorialSentencePairView.getSentenceId());
                        // This runs after the tutorial field is set, so on a split view the left
                        // pane shrinks to zero and the permutations take the full width.
                        adjustSplitView();
                    }
                }));
    }

    @Override
    public void stopSentenceTutorial() {
        // Cleared before showTags and adjustSplitView so that both see non-tutorial mode and the
        // left pane widens again.
        tutorialSentencePairView = null;
        showTags();
        adjustSplitView();
    }

    @Override
    public void onSentenceTagSelected(SentenceTagViewItem item) {
        // Null items or items without a tag pair are ignored. The tag is recorded in the session
        // analytics after navigation starts.
        if (item != null && item.getSentenceTagPair() != null) {
            String tagId = item.getSentenceTagPair().getTagId();
            showSentences(tagId);

            grammarSessionAnalytics.onSentenceTagSelected(tagId);
        }
    }

    @Override
    public void onSentenceSelected(SentenceViewItem item) {
        coordinates = null; // Start with a new sentence permutation coordinate selection

        if (item != null && item.getSentencePairView() != null) {
            // A blank sentence id leaves the view and the analytics unchanged, but the coordinates
            // are still cleared above.
            String sentenceId = item.getSentencePairView().getSentenceId();
            if (StringUtils.isNotBlank(sentenceId)) {
                showPermutations(sentenceId);

                grammarSessionAnalytics.onSentenceSelected(sentenceId);
            }
        }
    }

    @Override
    public void onSentenceControlSelected(SentenceControlViewItem item, boolean isUserSelection) {
        if (sentencePermutationView != null
                && sentencePermutationView.getViewModel() != null) {

            // Kept up to date on each control change so that onPause, packBundle and a later
            // refresh can restore the same permutation.
            coordinates = sentencePermutationView.getViewModel().getSelectedControlValueCoordinatesAsString(null);

            // Only selections made by the user are counted, not those applied by code, such as
            // when coordinates are restored.
            if (isUserSelection) {
                grammarSessionAnalytics.onSentenceControlSelected();
            }
        }
    }

    @Override
    public void onSentenceAudioPlayed(SentencePermutationPairView item) {
        // Every audio playback reported for a permutation adds to the session analytics.
        grammarSessionAnalytics.onSentenceAudioPlayed();
    }

    @Override
    public void onPageViewDurationStopped(int duration) {
        // Sets the duration on the shared session object and records the page view event on an io
        // thread, off the main thread.
        Schedulers.io().scheduleDirect(() -> {
            grammarSessionAnalytics.setDuration(duration);
            JWLAnalyticsUtils.INSTANCE.getAnalyticsRecorder()
                    .recordEvent(getAnalyticsService().createEventForPageViewGrammar(grammarSessionAnalytics));
        });
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return true;
    }

    @Override
    public boolean supportsUpNavigation() {
        return true;
    }

    /**
     * The declaration order is significant: onBackPressed compares ordinals to step back exactly
     * one level.
     */
    public enum ViewMode {
        TAGS,
        SENTENCES,
        PERMUTATIONS
    }
}
