/*
 * Builds the ordered list of question and answer items a challenge screen shows, plus an optional
 * list adapter and the height for picture answers. create sends single-question and
 * multiple-question challenges to separate builders. Each builder returns a triple: the element
 * items and, when there is one, a lone question item and a lone answer item. The picture height
 * then comes from a chain of ChallengeViewDimensions calculations. copyWithNewDimensions reruns
 * that chain for new dimensions and keeps the same items and adapter.
 */
package org.jw.jwlanguage.activity.challenge

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.math.BigDecimal
import java.util.concurrent.ConcurrentLinkedQueue

import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswerViewItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestionViewItem

data class ChallengePresentation(
    val challengeElementItems: List<ChallengeElementItem>,
    val challengeElementsAdapter: ChallengeElementsAdapter?,
    val pictureAnswerHeight: Float,
    val singleQuestionViewItem: ChallengeQuestionViewItem?,
    val singleAnswerViewItem: ChallengeAnswerViewItem?
) {
    /**
     * True when at least one element item exists; create builds no adapter otherwise.
     */
    val hasChallengeElementItems: Boolean = challengeElementItems.any()

    companion object {
        fun create(
            challenge: Challenge,
            challengeViewDimensions: ChallengeViewDimensions,
            disposables: CompositeDisposable
        ): ChallengePresentation {
            // Multiple questions yield one mixed list and null single items; otherwise the one
            // question is returned on its own and only answers go in the list.
            val (challengeElementItems, singleQuestionViewItem, singleAnswerViewItem) = when {
                challenge.hasMultipleQuestions() -> createChallengeElementItemsForMultipleQuestionChallenge(
                    challenge,
                    challengeViewDimensions
                )
                else -> createChallengeElementItemsForSingleQuestionChallenge(challenge)
            }

            // Each step feeds the next: question share, then answer share, then answer height,
            // then picture height, which also depends on the item count.
            val questionHeightPercentage = challengeViewDimensions.calculateQuestionHeightPercentage(challenge)
            val answerHeightPercentage = challengeViewDimensions.calculateAnswerHeightPercentage(questionHeightPercentage)
            val answerHeight = challengeViewDimensions.calculateAnswerHeight(answerHeightPercentage)
            val pictureAnswerHeight = challengeViewDimensions.calculatePictureAnswerHeight(
                challenge,
                challengeElementItems.size,
                answerHeight
            )

            // Flashcards and empty item lists get no adapter, so callers must handle a null
            // adapter.
            val challengeElementsAdapter =
                if (challenge.isFlashcards || !challengeElementItems.any()) null
                else ChallengeElementsAdapter(
                    challenge.challengeType,
                    challenge.hasMultipleQuestions(),
                    challengeElementItems,
                    pictureAnswerHeight,
                    disposables
                )

            return ChallengePresentation(
                challengeElementItems = challengeElementItems,
                challengeElementsAdapter = challengeElementsAdapter,
                pictureAnswerHeight = pictureAnswerHeight,
                singleQuestionViewItem = singleQuestionViewItem,
                singleAnswerViewItem = singleAnswerViewItem
            )
        }

        private fun createChallengeElementItemsForSingleQuestionChallenge(
            challenge: Challenge
        ): Triple<List<ChallengeElementItem>, ChallengeQuestionViewItem?, ChallengeAnswerViewItem?> {
            // Without a first question the result is an empty list and no single items, which
            // later leaves the presentation without an adapter.
            val challengeQuestion = challenge.getFirstQuestion() ?: return Triple(emptyList(), null, null)

            val questionViewItem = ChallengeQuestionViewItem(challengeQuestion)
            // Flashcards use only the first answer, returned both as the single answer item and as
            // the list's only element; other types list every answer and return no single answer.
            val (singleAnswerViewItem, challengeAnswerViewItems) = when (challenge.isFlashcards) {
                true -> {
                    val answerViewItem = ChallengeAnswerViewItem(challengeQuestion.challengeAnswers[0])
                    answerViewItem to listOf(answerViewItem)
                }
                false -> {
                    null to challengeQuestion.challengeAnswers.map { ChallengeAnswerViewItem(it) }
                }
            }

            val challengeElementViewItems = mutableListOf<ChallengeElementItem>()
            challengeElementViewItems.addAll(challengeAnswerViewItems)
            // Items with a negative uiSortOrder take their list position; items that already have
            // a non-negative order keep it.
            challengeElementViewItems.forEachIndexed { index, elementViewItem ->
                if (elementViewItem.uiSortOrder < 0) elementViewItem.uiSortOrder = index
            }
            return Triple(challengeElementViewItems, questionViewItem, singleAnswerViewItem)
        }

        private fun createChallengeElementItemsForMultipleQuestionChallenge(
            challenge: Challenge,
            challengeViewDimensions: ChallengeViewDimensions
        ): Triple<List<ChallengeElementItem>, ChallengeQuestionViewItem?, ChallengeAnswerViewItem?> {
            if (!challenge.hasAnyQuestions()) return Triple(emptyList(), null, null)
            val challengeElementViewItems = mutableListOf<ChallengeElementItem>()
            // Pictures on a non-tablet use the same alternating layout as all-text challenges.
            val isPictureAnswerTextQuestion =
                challenge.isQuestionOrAnswerPictures && !challengeViewDimensions.isTablet
            // Items are collected question by question, each followed by its answers; the match
            // layouts below overwrite these slots without changing the list size.
            challenge.challengeQuestions.forEach { challengeQuestion ->
                challengeElementViewItems.add(ChallengeQuestionViewItem(challengeQuestion))
                challengeQuestion.challengeAnswers.forEach { challengeElementViewItems.add(ChallengeAnswerViewItem(it)) }
            }
            // Questions and answers are shuffled separately, so the layout fixes where each kind
            // goes while the order within each kind is random.
            if (challenge.isMatch) {
                val questionViewItems = challengeElementViewItems.filter { it.isQuestion }.toMutableList()
                val answerViewItems = challengeElementViewItems.filter { !it.isQuestion }.toMutableList()
                questionViewItems.shuffle()
                answerViewItems.shuffle()
                when {
                    // With three questions and three answers, questions land at 0, 2, 4 and
                    // answers at 1, 3, 5.
                    challenge.isQuestionAndAnswerText || isPictureAnswerTextQuestion -> {
                        var index = 0
                        questionViewItems.forEach {
                            challengeElementViewItems[index] = it
                            index += 2
                        }
                        index = 1
                        answerViewItems.forEach {
                            challengeElementViewItems[index] = it
                            index += 2
                        }
                    }
                    challengeViewDimensions.isTablet && challenge.isQuestionOrAnswerPictures -> {
                        // Place questions in blocks at the start of each grid row and fill the remaining cells with answers
                        val nbrQuestions = questionViewItems.size
                        val challengeSize = questionViewItems.size + answerViewItems.size
                        val gridCols = challengeViewDimensions.calculateNbrGridColumns(challenge)
                        // gridSize is the row count, from the item count divided by the column
                        // count; for example, 8 items in 4 columns give 2 rows.
                        val gridSize = BigDecimal(challengeSize).divide(BigDecimal(gridCols), 0).toInt()
                        val pictureIndices: MutableList<Int> = mutableListOf()
                        for (i in 0 until gridSize) {
                            pictureIndices.add(i * gridCols)
                        }
                        // stride is the number of extra question cells after the first one in each
                        // row: 4 questions over 2 rows give 2 per row, so stride is 1.
                        val stride = BigDecimal(nbrQuestions).divide(BigDecimal(gridSize), 0).toInt() - 1
                        val picturePositions: MutableList<Int> = mutableListOf()
                        // Starting at each row's first cell, questions take that cell and the next
                        // stride cells until every question has a position; in the example, rows
                        // start at 0 and 4, so pictures take 0, 1, 4 and 5.
                        pictureIndices.forEach { idx ->
                            if (picturePositions.size < nbrQuestions) {
                                picturePositions.add(idx)
                                for (inc in 1..stride) {
                                    if (picturePositions.size < nbrQuestions) {
                                        picturePositions.add(idx + inc)
                                    }
                                }
                            }
                        }
                        picturePositions.sort()
                        val textPositions: MutableList<Int> = mutableListOf()
                        // Every cell not taken by a question goes to answers, which is 2, 3, 6 and
                        // 7 in the example.
                        for (i in 0 until challengeSize) {
                            if (!picturePositions.contains(i)) {
                                textPositions.add(i)
                            }
                        }
                        textPositions.sort()

                        // The queues hand out the shuffled items in order; once a queue is empty
                        // poll returns null, and that slot keeps its earlier item.
                        val imageQueue = ConcurrentLinkedQueue(questionViewItems)
                        picturePositions.forEach { pos ->
                            val item = imageQueue.poll()
                            item?.let { challengeElementViewItems[pos] = it }
                        }
                        val textQueue = ConcurrentLinkedQueue(answerViewItems)
                        textPositions.forEach { pos ->
                            val item = textQueue.poll()
                            item?.let { challengeElementViewItems[pos] = it }
                        }
                    }
                    else -> {
                        // Other layouts show all shuffled questions first, then all shuffled
                        // answers.
                        challengeElementViewItems.clear()
                        challengeElementViewItems.addAll(questionViewItems)
                        challengeElementViewItems.addAll(answerViewItems)
                    }
                }
            } else {
                // Non-match challenges mix questions and answers in one random order.
                challengeElementViewItems.shuffle()
            }
            // Numbering happens after the shuffle or placement, so positions reflect the final
            // layout.
            challengeElementViewItems.forEachIndexed { index, elementViewItem ->
                if (elementViewItem.uiSortOrder < 0) elementViewItem.uiSortOrder = index
            }
            // Multiple-question challenges show everything through the list, so no single items
            // are returned.
            return Triple(challengeElementViewItems, null, null)
        }
    }

    /**
     * Items are not rebuilt or reshuffled; only the picture height changes. The adapter is updated
     * in place, and copy shares the same adapter reference, so both the old and the new
     * presentation see the new height.
     */
    internal fun copyWithNewDimensions(challenge: Challenge, newDimensions: ChallengeViewDimensions): ChallengePresentation {
        val questionPercentage = newDimensions.calculateQuestionHeightPercentage(challenge)
        val answerPercentage = newDimensions.calculateAnswerHeightPercentage(questionPercentage)
        val answerHeight = newDimensions.calculateAnswerHeight(answerPercentage)
        val pictureAnswerHeight = newDimensions.calculatePictureAnswerHeight(challenge, challengeElementItems.size, answerHeight)

        challengeElementsAdapter?.pictureHeight = pictureAnswerHeight
        return copy(
            pictureAnswerHeight = pictureAnswerHeight
        )
    }
}
