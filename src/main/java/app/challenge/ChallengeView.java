/*
 * Builds the flashcard card view in code. The constructor inflates a layout into this
 * ConstraintLayout, looks up each child it drives, gives the three buttons localized labels and
 * wires their clicks. Tapping the reveal button hands control to MultiClickListener kind 0, which
 * moves revealState from HIDDEN to REVEALING and runs a fade that ends in RevealAnimatorListener.
 * There the state becomes REVEALED and the answer audio callback runs. The correct and incorrect
 * buttons go through ResponseClickListener, which acts only in the REVEALED state and then reports
 * a ResponseState through onFlashcardResponseReceived. Callers replace the audio and response
 * callbacks through the setters; the defaults do nothing.
 */
package app.challenge;
import org.koin.java.KoinJavaComponent;
import androidx.core.content.ContextCompat;

import app.core.StringResolver;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.downloads2.ElementStylePackage;

import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeQuestionViewItem;

public final class ChallengeView extends ConstraintLayout {
    public ChallengeQuestionViewItem challenge;
    /**
     * Holds the kotlin.Lazy returned by Koin's inject, typed as Object, and
     * getJwlLocalizedStringProvider casts it back. The resolver is looked up on the first getValue
     * call, which happens in the constructor when the button labels are set.
     */
    public final Object jwlLocalizedStringProviderLazy = KoinJavaComponent.inject(StringResolver.class);
    public ElementStylePackage audioPlayer;
    public ChallengeAnswerViewItem questionFormatter;
    /**
     * Shared with MultiClickListener, RevealAnimatorListener and ResponseClickListener. Those
     * listeners move it from HIDDEN to REVEALING when the reveal tap is handled, then to REVEALED
     * when the first fade ends.
     */
    public RevealState revealState = RevealState.HIDDEN;
    public ElementStylePackage ttsController;
    /**
     * Both audio defaults are ServiceProviderFunction constants whose index (1 here, 0 for the
     * answer) returns Unit, so no audio plays until a caller sets its own function. The answer
     * function runs once the reveal fade-in set finishes.
     */
    public Function0 playAudioForQuestion = ServiceProviderFunction.AUDIO_PROVIDER;
    public Function0 playAudioForAnswer = ServiceProviderFunction.DEFAULT_PROVIDER;
    /**
     * When true, a long toast with the ranking prompt appears right after the answer audio
     * callback runs at the end of the reveal. It is false until set.
     */
    public boolean shouldDisplayFlashcardAnswerHelp;
    /**
     * Receives ANSWERED_CORRECTLY or ANSWERED_INCORRECTLY from an accepted button press. The
     * default ResponseIgnoringFunction only rejects null and returns Unit.
     */
    public Function1 onFlashcardResponseReceived = ResponseIgnoringFunction.INSTANCE;
    public final Guideline guideline;
    public final ConstraintLayout contentContainer;
    public final RelativeLayout answerRelativeLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout answerLayout;
    public final TextView questionTextView;
    public final TextView answerTextView;
    public final View divider;
    public final ConstraintLayout promptContainer;
    public final RelativeLayout pictureContainer;
    public final ConstraintLayout rankingContainer;
    public final TextView rankingQuestionText;
    public final TextView rankingAnswerText;
    public final MaterialButton revealAnswerButton;
    public final MaterialButton correctButton;
    public final MaterialButton incorrectButton;

