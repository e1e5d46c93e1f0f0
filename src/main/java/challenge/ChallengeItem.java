/*
 * Contract for one item shown in a challenge: its element, its response and display marks, whether
 * it was shown, its position, and the views bound to it. Items are Comparable and Parcelable.
 * ChallengeQuestionViewItem is one implementation, and it keeps this state through a
 * ChallengeQuestion.
 */
package challenge;

import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.content2.LessonElement;

public interface ChallengeItem extends Comparable, Parcelable {
    void answer(ResponseState responseState);

    ChallengeAnswer getCurrentAnswer();

    AnswerMark getDisplayState();

    ElementDisplayType getElementDisplayType();

    LessonElement getElementPair();

    ImageView getImageView();

    List getItems();

    ChallengeQuestion getChallengeQuestion();

    int getPairCount();

    int getPosition();

    ResponseState getResponseState();

    ViewGroup getTextContainer();

    boolean hasDisplayState();

    boolean isAdvanceable();

    boolean isAnswered();

    boolean isCorrect();

    boolean isLocked();

    boolean isQuestion();

    boolean isShown();

    void setDisplayState(AnswerMark answerMark);

    void setImageView(ImageView imageView);

    void setIndex(int index);

    void setItems(List list);

    void setResponseState(ResponseState responseState);

    void setShown(boolean shown);

    void setTextContainer(ViewGroup viewGroup);
}
