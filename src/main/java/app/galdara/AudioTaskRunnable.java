/*
 * Runs one of many small UI and view-model actions through a single Runnable type. The constructor
 * only stores an owner, a numeric kind and a payload. run() switches on the kind, casts owner and
 * payload to the types that case expects and performs its action, so a caller must pair each kind
 * with objects of exactly those types or run() fails with a ClassCastException. Most cases first
 * reject a null owner or payload through Intrinsics checks, which throw. Any kind without its own
 * case, including values above 15, reaches the default branch.
 */
package app.galdara;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.PageViewTimer;
import app.analytics2.ChallengeAnalytics;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import app.audio2.AudioInjections;
import app.audio2.ChallengeCreator;
import app.audio2.ChallengeManager;
import app.challenge.AudioPlayerControls;
import app.challenge.ChallengeElementsAdapter;
import app.challenge.ChallengePresentation;
import app.challenge.ChallengeScoreboardFragment;
import app.challenge.ChallengeSessionViewModel;
import app.challenge.ChallengeStateViewModel;
import app.challenge.ChallengeStreams;
import app.challenge.ChallengeViewDimensions;
import app.challenge.ChallengeViewModel;
import app.challenge.ChallengeViewModel2;
import app.content.uninstall.BaseActivity;
import app.content.uninstall.BaseFragment;
import app.content2.AnswerScore;
import app.content2.ChapterState;
import app.content2.LessonElement;
import app.content2.QuizState;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import app.core.SpotlightHelper;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.challenge.ChallengeEvent;
import app.grammar.GrammarFragment;
import org.jw.jwlanguage.view.dialog.SimpleMessageDialogFragment;
import app.media.AudioSpeedPreset;
import app.playback.DispatchLambda;
import tasks.SceneSpotlightTask;
import app.core.ObserveFlagsAction;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function2;
import app.ui.ResponseLambda;
import app.util.OptionalValue;

import android.animation.AnimatorSet;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import challenge.AnswerMark;
import challenge.Challenge;
import challenge.ChallengeAnswer;
import challenge.ChallengeContent;
import challenge.ChallengeItem;
import challenge.ChallengeQuestion;
import challenge.ChallengeSession;
import challenge.ChallengeSnapshot;
import challenge.ChallengeType;
import challenge.ResponseState;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

