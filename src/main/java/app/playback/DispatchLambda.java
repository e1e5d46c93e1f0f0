/*
 * Routes a single-argument callback to one of several behaviours picked by dispatchId, each
 * casting the stored target and the argument to the types that branch expects. The branches enable
 * a button from a Boolean, forward audio state events into the challenge view model's LiveData,
 * hand an image view to a challenge item, score a tap on a challenge item, select a sentence
 * control, and update the grammar adapter's quiz or chapter selection before telling the lifecycle
 * listeners. The id and target are fixed at construction, so they must be paired: a target of the
 * wrong type makes invoke throw ClassCastException at the cast.
 */
package app.playback;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import android.widget.ImageView;


import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.audio.AudioServiceState;
import app.audio.AudioStateEvent;
import app.challenge.ChallengeElementsAdapter;
import app.challenge.ChallengeViewModel;
import app.challenge.ChallengeViewModel2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import app.content2.ChapterState;
import app.content2.LessonElement;
import app.content2.QuizState;
import app.content2.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import kotlin.jvm.functions.Function1;
import app.grammar.ControlAdapter;
import app.grammar.GrammarAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import challenge.Challenge;
import challenge.ChallengeItem;
import challenge.ResponseState;
import listeners.LifecycleDispatcher;
import listeners.LifecycleRegistry;

