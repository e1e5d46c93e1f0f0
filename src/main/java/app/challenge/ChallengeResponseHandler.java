/*
 * Serves as both an RxJava consumer and an RxJava predicate, and its behaviour depends on kind and
 * on the type of its owner. As a kind-0 consumer it posts a completion event on a
 * ChallengeViewModel2. As any other consumer it turns a selected challenge item into a scored
 * response on a ChallengeSessionViewModel, pairing a question with an answer when the challenge
 * has several questions. A recorded response updates the question's rank and the challenge
 * analytics, schedules a ranking update on the IO scheduler, and queues score and progress tasks
 * on the main-thread executor. As a predicate it passes values only while its owner Challenge is
 * not completed.
 */
package app.challenge;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import timber.log.Timber;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.schedulers.Schedulers;

import challenge.Challenge;
import challenge.ChallengeAnswer;
import challenge.ChallengeItem;
import challenge.ChallengeQuestion;
import challenge.ChallengeSession;
import challenge.ChallengeSnapshot;
import challenge.ChallengeUpdateJob;
import app.content2.AnswerScore;
import app.core.LazyHolder;
import app.analytics2.ChallengeAnalytics;
import app.galdara.AudioTaskRunnable;
import executors.AppExecutors;
import app.galdara.SwitchRunnable;

import java.util.LinkedHashSet;
import java.util.List;

public final class ChallengeResponseHandler implements Consumer, Predicate {
    public final int kind;
    public final Object owner;