public final class AudioTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). It is fixed at construction and never checked against the owner
     * and payload types.
     */
    public final int taskKind;
    /**
     * The object the chosen branch acts on, such as an adapter, view model, fragment or activity;
     * its expected type depends entirely on taskKind.
     */
    public final Object taskOwner;
    /**
     * Argument for the chosen branch. Some kinds read it as the acted-on object instead: kind 3,
     * for example, treats it as the view model and the owner as the content.
     */
    public final Object taskPayload;

    /**
     * The parameter order is owner, kind, payload. Nothing is validated here, so a wrong pairing
     * only shows up when run() executes.
     */
    public AudioTaskRunnable(Object owner, int kind, Object payload) {
        taskKind = kind;
        taskOwner = owner;
        taskPayload = payload;
    }

    /**
     * Exactly one branch runs per call and each ends in return. Nothing here catches exceptions,
     * so a failing cast or null check propagates to whoever runs this task.
     */
    @Override
    public final void run() {
        // Unit.INSTANCE has two roles below: kind 3 clears it to null to mark a failed session,
        // and kind 6 sends it as the payload of its selection event.
        Unit unit = Unit.INSTANCE;
        // Only kind 6 assigns this, holding the first correct item it finds, or null when none is
        // correct.
        Object found = null;
        Object payload = taskPayload;
        Object owner = taskOwner;
        switch (taskKind) {
            case 0:
                {
                    // Replaces the adapter's rows with the payload list. Clearing before adding
                    // keeps the same backing list the adapter reads from, but the payload must not
                    // be that same list, or it would be emptied and nothing added back.
                    GaldaRaAdapter adapter = (GaldaRaAdapter) owner;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    ArrayList list = (ArrayList) payload;
                    ArrayList arrayList = adapter.items;
                    arrayList.clear();
                    arrayList.addAll(list);
                    // No per-item change information is available here, so every visible row is
                    // rebound.
                    adapter.notifyDataSetChanged();
                    return;
                }
            // Kinds 1, 2 and 4 were library tasks R8 had merged here (a typeface callback, the datatransport
            // upload kick, an item-list callback); the libraries keep their own and the app creates none.
            case 3:
                {
                    // Creates a challenge session from the content held as owner and publishes it
                    // on the view model held as payload. The manager comes from a lazy in
                    // AudioInjections, resolved on first use.
                    ChallengeContent challengeContent = (ChallengeContent) owner;
                    Intrinsics.checkNotNullParameter(challengeContent, "$challengeContent");
                    ChallengeViewModel2 challengeViewModel2 = (ChallengeViewModel2) payload;
                    Intrinsics.checkNotNullParameter(challengeViewModel2, "this$0");
                    OptionalValue empty = OptionalValue.EMPTY;
                    ChallengeSession challengeSession = ((ChallengeCreator) (ChallengeManager) ((Lazy) AudioInjections.challengeDefinition).getValue()).createChallenge(challengeContent);
                    if (challengeSession != null) {
                        // postValue may be called from any thread. Observers receive the session
                        // later on the main thread, and only the latest value if several are
                        // posted before then.
                        challengeViewModel2.answers.postValue(challengeSession);
                    } else {
                        // Clearing the marker is the only way the log below is reached, so a null
                        // session is reported instead of silently ignored.
                        unit = null;
                    }
                    if (unit == null) {
                        Timber.Forest.e(new RuntimeException("Challenge session could not be created for: " + challengeContent));
                    }
                    return;
                }
            case 5:
                {
                    // Reloads audio for the scoreboard. The fragment's ExoPlayer is stopped first,
                    // then the metadata creates a new player whose DispatchLambda of kind 11 is
                    // bound to the view model, and loads its media into it.
                    ChallengeScoreboardFragment challengeScoreboardFragment = (ChallengeScoreboardFragment) owner;
                    Intrinsics.checkNotNullParameter(challengeScoreboardFragment, "this$0");
                    AudioFilePlaybackMetaData audioFilePlaybackMetaData = (AudioFilePlaybackMetaData) payload;
                    ChallengeViewModel2 viewModel = challengeScoreboardFragment.getViewModel();
                    challengeScoreboardFragment.getExoPlayer().stop();
                    audioFilePlaybackMetaData.loadMedia(audioFilePlaybackMetaData.createPlayer(new DispatchLambda(11, viewModel)));
                    return;
                }
            case 6:
                {
                    // Applies a response snapshot to the presented items. It keeps the items the
                    // response concerns and sets their display marks. It then either starts
                    // feedback or, when none of the kept items is answered, re-enables the adapter
                    // and emits a selection event.
                    ChallengeViewModel challengeViewModel = (ChallengeViewModel) owner;
                    // The payload is a Kotlin Ref.ObjectRef, a mutable holder. Its element is read
                    // at run time and reflects any value assigned after this task was created; a
                    // null element throws here.
                    ChallengeSnapshot challengeSnapshot = (ChallengeSnapshot) ((Ref.ObjectRef) payload).element;
                    Intrinsics.checkNotNullParameter(challengeSnapshot, "challengeResponse");
                    Challenge challenge = challengeViewModel.challenge;
                    // Decides which marking rule applies. Multi-question challenges mark only the
                    // items the snapshot names; single-question ones mark every item by its own
                    // response state.
                    boolean multiSelect = challenge.hasMultipleQuestions();
                    ArrayList arrayList2 = new ArrayList<>();
                    ChallengePresentation challengePresentation = challengeViewModel.challengePresentation;
                    for (ChallengeItem challengeItem : (List<ChallengeItem>) challengePresentation.challengeElementItems) {
                        // An item is kept when it is a question listed in snapshot.questions or an
                        // answer listed in snapshot.answers. For example, an answer item missing
                        // from snapshot.answers gets 0 for both flags and is skipped.
                        if (multiSelect) {
                            int questionMatched;
                            if (challengeItem.isQuestion()) {
                                ChallengeQuestion question = challengeItem.getChallengeQuestion();
                                if (CollectionsKt.contains((Iterable) challengeSnapshot.questions, question)) {
                                    questionMatched = 1;
                                } else {
                                    questionMatched = 0;
                                }
                            } else {
                                questionMatched = 0;
                            }
                            int answerMatched;
                            if (!challengeItem.isQuestion()) {
                                ChallengeAnswer answer = challengeItem.getCurrentAnswer();
                                if (CollectionsKt.contains((Iterable) challengeSnapshot.answers, answer)) {
                                    answerMatched = 1;
                                } else {
                                    answerMatched = 0;
                                }
                            } else {
                                answerMatched = 0;
                            }
                            if (questionMatched == 0 && answerMatched == 0) {
                                continue;
                            }
                            arrayList2.add(challengeItem);
                            // Every kept item gets the same mark, decided by whether the snapshot
                            // as a whole is correct, not by the item's own state.
                            challengeItem.setDisplayState(challengeSnapshot.isCorrect() ? AnswerMark.CORRECT_MULTIPLE : AnswerMark.INCORRECT_MULTIPLE);
                            continue;
                        }
                        // In single-question mode every item is kept, even one whose state matches
                        // none of the three checks below; such an item keeps its current mark.
                        arrayList2.add(challengeItem);
                        if (challengeItem.getResponseState() == ResponseState.ANSWERED_CORRECTLY) {
                            challengeItem.setDisplayState(AnswerMark.CORRECT);
                            continue;
                        }
                        if (challengeItem.getResponseState() == ResponseState.ANSWERED_INCORRECTLY) {
                            // An item already marked NEVER keeps that mark even when answered
                            // incorrectly.
                            if (challengeItem.getDisplayState() != AnswerMark.NEVER) {
                                challengeItem.setDisplayState(AnswerMark.INCORRECT);
                            }
                            continue;
                        }
                        if (challengeItem.getResponseState() == ResponseState.DISABLED) {
                            challengeItem.setDisplayState(AnswerMark.DISABLED);
                        }
                    }
                    boolean empty = arrayList2.isEmpty();
                    ChallengeElementsAdapter challengeElementsAdapter = challengePresentation.challengeElementsAdapter;
                    noneResolved:
                    {
                        // Feedback runs only when the kept list has at least one answered item.
                        // The loop below leaves this labelled block as soon as the iterator runs
                        // out without finding one, which leads to the fallback after it.
                        if (!empty && !arrayList2.isEmpty()) {
                            Iterator it = arrayList2.iterator();
                            do {
                                if (!it.hasNext()) {
                                    break noneResolved;
                                }
                            } while (!((ChallengeItem) it.next()).isAnswered());
                            if (challengeElementsAdapter != null) {
                                // The adapter is marked uninitialized while feedback plays; the
                                // fallback path sets it back to true.
                                challengeElementsAdapter.initialized = false;
                            }
                            // Audio feedback needs both a correct snapshot and a challenge type
                            // that plays audio on correct; otherwise the animations start
                            // directly.
                            if (challengeSnapshot.isCorrect() && challenge.challengeType.playsAudioOnCorrect()) {
                                // Takes the first kept item that reports itself correct, in
                                // presentation order.
                                for (Object candidate : arrayList2) {
                                    if (((ChallengeItem) candidate).isCorrect()) {
                                        found = candidate;
                                        break;
                                    }
                                }
                                ChallengeItem challengeItem2 = (ChallengeItem) found;
                                // With no correct item among the kept ones, neither audio nor
                                // animations start on this path.
                                if (challengeItem2 != null) {
                                    // The ResponseLambda of kind 24 captures the view model,
                                    // snapshot and kept items. It is handed to the play-audio
                                    // function as its second argument, together with the chosen
                                    // item.
                                    ResponseLambda onComplete = new ResponseLambda(challengeViewModel, challengeSnapshot, arrayList2, 24);
                                    ((Function2) challengeViewModel.getOnPlayAudio()).invoke(challengeItem2, onComplete);
                                }
                                return;
                            }
                            challengeViewModel.playFeedbackAnimations(challengeSnapshot, arrayList2);
                            return;
                        }
                    }
                    // Fallback when nothing kept is answered or the kept list is empty. The
                    // adapter is marked initialized again and a ChallengeEvent carrying Unit is
                    // pushed to the shared selectionEvents subject.
                    if (challengeElementsAdapter != null) {
                        challengeElementsAdapter.initialized = true;
                    }
                    ChallengeEvent event = new ChallengeEvent(unit);
                    ChallengeStreams.selectionEvents.onNext(event);
                    return;
                }
            case 7:
                {
                    // Shows a challenge laid out for the given view dimensions: either the first
                    // challenge of the session or the current one recomputed for new dimensions.
                    ChallengeSessionViewModel challengeSessionViewModel = (ChallengeSessionViewModel) owner;
                    Intrinsics.checkNotNullParameter(challengeSessionViewModel, "this$0");
                    ChallengeViewDimensions challengeViewDimensions = (ChallengeViewDimensions) payload;
                    ChallengeViewModel challengeViewModel3 = (ChallengeViewModel) challengeSessionViewModel.currentSession.getValue();
                    ChallengeViewModel nextViewModel;
                    // Without a current view model, an empty FLASHCARD challenge with no items and
                    // a fresh analytics and page timer is passed to the session, which returns the
                    // real first challenge. A null result is logged as a warning and nothing is
                    // shown.
                    if (challengeViewModel3 == null) {
                        ChallengeType challengeType;
                        Challenge firstChallenge = new Challenge(challengeType = ChallengeType.FLASHCARD, CollectionsKt.emptyList(), 0, new ChallengeAnalytics(challengeType), new PageViewTimer());
                        Challenge preparedChallenge = challengeSessionViewModel.session.nextChallenge(firstChallenge);
                        if (preparedChallenge == null) {
                            Timber.Forest.w("Could not create the first challenge!");
                            return;
                        }
                        nextViewModel = challengeSessionViewModel.createChallengeViewModel(preparedChallenge, challengeViewDimensions);
                    } else {
                        ChallengePresentation presentation = challengeViewModel3.challengePresentation;
                        Challenge challenge = challengeViewModel3.challenge;
                        // Height left for items after the bottom margin. For example, a margin
                        // ratio of 0.25 and a measured height of 2000 px give (1 - 0.25) * 2000 =
                        // 1500 px.
                        float availableSpace = (1.0F - challengeViewDimensions.computeBottomMarginRatio(challenge)) * challengeViewDimensions.totalMeasuredViewHeightPx;
                        List items = presentation.challengeElementItems;
                        // The spacing depends on the challenge, the item count and that height.
                        // The same value goes to the adapter's picture height and to the new
                        // presentation, so both agree.
                        float itemScale = challengeViewDimensions.computeAnswerSpacing(challenge, ((Collection) items).size(), availableSpace);
                        ChallengeElementsAdapter elementsAdapter = presentation.challengeElementsAdapter;
                        if (elementsAdapter != null) {
                            elementsAdapter.pictureAnswerHeight = itemScale;
                        }
                        Intrinsics.checkNotNullParameter(items, "challengeElementItems");
                        // The copy keeps the challenge, the items, the adapter, the single
                        // question and answer view items and the play-audio callback; only the
                        // dimensions and the spacing change.
                        nextViewModel = challengeViewModel3.copy(challengeViewDimensions, challenge, new ChallengePresentation(items, elementsAdapter, itemScale, presentation.singleQuestionViewItem, presentation.singleAnswerViewItem), challengeViewModel3.getOnPlayAudio());
                    }
                    challengeSessionViewModel.showChallenge(nextViewModel);
                    return;
                }
            case 8:
                {
                    // Builds speed-lesson playback metadata for the element and posts it as a
                    // session event; postValue lets this run off the main thread.
                    LessonElement element = (LessonElement) owner;
                    ChallengeSessionViewModel challengeSessionViewModel2 = (ChallengeSessionViewModel) payload;
                    Intrinsics.checkNotNullParameter(challengeSessionViewModel2, "this$0");
                    AudioFilePlaybackMetaData.Companion.getClass();
                    AudioFilePlaybackMetaData metaData = AudioFilePlaybackMetaDataFactory.createSpeedLessonMetaData(element);
                    challengeSessionViewModel2.sessionEvents.postValue(new ChallengeEvent(metaData));
                    return;
                }
            case 9:
                {
                    ChallengeStateViewModel challengeStateViewModel = (ChallengeStateViewModel) owner;
                    Intrinsics.checkNotNullParameter(challengeStateViewModel, "this$0");
                    ChallengeType newChallengeType = (ChallengeType) payload;
                    Intrinsics.checkNotNullParameter(newChallengeType, "$newChallengeType");
                    // LiveData.setValue must be called on the main thread, so this kind has to be
                    // run there, unlike the postValue cases above.
                    challengeStateViewModel.resultData.setValue(newChallengeType);
                    return;
                }
            case 10:
                {
                    AnswerScore answerScore = (AnswerScore) owner;
                    Intrinsics.checkNotNullParameter(answerScore, "$rankingScore");
                    ChallengeStateViewModel challengeStateViewModel2 = (ChallengeStateViewModel) payload;
                    Intrinsics.checkNotNullParameter(challengeStateViewModel2, "this$0");
                    // CORRECT adds one to the first counter and INCORRECT to the second, so a
                    // count of 3 becomes 4; any other score changes neither. Each counter must
                    // already hold a value, or checkNotNull throws.
                    if (answerScore == AnswerScore.CORRECT) {
                        androidx.lifecycle.MutableLiveData correctCount = challengeStateViewModel2.firstCountData;
                        Object value = correctCount.getValue();
                        Intrinsics.checkNotNull(value);
                        correctCount.setValue(((Number) value).intValue() + 1);
                    } else if (answerScore == AnswerScore.INCORRECT) {
                        androidx.lifecycle.MutableLiveData incorrectCount = challengeStateViewModel2.secondCountData;
                        Object value = incorrectCount.getValue();
                        Intrinsics.checkNotNull(value);
                        incorrectCount.setValue(((Number) value).intValue() + 1);
                    }
                    return;
                }
            case 11:
                {
                    AudioPlayerControls audioPlayerControls = (AudioPlayerControls) owner;
                    Intrinsics.checkNotNullParameter(audioPlayerControls, "this$0");
                    AudioSpeedPreset newAudioSpeed = (AudioSpeedPreset) payload;
                    Intrinsics.checkNotNullParameter(newAudioSpeed, "$newAudioSpeed");
                    ImageView imageView = audioPlayerControls.actionImageView;
                    // If the image view is still null, the Kotlin helper throws an
                    // uninitialized-property exception naming audioSpeedImageView, so the
                    // following throw null is never reached.
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioSpeedImageView");
                        throw null;
                    }
                    // Swaps the icon to the drawable resource of the new speed preset, loaded with
                    // the view's own context.
                    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), newAudioSpeed.drawableRes));
                    return;
                }
            case 12:
                {
                    GrammarActivity grammarActivity = (GrammarActivity) owner;
                    Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                    // The payload is forwarded to the click listener of the view model's
                    // tagSelection, which must be a DispatchLambda for the cast to succeed.
                    QuizState quizState = (QuizState) payload;
                    ((DispatchLambda) grammarActivity.getViewModel().tagSelection.clickListener).invoke(quizState);
                    return;
                }
            case 13:
                {
                    GrammarActivity grammarActivity2 = (GrammarActivity) owner;
                    Intrinsics.checkNotNullParameter(grammarActivity2, "this$0");
                    ChapterState theTag = (ChapterState) payload;
                    // Same forwarding as kind 12, but through sentenceSelection and with the
                    // payload checked for null first.
                    Intrinsics.checkNotNullParameter(theTag, "$theTag");
                    ((DispatchLambda) grammarActivity2.getViewModel().sentenceSelection.clickListener).invoke(theTag);
                    return;
                }
            case 14:
                {
                    SentenceControlViewItem sentenceControlViewItem = (SentenceControlViewItem) owner;
                    Intrinsics.checkNotNullParameter(sentenceControlViewItem, "$sentenceControlViewItem");
                    AnimatorSet animatorSet = (AnimatorSet) payload;
                    Intrinsics.checkNotNullParameter(animatorSet, "$restoreAnimatorSet");
                    // Starts the restore animation only while the item is selected; otherwise any
                    // running animation is cancelled.
                    if (!sentenceControlViewItem.getSelected()) {
                        animatorSet.cancel();
                    } else {
                        animatorSet.start();
                    }
                    return;
                }
            case 15:
                {
                    // Shows an error dialog on the owner activity whose message is the payload
                    // fragment's translation of ERROR_CONTENT. The fragment's UI binding must be
                    // available when this runs.
                    BaseActivity baseActivity = (BaseActivity) owner;
                    BaseFragment grammarFragment = (GrammarFragment) payload;
                    Intrinsics.checkNotNullParameter(grammarFragment, "this$0");
                    String s = grammarFragment.getUiBinding().translate(AppStringKey.ERROR_CONTENT);
                    Intrinsics.checkNotNullParameter(s, "message");
                    Bundle bundle = new Bundle();
                    bundle.putString("dialogTitle", "");
                    bundle.putString("dialogMessage", s);
                    SimpleMessageDialogFragment messageDialogFragment = new SimpleMessageDialogFragment();
                    messageDialogFragment.setArguments(bundle);
                    // The tag names the dialog in the fragment manager, so it can be found again
                    // by that name.
                    JwCoreActivityExtensionsKt.showDialogFragment(baseActivity, messageDialogFragment, "SimpleMessageDialogFragment");
                    return;
                }
            default:
                {
                    GrammarFragment grammarFragment2 = (GrammarFragment) owner;
                    // A fragment that is not attached to an activity returns null here, and then
                    // nothing happens.
                    AppCompatActivity activity = (AppCompatActivity) grammarFragment2.getActivity();
                    if (activity != null) {
                        SpotlightHelper spotlightHelper = (SpotlightHelper) KoinJavaComponent.get(ObserveFlagsAction.class);
                        spotlightHelper.getClass();
                        View targetView = (TextView) payload;
                        // isShown() is true only when the view and all its ancestors are visible
                        // and attached to a window, so a hidden or detached text view gets no
                        // spotlight.
                        if (targetView.isShown()) {
                            // The spotlight task of kind 4, keyed to GRAMMAR_HELP_AUDIO, is posted
                            // to the main thread rather than run inline, so it starts on a later
                            // main-loop turn.
                            AndroidSchedulers.mainThread().scheduleDirect(new SceneSpotlightTask(activity, spotlightHelper, targetView, AppStringKey.GRAMMAR_HELP_AUDIO, 4));
                        }
                    }
                    return;
                }
        }
    }
}
