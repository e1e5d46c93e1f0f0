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

import app.accumulate.Accumulator;
import app.audio.AudioServiceState;
import app.audio.AudioStateEvent;
import app.challenge.ChallengeElementsAdapter;
import app.challenge.ChallengeViewModel;
import app.challenge.ChallengeViewModel2;
import app.collections.ArrayUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import app.content2.ChapterState;
import app.content2.LessonElement;
import app.content2.QuizState;
import app.content2.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import app.coroutines.Completer;
import app.descriptors.Single;
import kotlin.jvm.functions.Function1;
import app.geometry.PackedValue;
import app.gestures.FlingHelper;
import app.gestures.ViewHolder;
import app.grammar.ControlAdapter;
import app.grammar.GrammarAdapter;
import app.input.CompletionHolder;
import app.input.Signal;
import app.json.JsonTreeBuilder;
import app.jsonelement.JsonElement;
import app.kotlin.Pair2;
import kotlin.Unit;
import app.layout.ViewBounds;
import app.mappers.SingleMapper;
import app.offset.OffsetState;
import app.offset.StateHolder;
import app.placement.Refreshable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.runtime.ObservableCounter;
import app.sequences.IndexingIterator;
import app.types.KotlinType;
import challenge.Challenge;
import challenge.ChallengeItem;
import challenge.ResponseState;
import listeners.LifecycleDispatcher;
import listeners.LifecycleRegistry;

