/*
 * Shows one flashcard of a numbered lesson. The card is loaded by ID on a background task, then
 * its primary, secondary, target and romanized texts are written into the audio_lesson layout,
 * with the primary and target sides swapped when inverseCard is set. The card position, total and
 * publication name arrive through the arguments built by newInstance, and packBundle and
 * unpackBundle keep them across recreation. While the fragment lives it keeps an audio handler
 * registered. Whenever an audio event concerns this card's element, it recolors both text areas
 * and switches text styles between plain and audible. The card field stays null until loading
 * finishes, and the audio callback ignores events until then.
 */
package org.jw.jwlanguage.fragment;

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
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.service.audio.AudioFile;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;

/**
 * The fragment receives play-state changes in audioServiceStateChanged through
 * audioServiceHandler, which is built with this instance.
 */
public class GaldaRaFragmentPage extends BaseFragment implements DeckConsumer, AudioServiceListener {

    // Bundle Keys
    private static final String BUNDLE_KEY_CARD_ID = "cardID";
    /**
     * These key strings are repeated as literals in newInstance, so both places must stay equal or
     * unpackBundle reads the defaults 0, false and null.
     */
    private static final String BUNDLE_KEY_INVERSE_CARD = "inverseCard";
    private static final String BUNDLE_KEY_CARD_ORDER = "cardOrder";
    private static final String BUNDLE_KEY_TOTAL_CARDS = "totalCards";
    private static final String BUNDLE_KEY_PUBLICATION_NAME = "publicationName";

