/*
 * Shows one lesson flashcard and steps it through lesson states: DEFAULT shows only the prompt,
 * REVEAL_TARGET also shows the answer and may auto-play its audio, RANK_TARGET shows the card
 * ranking widget, and a FAB press outside DEFAULT moves to NAVIGATE_FORWARD. The card id, its
 * position and the publication name come from the arguments bundle. refresh loads the Card off the
 * main thread, then updateUI rebuilds every view from the card, the lessonState field and the
 * inverseCard flag, which swaps which texts sit in the prompt and answer areas. Audio callbacks
 * restyle the target-language side, and a stop during REVEAL_TARGET advances the page to
 * RANK_TARGET.
 */
package org.jw.jwlanguage.fragment;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.LessonState;
import org.jw.jwlanguage.util.LessonStateMessageMediator;

public class LessonFragmentPage extends BaseFragment implements DeckConsumer, AudioServiceListener {

    // single instance field keys
    private static final String BUNDLE_KEY_CARD_ID = "cardID";
    private static final String BUNDLE_KEY_INVERSE_CARD = "inverseCard";
    private static final String BUNDLE_KEY_CARD_ORDER = "cardOrder";
    private static final String BUNDLE_KEY_TOTAL_CARDS = "totalCards";
    private static final String BUNDLE_KEY_PUBLICATION_NAME = "publicationName";
    /**
     * Lesson state is stored as an enum ordinal, so reordering the LessonState constants changes
     * which state a saved bundle restores to.
     */
    private static final String BUNDLE_KEY_LESSON_STATE = "lessonState";

