/*
 * Applies values observed by the scoreboard fragment to its UI, with kind choosing the branch;
 * every call returns Unit. Kinds 0 and 1 consume one-shot ChallengeEvent content: 0 publishes
 * audio metadata as an answer, and 1 shows a short snackbar with a correct or try-again message.
 * Kind 2 forwards a ChallengeViewModel into the fragment's disposeSubject. Kind 3 recolors and
 * restyles the first ChallengeView when an element/state pair refers to its question or answer
 * element. Any other kind updates the first ChallengeAudioView's background, icon and label for a
 * playback state.
 */
package app.challenge;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioServiceState;
import app.audio.AudioStateUtilsKt;
import app.content.uninstall.BaseActivity;
import app.content2.LessonElement;
import app.core.Services;
import app.core.StringResolver;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.ElementStylePackage;
import app.util2.ConnectivityHelpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeQuestionViewItem;

import java.util.ArrayList;

public final class ChallengeUiUpdater extends Lambda implements Function1 {
    /**
     * Selects the invoke branch: 0 to 3, or any other value for the audio view branch.
     */
    public final int kind;

    public final ChallengeScoreboardFragment fragment;

    public ChallengeUiUpdater(ChallengeScoreboardFragment challengeScoreboardFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = challengeScoreboardFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        ChallengeScoreboardFragment challengeScoreboardFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AudioFilePlaybackMetaData audioFilePlaybackMetaData = (AudioFilePlaybackMetaData) ((ChallengeEvent) value).getContentIfNotHandled();
                // When getContentIfNotHandled yields null, nothing is published for this event.
                if (audioFilePlaybackMetaData != null) {
                    challengeScoreboardFragment.publishAnswer(audioFilePlaybackMetaData, true);
                    break;
                }
                break;
            case 1:
                Boolean bool = (Boolean) ((ChallengeEvent) value).getContentIfNotHandled();
                if (bool != null) {
                    boolean booleanValue = bool;
                    // Messages appear only when the host activity is a BaseActivity with a content
                    // view. A detached fragment (null activity) or another activity type drops the
                    // result silently.
                    AppCompatActivity currentActivity = (AppCompatActivity) challengeScoreboardFragment.getActivity();
                    BaseActivity baseActivity = currentActivity instanceof BaseActivity ? (BaseActivity) currentActivity : null;
                    View contentView = null;
                    if (baseActivity != null) {
                        contentView = baseActivity.getContentView();
                    }
                    if (contentView != null) {
                        AppStringKey stringKey = booleanValue ? AppStringKey.COMMON_CORRECT : AppStringKey.COMMON_PLEASE_TRY_AGAIN;
                        FragmentRef fragmentRef = new FragmentRef(challengeScoreboardFragment);
                        // The message text comes from the StringResolver held lazily in
                        // Services.downloadStatus; checkNotNull throws if no translation is
                        // returned.
                        String translate = ((StringResolver) ((Lazy) Services.downloadStatus).getValue()).translate(stringKey);
                        Intrinsics.checkNotNull(translate);
                        // Snackbar treats a positive duration as milliseconds, so the message
                        // stays for one second.
                        com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(contentView, translate, 1000);
                        // FragmentRef overrides no callback method, so attaching it leaves the
                        // base callback's default behavior in place.
                        snackbar.addCallback(fragmentRef);
                        snackbar.show();
                        break;
                    }
                }
                break;
            case 2:
                // RxJava subjects reject null, so a null value here throws instead of reaching
                // disposeSubject subscribers.
                challengeScoreboardFragment.disposeSubject.onNext((ChallengeViewModel) value);
                break;
            case 3:
                Pair pair = (Pair) value;
                // The container is assigned when the fragment's view is set up; a call before that
                // throws.
                ConstraintLayout constraintLayout = challengeScoreboardFragment.challengeSessionChallengeContainer;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                    throw null;
                }
                // Only direct children of the container are searched, and only the first
                // ChallengeView is updated; if there is none, the pair is ignored.
                ChallengeView challengeView = (ChallengeView) kotlin.sequences.SequencesKt.firstOrNull(kotlin.sequences.SequencesKt.filterIsInstance(androidx.core.view.ViewGroupKt.getChildren(constraintLayout), ChallengeView.class));
                if (challengeView != null) {
                    Intrinsics.checkNotNull(pair);
                    ChallengeQuestionViewItem challengeQuestionViewItem = challengeView.challenge;
                    // Elements are matched by reference (==), so a LessonElement equal in value
                    // but held as a different instance does not match.
                    LessonElement lessonElement = challengeQuestionViewItem != null ? challengeQuestionViewItem.challengeQuestion.elementPair : null;
                    Object stateValue = pair.getSecond();
                    Object elementValue = pair.getFirst();
                    // A question-element match restyles contentContainer and the question/answer
                    // text views using audioPlayer. An answer-element match restyles
                    // promptContainer and the ranking text views using ttsController. A pair
                    // matching neither changes nothing.
                    if (elementValue == lessonElement) {
                        AudioServiceState audioServiceState = (AudioServiceState) stateValue;
                        LessonElement lessonElement2 = (LessonElement) elementValue;
                        Context context = challengeView.getContext();
                        AudioServiceState.class.getClass();
                        int color = ContextCompat.getColor(context, AudioStateUtilsKt.getIconRes(audioServiceState));
                        challengeView.contentContainer.setBackgroundColor(color);
                        TextView questionTextView = challengeView.questionTextView;
                        questionTextView.setBackgroundColor(color);
                        ElementStylePackage elementStylePackage = challengeView.audioPlayer;
                        Intrinsics.checkNotNull(elementStylePackage);
                        // Within each branch the first text view is styled with true and the
                        // second with false; the state, element, style package and background
                        // color are the same for both.
                        ConnectivityHelpers.setAudioTextStyle(questionTextView, audioServiceState, lessonElement2, true, elementStylePackage);
                        TextView answerTextView = challengeView.answerTextView;
                        answerTextView.setBackgroundColor(color);
                        ElementStylePackage elementStylePackage2 = challengeView.audioPlayer;
                        Intrinsics.checkNotNull(elementStylePackage2);
                        ConnectivityHelpers.setAudioTextStyle(answerTextView, audioServiceState, lessonElement2, false, elementStylePackage2);
                    } else {
                        ChallengeAnswerViewItem challengeAnswerViewItem = challengeView.questionFormatter;
                        if (elementValue == (challengeAnswerViewItem != null ? challengeAnswerViewItem.challengeAnswer.elementPair : null)) {
                            AudioServiceState audioServiceState2 = (AudioServiceState) stateValue;
                            LessonElement lessonElement3 = (LessonElement) elementValue;
                            Context context2 = challengeView.getContext();
                            AudioServiceState.class.getClass();
                            int color2 = ContextCompat.getColor(context2, AudioStateUtilsKt.getIconRes(audioServiceState2));
                            challengeView.promptContainer.setBackgroundColor(color2);
                            TextView rankingQuestionText = challengeView.rankingQuestionText;
                            rankingQuestionText.setBackgroundColor(color2);
                            ElementStylePackage elementStylePackage3 = challengeView.ttsController;
                            Intrinsics.checkNotNull(elementStylePackage3);
                            ConnectivityHelpers.setAudioTextStyle(rankingQuestionText, audioServiceState2, lessonElement3, true, elementStylePackage3);
                            TextView rankingAnswerText = challengeView.rankingAnswerText;
                            rankingAnswerText.setBackgroundColor(color2);
                            ElementStylePackage elementStylePackage4 = challengeView.ttsController;
                            Intrinsics.checkNotNull(elementStylePackage4);
                            ConnectivityHelpers.setAudioTextStyle(rankingAnswerText, audioServiceState2, lessonElement3, false, elementStylePackage4);
                            break;
                        }
                    }
                }
                break;
            default:
                // The value must be a non-null AudioServiceState; checkNotNull below throws
                // otherwise.
                AudioServiceState audioServiceState3 = (AudioServiceState) value;
                ConstraintLayout constraintLayout2 = challengeScoreboardFragment.challengeSessionChallengeContainer;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                    throw null;
                }
                ChallengeAudioView challengeAudioView = (ChallengeAudioView) kotlin.sequences.SequencesKt.firstOrNull(kotlin.sequences.SequencesKt.filterIsInstance(androidx.core.view.ViewGroupKt.getChildren(constraintLayout2), ChallengeAudioView.class));
                if (challengeAudioView != null) {
                    Intrinsics.checkNotNull(audioServiceState3);
                    Context context3 = challengeAudioView.getContext();
                    AudioServiceState.class.getClass();
                    int color3 = ContextCompat.getColor(context3, AudioStateUtilsKt.getIconRes(audioServiceState3));
                    challengeAudioView.layout.setBackgroundColor(color3);
                    int ordinal = audioServiceState3.ordinal();
                    // Drawable resource for the current playback state
                    int drawableRes = ordinal != 0 ? ordinal != 1 ? 2131230985 : 2131230984 : 2131230978;
                    // Ordinal 0 selects the first of the three ids and 1 the second; every ordinal
                    // from 2 up shares the last.
                    Drawable drawable = ContextCompat.getDrawable(challengeAudioView.getContext(), drawableRes);
                    challengeAudioView.playIcon.setImageDrawable(drawable);
                    // primaryText is VISIBLE (0) only when playback is STOPPED. In every other
                    // state it is INVISIBLE (4), which hides it but keeps its space in the layout.
                    challengeAudioView.primaryText.setVisibility(audioServiceState3 == AudioServiceState.STOPPED ? 0 : 4);
                    break;
                }
                break;
        }
        return unit;
    }
}