/**
 * One Function1 class serves many callbacks. dispatchId picks the branch and fixes the runtime
 * types of target and arg, so a mismatched id and target fails with ClassCastException on the
 * first invoke. Any id above 15 runs the default branch.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    public final int dispatchId;
    public final Object target;

    public DispatchLambda(int dispatchId, Object target) {
        super(1);
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.dispatchId) {
            case 0:
                float floatValue = ((Number) arg).floatValue();
                ScrollState scrollState = (ScrollState) this.target;
                // Example: offset 100, pendingDelta 0.3, delta 5.4 gives value 105.7. With
                // upperBound 200 nothing is clamped: consumed 5.7, offset moves by 6 to 106, and
                // pendingDelta becomes -0.3.
                float value = scrollState.offset.getValue() + floatValue + scrollState.pendingDelta;
                float clamped = android.support.v4.media.session.b_2.z(value, 0.0f, scrollState.upperBound.getValue());
                // 1 when the requested value already lay within [0, upperBound]
                int withinBounds = value == clamped ? 1 : 0;
                ObservableCounter observableCounter = scrollState.offset;
                float consumed = clamped - observableCounter.getValue();
                int rounded = Math.round(consumed);
                observableCounter.setValue(observableCounter.getValue() + rounded);
                // Keep the fractional part for the next delta
                scrollState.pendingDelta = consumed - rounded;
                // At an edge it returns only what was applied. For offset 195, upperBound 200 and
                // delta 10, consumed is 5. Inside the bounds it returns the requested delta
                // unchanged, even though consumed also includes the earlier remainder.
                if (withinBounds == 0) {
                    return consumed;
                }
                return Float.valueOf(floatValue);
            case 1:
                JsonElement jsonElement = (JsonElement) arg;
                Intrinsics.checkNotNullParameter(jsonElement, "node");
                JsonTreeBuilder jsonTreeBuilder = (JsonTreeBuilder) this.target;
                // The node is stored under the first key of the builder's keys.
                jsonTreeBuilder.put((String) CollectionsKt.first(jsonTreeBuilder.keys), jsonElement);
                return Unit.INSTANCE;
            case 2:
                Boolean bool = (Boolean) arg;
                // A null Boolean throws here before the button state changes.
                Intrinsics.checkNotNull(bool);
                boolean enabled = bool.booleanValue();
                MaterialButton materialButton = (MaterialButton) this.target;
                materialButton.setEnabled(enabled);
                return Unit.INSTANCE;
            case 3:
                long packedOffset = ((PackedValue) arg).value;
                OffsetState offsetState = new OffsetState(packedOffset);
                StateHolder stateHolder = (StateHolder) this.target;
                stateHolder.state.setValue(offsetState);
                return Unit.INSTANCE;
            case 4:
                // The signal value is ignored; any emission triggers a refresh.
                Signal signal = (Signal) arg;
                ((Refreshable) this.target).refresh();
                return Unit.INSTANCE;
            case 5:
                ViewBounds bounds = (ViewBounds) arg;
                ViewHolder holder = (ViewHolder) this.target;
                holder.layoutInfo.bounds = bounds;
                return Unit.INSTANCE;
            case 6:
                long initialVelocity = ((PackedValue) arg).value;
                FlingHelper flingHelper = (FlingHelper) this.target;
                // The result is kept between lowerLimit and upperLimit and returned packed.
                return new PackedValue(FlingHelper.fling(flingHelper, flingHelper.lowerLimit, initialVelocity, flingHelper.upperLimit));
            case 7:
                Intrinsics.checkNotNull(arg);
                Accumulator accumulator = (Accumulator) this.target;
                accumulator.add(arg);
                return Unit.INSTANCE;
            case 8:
                Throwable error = (Throwable) arg;
                CompletionHolder completionHolder = (CompletionHolder) this.target;
                Completer completer = completionHolder.completer;
                if (completer != null) {
                    completer.cancel(error);
                }
                // The holder is cleared even when there was no completer, so a repeated error
                // never cancels the same completer twice.
                completionHolder.completer = null;
                return Unit.INSTANCE;
            case 9:
                Single single = (Single) arg;
                Intrinsics.checkNotNullParameter(single, "it");
                return single.getSource().flatMap((SingleMapper) this.target);
            case 10:
                Single single2 = (Single) arg;
                Intrinsics.checkNotNullParameter(single2, "it");
                // The argument is only null-checked; the same target is returned for every input.
                return (KotlinType) this.target;
            case 11:
                AudioStateEvent audioStateEvent = (AudioStateEvent) arg;
                Intrinsics.checkNotNullParameter(audioStateEvent, "event");
                ChallengeViewModel2 challengeViewModel = (ChallengeViewModel2) this.target;
                // Events are dropped while the store holds no view model. Listen challenges
                // forward every state, flashcards only events for their own audio, and other
                // challenge types ignore the event.
                ChallengeViewModel challengeViewModel2 = (ChallengeViewModel) ((LiveData) challengeViewModel.store.state.getValue()).d();
                if (challengeViewModel2 != null) {
                    Challenge challenge = challengeViewModel2.challenge;
                    AudioServiceState audioServiceState = audioStateEvent.audioServiceState;
                    if (challenge.isListen) {
                        challengeViewModel.errors.post(audioServiceState);
                    } else if (challenge.isFlashcard) {
                        LessonElement lessonElement = challengeViewModel2.getPlayableAudio();

                        String lessonElementOrNull;
                        if (lessonElement != null) {
                            String str = lessonElement.elementId;
                            lessonElementOrNull = str != null ? str : "";
                        } else {
                            lessonElementOrNull = null;
                        }
                        // A playable element with a null elementId compares as an empty string.
                        // With no playable element, only a null mediaId matches.
                        if (Intrinsics.areEqual(lessonElementOrNull, audioStateEvent.mediaId)) {
                            challengeViewModel.playbackEvents.post(new Pair2(lessonElement, audioServiceState));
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
                // Returns FALSE without touching anything when the adapter is not initialized or
                // the item is already answered; otherwise the item is always answered and TRUE is
                // returned.
                if (!challengeElementsAdapter.initialized || challengeItem.isAnswered()) {
                    return Boolean.FALSE;
                }
                boolean reviewMode = challengeElementsAdapter.reviewMode;
                List elementItems = challengeElementsAdapter.challengeElementItems;
                boolean stillInitialized;
                if (reviewMode) {
                    if (reviewMode) {
                        Iterable incorrectSource = (Iterable) elementItems;
                        ArrayList incorrectItems = new ArrayList();
                        for (Object obj : incorrectSource) {
                            if ((((ChallengeItem) obj).getResponseState() == ResponseState.ANSWERED_INCORRECTLY)) {
                                incorrectItems.add(obj);
                            }
                        }
                        Set set = CollectionsKt.toSet(incorrectItems);
                        if (!set.isEmpty()) {
                            // Reset the incorrect items of the same kind as the answered one
                            Iterable sameKindSource = set;
                            ArrayList sameKindItems = new ArrayList();
                            for (Object obj2 : sameKindSource) {
                                ChallengeItem it = (ChallengeItem) obj2;
                                if ((it.isQuestion() && challengeItem.isQuestion()) || (it.isLocked() && challengeItem.isLocked())) {
                                    sameKindItems.add(obj2);
                                }
                            }
                            ArrayList positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameKindItems, 10));
                            for (Object obj3 : sameKindItems) {
                                ChallengeItem resetItem = (ChallengeItem) obj3;
                                resetItem.setShown(false);
                                resetItem.setResponseState(ResponseState.UNANSWERED);
                                // Position is found by equality in elementItems and is -1 when the
                                // item is not in the list.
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
                                for (Object element : positions) {
                                    int changedPosition = ((Number) element).intValue();
                                    challengeElementsAdapter.notifyItemChanged(changedPosition);
                                }
                            }
                        }
                    }
                    // These are counted after the resets above, so same-kind items that were just
                    // reset do not count here if they no longer report isIncorrect.
                    Iterable countedItems = (Iterable) elementItems;
                    int count = 0;
                    if (!(countedItems instanceof Collection) || !((Collection) countedItems).isEmpty()) {
                        Iterator countIterator = countedItems.iterator();
                        while (true) {
                            if (countIterator.hasNext()) {
                                Object counted = countIterator.next();
                                ChallengeItem countedItem = (ChallengeItem) counted;
                                // If the counter wraps below zero, throwIndexOverflow is called
                                // instead of returning a negative count.
                                if ((countedItem.getResponseState() == ResponseState.ANSWERED_INCORRECTLY) && (count = count + 1) < 0) {
                                    ArrayUtils.throwIndexOverflow();
                                    throw null;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // Two or more remaining incorrect items clear initialized, so every later call
                    // returns FALSE until something sets the flag again.
                    if (count >= 2) {
                        stillInitialized = false;
                    } else {
                        stillInitialized = true;
                    }
                } else {
                    stillInitialized = true;
                }
                challengeElementsAdapter.initialized = stillInitialized;
                boolean noIncorrectAnswers = false;
                // This stays false outside review mode. In review mode an empty list counts as
                // having no incorrect answers.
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
                // The item is marked correct when nothing incorrect is left or it is advanceable;
                // otherwise it is marked incorrect.
                challengeItem.answer(noIncorrectAnswers || advanceable ? ResponseState.ANSWERED_CORRECTLY : ResponseState.ANSWERED_INCORRECTLY);
                return Boolean.TRUE;
            case 14:
                SentenceControlViewItem controlViewItem = (SentenceControlViewItem) arg;
                Intrinsics.checkNotNullParameter(controlViewItem, "it");
                // Clicking an already selected control does nothing.
                if (!controlViewItem.getSelected()) {
                    ((ControlAdapter) this.target).select(controlViewItem, true);
                }
                return Unit.INSTANCE;
            case 15:
                QuizState quizState = (QuizState) arg;
                GrammarAdapter grammarAdapter = (GrammarAdapter) this.target;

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
                    Sentence sentence = ((QuizState) CollectionsKt.single(completedItems)).sentenceId;
                    String str2 = sentence != null ? sentence.sentenceId : null;
                    Sentence sentence2 = quizState != null ? quizState.sentenceId : null;
                    alreadySelected = Intrinsics.areEqual(str2, sentence2 != null ? sentence2.sentenceId : null);
                }
                // A null quizState still clears every completed flag and leaves nothing selected.
                // A position that is cleared and then matched appears twice and is notified twice.
                if (!alreadySelected) {
                    ArrayList changedPositions = new ArrayList();
                    // The cast relies on withIndex returning an IndexingIterator, and it reads
                    // delegate.hasNext directly.
                    Iterator indexedIterator = CollectionsKt.withIndex(iterable).iterator();
                    while (true) {
                        IndexingIterator indexingIterator = (IndexingIterator) indexedIterator;
                        if (!indexingIterator.delegate.hasNext()) {
                            break;
                        }
                        IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
                        QuizState quizItem = (QuizState) indexedValue.value;
                        if (quizItem.isCompletedQuiz) {
                            quizItem.isCompletedQuiz = false;
                            changedPositions.add(Integer.valueOf(indexedValue.index));
                        }
                    }
                    if (quizState != null) {
                        Iterator matchingIterator = CollectionsKt.withIndex(iterable).iterator();
                        while (true) {
                            IndexingIterator indexingIterator2 = (IndexingIterator) matchingIterator;
                            if (!indexingIterator2.delegate.hasNext()) {
                                break;
                            }
                            IndexedValue indexedValue2 = (IndexedValue) indexingIterator2.next();
                            QuizState matchedItem = (QuizState) indexedValue2.value;
                            Sentence sentence3 = matchedItem.sentenceId;
                            String str3 = sentence3 != null ? sentence3.sentenceId : null;
                            Sentence sentence4 = quizState.sentenceId;
                            // Matching uses the sentenceId strings, so an item with a null
                            // sentence matches a quiz whose sentence is null.
                            if (Intrinsics.areEqual(str3, sentence4 != null ? sentence4.sentenceId : null)) {
                                matchedItem.isCompletedQuiz = true;
                                changedPositions.add(Integer.valueOf(indexedValue2.index));
                            }
                        }
                    }
                    for (Object changed : changedPositions) {
                        grammarAdapter.notifyItemChanged(((Number) changed).intValue());
                    }
                }

                // The dispatch runs even when the selection was left unchanged above.
                if (quizState != null) {
                    LifecycleDispatcher instance = LifecycleRegistry.listeners;
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                    instance.dispatchQuizState(quizState);
                }
                return Unit.INSTANCE;
            default:
                // A null chapterState is still passed to updateSelection but is not dispatched to
                // listeners.
                ChapterState chapterState = (ChapterState) arg;
                ((GrammarAdapter) this.target).updateSelection(chapterState);
                if (chapterState != null) {
                    LifecycleDispatcher instance2 = LifecycleRegistry.listeners;
                    Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
                    instance2.dispatchChapterState(chapterState);
                }
                return Unit.INSTANCE;
        }
    }
}