    private String publicationName;
    private int cardID;
    private boolean inverseCard;
    private int cardOrder;
    private int totalCards;
    /**
     * Starts as DEFAULT and is forced back to DEFAULT by every LoadDataTask run, even after a
     * different state was restored from a bundle.
     */
    private LessonState lessonState = LessonState.DEFAULT;
    /**
     * Registered with the audio service in onCreateView, unregistered in onDestroyView, and also
     * passed to each play call so this page's audioServiceStateChanged hears the events.
     */
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);

    // views
    private ViewGroup primaryContainer;
    private ImageView flashcardDividerImageView;
    private TextView flashcardTextPrimary;
    private TextView flashcardTextSecondary;
    private TextView flashcardTextTarget;
    private TextView flashcardTextRomanized;
    private TextView lessonHeaderText;
    private ViewGroup currentRanking;
    private ViewGroup targetContainer;

    private ImageView currentRankingImageView;
    private TextView currentRankingText;
    /**
     * Stays null until LoadDataTask finishes; while it is null, updateUI does nothing and
     * getAudioState reports STOPPED.
     */
    private Card card;

    /**
     * The lesson state is always written as DEFAULT here, so a new page opens with only the prompt
     * side shown.
     */
    public static LessonFragmentPage newInstance(String title, int deckID, int cardID, boolean inverseCard, int cardOrder, int totalCards, String publicationName) {
        LessonFragmentPage fragment = new LessonFragmentPage();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("deckID", deckID);
        bundle.putInt(BUNDLE_KEY_CARD_ID, cardID);
        bundle.putBoolean(BUNDLE_KEY_INVERSE_CARD, inverseCard);
        bundle.putInt(BUNDLE_KEY_CARD_ORDER, cardOrder);
        bundle.putInt(BUNDLE_KEY_TOTAL_CARDS, totalCards);
        bundle.putString(BUNDLE_KEY_PUBLICATION_NAME, publicationName);
        bundle.putInt(BUNDLE_KEY_LESSON_STATE, LessonState.DEFAULT.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Event handling for audio service state changes
     *
     * @param audioServiceEvent
     */
    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Restyling runs on every audio event, not only on stops, so the audible colours follow
        // play and stop as they happen.
        toggleTargetColor();

        AudioServiceState audioServiceState = getAudioState();
        // Only a stop during REVEAL_TARGET moves on; a stop after replaying audio by tapping in
        // DEFAULT or RANK_TARGET leaves the state unchanged.
        if ((AudioServiceState.STOPPED == audioServiceState) && (this.lessonState == LessonState.REVEAL_TARGET)) {
            setLessonState(LessonState.RANK_TARGET);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.flashcard_lesson));

        // If no audio service exists yet, nothing is registered, and playAudio also does nothing,
        // so the page never hears audio events.
        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(this.audioServiceHandler);
        }

        // The view returned below is still unfilled; the card texts appear only when
        // LoadDataTask's onPostExecute calls updateUI.
        refresh();
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        if (App.getAudioService() != null) {
            App.getAudioService().unregisterHandler(this.audioServiceHandler);
        }
        super.onDestroyView();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        // Fields are overwritten only when the bundle has content; otherwise cardID stays 0 and
        // refresh will not load anything.
        if (bundle != null && !bundle.isEmpty()) {
            this.cardID = bundle.getInt(BUNDLE_KEY_CARD_ID);
            this.inverseCard = bundle.getBoolean(BUNDLE_KEY_INVERSE_CARD);
            this.cardOrder = bundle.getInt(BUNDLE_KEY_CARD_ORDER);
            this.totalCards = bundle.getInt(BUNDLE_KEY_TOTAL_CARDS);
            this.publicationName = bundle.getString(BUNDLE_KEY_PUBLICATION_NAME);
            // A missing state key falls back to the DEFAULT ordinal.
            this.lessonState = LessonState.values()[bundle.getInt(BUNDLE_KEY_LESSON_STATE, LessonState.DEFAULT.ordinal())];
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt(BUNDLE_KEY_CARD_ID, this.cardID);
            bundle.putBoolean(BUNDLE_KEY_INVERSE_CARD, this.inverseCard);
            bundle.putInt(BUNDLE_KEY_CARD_ORDER, this.cardOrder);
            bundle.putInt(BUNDLE_KEY_TOTAL_CARDS, this.totalCards);
            bundle.putString(BUNDLE_KEY_PUBLICATION_NAME, this.publicationName);
            bundle.putInt(BUNDLE_KEY_LESSON_STATE, this.lessonState.ordinal());
        }
        super.packBundle(bundle);
    }

    public void refresh() {
        // A cardID of 0 or less means no card is known, so no load starts and the inflated layout
        // is left as it is.
        if (cardID > 0) {
            new LoadDataTask().execute();
        }
    }

    private void updateUI() {
        if (this.card != null) {
            // The romanization setting counts as on only when its value is exactly 1.
            final boolean showRomanization = DataManagerFactory.getAppSettingManager().getAppSettingValue(AppSettingType.SHOW_ROMANIZATION) == 1;
            int defaultPadding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);

            // cardOrder is zero-based, so cardOrder 2 with totalCards 10 and publication "X" gives
            // the header "3/10 - X".
            String headerText = (this.cardOrder + 1) + "/" + this.totalCards + " - " + this.publicationName;
            lessonHeaderText = (TextView) getRootView().findViewById(R.id.lessonHeaderText);
            lessonHeaderText.setText(headerText);
            lessonHeaderText.setTextAppearance(App.getAppContext(), R.style.JwlText_Lesson_Header);

            // primary container
            this.primaryContainer = (ViewGroup) getRootView().findViewById(R.id.primaryContainer);
            switch (this.lessonState) {
                case DEFAULT:
                    // In DEFAULT the prompt takes weight 1 and the answer area is hidden;
                    // otherwise each takes weight 0.5, matching the targetContainer weight set
                    // below.
                    this.primaryContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                    break;
                default:
                    this.primaryContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.5f));
                    break;
            }

            // For an inverse card the prompt shows the target-language text, and the romanized
            // text goes in the secondary slot under it.
            String primaryText = this.inverseCard ? this.card.getPublicationElementView().getTargetTextContent() : this.card.getPublicationElementView().getPrimaryTextContent();
            int primaryTextAppearance = this.inverseCard ? R.style.JwlText_Lesson_Target : R.style.JwlText_Lesson_Primary;

            this.flashcardTextPrimary = (TextView) getRootView().findViewById(R.id.flashcardTextPrimary);
            this.flashcardTextPrimary.setText(primaryText);
            this.flashcardTextPrimary.setTextAppearance(App.getAppContext(), primaryTextAppearance);

            String secondaryText = this.inverseCard ? this.card.getPublicationElementView().getRomanizedTextContent() : this.card.getPublicationElementView().getSecondaryTextContent();
            int secondaryTextAppearance = this.inverseCard ? R.style.JwlText_Lesson_Romanized : R.style.JwlText_Lesson_Secondary;
            // The visibility rules are swapped between card kinds: on an inverse card this slot
            // holds romanization, so it also needs the setting on; on a normal card it needs only
            // non-empty text.
            boolean isSecondaryVisible = this.inverseCard
                    ? (showRomanization && StringUtils.isNotEmpty(secondaryText))
                    : StringUtils.isNotEmpty(secondaryText);

            this.flashcardTextSecondary = (TextView) getRootView().findViewById(R.id.flashcardTextSecondary);
            this.flashcardTextSecondary.setText(secondaryText);
            this.flashcardTextSecondary.setTextAppearance(App.getAppContext(), secondaryTextAppearance);
            this.flashcardTextSecondary.setVisibility(isSecondaryVisible ? View.VISIBLE : View.GONE);

            // current cardRanking + solid divider
            this.currentRanking = (ViewGroup) getRootView().findViewById(R.id.currentRanking);
            switch (this.lessonState) {
                case DEFAULT:
                    this.currentRanking.setVisibility(View.VISIBLE);
                    break;
                default:
                    this.currentRanking.setVisibility(View.GONE);
                    break;
            }
            // The ranking strip height comes from a separate dimension on Lollipop and later.
            int currentRankingHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? (int) App.getAppContext().getResources().getDimension(R.dimen.lesson_current_ranking_height_lollipop)
                    : (int) App.getAppContext().getResources().getDimension(R.dimen.lesson_current_ranking_height);
            this.currentRanking.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentRankingHeight));

            // Any ranking that maps to neither EASY nor MEDIUM gets the HARD label and style.
            RankingValue rankingValue = RankingValue.valueOfRanking(this.card.getRanking().getRankingValue());
            String footerText;
            int footerTextAppearance;
            switch (rankingValue) {
                case EASY:
                    footerText = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_EASY);
                    footerTextAppearance = R.style.JwlText_Lesson_Footer_Easy;
                    break;
                case MEDIUM:
                    footerText = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_MEDIUM);
                    footerTextAppearance = R.style.JwlText_Lesson_Footer_Medium;
                    break;
                default:
                    footerText = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_HARD);
                    footerTextAppearance = R.style.JwlText_Lesson_Footer_Hard;
                    break;
            }

            this.currentRankingImageView = (ImageView) getRootView().findViewById(R.id.currentRankingImageView);
            this.currentRankingImageView.setImageResource(rankingValue.getImageResourceID());

            this.currentRankingText = (TextView) getRootView().findViewById(R.id.currentRankingText);
            this.currentRankingText.setText(footerText);
            this.currentRankingText.setTextAppearance(App.getAppContext(), footerTextAppearance);
            this.currentRankingText.setPadding(0, defaultPadding, defaultPadding, defaultPadding);

            this.flashcardDividerImageView = (ImageView) getRootView().findViewById(R.id.flashcardDividerImageView);
            this.flashcardDividerImageView.setMinimumHeight(App.getAppContext().getResources().getDimensionPixelSize(R.dimen.lesson_divider_height));
            // The divider appears only when the answer area below it is shown.
            switch (this.lessonState) {
                case DEFAULT:
                    this.flashcardDividerImageView.setVisibility(View.GONE);
                    break;
                default:
                    this.flashcardDividerImageView.setVisibility(View.VISIBLE);
                    break;
            }

            // target container
            this.targetContainer = (ViewGroup) getRootView().findViewById(R.id.targetContainer);
            this.targetContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.5f));
            switch (this.lessonState) {
                case DEFAULT:
                    this.targetContainer.setVisibility(View.GONE);
                    break;
                default:
                    this.targetContainer.setVisibility(View.VISIBLE);
                    break;
            }

            // The answer area mirrors the prompt: an inverse card shows the primary text and its
            // secondary text here.
            String target = this.inverseCard ? this.card.getPublicationElementView().getPrimaryTextContent() : this.card.getPublicationElementView().getTargetTextContent();
            int targetAppearance = this.inverseCard ? R.style.JwlText_Lesson_Primary : R.style.JwlText_Lesson_Target;

            this.flashcardTextTarget = (TextView) getRootView().findViewById(R.id.flashcardTextTarget);
            this.flashcardTextTarget.setText(target);
            this.flashcardTextTarget.setTextAppearance(App.getAppContext(), targetAppearance);

            String targetRomanizedText = this.inverseCard ? this.card.getPublicationElementView().getSecondaryTextContent() : this.card.getPublicationElementView().getRomanizedTextContent();
            int romanizedAppearance = this.inverseCard ? R.style.JwlText_Lesson_Secondary : R.style.JwlText_Lesson_Romanized;
            // Mirrors the secondary-text rule above: romanization here needs the setting only on a
            // normal card.
            boolean isRomanizedVisible = this.inverseCard
                    ? StringUtils.isNotEmpty(targetRomanizedText)
                    : showRomanization && StringUtils.isNotEmpty(targetRomanizedText);

            this.flashcardTextRomanized = (TextView) getRootView().findViewById(R.id.flashcardTextRomanized);
            this.flashcardTextRomanized.setText(targetRomanizedText);
            this.flashcardTextRomanized.setVisibility(isRomanizedVisible ? View.VISIBLE : View.GONE);
            this.flashcardTextRomanized.setTextAppearance(App.getAppContext(), romanizedAppearance);

            // These three views always form the target-language side (its container and both
            // texts), so tapping any of them replays the card audio; for an inverse card that side
            // is the prompt area.
            List<View> tappableAudioViews = new ArrayList<>();
            tappableAudioViews.add(this.inverseCard ? this.primaryContainer : this.targetContainer);
            tappableAudioViews.add(this.inverseCard ? this.flashcardTextPrimary : this.flashcardTextTarget);
            tappableAudioViews.add(this.inverseCard ? this.flashcardTextSecondary : this.flashcardTextRomanized);
            for (View view : tappableAudioViews) {
                view.setOnClickListener(this.playAudioOnClickListener);
            }

            // When the line below a text is visible, the padding between the two is dropped. For
            // example, a visible secondary text gives primary bottom 0 and secondary top 0; a
            // hidden one keeps full padding on both.
            this.flashcardTextPrimary.setPadding(defaultPadding, defaultPadding, defaultPadding, isSecondaryVisible ? 0 : defaultPadding);
            this.flashcardTextSecondary.setPadding(defaultPadding, isSecondaryVisible ? 0 : defaultPadding, defaultPadding, defaultPadding);
            this.flashcardTextTarget.setPadding(defaultPadding, defaultPadding, defaultPadding, isRomanizedVisible ? 0 : defaultPadding);
            this.flashcardTextRomanized.setPadding(defaultPadding, isRomanizedVisible ? 0 : defaultPadding, defaultPadding, defaultPadding);

            // This must follow the setTextAppearance calls above, which set non-audible styles; it
            // reapplies the audible styles and background when audio for this card is playing.
            toggleTargetColor();

            // Only the visible page drives the shared FAB and card ranking widget; hidden pages
            // pass them to resetFabAndRankingWidget.
            if (isVisible()) {
                // States without a case here, such as NAVIGATE_FORWARD, leave the FAB as it was.
                switch (this.lessonState) {
                    case DEFAULT:
                        toggleFabIcon(FabIcon.CHECKMARK_SINGLE);
                        showHideFab(true);
                        break;
                    case REVEAL_TARGET:
                        showHideFab(false);
                        break;
                    case RANK_TARGET:
                        toggleFabIcon(FabIcon.ARROW_FORWARD);
                        showHideFab(true);
                        break;
                }

                switch (this.lessonState) {
                    case DEFAULT:
                    case REVEAL_TARGET:
                        getMainActivity().getCardRankingWidget().showHide(false);
                        break;
                    case RANK_TARGET:
                        getMainActivity().getCardRankingWidget().showHide(true);
                        break;
                }
            } else {
                resetFabAndRankingWidget();
            }
        }
    }

    @Override
    public void onFabClicked() {
        // The first press reveals the answer; a press in any later state asks to move forward.
        if (this.lessonState == LessonState.DEFAULT) {
            setLessonState(LessonState.REVEAL_TARGET);
        } else {
            setLessonState(LessonState.NAVIGATE_FORWARD);
        }
    }

    public LessonState getLessonState() {
        return this.lessonState;
    }

    public void setLessonState(LessonState lessonState) {
        LessonState oldValue = this.lessonState;
        // The field is set before updateUI so the rebuilt views and the mediator both see the new
        // state.
        this.lessonState = lessonState;
        boolean doRanking = false;

        if (this.lessonState == LessonState.REVEAL_TARGET) { // play target forward audio
            final boolean autoplayAudioAppSetting = DataManagerFactory.getAppSettingManager().getAppSettingValue(AppSettingType.AUDIO_AUTO_PLAY) == 1;
            // With an inverse card or autoplay off there is no audio to wait for, so ranking
            // follows at once; otherwise playback starts, and its stop event advances the state in
            // audioServiceStateChanged.
            if (this.inverseCard || !autoplayAudioAppSetting) {
                doRanking = true;
            } else {
                playAudio();
            }
        }

        updateUI();

        // Returns to DEFAULT are not reported to the mediator.
        if (this.lessonState != LessonState.DEFAULT) {
            LessonStateMessageMediator.getInstance().onLessonStateChanged(oldValue, this.lessonState);
        }

        // The recursive call comes after the mediator call, so listeners see the steps in order.
        // For example, an inverse card in DEFAULT whose FAB is pressed reports (DEFAULT,
        // REVEAL_TARGET) and then (REVEAL_TARGET, RANK_TARGET), with the UI rebuilt after each
        // step.
        if (doRanking) {
            setLessonState(LessonState.RANK_TARGET);
        }
    }

    private final View.OnClickListener playAudioOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playAudio();
        }
    };

    /**
     * Play target Audio forward
     */
    private void playAudio() {
        if (App.getAudioService() != null) {
            // Uses the same element view and false flag that getAudioState queries, so the state
            // read back refers to this playback.
            App.getAudioService().play(this.card.getPublicationElementView(), false, audioServiceHandler);
        }
    }

    /**
     * Color flashcard background depending on audio state
     */
    private void toggleTargetColor() {
        int defaultTargetAppearance = R.style.JwlText_Lesson_Target;
        int defaultRomanizedAppearance = R.style.JwlText_Lesson_Romanized;
        // Only the side holding target-language text is restyled. The null checks cover audio
        // events that arrive before updateUI has looked up the views.
        AudioServiceState audioServiceState = getAudioState();
        // On an inverse card the primary views hold the target text, so they get the target and
        // romanized audible styles.
        if (this.inverseCard) {
            if (this.primaryContainer != null) {
                this.primaryContainer.setBackgroundColor(App.getAppContext().getResources().getColor(audioServiceState.getColorID()));
            }

            if (this.flashcardTextPrimary != null) {
                this.flashcardTextPrimary.setTextAppearance(App.getAppContext(), audioServiceState == AudioServiceState.STOPPED
                        ? defaultTargetAppearance
                        : R.style.JwlText_Lesson_Target_Audible);
            }

            if (this.flashcardTextSecondary != null) {
                this.flashcardTextSecondary.setTextAppearance(App.getAppContext(), audioServiceState == AudioServiceState.STOPPED
                        ? defaultRomanizedAppearance
                        : R.style.JwlText_Lesson_Romanized_Audible);
            }
        } else {
            if (this.targetContainer != null) {
                this.targetContainer.setBackgroundColor(App.getAppContext().getResources().getColor(audioServiceState.getColorID()));
            }

            if (this.flashcardTextTarget != null) {
                this.flashcardTextTarget.setTextAppearance(App.getAppContext(), audioServiceState == AudioServiceState.STOPPED
                        ? defaultTargetAppearance
                        : R.style.JwlText_Lesson_Target_Audible);
            }

            if (this.flashcardTextRomanized != null) {
                this.flashcardTextRomanized.setTextAppearance(App.getAppContext(), audioServiceState == AudioServiceState.STOPPED
                        ? defaultRomanizedAppearance
                        : R.style.JwlText_Lesson_Romanized_Audible);
            }
        }
    }

    private AudioServiceState getAudioState() {
        // With no card loaded this reports STOPPED, so early callbacks do not trigger the
        // REVEAL_TARGET to RANK_TARGET step.
        return this.card != null && this.card.getPublicationElementView() != null
                ? AppUtils.getAudioServiceState(this.card.getPublicationElementView(), false)
                : AudioServiceState.STOPPED;
    }

    /**
     * Fetches the card on a background thread and resets the lesson state; onPostExecute then runs
     * updateUI on the main thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // get the card
            card = DataManagerFactory.getCardManager().getCard(cardID);

            // default the lesson state
            lessonState = LessonState.DEFAULT;

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            updateUI();
        }
    }
}