    public ChallengeResponseHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        Unit unit = Unit.INSTANCE;
        Object target = owner;
        switch (this.kind) {
            case 0:
                // postValue is used because the subscription in ChallengeViewModel2 runs on an IO
                // thread, and LiveData.postValue hands the value over to the main thread.
                Intrinsics.checkNotNullParameter((Unit) o, "it");
                ((ChallengeViewModel2) target).completion.postValue(new ChallengeEvent(unit));
                return;
            default:
                {
                    ChallengeItem item = (ChallengeItem) o;
                    Intrinsics.checkNotNullParameter(item, "it");
                    ChallengeSessionViewModel session = (ChallengeSessionViewModel) target;
                    LiveData viewModelState = session.currentSession;
                    // With no current challenge view model, the item is dropped and no pending
                    // item is stored.
                    ChallengeViewModel viewModel = (ChallengeViewModel) viewModelState.getValue();
                    if (viewModel != null) {
                        Challenge challenge = viewModel.challenge;
                        boolean requiresPair = challenge.hasMultipleQuestions();
                        Ref.ObjectRef responseRef = new Ref.ObjectRef();
                        if (requiresPair) {
                            // The first selected item is kept until its counterpart is selected.
                            if (session.item == null) {
                                session.item = item;
                                return;
                            }
                            // The sets collapse duplicates, so selecting the same question twice
                            // yields one element; the size check below then logs an error and
                            // clears the pending item.
                            LinkedHashSet questions = new LinkedHashSet<>();
                            LinkedHashSet answers = new LinkedHashSet<>();
                            ChallengeItem pending = session.item;
                            Intrinsics.checkNotNull(pending);
                            if (pending.isQuestion()) {
                                questions.add(pending.getChallengeQuestion());
                            } else if (!pending.isQuestion()) {
                                answers.add(pending.getCurrentAnswer());
                            }
                            if (item.isQuestion()) {
                                questions.add(item.getChallengeQuestion());
                            } else if (!item.isQuestion()) {
                                answers.add(item.getCurrentAnswer());
                            }
                            int size = questions.size();
                            if (answers.size() + size < 2) {
                                Timber.Forest.e(new RuntimeException("ChallengeResponse doesn't have 2 elements!"));
                                session.item = null;
                                return;
                            }
                            // Two items of the same kind: the newer one replaces the pending one.
                            if (!questions.isEmpty() && answers.isEmpty() || questions.isEmpty() && !answers.isEmpty()) {
                                session.item = item;
                                return;
                            }
                            ChallengeQuestion question = (ChallengeQuestion) CollectionsKt.first(questions);
                            ChallengeAnswer answer = (ChallengeAnswer) CollectionsKt.first(answers);
                            // If either first element is null, no response is built, yet the
                            // pending item is still cleared, so the next selection starts a new
                            // pair.
                            if (question != null && answer != null) {
                                responseRef.element = new ChallengeSnapshot(challenge, CollectionsKt.listOf(question), CollectionsKt.listOf(answer));
                            }
                            session.item = null;
                        } else {
                            // Single-question challenges pair the selected item's current answer
                            // with the first question. A missing question or answer returns
                            // without recording anything.
                            ChallengeQuestion question = (ChallengeQuestion) CollectionsKt.firstOrNull((List) challenge.challengeQuestions);
                            if (question == null) {
                                return;
                            }
                            ChallengeAnswer answer = item.getCurrentAnswer();
                            if (answer == null) {
                                return;
                            }
                            responseRef.element = new ChallengeSnapshot(challenge, CollectionsKt.listOf(question), CollectionsKt.listOf(answer));
                        }
                        ChallengeSnapshot response = (ChallengeSnapshot) responseRef.element;
                        // Only a response with a first question is recorded; otherwise the item
                        // has no further effect.
                        if ((response != null ? response.firstQuestion : null) != null) {
                            ChallengeSession recorder = session.session;
                            recorder.getClass();
                            Intrinsics.checkNotNullParameter(response, "challengeResponse");
                            Challenge responseChallenge = response.challenge;
                            responseChallenge.getClass();
                            int recorded;
                            if (!responseChallenge.equals(responseChallenge)) {
                                recorded = 0;
                            } else {
                                LazyHolder holder = (LazyHolder) KoinJavaComponent.get(LazyHolder.class);
                                // The update job is launched on the default dispatcher and not
                                // awaited, so it runs alongside the steps below.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChallengeUpdateJob(responseChallenge, null));
                                ChallengeQuestion question = response.firstQuestion;
                                if (question != null) {
                                    int correct = response.isCorrect() ? 1 : 0;
                                    // Only the first answer to a question is recorded.
                                    if (question.rank == -1) {
                                        // A rank of -1 means no answer has been recorded yet. The
                                        // first response stores 1 for correct or 0 for incorrect.
                                        // For example, a wrong first try leaves rank 0, and later
                                        // correct answers do not change it.
                                        question.rank = correct;
                                        recorded = 1;
                                    } else {
                                        recorded = 0;
                                    }
                                } else {
                                    recorded = 0;
                                }
                                ChallengeAnalytics stats = responseChallenge.challengeAnalytics;
                                if (recorded != 0) {
                                    // The assignment stores the correctness in stats.correct and
                                    // branches on it, so the counters grow only for the first
                                    // answer to each question.
                                    if (stats.correct = response.isCorrect()) {
                                        stats.nbrCorrectResponses++;
                                    } else {
                                        stats.nbrIncorrectResponses++;
                                    }
                                }
                                // Completion is checked on every response, so the duration is
                                // rewritten each time a response arrives after completion.
                                if (responseChallenge.isCompleted()) {
                                    stats.completed = true;
                                    stats.duration = responseChallenge.pageViewTimer.getDurationSeconds();
                                }
                                if (recorded != 0) {
                                    Schedulers.io().scheduleDirect(new RankingUpdateTask(response));
                                }
                            }
                            // Analytics are refreshed for every built response, whether or not it
                            // was recorded.
                            recorder.refreshAnalytics();
                            Lazy reporterHolder = session.stateViewModel;
                            if (recorded != 0) {
                                ChallengeStateViewModel reporter = (ChallengeStateViewModel) reporterHolder.getValue();
                                AnswerScore score = ((ChallengeSnapshot) responseRef.element).result;
                                reporter.getClass();
                                Intrinsics.checkNotNullParameter(score, "rankingScore");
                                // The score reaches the state view model only for a recorded first
                                // answer, through a main-thread task of kind 10.
                                AppExecutors.mainThread.execute(new AudioTaskRunnable(score, 10, reporter));
                            }
                            boolean correct = ((ChallengeSnapshot) responseRef.element).isCorrect();
                            boolean isFinal = challenge.isFlashcard;
                            // Flashcards and correct answers both queue task kind 8 on the state
                            // view model; for example, a wrong answer in a normal challenge skips
                            // it.
                            if (isFinal || correct) {
                                ChallengeStateViewModel reporter = (ChallengeStateViewModel) reporterHolder.getValue();
                                reporter.getClass();
                                AppExecutors.mainThread.execute(new SwitchRunnable(8, reporter));
                            }
                            // Flashcards clear the review flag and announce the selection on the
                            // shared selectionEvents subject. Other challenges post the
                            // correctness on sessionEvents and queue a main-thread task that
                            // receives the response reference.
                            if (isFinal) {
                                session.reviewDue = false;
                                PublishSubject signal = ChallengeStreams.selectionEvents;
                                ChallengeEvent event = new ChallengeEvent(unit);
                                ChallengeStreams.selectionEvents.onNext(event);
                            } else {
                                ChallengeEvent event = new ChallengeEvent(correct);
                                session.sessionEvents.postValue(event);
                                ChallengeViewModel current = (ChallengeViewModel) viewModelState.getValue();
                                if (current != null) {
                                    AppExecutors.mainThread.execute(new AudioTaskRunnable(current, 6, responseRef));
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public boolean test(Object o) {
        ((Number) o).longValue();
        // The value must be a Number or the cast throws ClassCastException; beyond that it is
        // ignored, and values pass only until the owner challenge is completed.
        return !((Challenge) owner).isCompleted();
    }
}