    /**
     * One handler per fragment, so the same object is passed to registerHandler and
     * unregisterHandler.
     */
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);

    /**
     * Null until LoadDataTask finishes; it is written on the background thread and read on the UI
     * thread in updateUI and the audio callback.
     */
    private Card card;
    private int cardID;
    /**
     * When true the card is shown reversed: target text takes the primary slot and primary text
     * takes the target slot, and the secondary and romanized texts swap in the same way.
     */
    private boolean inverseCard;
    /**
     * Zero-based position; the header shows cardOrder + 1.
     */
    private int cardOrder;
    private int totalCards;
    private String publicationName;

    private TextView galdaRaHeaderText;

    private ViewGroup galdaRaPrimaryContainer;
    private TextView audioFlashcardTextPrimary;
    private TextView audioFlashcardTextSecondary;
    private ImageView audioFlashcardDividerImageView;
    private ViewGroup galdaRaTargetContainer;
    private TextView audioFlashcardTextTarget;
    private TextView audioFlashcardTextRomanized;

    /**
     * deckID and title are stored in the arguments too, but unpackBundle in this class does not
     * read them.
     */
    public static GaldaRaFragmentPage newInstance(String screenName, int deckID, int cardID, boolean inverseCard, int cardOrder, int totalCards, String publicationName) {
        GaldaRaFragmentPage galdaRaFragmentPage = new GaldaRaFragmentPage();
        Bundle args = new Bundle();
        args.putString("title", screenName);
        args.putInt("deckID", deckID);
        args.putInt("cardID", cardID);
        args.putBoolean("inverseCard", inverseCard);
        args.putInt("cardOrder", cardOrder);
        args.putInt("totalCards", totalCards);
        args.putString("publicationName", publicationName);
        galdaRaFragmentPage.setArguments(args);
        return galdaRaFragmentPage;
    }

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Events can arrive before LoadDataTask has set the card; they are dropped until then.
        if (this.card != null) {
            AudioFile audioFile = this.card.getPublicationElementView();

            // Only an event whose audio file equals this card's element view triggers a recolor,
            // so playback of other audio leaves this page unchanged.
            if (audioFile != null && audioFile.equals(audioServiceEvent.getAudioFile())) {
                this.toggleColor();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.audio_lesson));

        // With no audio service, registration is skipped and the page never reacts to playback;
        // onDestroy makes the same check before unregistering.
        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }

        // Starts the card load; the views keep their inflated content until the task's
        // onPostExecute runs updateUI.
        refresh();

        return getRootView();
    }

    @Override
    public void onDestroy() {
        if (App.getAudioService() != null) {
            App.getAudioService().unregisterHandler(audioServiceHandler);
        }

        super.onDestroy();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        // A missing or empty bundle leaves every field at its default, so cardID stays 0 and
        // refresh loads nothing.
        if (bundle != null && !bundle.isEmpty()) {
            this.cardID = bundle.getInt(BUNDLE_KEY_CARD_ID);
            this.inverseCard = bundle.getBoolean(BUNDLE_KEY_INVERSE_CARD);
            this.cardOrder = bundle.getInt(BUNDLE_KEY_CARD_ORDER);
            this.totalCards = bundle.getInt(BUNDLE_KEY_TOTAL_CARDS);
            this.publicationName = bundle.getString(BUNDLE_KEY_PUBLICATION_NAME);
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
        }

        super.packBundle(bundle);
    }

    /**
     * Does nothing when cardID is 0 or negative; otherwise each call starts a new task that
     * reloads the card from the database and rebuilds the views.
     */
    public void refresh() {
        if (this.cardID > 0) {
            new LoadDataTask().execute();
        }
    }

    public Card getCard() {
        return this.card;
    }

    private void updateUI() {
        // Without a loaded card and element view the layout stays as inflated.
        if (this.card != null && this.card.getPublicationElementView() != null) {
            boolean isSecondaryVisible, isRomanizedVisible;

            // Romanization counts as enabled only when the setting value is exactly 1.
            boolean showRomanization = (DataManagerFactory.getAppSettingManager().getAppSettingValue(AppSettingType.SHOW_ROMANIZATION) == 1);
            int defaultPadding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);

            // Header Text
            String headerText = (this.cardOrder + 1) + "/" + this.totalCards + " - " + this.publicationName;

            // For example, cardOrder 0, totalCards 12 and publication "Book" give the header "1/12
            // - Book".
            this.galdaRaHeaderText = (TextView) getRootView().findViewById(R.id.galdaRaHeaderText);
            this.galdaRaHeaderText.setText(headerText);
            this.galdaRaHeaderText.setTextAppearance(App.getAppContext(), R.style.JwlText_Lesson_Header);

            // Primary Text Area
            this.galdaRaPrimaryContainer = (ViewGroup) getRootView().findViewById(R.id.galdaRaPrimaryContainer);

            // Inverse cards put the target text, with target styling, into the primary slot;
            // normal cards use the primary text.
            String primaryTextContent = this.inverseCard ? this.card.getPublicationElementView().getTargetTextContent() : this.card.getPublicationElementView().getPrimaryTextContent();
            int primaryStyleID = this.inverseCard ? R.style.JwlText_Lesson_Target : R.style.JwlText_Lesson_Primary;

            this.audioFlashcardTextPrimary = (TextView) getRootView().findViewById(R.id.audioFlashcardTextPrimary);
            this.audioFlashcardTextPrimary.setText(primaryTextContent);
            this.audioFlashcardTextPrimary.setTextAppearance(App.getAppContext(), primaryStyleID);

            String secondaryTextContent = this.inverseCard ? this.card.getPublicationElementView().getRomanizedTextContent() : this.card.getPublicationElementView().getSecondaryTextContent();
            int secondaryStyleID = this.inverseCard ? R.style.JwlText_Lesson_Romanized : R.style.JwlText_Lesson_Secondary;

            // The romanization setting gates whichever slot holds romanized text, which is this
            // secondary slot only on inverse cards; normal secondary text shows whenever it is
            // non-empty.
            if (this.inverseCard) {
                isSecondaryVisible = showRomanization && StringUtils.isNotEmpty(secondaryTextContent);
            } else {
                isSecondaryVisible = StringUtils.isNotEmpty(secondaryTextContent);
            }

            this.audioFlashcardTextSecondary = (TextView) getRootView().findViewById(R.id.audioFlashcardTextSecondary);
            this.audioFlashcardTextSecondary.setText(secondaryTextContent);
            this.audioFlashcardTextSecondary.setTextAppearance(App.getAppContext(), secondaryStyleID);
            this.audioFlashcardTextSecondary.setVisibility(isSecondaryVisible ? View.VISIBLE : View.GONE);

            // Divider
            this.audioFlashcardDividerImageView = (ImageView) getRootView().findViewById(R.id.audioFlashcardDividerImageView);
            this.audioFlashcardDividerImageView.setMinimumHeight(App.getAppContext().getResources().getDimensionPixelSize(R.dimen.lesson_divider_height));

            // Target Text Area
            this.galdaRaTargetContainer = (ViewGroup) getRootView().findViewById(R.id.galdaRaTargetContainer);

            // Mirror of the primary slot: inverse cards put the primary text here.
            String targetTextContent = this.inverseCard ? this.card.getPublicationElementView().getPrimaryTextContent() : this.card.getPublicationElementView().getTargetTextContent();
            int targetStyleID = this.inverseCard ? R.style.JwlText_Lesson_Primary : R.style.JwlText_Lesson_Target;

            this.audioFlashcardTextTarget = (TextView) getRootView().findViewById(R.id.audioFlashcardTextTarget);
            this.audioFlashcardTextTarget.setText(targetTextContent);
            this.audioFlashcardTextTarget.setTextAppearance(App.getAppContext(), targetStyleID);

            String romanizedTextContent = this.inverseCard ? this.card.getPublicationElementView().getSecondaryTextContent() : this.card.getPublicationElementView().getRomanizedTextContent();
            int romanizedStyleID = this.inverseCard ? R.style.JwlText_Lesson_Secondary : R.style.JwlText_Lesson_Romanized;

            // On inverse cards this slot holds the secondary text, so only emptiness hides it;
            // otherwise it holds romanized text and also needs the setting.
            if (this.inverseCard) {
                isRomanizedVisible = StringUtils.isNotEmpty(romanizedTextContent);
            } else {
                isRomanizedVisible = showRomanization && StringUtils.isNotEmpty(romanizedTextContent);
            }

            this.audioFlashcardTextRomanized = (TextView) getRootView().findViewById(R.id.audioFlashcardTextRomanized);
            this.audioFlashcardTextRomanized.setText(romanizedTextContent);
            this.audioFlashcardTextRomanized.setVisibility(isRomanizedVisible ? View.VISIBLE : View.GONE);
            this.audioFlashcardTextRomanized.setTextAppearance(App.getAppContext(), romanizedStyleID);

            // Update padding based on what values are visible
            this.audioFlashcardTextPrimary.setPadding(
                    defaultPadding,
                    defaultPadding,
                    defaultPadding,
                    (isSecondaryVisible ? 0 : defaultPadding)
            );

            // Paired with the primary padding above: when secondary text is visible, the primary's
            // bottom and the secondary's top padding both drop to 0 so the two lines sit together;
            // when it is hidden, both keep defaultPadding.
            this.audioFlashcardTextSecondary.setPadding(
                    defaultPadding,
                    (isSecondaryVisible ? 0 : defaultPadding),
                    defaultPadding,
                    defaultPadding
            );

            this.audioFlashcardTextTarget.setPadding(
                    defaultPadding,
                    defaultPadding,
                    defaultPadding,
                    (isRomanizedVisible ? 0 : defaultPadding)
            );

            // The target and romanized pair follows the same rule, keyed on isRomanizedVisible.
            this.audioFlashcardTextRomanized.setPadding(
                    defaultPadding,
                    (isRomanizedVisible ? 0 : defaultPadding),
                    defaultPadding,
                    defaultPadding
            );

            // Applies the current play state at once and overrides some styles just set: target
            // and romanized text on normal cards, primary and secondary text on inverse cards.
            toggleColor();
        }
    }

    /**
     * Both play states are looked up from the same element view, one with flag true and one with
     * false, and any state other than STOPPED selects an audible style. The caller must ensure
     * card is set, since it is dereferenced unchecked. Views are null-checked because an audio
     * event can run this after the card loads but before updateUI has found the views.
     */
    private void toggleColor() {
        final int DEFAULT_TARGET_STYLE_ID = R.style.JwlText_Lesson_Target;
        final int DEFAULT_ROMANIZED_STYLE_ID = R.style.JwlText_Lesson_Romanized;

        AudioServiceState primaryAudioServiceState = AppUtils.getAudioServiceState(this.card.getPublicationElementView(), true);
        AudioServiceState targetAudioServiceState = AppUtils.getAudioServiceState(this.card.getPublicationElementView(), false);

        if (this.inverseCard) {
            // On inverse cards the container colors swap, so each container shows the state of the
            // text it now holds.
            if (this.galdaRaPrimaryContainer != null) {
                this.galdaRaPrimaryContainer.setBackgroundColor(App.getAppContext().getResources().getColor(targetAudioServiceState.getColorID()));
            }

            if (this.galdaRaTargetContainer != null) {
                this.galdaRaTargetContainer.setBackgroundColor(App.getAppContext().getResources().getColor(primaryAudioServiceState.getColorID()));
            }

            // In the inverse layout the primary and secondary slots hold target and romanized
            // text, so their styles follow the target play state.
            if (this.audioFlashcardTextPrimary != null) {
                int styleID = (targetAudioServiceState != AudioServiceState.STOPPED ? R.style.JwlText_Lesson_Target_Audible : DEFAULT_TARGET_STYLE_ID);
                this.audioFlashcardTextPrimary.setTextAppearance(App.getAppContext(), styleID);
            }

            if (this.audioFlashcardTextSecondary != null) {
                int styleID = (targetAudioServiceState == AudioServiceState.STOPPED ? R.style.JwlText_Lesson_Romanized : R.style.JwlText_Lesson_Romanized_Audible);
                this.audioFlashcardTextSecondary.setTextAppearance(App.getAppContext(), styleID);
            }
        } else {
            if (this.galdaRaPrimaryContainer != null) {
                this.galdaRaPrimaryContainer.setBackgroundColor(App.getAppContext().getResources().getColor(primaryAudioServiceState.getColorID()));
            }

            if (this.galdaRaTargetContainer != null) {
                this.galdaRaTargetContainer.setBackgroundColor(App.getAppContext().getResources().getColor(targetAudioServiceState.getColorID()));
            }

            if (this.audioFlashcardTextTarget != null) {
                int styleID = (targetAudioServiceState != AudioServiceState.STOPPED ? R.style.JwlText_Lesson_Target_Audible : DEFAULT_TARGET_STYLE_ID);
                this.audioFlashcardTextTarget.setTextAppearance(App.getAppContext(), styleID);
            }

            if (this.audioFlashcardTextRomanized != null) {
                int styleID = (targetAudioServiceState != AudioServiceState.STOPPED ? R.style.JwlText_Lesson_Romanized_Audible : DEFAULT_ROMANIZED_STYLE_ID);
                this.audioFlashcardTextRomanized.setTextAppearance(App.getAppContext(), styleID);
            }
        }
    }

    /**
     * Private class to load the data from the database on a background thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Writes the outer card field off the UI thread; onPostExecute then runs updateUI on
            // the UI thread.
            GaldaRaFragmentPage.this.card = DataManagerFactory.getCardManager().getCard(GaldaRaFragmentPage.this.cardID);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            GaldaRaFragmentPage.this.updateUI();
        }
    }
}
