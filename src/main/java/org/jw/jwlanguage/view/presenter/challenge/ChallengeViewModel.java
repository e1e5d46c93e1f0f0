/*
 * Builds the display state for one challenge screen. From a Challenge it derives the question and
 * answer display types, an ordered list of question and answer view items, a picture height and,
 * for non-flashcard challenges, a RecyclerView adapter over those items. setChallenge drives
 * everything: it stores the challenge and display types first, because item building and picture
 * sizing both read them, then sizes pictures from the item count and passes the items and height
 * to the adapter. Later calls look items up in that adapter to find the correct answer, or to post
 * item-change notifications on the UI thread after an item or its picture view changes.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.ui.ChallengeElementItem;
import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswer;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswerViewItem;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestion;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestionViewItem;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.recyclerview.ChallengeElementsAdapter;

class ChallengeViewModel {

    private Challenge challenge;
    private ChallengeElementDisplayType questionDisplayType;
    private ChallengeElementDisplayType answerDisplayType;
    /**
     * Set only when the challenge has a single question; that question is kept here rather than in
     * the adapter's item list.
     */
    private ChallengeQuestionViewItem singleQuestionViewItem;
    /**
     * Set only for a single-question flashcard challenge, holding its first answer.
     */
    private ChallengeAnswerViewItem singleAnswerViewItem;
    private ChallengeElementsAdapter challengeElementsAdapter;
    private ChallengeViewDimensions dimensions;
    /**
     * Keeps its earlier value (0 for a new instance) when calculateAnswerHeightForPictures takes
     * none of its sizing branches.
     */
    private int pictureHeight;

    ChallengeViewModel(Challenge challenge, ChallengeViewDimensions viewDimensions) {

        // Must be assigned before setChallenge, because picture-height sizing reads the view
        // dimensions.
        this.dimensions = viewDimensions;
        this.setChallenge(challenge);
    }

    ChallengeViewDimensions getDimensions() {

        return this.dimensions;
    }

    Challenge getChallenge() {

        return this.challenge;
    }

    void setChallenge(Challenge challenge) {

        this.challenge = challenge;
        this.questionDisplayType = challenge.getQuestionDisplayType();
        this.answerDisplayType = challenge.getAnswerDisplayType();
        // The count passed on includes question items as well as answers when the challenge has
        // several questions.
        List<ChallengeElementItem> challengeElementItems = createChallengeElementItems();
        calculateAnswerHeightForPictures(challengeElementItems.size());

        // Flashcards get no adapter, so the adapter-based methods below do nothing for them.
        if(!isFlashcards()) {
            this.challengeElementsAdapter = new ChallengeElementsAdapter(challenge, challengeElementItems, pictureHeight);
        }
    }

    int getPictureHeight() {
        return this.pictureHeight;
    }

    private List<ChallengeElementItem> createChallengeElementItems() {

        List<ChallengeElementItem> challengeElementItems = new ArrayList<>();
        boolean tablet = AppUtils.isDeviceSizeTablet();
        boolean pictures = isPictures();
        boolean phoneDeviceLayout = pictures && !tablet;

        // Items are first added as each question followed by its own answers.
        if (this.challenge.hasMultipleQuestions()) {

            for(ChallengeQuestion challengeQuestion : this.challenge.getChallengeQuestions()) {

                ChallengeQuestionViewItem questionViewItem = new ChallengeQuestionViewItem(challengeQuestion);
                challengeElementItems.add(questionViewItem);

                for(ChallengeAnswer challengeAnswer : challengeQuestion.getChallengeAnswers()) {

                    ChallengeAnswerViewItem answerViewItem = new ChallengeAnswerViewItem(challengeAnswer);
                    challengeElementItems.add(answerViewItem);
                }
            }

            // For MATCH, questions and answers are shuffled separately and then placed back into
            // the same list positions by one of three layouts.
            if (this.challenge.getChallengeType() == ChallengeType.MATCH) {

                List<ChallengeElementItem> questionItems = new ArrayList<>();
                List<ChallengeElementItem> answerItems = new ArrayList<>();

                for (ChallengeElementItem item : challengeElementItems) {

                    if (item.isQuestion()) {
                        questionItems.add(item);
                    } else {
                        answerItems.add(item);
                    }
                }

                Collections.shuffle(questionItems);
                Collections.shuffle(answerItems);

                // True only when both sides are target or primary text, meaning no picture or
                // other media is on either side.
                boolean allText = (this.questionDisplayType == ChallengeElementDisplayType.TARGET_TEXT || this.questionDisplayType == ChallengeElementDisplayType.PRIMARY_TEXT) &&
                                  (this.answerDisplayType == ChallengeElementDisplayType.TARGET_TEXT || this.answerDisplayType == ChallengeElementDisplayType.PRIMARY_TEXT);

                // Text-only and phone picture layouts put each question beside an answer. Tablet
                // pictures use a grid with questions on the left of each row. Any other case lists
                // all questions, then all answers.
                if (!(allText || phoneDeviceLayout)) {

                    if (tablet && pictures) {

                        int nbrQuestions = questionItems.size();
                        int nbrAnswers = answerItems.size();
                        int totalNbrItems = nbrQuestions + nbrAnswers;
                        int nbrOfColumns = getNbrGridColumns();
                        // Rows are the item count divided by columns, rounded up.
                        int nbrOfRows = new BigDecimal(totalNbrItems).divide(new BigDecimal(nbrOfColumns), BigDecimal.ROUND_UP).intValue();

                        List<Integer> firstOfEachRow = new ArrayList<>();

                        for (int rowIndex = 0; rowIndex < nbrOfRows; rowIndex++) {
                            firstOfEachRow.add(rowIndex * nbrOfColumns);
                        }

                        // Questions are spread evenly over the rows, rounded up. Example: 4
                        // questions and 4 answers in 4 columns give 2 rows and 2 questions per
                        // row, so questions take indexes 0, 1, 4, 5 and answers take 2, 3, 6, 7.
                        int nbrQuestionsInARow = new BigDecimal(nbrQuestions).divide(new BigDecimal(nbrOfRows), BigDecimal.ROUND_UP).intValue();
                        int maxInsideEdgeColumnIndex = nbrQuestionsInARow - 1;

                        List<Integer> questionInsideEdgeIndexes = new ArrayList<>();

                        for (Integer edgeIndex : firstOfEachRow) {

                            // Stops adding positions once every question has one, so a short last
                            // row holds fewer questions.
                            if (questionInsideEdgeIndexes.size() < nbrQuestions) {

                                questionInsideEdgeIndexes.add(edgeIndex);

                                for (int columnIndex = 1; columnIndex <= maxInsideEdgeColumnIndex; columnIndex++) {

                                    if (questionInsideEdgeIndexes.size() < nbrQuestions) {
                                        questionInsideEdgeIndexes.add(edgeIndex + columnIndex);
                                    }
                                }
                            }
                        }

                        Collections.sort(questionInsideEdgeIndexes);

                        // Every position not taken by a question goes to an answer. Because each
                        // item is either a question or an answer, the two lists together cover the
                        // whole list.
                        List<Integer> answerInsideIndexes = new ArrayList<>();

                        for (int index = 0; index < totalNbrItems; index++) {
                            if (!questionInsideEdgeIndexes.contains(index)) {
                                answerInsideIndexes.add(index);
                            }
                        }

                        Collections.sort(answerInsideIndexes);

                        // Polling in list order places the shuffled questions into the chosen
                        // positions. set replaces items in place, so the list size does not
                        // change.
                        Queue<ChallengeElementItem> questionsQueue = new ConcurrentLinkedQueue<>(questionItems);

                        for (int questionInsideEdgeIndex : questionInsideEdgeIndexes) {
                            challengeElementItems.set(questionInsideEdgeIndex, questionsQueue.poll());
                        }

                        Queue<ChallengeElementItem> answersQueue = new ConcurrentLinkedQueue<>(answerItems);

                        for (int answerInsideIndex : answerInsideIndexes) {
                            challengeElementItems.set(answerInsideIndex, answersQueue.poll());
                        }

                    } else {
                        challengeElementItems.clear();
                        challengeElementItems.addAll(questionItems);
                        challengeElementItems.addAll(answerItems);
                    }
                } else {
                    // Create having a question and an answer in each grid cell

                    int rowIndex = 0;

                    // Questions fill the even indexes and answers the odd ones. With equal counts,
                    // each question at 2k is followed by an answer at 2k+1.
                    for(ChallengeElementItem item : questionItems) {
                        challengeElementItems.set(rowIndex, item);
                        rowIndex = rowIndex + 2;
                    }

                    rowIndex = 1;

                    for(ChallengeElementItem item : answerItems) {
                        challengeElementItems.set(rowIndex, item);
                        rowIndex = rowIndex + 2;
                    }
                }

            } else {
                // Non-match challenges with several questions shuffle questions and answers
                // together, so answers no longer follow their question.
                Collections.shuffle(challengeElementItems);
            }

        } else {

            // With a single question, the list holds only answers. The question is exposed through
            // getSingleQuestionViewItem.
            ChallengeQuestion question = this.challenge.getFirstQuestion();
            this.singleQuestionViewItem = new ChallengeQuestionViewItem(question);

            if (isFlashcards()) {

                // Flashcards show only the first answer of the question.
                this.singleAnswerViewItem = new ChallengeAnswerViewItem(question.getChallengeAnswers().get(0));
                challengeElementItems.add(this.singleAnswerViewItem);
            } else {

                for (ChallengeAnswer answer : question.getChallengeAnswers()) {
                    challengeElementItems.add(new ChallengeAnswerViewItem(answer));
                }
            }
        }

        // Items whose sort order is negative get their final list position. Any order already set
        // is kept.
        for(int index = 0; index < challengeElementItems.size(); index++) {

            ChallengeElementItem challengeElementItem = challengeElementItems.get(index);

            if (challengeElementItem.getUiSortOrder() < 0) {
                challengeElementItem.setUiSortOrder(index);
            }
        }

        return challengeElementItems;
    }

    /**
     * Forwards view teardown to the adapter. Flashcards have no adapter, so nothing happens for
     * them.
     */
    void onViewDestroy() {

        if(this.challengeElementsAdapter != null) {
            this.challengeElementsAdapter.onViewDestroy();
        }
    }

    float getQuestionHeightPercentage() {
        return this.dimensions.getQuestionHeightPercentage();
    }

    /**
     * Reads the grid spacing dimension, in pixels, from the current main activity's resources,
     * truncated to an int.
     */
    int getGridSpacing() {

        Context context = AppUtils.getCurrentMainActivity();
        return (int)context.getResources().getDimension(R.dimen.challenge_answer_grid_spacing);
    }

    /**
     * Flashcards get 45% of the total view height, rounded down. Phone MATCH uses a fixed picture
     * height from resources. Otherwise the height is divided among grid rows. Example: 8 items in
     * 4 columns make 2 rows; with answer height 600, spacing 10 and extra space 20, the remaining
     * 600 - 20 - 20 = 560 gives 280 per row.
     */
    private void calculateAnswerHeightForPictures(int totalNbrAnswers) {

        Context context = AppUtils.getCurrentMainActivity();
        boolean match = (this.challenge.getChallengeType() == ChallengeType.MATCH);

         if (isFlashcards()) {
             this.pictureHeight = new BigDecimal(this.dimensions.getTotalViewHeight()).multiply(new BigDecimal(.45f)).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        } else if (match && !AppUtils.isDeviceSizeTablet()) {
            this.pictureHeight = (int)context.getResources().getDimension(R.dimen.picture_element_image_height);
        } else {

            int nbrGridColumns = this.getNbrGridColumns();

            // Needs at least two columns, and either a match challenge or picture answers.
            // Otherwise pictureHeight is left unchanged.
            if(nbrGridColumns >= 2 && (match || this.answerDisplayType == ChallengeElementDisplayType.PICTURE)) {

                int nbrGridRows = new BigDecimal(totalNbrAnswers).divide(new BigDecimal(nbrGridColumns), BigDecimal.ROUND_UP).intValue();
                int nbrGridSpacesHeight = nbrGridRows * this.getGridSpacing();
                int answersExtraSpace = (int)context.getResources().getDimension(R.dimen.challenge_answers_extra_space);
                int remainingHeightForAnswers = this.dimensions.getAnswerHeight() - nbrGridSpacesHeight - answersExtraSpace;
                this.pictureHeight = new BigDecimal(remainingHeightForAnswers).divide(new BigDecimal(nbrGridRows), BigDecimal.ROUND_DOWN).intValue();
            }
        }
    }

    ChallengeQuestionViewItem getSingleQuestionViewItem() {
        return this.singleQuestionViewItem;
    }

    ChallengeElementDisplayType getQuestionDisplayType() {
        return this.questionDisplayType;
    }

    ChallengeAnswerViewItem getSingleAnswerViewItem() {
        return this.singleAnswerViewItem;
    }

    ChallengeElementDisplayType getAnswerDisplayType() {
        return this.answerDisplayType;
    }

    boolean isFlashcards() {
        return ChallengeType.FLASHCARD == this.challenge.getChallengeType();
    }

    boolean isListen() {
        return ChallengeType.LISTEN == this.challenge.getChallengeType();
    }

    boolean isPictures() {
        return (this.questionDisplayType == ChallengeElementDisplayType.PICTURE || this.answerDisplayType == ChallengeElementDisplayType.PICTURE);
    }

    /**
     * Pictures always use a grid; tablets use one for every challenge.
     */
    boolean useGridLayout() {
        return (isPictures() || AppUtils.isDeviceSizeTablet());
    }

    /**
     * Starts at 2 columns. Flashcards get 0. Picture MATCH gets 4 on tablets and 2 on phones.
     * LISTEN and LOOK get 3 on a landscape tablet. Every other case stays at 2.
     */
    int getNbrGridColumns() {

        int nbrGridColumns = 2;
        Context context = AppUtils.getCurrentMainActivity();

        boolean tablet = AppUtils.isDeviceSizeTablet();
        boolean portrait = AppUtils.isOrientationPortrait(context.getResources());

        switch(this.challenge.getChallengeType()) {

            case FLASHCARD:
                nbrGridColumns = 0;
                break;
            case MATCH:

                if (isPictures()) {
                    nbrGridColumns = tablet ? 4 : 2;
                }

                break;
            case LISTEN:
            case LOOK:

                if(tablet && !portrait) {
                    nbrGridColumns = 3;
                }

                break;
            default:
                break;
        }

        return nbrGridColumns;
    }

    ChallengeElementsAdapter getChallengeElementsAdapter() {
        return this.challengeElementsAdapter;
    }

    /**
     * Only single-question challenges with an adapter are searched. The result is the first answer
     * item in adapter order that is marked correct, or null if none is found.
     */
    ChallengeElementItem getCorrectAnswer() {

        ChallengeElementItem correctAnswerChallengeElementItem = null;

        if(this.challenge != null && !this.challenge.hasMultipleQuestions() && this.challengeElementsAdapter != null) {

            for(ChallengeElementItem challengeElementItem : this.challengeElementsAdapter.getChallengeElementItems()) {

                if (challengeElementItem != null && challengeElementItem.isAnswer() && challengeElementItem.isCorrect()) {
                    correctAnswerChallengeElementItem = challengeElementItem;
                    break;
                }
            }
        }

        return correctAnswerChallengeElementItem;
    }

    void refreshChallengeElementItem(ChallengeElementItem challengeElementItem) {

        if(challengeElementItem != null && this.challengeElementsAdapter != null) {

            // A negative position means the adapter does not hold the item, so no refresh is
            // posted.
            final int itemIndex = this.challengeElementsAdapter.getPositionOf(challengeElementItem);

            if(itemIndex > -1) {

                // The position is captured now and the adapter is notified later on the UI thread.
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChallengeViewModel.this.challengeElementsAdapter.notifyItemChanged(itemIndex);
                    }
                });
            }
        }
    }

    /**
     * Looks up the adapter items tied to the given image or video id. The view and layout params
     * are attached to the first picture item the adapter can locate, and only that position is
     * refreshed.
     */
    void onPictureViewBuilt(String imageVideoId, final ImageView imageView, final RelativeLayout.LayoutParams imageViewLayoutParams) {

        if(this.challengeElementsAdapter != null && imageView != null && imageViewLayoutParams != null) {

            Set<ChallengeElementItem> challengeElementItems = this.challengeElementsAdapter.getChallengeElementItems(imageVideoId);

            if(!challengeElementItems.isEmpty()) {

                for(final ChallengeElementItem challengeElementItem : challengeElementItems) {

                    if(challengeElementItem != null && challengeElementItem.getChallengeElementDisplayType() == ChallengeElementDisplayType.PICTURE) {

                        final int itemIndex = this.challengeElementsAdapter.getPositionOf(challengeElementItem);

                        if(itemIndex > -1) {

                            challengeElementItem.setImageView(imageView);
                            challengeElementItem.setImageViewLayoutParams(imageViewLayoutParams);

                            AppUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChallengeViewModel.this.challengeElementsAdapter.notifyItemChanged(itemIndex);
                                }
                            });

                            // Stops after one item, so other picture items sharing the same id are
                            // not given this view.
                            break;
                        }
                    }
                }
            }
        }
    }
}
