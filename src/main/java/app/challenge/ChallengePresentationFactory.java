/*
 * Turns a Challenge and the measured view size into a ChallengePresentation. Multi-question
 * challenges become one flat list of question and answer items, which is shuffled freely. Matching
 * challenges instead shuffle each kind and place questions in chosen slots. Single-question
 * challenges keep their question aside and list its answers, or only the first answer for
 * flashcards. Each path yields a Triple of list, single question and single answer, from which the
 * picture height is computed and an adapter is built when there is something to show.
 */
package app.challenge;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import challenge.Challenge;
import challenge.ChallengeAnswer;
import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeItem;
import challenge.ChallengeQuestion;
import challenge.ChallengeQuestionViewItem;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

/**
 * Factory for creating ChallengePresentation objects from a Challenge and view dimensions.
 */
public final class ChallengePresentationFactory {
    /**
     * The disposables container receives the adapter's settings subscription, so disposing it ends
     * that subscription.
     */
    public static ChallengePresentation createPresentation(
        Challenge challenge,
        ChallengeViewDimensions challengeViewDimensions,
        CompositeDisposable disposables
    ) {
            Triple parts;

            if (challenge.hasMultipleQuestions()) {

                List questions = challenge.challengeQuestions;
                List<ChallengeItem> display = Collections.emptyList();

                // With no questions the result is an empty list and no single items, which also
                // means no adapter is built later.
                if (!CollectionsKt.any(questions)) {
                    parts = new Triple(display, null, null);
                } else {

                    List<ChallengeItem> rawItems = new ArrayList<>();

                    // Items are flattened in source order, each question followed by its own
                    // answers, so two questions with one answer each give [Q1, A1, Q2, A2].
                    for (ChallengeQuestion question : (List<ChallengeQuestion>) challenge.challengeQuestions) {
                        rawItems.add(new ChallengeQuestionViewItem(question));
                        for (ChallengeAnswer answer : (List<ChallengeAnswer>) question.answers) {
                            rawItems.add(new ChallengeAnswerViewItem(answer));
                        }
                    }

                    // The alternating layout assumes one answer per question. Slots run 0 to
                    // rawItems.size() - 1, and rawItems.set needs each slot to exist.
                    if (challenge.isMatch) {
                        List<ChallengeItem> originalQuestions = new ArrayList<>();
                        for (ChallengeItem item : rawItems) {
                            if (item.isQuestion()) {
                                originalQuestions.add(item);
                            }
                        }
                        // The shuffles work on copies, and rawItems is then overwritten slot by
                        // slot, so its size never changes.
                        List<ChallengeItem> clonedQuestions = new ArrayList<>(originalQuestions);

                        List<ChallengeItem> originalAnswers = new ArrayList<>();
                        for (ChallengeItem item : rawItems) {
                            if (!item.isQuestion()) {
                                originalAnswers.add(item);
                            }
                        }
                        List<ChallengeItem> clonedAnswers = new ArrayList<>(originalAnswers);

                        Collections.shuffle(clonedQuestions);
                        Collections.shuffle(clonedAnswers);

                        // Questions go either to alternating slots or to the first slots of each stage; answers fill the rest.
                        int stagePlaces = challengeViewDimensions.computeAnswerStage(challenge);
                        // With one place per stage, question k goes to slot 2k and answer k to
                        // slot 2k+1, so three pairs give questions at 0, 2 and 4 and answers at 1,
                        // 3 and 5.
                        if (stagePlaces == 1) {
                            int idx = 0;
                            for (ChallengeItem item : clonedQuestions) {
                                rawItems.set(idx, item);
                                idx += 2;
                            }

                            idx = 1;
                            for (ChallengeItem item : clonedAnswers) {
                                rawItems.set(idx, item);
                                idx += 2;
                            }
                        } else {
                            // Stages are runs of stagePlaces slots, and their count is rounded up.
                            // For example, 4 questions and 4 answers with 4 places give 8 slots in
                            // 2 stages starting at 0 and 4.
                            int count = clonedQuestions.size();
                            int totalIndices = count + clonedAnswers.size();
                            BigDecimal totalBig = new BigDecimal(totalIndices);
                            BigDecimal stageBig = new BigDecimal(stagePlaces);
                            BigDecimal divResult = totalBig.divide(stageBig, RoundingMode.UP);
                            int stageCount = divResult.intValue();

                            List<Integer> startIndices = new ArrayList<>();
                            for (int i = 0; i < stageCount; i++) {
                                startIndices.add(stagePlaces * i);
                            }
                            // This is questions per stage, rounded up, minus one: 4 questions over
                            // 2 stages give 2, so finalAnswerStageIndex is 1.
                            BigDecimal lastStageSizeBig = new BigDecimal(count);
                            BigDecimal stageCountBig = new BigDecimal(stageCount);
                            BigDecimal divResult2 = lastStageSizeBig.divide(stageCountBig, RoundingMode.UP);
                            int finalAnswerStageIndex = divResult2.intValue() - 1;

                            // This list collects the slots that receive questions. Each stage
                            // start is added, followed by up to finalAnswerStageIndex slots after
                            // it, until there is one slot per question. In the example, stages at
                            // 0 and 4 yield 0, 1, 4 and 5.
                            List<Integer> answerIndices = new ArrayList<>();
                            for (Integer start : startIndices) {
                                int startVal = start;
                                if (answerIndices.size() < count) {
                                    answerIndices.add(startVal);
                                    for (int k = 1; k <= finalAnswerStageIndex; k++) {
                                        if (answerIndices.size() < count) {
                                            answerIndices.add(startVal + k);
                                        }
                                        if (k == finalAnswerStageIndex) {
                                            break;
                                        }
                                    }
                                }
                            }

                            CollectionsKt.sort(answerIndices);
                            // Every slot not taken by a question goes to answers, which in the
                            // example is 2, 3, 6 and 7.
                            List<Integer> remainingIndices = new ArrayList<>();
                            for (int i = 0; i < totalIndices; i++) {
                                if (!answerIndices.contains(i)) {
                                    remainingIndices.add(i);
                                }
                            }
                            CollectionsKt.sort(remainingIndices);

                            // The queues hand out the shuffled items in order. A slot reached
                            // after its queue is empty keeps the item rawItems already had there.
                            Queue<ChallengeItem> questionQueue = new ConcurrentLinkedQueue<>(clonedQuestions);
                            for (Integer idx : answerIndices) {
                                ChallengeItem polled = questionQueue.poll();
                                if (polled != null) {
                                    rawItems.set(idx, polled);
                                }
                            }
                            Queue<ChallengeItem> answerQueue = new ConcurrentLinkedQueue<>(clonedAnswers);
                            for (Integer idx : remainingIndices) {
                                ChallengeItem polled = answerQueue.poll();
                                if (polled != null) {
                                    rawItems.set(idx, polled);
                                }
                            }
                        }
                    } else {
                        // For challenges that are not matching, questions and answers are mixed
                        // freely.
                        Collections.shuffle(rawItems);
                    }

                    for (IndexedValue<ChallengeItem> iv : CollectionsKt.withIndex(rawItems)) {
                        int index = iv.getIndex();
                        ChallengeItem item = iv.getValue();
                        // Only items whose position is negative take their index in the final
                        // order, so a position already set is kept.
                        if (item.getPosition() < 0) {
                            item.setIndex(index);
                        }
                    }

                    parts = new Triple<>(rawItems, null, null);
                }

            } else {

                ChallengeQuestion question = (ChallengeQuestion) CollectionsKt.firstOrNull(challenge.challengeQuestions);
                if (question != null) {
                    ChallengeQuestionViewItem questionItem = new ChallengeQuestionViewItem(question);
                    List<ChallengeAnswer> answers = question.answers;
                    ChallengeAnswerViewItem singleAnswerItem = null;
                    List<ChallengeAnswerViewItem> rawItems;
                    // Flashcards show one answer, read with get(0), so the question must hold at
                    // least one answer. That answer is also returned as the single answer item.
                    if (challenge.isFlashcard) {
                        ChallengeAnswer answer = (ChallengeAnswer) answers.get(0);
                        singleAnswerItem = new ChallengeAnswerViewItem(answer);
                        rawItems = Collections.singletonList(singleAnswerItem);
                    } else {
                        // collectionSizeOrDefault sizes the list to answers.size() when answers is
                        // a Collection, or 10 otherwise.
                        rawItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(answers, 10));
                        for (ChallengeAnswer challengeAnswer : answers) {
                            rawItems.add(new ChallengeAnswerViewItem(challengeAnswer));
                        }
                    }

                    for (IndexedValue<ChallengeAnswerViewItem> iv : CollectionsKt.withIndex(rawItems)) {
                        int index = iv.getIndex();
                        ChallengeAnswer answer = iv.getValue().challengeAnswer;
                        // An answer with a negative position takes its index in this list, and a
                        // position already set is kept.
                        if (answer.position < 0) {
                            answer.position = index;
                        }
                    }

                    parts = new Triple<>(rawItems, questionItem, singleAnswerItem);
                } else {
                    // Without a question the result is an empty list and no single items.
                    parts = new Triple<>(Collections.emptyList(), null, null);
                }
            }