public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch taken by invoke; it is final, so one instance always runs the same
     * branch.
     */
    public final int dispatchId;
    /**
     * Receiver that each branch casts to its own type (button, view model, challenge item or
     * adapter); the argument passed to invoke is a separate object.
     */
    public final Object target;

    public DispatchLambda(int dispatchId, Object target) {
        // Arity 1 matches Function1, whose invoke takes exactly one argument.
        super(1);
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch returns Unit except id 13, which returns a Boolean telling the caller
        // whether the tap was taken.
        switch (this.dispatchId) {
            // Ids 0, 1 and 3 to 10 were library callbacks (Compose scrolling, offsets and gestures,
            // kotlinx JSON tree building, coroutine completion, kotlin-reflect) that R8 had merged
            // into this class; the libraries keep their own, and the app creates none of them.
            case 2:
                Boolean bool = (Boolean) arg;
                // A null Boolean throws here, before the button is touched.
                Intrinsics.checkNotNull(bool);
                boolean enabled = bool.booleanValue();
                MaterialButton materialButton = (MaterialButton) this.target;
                materialButton.setEnabled(enabled);
                return Unit.INSTANCE;
            case 11:
                AudioStateEvent audioStateEvent = (AudioStateEvent) arg;
                Intrinsics.checkNotNullParameter(audioStateEvent, "event");
                ChallengeViewModel2 challengeViewModel = (ChallengeViewModel2) this.target;
                // The outer value is unwrapped to a LiveData whose own value is the active
                // challenge view model; when that inner value is null the event is dropped.
                ChallengeViewModel challengeViewModel2 = (ChallengeViewModel) ((LiveData) challengeViewModel.store.currentSessionData.getValue()).getValue();
                if (challengeViewModel2 != null) {
                    Challenge challenge = challengeViewModel2.challenge;
                    AudioServiceState audioServiceState = audioStateEvent.audioServiceState;
                    // Listen challenges forward every audio state to errors, even when they are
                    // also flashcards; flashcards forward only states whose mediaId matches the
                    // playable element; other challenge kinds ignore the event.
                    if (challenge.isListen) {
                        challengeViewModel.errors.postValue(audioServiceState);
                    } else if (challenge.isFlashcard) {
                        LessonElement lessonElement = challengeViewModel2.getPlayableAudio();

                        String lessonElementOrNull;
                        // A null elementId becomes an empty id, so null appears only when there is
                        // no playable element; areEqual treats two nulls as equal, so that case
                        // matches an event with a null mediaId.
                        if (lessonElement != null) {
                            String elementId = lessonElement.elementId;
                            lessonElementOrNull = elementId != null ? elementId : "";
                        } else {
                            lessonElementOrNull = null;
                        }
                        if (Intrinsics.areEqual(lessonElementOrNull, audioStateEvent.mediaId)) {
                            challengeViewModel.results.postValue(new Pair(lessonElement, audioServiceState));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 12:
                ImageView imageView = (ImageView) arg;
                Intrinsics.checkNotNullParameter(imageView, "imageView");
                ChallengeItem item = (ChallengeItem) this.target;
                item.setImageView(imageView);
                return Unit.INSTANCE;
            case 13:
                ChallengeItem challengeItem = (ChallengeItem) arg;
                Intrinsics.checkNotNullParameter(challengeItem, "theChallengeItem");
                ChallengeElementsAdapter challengeElementsAdapter = (ChallengeElementsAdapter) this.target;
                // Taps are refused with FALSE before the adapter is initialized and on items
                // already answered, so tapping an answered item again changes nothing.
                if (!challengeElementsAdapter.initialized || challengeItem.isAnswered()) {
                    return Boolean.FALSE;
                }
                boolean reviewMode = challengeElementsAdapter.reviewMode;
                List elementItems = challengeElementsAdapter.challengeElementItems;
                boolean stillInitialized;
                // In review mode, earlier wrong answers of the tapped item's kind are cleared
                // before this tap is scored, and initialized is then recomputed from the wrong
                // answers that remain.
                if (reviewMode) {
                    if (reviewMode) {
                        Iterable incorrectSource = (Iterable) elementItems;
                        ArrayList incorrectItems = new ArrayList();
                        for (Object obj : incorrectSource) {
                            if ((((ChallengeItem) obj).getResponseState() == ResponseState.ANSWERED_INCORRECTLY)) {
                                incorrectItems.add(obj);
                            }
                        }
                        // Turning the list into a set drops duplicate entries, so each item is
                        // reset only once even if it appears more than once in the list.
                        Set set = CollectionsKt.toSet(incorrectItems);
                        if (!set.isEmpty()) {
                            // Reset the incorrect items of the same kind as the answered one
                            Iterable sameKindSource = set;
                            ArrayList sameKindItems = new ArrayList();
                            for (Object obj2 : sameKindSource) {
                                ChallengeItem it = (ChallengeItem) obj2;
                                // Two items are of the same kind when both are questions or both
                                // are locked; if the tapped item is neither, nothing is reset.
                                if ((it.isQuestion() && challengeItem.isQuestion()) || (it.isLocked() && challengeItem.isLocked())) {
                                    sameKindItems.add(obj2);
                                }
                            }
                            // For each reset item this records the index of the first list element
                            // equal to it, or -1 when none is; resetting the items at 2 and 5
                            // gives [2, 5].
                            ArrayList positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameKindItems, 10));
                            for (Object obj3 : sameKindItems) {
                                ChallengeItem resetItem = (ChallengeItem) obj3;
                                resetItem.setShown(false);
                                resetItem.setResponseState(ResponseState.UNANSWERED);
                                Iterator itemIterator = elementItems.iterator();
                                int position = 0;
                                while (true) {
                                    if (!itemIterator.hasNext()) {
                                        position = -1;
                                        break;
                                    } else if (Intrinsics.areEqual(itemIterator.next(), resetItem)) {
                                        break;
                                    } else {
                                        position++;
                                    }
                                }
                                positions.add(Integer.valueOf(position));
                            }
                            // A reset item missing from the list refreshes everything
                            boolean anyMissing = false;
                            if (!positions.isEmpty()) {
                                Iterator positionIterator = positions.iterator();
                                while (true) {
                                    if (positionIterator.hasNext()) {
                                        if (((Number) positionIterator.next()).intValue() == -1) {
                                            anyMissing = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (anyMissing) {
                                challengeElementsAdapter.notifyDataSetChanged();
                            } else {
                                // With every position found, only the reset rows are redrawn, one
                                // notifyItemChanged per reset item.
                                for (Object element : positions) {
                                    int changedPosition = ((Number) element).intValue();
                                    challengeElementsAdapter.notifyItemChanged(changedPosition);
                                }
                            }
                        }
                    }
                    // Counts the wrong answers still left after the reset; the check on a negative
                    // count stops the int counter from wrapping silently.
                    Iterable countedItems = (Iterable) elementItems;
                    int count = 0;
                    if (!(countedItems instanceof Collection) || !((Collection) countedItems).isEmpty()) {
                        Iterator countIterator = countedItems.iterator();
                        while (true) {
                            if (countIterator.hasNext()) {
                                Object counted = countIterator.next();
                                ChallengeItem countedItem = (ChallengeItem) counted;
                                if ((countedItem.getResponseState() == ResponseState.ANSWERED_INCORRECTLY) && (count = count + 1) < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // Two or more remaining wrong answers clear initialized, which makes the first
                    // check refuse later taps. Example: wrong answers on two locked items and one
                    // question, and a question is tapped; the question is reset, two locked ones
                    // remain, so initialized becomes false.
                    if (count >= 2) {
                        stillInitialized = false;
                    } else {
                        stillInitialized = true;
                    }
                } else {
                    // Outside review mode, initialized stays true, the value it already had when
                    // the first check passed.
                    stillInitialized = true;
                }
                challengeElementsAdapter.initialized = stillInitialized;
                // Only review mode computes this flag; otherwise it stays false and the verdict
                // rests on isAdvanceable alone.
                boolean noIncorrectAnswers = false;
                if (reviewMode) {
                    Iterable checkedItems = (Iterable) elementItems;
                    noIncorrectAnswers = true;
                    if (!(checkedItems instanceof Collection) || !((Collection) checkedItems).isEmpty()) {
                        for (Object checked : checkedItems) {
                            if ((((ChallengeItem) checked).getResponseState() == ResponseState.ANSWERED_INCORRECTLY)) {
                                noIncorrectAnswers = false;
                                break;
                            }
                        }
                    }
                }
                boolean advanceable = challengeItem.isAdvanceable();
                // The tapped item counts as correct when it is advanceable or, in review mode,
                // when no wrong answers are left. Example: in review mode, with one wrong locked
                // item left and a non-advanceable question tapped, the answer is
                // ANSWERED_INCORRECTLY.
                challengeItem.answer(noIncorrectAnswers || advanceable ? ResponseState.ANSWERED_CORRECTLY : ResponseState.ANSWERED_INCORRECTLY);
                return Boolean.TRUE;
            case 14:
                SentenceControlViewItem controlViewItem = (SentenceControlViewItem) arg;
                Intrinsics.checkNotNullParameter(controlViewItem, "it");
                // An item that already reports itself selected is left alone, so select is not
                // called for it again.
                if (!controlViewItem.getSelected()) {
                    ((ControlAdapter) this.target).select(controlViewItem, true);
                }
                return Unit.INSTANCE;
            case 15:
                QuizState quizState = (QuizState) arg;
                GrammarAdapter grammarAdapter = (GrammarAdapter) this.target;

                // Items are matched to the given quiz by sentenceId; a null quizState or null
                // content counts as a null id.
                Iterable iterable = grammarAdapter.items;
                ArrayList completedItems = new ArrayList();
                for (Object obj4 : iterable) {
                    if (((QuizState) obj4).isCompletedQuiz) {
                        completedItems.add(obj4);
                    }
                }
                // Nothing changes when the only completed item already is the given quiz
                boolean alreadySelected = false;
                if (completedItems.size() == 1) {
                    // single cannot fail here because the list has exactly one element. A
                    // completed item without content matches a null quizState, because both ids
                    // are null.
                    Sentence sentence = ((QuizState) CollectionsKt.single(completedItems)).content;
                    String completedSentenceId = sentence != null ? sentence.sentenceId : null;
                    Sentence sentence2 = quizState != null ? quizState.content : null;
                    alreadySelected = Intrinsics.areEqual(completedSentenceId, sentence2 != null ? sentence2.sentenceId : null);
                }
                if (!alreadySelected) {
                    // First every completed flag is cleared and its row recorded, then each item
                    // whose sentence id matches is marked. A row cleared and then marked again is
                    // recorded twice and redrawn twice. Example: items A (completed), B and C with
                    // a quiz for B give changed rows [0, 1].
                    ArrayList changedPositions = new ArrayList();
                    Iterator indexedIterator = CollectionsKt.withIndex(iterable).iterator();
                    while (true) {
                        Iterator indexingIterator = indexedIterator;
                        if (!indexingIterator.hasNext()) {
                            break;
                        }
                        IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
                        QuizState quizItem = (QuizState) indexedValue.getValue();
                        if (quizItem.isCompletedQuiz) {
                            quizItem.isCompletedQuiz = false;
                            changedPositions.add(Integer.valueOf(indexedValue.getIndex()));
                        }
                    }
                    // With a null quizState only the clearing runs, so afterwards no item is
                    // completed.
                    if (quizState != null) {
                        Iterator matchingIterator = CollectionsKt.withIndex(iterable).iterator();
                        while (true) {
                            Iterator indexingIterator2 = matchingIterator;
                            if (!indexingIterator2.hasNext()) {
                                break;
                            }
                            IndexedValue indexedValue2 = (IndexedValue) indexingIterator2.next();
                            QuizState matchedItem = (QuizState) indexedValue2.getValue();
                            Sentence sentence3 = matchedItem.content;
                            String itemSentenceId = sentence3 != null ? sentence3.sentenceId : null;
                            Sentence sentence4 = quizState.content;
                            if (Intrinsics.areEqual(itemSentenceId, sentence4 != null ? sentence4.sentenceId : null)) {
                                matchedItem.isCompletedQuiz = true;
                                changedPositions.add(Integer.valueOf(indexedValue2.getIndex()));
                            }
                        }
                    }
                    for (Object changed : changedPositions) {
                        grammarAdapter.notifyItemChanged(((Number) changed).intValue());
                    }
                }

                // Listeners hear about every non-null quiz state, even when the selection was
                // already current and no row changed.
                if (quizState != null) {
                    LifecycleDispatcher instance = LifecycleRegistry.listeners;
                    // Throws if the registry has no listener instance, before any listener is
                    // called.
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                    instance.onQuizStateChanged(quizState);
                }
                return Unit.INSTANCE;
            default:
                ChapterState chapterState = (ChapterState) arg;
                ((GrammarAdapter) this.target).updateSelection(chapterState);
                if (chapterState != null) {
                    LifecycleDispatcher instance2 = LifecycleRegistry.listeners;
                    Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
                    instance2.onChapterStateChanged(chapterState);
                }
                return Unit.INSTANCE;
        }
    }
}
