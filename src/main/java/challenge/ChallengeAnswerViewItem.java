/*
 * Adapts a ChallengeAnswer to the ChallengeItem contract, so an answer can be sorted and shown
 * alongside question items. Response state, position and shown state are read and written straight
 * through to the wrapped answer object, so any other holder of that answer sees the changes. The
 * view references, the options list and the display mark live only on the item. They are not
 * compared, hashed or parcelled.
 */
package challenge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.content2.LessonElement;
import app.parcel.ParcelCreator;

public final class ChallengeAnswerViewItem implements ChallengeItem {
	public static final Parcelable.Creator<ChallengeAnswerViewItem> CREATOR = new ParcelCreator(4);
	public ViewGroup textContainer;
	public List options;
	public ImageView imageView;
	public final ChallengeAnswer challengeAnswer;
	/**
	 * Starts as NONE; hasDisplayState treats both NONE and NEVER as having no mark.
	 */
	public AnswerMark visibilityState;

	public ChallengeAnswerViewItem(ChallengeAnswer challengeAnswer) {
		Intrinsics.checkNotNullParameter(challengeAnswer, "challengeAnswer");
		this.challengeAnswer = challengeAnswer;
		this.visibilityState = AnswerMark.NONE;
	}

	@Override
	public final void answer(ResponseState responseState) {
		setResponseState(responseState);
		setShown(true);
	}

	@Override
	public final boolean isCorrect() {
		// True only for ANSWERED_CORRECTLY; ANSWERED_INCORRECTLY and UNANSWERED both give false.
		return getElementPair() != null && getResponseState() == ResponseState.ANSWERED_CORRECTLY;
	}

	@Override
	public final ResponseState getResponseState() {
		return this.challengeAnswer.responseState;
	}

	@Override
	public final void setItems(List options) {
		this.options = options;
	}

	@Override
	public final void setResponseState(ResponseState responseState) {
		Intrinsics.checkNotNullParameter(responseState, "responseState");
		ChallengeAnswer answer = this.challengeAnswer;
		answer.getClass();
		answer.responseState = responseState;
	}

	@Override
	public final ElementDisplayType getElementDisplayType() {
		return this.challengeAnswer.displayType;
	}

	@Override
	public final ViewGroup getTextContainer() {
		return this.textContainer;
	}

	@Override
	public final void setDisplayState(AnswerMark displayState) {
		this.visibilityState = displayState;
	}

	@Override
	public final ImageView getImageView() {
		return this.imageView;
	}

	@Override
	public final void setImageView(ImageView imageView) {
		Intrinsics.checkNotNullParameter(imageView, "imageView");
		this.imageView = imageView;
	}

	@Override
	public final AnswerMark getDisplayState() {
		return this.visibilityState;
	}

	@Override
	public final void setIndex(int index) {
		// Writes the shared answer's position. This also changes compareTo results and the
		// answer's equals and hashCode.
		this.challengeAnswer.position = index;
	}

	@Override
	public final LessonElement getElementPair() {
		return this.challengeAnswer.elementPair;
	}

	@Override
	public final boolean isLocked() {
		return true;
	}

	@Override
	public final boolean isShown() {
		return this.challengeAnswer.selected;
	}

	/**
	 * Reports the answer's elementId as the pair count, which is the second key in compareTo.
	 */
	@Override
	public final int getPairCount() {
		return this.challengeAnswer.elementId;
	}

	@Override
	public final int compareTo(Object o) {
		ChallengeItem other = (ChallengeItem) o;
		Intrinsics.checkNotNullParameter(other, "other");
		// Ordered by position, then pair count, element pair, question and current answer. For
		// answer items the question key is always null, and compareValues puts a null key before a
		// non-null one.
		return ComparisonsKt.compareValuesBy(this, other, PropertySelector.ITEM_POSITION, PropertySelector.ITEM_PAIR_COUNT, PropertySelector.ITEM_ELEMENT_PAIR, PropertySelector.ITEM_QUESTION, PropertySelector.ITEM_CURRENT_ANSWER);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ChallengeAnswerViewItem)) {
			return false;
		}

		ChallengeAnswerViewItem other = (ChallengeAnswerViewItem) o;

		// Equality and the hash rest only on the wrapped answer, so two items wrapping equal
		// answers are equal whatever views they hold.
		if (!Intrinsics.areEqual(this.challengeAnswer, other.challengeAnswer)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		return this.challengeAnswer.hashCode();
	}

	@Override
	public final boolean isAnswered() {
		return getResponseState() != ResponseState.UNANSWERED;
	}

	@Override
	public final boolean isAdvanceable() {
		// Advanceable exactly when the wrapped answer is marked correct.
		return this.challengeAnswer.correct;
	}

	@Override
	public final void setShown(boolean shown) {
		this.challengeAnswer.selected = shown;
	}

	@Override
	public final boolean hasDisplayState() {
		return getDisplayState() != AnswerMark.NONE && getDisplayState() != AnswerMark.NEVER;
	}

	@Override
	public final List getItems() {
		return this.options;
	}

	/**
	 * Answer items never carry a question, so getChallengeQuestion returns null.
	 */
	@Override
	public final boolean isQuestion() {
		return false;
	}

	@Override
	public final ChallengeQuestion getChallengeQuestion() {
		return null;
	}

	@Override
	public final String toString() {
		return "ChallengeAnswerViewItem(challengeAnswer=" + this.challengeAnswer + ")";
	}

	@Override
	public final int getPosition() {
		return this.challengeAnswer.position;
	}

	@Override
	public final void setTextContainer(ViewGroup textContainer) {
		this.textContainer = textContainer;
	}

	@Override
	public final void writeToParcel(Parcel out, int i) {
		Intrinsics.checkNotNullParameter(out, "out");

		// Only the answer is written; the views, the options list and the display mark are not.
		this.challengeAnswer.writeToParcel(out, i);
	}

	@Override
	public final ChallengeAnswer getCurrentAnswer() {
		return this.challengeAnswer;
	}
}