            List challengeItems = (List) parts.getFirst();
            ChallengeQuestionViewItem singleQuestionViewItem = (ChallengeQuestionViewItem) parts.getSecond();
            ChallengeAnswerViewItem singleAnswerViewItem = (ChallengeAnswerViewItem) parts.getThird();

            float containerHeight = challengeViewDimensions.totalMeasuredViewHeightPx;
            // The bottom-margin share is removed from the measured height, so a 1000 px container
            // with ratio 0.2 leaves 800 px. That height goes with the item count to
            // computeAnswerSpacing.
            float availableHeight = (1.0F - challengeViewDimensions.computeBottomMarginRatio(challenge)) * containerHeight;
            float pictureAnswerHeight = challengeViewDimensions.computeAnswerSpacing(challenge, challengeItems.size(), availableHeight);

            ChallengeElementsAdapter adapter = null;
            // No adapter is built for flashcards or an empty list, so the presentation carries
            // null there. reviewMode is true for multi-question challenges.
            if (!challenge.isFlashcard && CollectionsKt.any(challengeItems)) {
                boolean reviewMode = challenge.hasMultipleQuestions();
                adapter = new ChallengeElementsAdapter(challenge.challengeType, reviewMode, challengeItems, pictureAnswerHeight, disposables);
            }

            return new ChallengePresentation(challengeItems, adapter, pictureAnswerHeight, singleQuestionViewItem, singleAnswerViewItem);

    }
}