    /**
     * Passes null attributes and style 0 to the superclass, so no XML attributes or default style
     * attribute apply to this view.
     */
    public ChallengeView(Context context) {
        super(context, null, 0);
        // The layout must be inflated into this view before any findViewById below, because each
        // lookup searches the inflated children.
        View.inflate(context, 2131558447, this);
        setBackgroundColor(ContextCompat.getColor(context, 2131099714));
        View viewFindViewById = findViewById(2131361984);
        // Each lookup is checked for null. A layout without one of these ids fails here with an
        // exception instead of at first use.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.guideline = (Guideline) viewFindViewById;

        View viewFindViewById2 = findViewById(2131361988);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.contentContainer = (ConstraintLayout) viewFindViewById2;

        View viewFindViewById3 = findViewById(2131361990);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.answerRelativeLayout = (RelativeLayout) viewFindViewById3;

        View viewFindViewById4 = findViewById(2131361993);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.scrollView = (NestedScrollView) viewFindViewById4;

        View viewFindViewById5 = findViewById(2131361992);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.answerLayout = (LinearLayout) viewFindViewById5;

        View viewFindViewById6 = findViewById(2131361989);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.questionTextView = (TextView) viewFindViewById6;

        View viewFindViewById7 = findViewById(2131361991);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.answerTextView = (TextView) viewFindViewById7;

        View viewFindViewById8 = findViewById(2131361986);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.divider = viewFindViewById8;

        View viewFindViewById9 = findViewById(2131361983);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        this.promptContainer = (ConstraintLayout) viewFindViewById9;

        View viewFindViewById10 = findViewById(2131361975);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        this.pictureContainer = (RelativeLayout) viewFindViewById10;

        View viewFindViewById11 = findViewById(2131361977);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        this.rankingContainer = (ConstraintLayout) viewFindViewById11;

        View viewFindViewById12 = findViewById(2131361974);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        this.rankingQuestionText = (TextView) viewFindViewById12;

        View viewFindViewById13 = findViewById(2131361976);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(...)");
        this.rankingAnswerText = (TextView) viewFindViewById13;

        View viewFindViewById14 = findViewById(2131361996);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) viewFindViewById14;
        this.revealAnswerButton = materialButton;
        // Labels are translated through the injected resolver once, at construction. The reveal,
        // correct and incorrect texts keep these values unless set again.
        materialButton.setText(getJwlLocalizedStringProvider().translate(AppStringKey.COLLECTION_CARDS_REVEAL_ANSWER));

        View viewFindViewById15 = findViewById(2131361994);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "findViewById(...)");
        MaterialButton materialButton2 = (MaterialButton) viewFindViewById15;
        this.correctButton = materialButton2;
        materialButton2.setText(getJwlLocalizedStringProvider().translate(AppStringKey.FLASHCARD_RANKING_CORRECT));

        View viewFindViewById16 = findViewById(2131361995);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById16, "findViewById(...)");
        MaterialButton materialButton3 = (MaterialButton) viewFindViewById16;
        this.incorrectButton = materialButton3;
        materialButton3.setText(getJwlLocalizedStringProvider().translate(AppStringKey.FLASHCARD_RANKING_INCORRECT));

        // MultiClickListener kind 0 runs the reveal animation and carries the context for the
        // later toast. ResponseClickListener kind 0 reports a correct answer and kind 1 an
        // incorrect one.
        materialButton.setOnClickListener(new MultiClickListener(this, 0, context));
        materialButton2.setOnClickListener(new ResponseClickListener(this, 0));
        materialButton3.setOnClickListener(new ResponseClickListener(this, 1));
    }

    /**
     * Casts the stored Object back to Lazy, then its value to StringResolver. The first call
     * performs the Koin lookup, and later calls reuse the held value.
     */
    private final StringResolver getJwlLocalizedStringProvider() {
        return (StringResolver) ((Lazy) jwlLocalizedStringProviderLazy).getValue();
    }

    /**
     * Static accessor that lets RevealAnimatorListener reach the private resolver to translate the
     * toast text.
     */
    public static final StringResolver jwlStringProviderOf(ChallengeView challengeView) {
        return challengeView.getJwlLocalizedStringProvider();
    }

    public final Function1 getOnFlashcardResponseReceived$jwlanguage_release() {
        return this.onFlashcardResponseReceived;
    }

    public final Function0 getPlayAudioForAnswer$jwlanguage_release() {
        return this.playAudioForAnswer;
    }

    public final Function0 getPlayAudioForQuestion$jwlanguage_release() {
        return this.playAudioForQuestion;
    }

    public final boolean getShouldDisplayFlashcardAnswerHelp$jwlanguage_release() {
        return this.shouldDisplayFlashcardAnswerHelp;
    }

    /**
     * Each callback setter rejects null through Kotlin's parameter check, so a null callback is
     * refused here rather than failing later when a click invokes it.
     */
    public final void setOnFlashcardResponseReceived$jwlanguage_release(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onFlashcardResponseReceived = function1;
    }

    public final void setPlayAudioForAnswer$jwlanguage_release(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.playAudioForAnswer = function0;
    }

    public final void setPlayAudioForQuestion$jwlanguage_release(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.playAudioForQuestion = function0;
    }

    public final void setShouldDisplayFlashcardAnswerHelp$jwlanguage_release(boolean shouldDisplay) {
        this.shouldDisplayFlashcardAnswerHelp = shouldDisplay;
    }
}
