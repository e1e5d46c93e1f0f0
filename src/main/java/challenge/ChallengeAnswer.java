/*
 * Holds one answer option: the lesson element it shows, an id, whether it is the correct one, and
 * how it is displayed. Three mutable fields record its position, its response state and whether it
 * is selected. Every field takes part in equals and hashCode. writeToParcel writes the fields in
 * declaration order, with booleans as 1 or 0 and enums by name.
 */
package challenge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.content2.LessonElement;
import app.parcel.ParcelCreator;

public final class ChallengeAnswer implements Comparable, Parcelable {
	public static final Parcelable.Creator<ChallengeAnswer> CREATOR = new ParcelCreator(3);
	public final LessonElement elementPair;
	public final int elementId;
	public final boolean correct;
	public final ElementDisplayType displayType;
	/**
	 * position, responseState and selected can change after construction. Because equals and
	 * hashCode include them, an answer kept in a hash-based collection must not be changed while
	 * it is there.
	 */
	public int position;
	public ResponseState responseState;
	public boolean selected;

	public ChallengeAnswer(LessonElement elementPairView, int elementId, boolean correct, ElementDisplayType elementDisplayType, int position, ResponseState responseState, boolean selected) {
		Intrinsics.checkNotNullParameter(elementPairView, "elementPairView");
		Intrinsics.checkNotNullParameter(elementDisplayType, "elementDisplayType");
		Intrinsics.checkNotNullParameter(responseState, "responseState");
		this.elementPair = elementPairView;
		this.elementId = elementId;
		this.correct = correct;
		this.displayType = elementDisplayType;
		this.position = position;
		this.responseState = responseState;
		this.selected = selected;
	}

	@Override
	public final int compareTo(Object o) {
		ChallengeAnswer other = (ChallengeAnswer) o;
		Intrinsics.checkNotNullParameter(other, "other");
		// Orders by elementId, then elementPair, position, responseState and selected. correct and
		// displayType are not keys, so two answers that differ only in those compare as 0 even
		// though equals returns false.
		return ComparisonsKt.compareValuesBy(this, other, PropertySelector.ELEMENT_ID, PropertySelector.ELEMENT_PAIR_VIEW, PropertySelector.POSITION, PropertySelector.RESPONSE_STATE, PropertySelector.SELECTED);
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
		if (!(o instanceof ChallengeAnswer)) {
			return false;
		}

		ChallengeAnswer other = (ChallengeAnswer) o;

		LessonElement elementPair = other.elementPair;

		if (!Intrinsics.areEqual(this.elementPair, elementPair)) {
			return false;
		}

		if (this.elementId != other.elementId) {
			return false;
		}

		if (this.correct != other.correct) {
			return false;
		}

		if (this.displayType != other.displayType) {
			return false;
		}

		if (this.position != other.position) {
			return false;
		}

		if (this.responseState != other.responseState) {
			return false;
		}

		return this.selected == other.selected;
	}

	@Override
	public final int hashCode() {
		int hash = this.elementPair.hashCode() * 31;
		int hash1 = ((((hash) + Integer.hashCode(this.elementId)) * 31) + Boolean.hashCode(this.correct)) * 31;
		int hash2 = (this.displayType.hashCode() + hash1) * 31;
		int hash3 = ((hash2) + Integer.hashCode(this.position)) * 31;
		int hash4 = (this.responseState.hashCode() + hash3) * 31;
		return Boolean.hashCode(this.selected) + hash4;
	}

	@Override
	public final String toString() {
		// Shows the element's primaryTextContent instead of every field;
		// PropertySelector.ANSWER_TO_STRING compares answers by this text.
		return "Answer=" + this.elementPair.primaryTextContent + " | isCorrectAnswer=" + this.correct + " | response=" + this.responseState;
	}

	@Override
	public final void writeToParcel(Parcel out, int i) {
		Intrinsics.checkNotNullParameter(out, "out");

		// The element writes itself first, and a reader must take the fields back in exactly this
		// order.
		this.elementPair.writeToParcel(out, i);
		out.writeInt(this.elementId);
		out.writeInt(this.correct ? 1 : 0);
		out.writeString(this.displayType.name());
		out.writeInt(this.position);
		out.writeString(this.responseState.name());
		out.writeInt(this.selected ? 1 : 0);
	}
}
