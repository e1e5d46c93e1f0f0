/*
 * Presents a ChallengeQuestion as a ChallengeItem. Response state, shown flag and position are
 * read and written straight through to the wrapped question, so they survive parcelling. The
 * display mark, image view, text container and item list live only here and are neither parcelled
 * nor part of equals or hashCode. Equality, hashing and the parcel all defer to the question.
 */
package challenge;
import app.parcel.ParcelCreator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.content2.LessonElement;

public final class ChallengeQuestionViewItem implements ChallengeItem {
    public static final Parcelable.Creator<ChallengeQuestionViewItem> CREATOR = new ParcelCreator(9);
    public final ChallengeQuestion challengeQuestion;
    /**
     * Starts at NONE, which hasDisplayState treats as no mark.
     */
    public AnswerMark displayState = AnswerMark.NONE;
    public ImageView imageView;
    public List items;
    public ViewGroup textContainer;

    @Override 
    public String toString() {
        return "ChallengeQuestionViewItem(challengeQuestion=" + this.challengeQuestion + ')';
    }

    public ChallengeQuestionViewItem(ChallengeQuestion challengeQuestion) {
        Intrinsics.checkNotNullParameter(challengeQuestion, "challengeQuestion");
        this.challengeQuestion = challengeQuestion;
    }

    @Override  
    public void answer(ResponseState responseState) {
        setResponseState(responseState);
        setShown(true);
    }

    @Override  
    public boolean isCorrect() {
        // Needs a non-null element and a response of ANSWERED_CORRECTLY; any other state,
        // including UNANSWERED, gives false.
        return getElementPair() != null && getResponseState() == ResponseState.ANSWERED_CORRECTLY;     
    }

    @Override  
    public ResponseState getResponseState() {
        return this.challengeQuestion.responseState;
    }

    @Override  
    public void setItems(List list) {
        this.items = list;
    }

    @Override  
    public void setResponseState(ResponseState responseState) {
        ChallengeQuestion challengeQuestion = this.challengeQuestion;
        challengeQuestion.getClass();
        challengeQuestion.responseState = responseState;
    }

    @Override 
    public boolean hasDisplayState() {
        // NEVER counts as no mark, just as NONE does; every other AnswerMark counts as a mark.
        return getDisplayState() != AnswerMark.NONE && getDisplayState() != AnswerMark.NEVER;
    }

    @Override  
    public ViewGroup getTextContainer() {
        return this.textContainer;
    }

    @Override  
    public void setDisplayState(AnswerMark displayState) {
        this.displayState = displayState;
    }

    @Override 
    public List getItems() {
        return this.items;
    }

    @Override  
    public ImageView getImageView() {
        return this.imageView;
    }

    @Override  
    public void setImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        this.imageView = imageView;
    }

    @Override  
    public AnswerMark getDisplayState() {
        return this.displayState;
    }

    @Override  
    public void setIndex(int index) {
        // Writes the question's position, which takes part in the question's equals and hashCode
        // and so in this item's too.
        this.challengeQuestion.position = index;
    }

    @Override  
    public LessonElement getElementPair() {
        return this.challengeQuestion.elementPair;
    }

    @Override  
    public boolean isLocked() {
        // isLocked is fixed at false for question items.
        return false;
    }

    @Override 
    public boolean isShown() {
        return this.challengeQuestion.shown;
    }

    @Override  
    public int getPairCount() {
        return this.challengeQuestion.groupSize;
    }

    @Override
    public int compareTo(Object obj) {
        ChallengeItem challengeItem = (ChallengeItem) obj;
        Intrinsics.checkNotNullParameter(challengeItem, "other");
        // Orders by the ITEM_ selectors in turn through compareValuesBy. The argument can be any
        // ChallengeItem, not only this class.
        return ComparisonsKt.compareValuesBy(this, challengeItem, PropertySelector.ITEM_ELEMENT_PAIR, PropertySelector.ITEM_QUESTION, PropertySelector.ITEM_PAIR_COUNT, PropertySelector.ITEM_POSITION, PropertySelector.ITEM_CURRENT_ANSWER);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) 
            return true;
        if (!(other instanceof ChallengeQuestionViewItem)) 
            return false;
        if (!Intrinsics.areEqual(this.challengeQuestion, ((ChallengeQuestionViewItem) other).challengeQuestion))
            
            return false;
        return true;
    }

     @Override   public int hashCode() {
        return this.challengeQuestion.hashCode();
    }

    @Override  
    public boolean isAnswered() {
        // Any state but UNANSWERED counts, so DISABLED and ANSWERED_INCORRECTLY both count as
        // answered.
        return getResponseState() != ResponseState.UNANSWERED;
    }

    @Override 
    public boolean isAdvanceable() {
        // Advanceable only when the question has at least one correct answer and its own state is
        // UNANSWERED or ANSWERED_CORRECTLY. Example: with a correct answer present, UNANSWERED
        // gives true while ANSWERED_INCORRECTLY or DISABLED gives false. With no correct answer,
        // every state gives false.
        ChallengeQuestion challengeQuestion = this.challengeQuestion;
        ResponseState responseState = challengeQuestion.responseState;
        boolean hasCorrectAnswer = challengeQuestion.hasCorrectAnswer();
        if (!hasCorrectAnswer || (responseState != ResponseState.UNANSWERED && responseState != ResponseState.ANSWERED_CORRECTLY)) {
            return false;
        }
        return true;
    }

    @Override  
    public void setShown(boolean shown) {
        this.challengeQuestion.shown = shown;
    }

    @Override 
    public boolean isQuestion() {
        return true;
    }

    @Override 
    public ChallengeQuestion getChallengeQuestion() {
        return this.challengeQuestion;
    }

    @Override 
    public int getPosition() {
        return this.challengeQuestion.position;
    }

    @Override  
    public void setTextContainer(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "textContainer");
        this.textContainer = viewGroup;
    }

    @Override 
    public ElementDisplayType getElementDisplayType() {
        return this.challengeQuestion.elementDisplayType;
    }

    @Override 
    public ChallengeAnswer getCurrentAnswer() {
        // Always null; a question item carries no single current answer.
        return null;
    }

    @Override  
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the question is written; the display mark, views and items are not.
        this.challengeQuestion.writeToParcel(parcel, i);
    }

}
