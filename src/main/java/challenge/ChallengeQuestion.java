/*
 * Holds one question of a challenge: the element asked about, how it is displayed, its candidate
 * answers, group size, position, response state, shown flag and rank. ChallengeQuestionViewItem
 * changes position, responseState and shown in place. equals and hashCode cover all eight fields,
 * while compareTo uses only the PropertySelector keys. The parcel writes every field in a fixed
 * order.
 */
package challenge;
import app.parcel.ParcelCreator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.content2.LessonElement;

public final class ChallengeQuestion implements Comparable, Parcelable {
    public static final Parcelable.Creator<ChallengeQuestion> CREATOR = new ParcelCreator(8);
    public final ArrayList answers;
    public final ElementDisplayType elementDisplayType;
    public final LessonElement elementPair;
    public final int groupSize;
    /**
     * position, responseState and shown feed equals and hashCode, so a question kept in a
     * hash-based collection hashes differently after any of them changes.
     */
    public int position;
    public int rank;
    public ResponseState responseState;
    public boolean shown;

        /**
         * The answers list is stored as passed, not copied.
         */
        public ChallengeQuestion(LessonElement elementPairView, ElementDisplayType elementDisplayType, ArrayList answers, int groupSize, int position, ResponseState responseState, boolean shown, int rank) {
            Intrinsics.checkNotNullParameter(elementPairView, "elementPairView");
            Intrinsics.checkNotNullParameter(elementDisplayType, "elementDisplayType");
            Intrinsics.checkNotNullParameter(responseState, "responseState");
            this.elementPair = elementPairView;
            this.elementDisplayType = elementDisplayType;
            this.answers = answers;
            this.groupSize = groupSize;
            this.position = position;
            this.responseState = responseState;
            this.shown = shown;
            this.rank = rank;
        }



        /**
         * True as soon as any answer's state is ANSWERED_CORRECTLY; an empty answers list gives
         * false. Example: answers in states UNANSWERED then ANSWERED_CORRECTLY return true at the
         * second.
         */
        public boolean hasCorrectAnswer() {
            Collection collection = this.answers;
            if (!collection.isEmpty()) {
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    if (((ChallengeAnswer) it.next()).responseState == ResponseState.ANSWERED_CORRECTLY) {

                        return true;
                    }
                }
            }
            return false;
        }

    @Override
    public int describeContents() {        return 0;    }

    @Override 
    public int compareTo(Object obj) {
        ChallengeQuestion challengeQuestion = (ChallengeQuestion) obj;
        Intrinsics.checkNotNullParameter(challengeQuestion, "other");
        // compareValuesBy applies each selector in the listed order and returns the first nonzero
        // comparison. Answers and display type are not among the selectors, so two unequal
        // questions can compare as 0.
        return 
                ComparisonsKt.compareValuesBy(this, 
                        challengeQuestion, 
                       PropertySelector.QUESTION_ELEMENT_PAIR,  PropertySelector.QUESTION_RANK,  PropertySelector.GROUP_SIZE,  PropertySelector.QUESTION_POSITION,  PropertySelector.QUESTION_RESPONSE_STATE, 
                       PropertySelector.QUESTION_SHOWN);
    }

     @Override
    public boolean equals(Object other) {
        if (this == other) 
            return true;
        if (!(other instanceof ChallengeQuestion)) 
            return false;
        ChallengeQuestion challengeQuestion = (ChallengeQuestion) other;
        if (!Intrinsics.areEqual(this.elementPair, challengeQuestion.elementPair)) 
            return false;
        if (this.elementDisplayType != challengeQuestion.elementDisplayType) 
            return false;
        // List equality checks element by element in order, so the same answers in another order
        // are unequal.
        if (!this.answers.equals(challengeQuestion.answers)) 
            return false;
        if (this.groupSize != challengeQuestion.groupSize)
            return false;
        if (this.position != challengeQuestion.position) 
            return false;
        if (this.responseState != challengeQuestion.responseState) 
            return false;
        if (this.shown != challengeQuestion.shown) 
            return false;
        return this.rank == challengeQuestion.rank;
    }

 @Override
    public int hashCode() {
        int iHashCode = this.elementPair.hashCode() * 31;
        int iHashCode2 = this.elementDisplayType.hashCode() + iHashCode;

        // Uses the usual 31-multiplier scheme in field order over the same fields as equals, so
        // questions that are equal always hash the same.
        int iCombineInt = (((this.answers.hashCode() + (iHashCode2 * 31)) * 31) + Integer.hashCode(this.groupSize)) * 31;

        int iCombineInt2 = ((iCombineInt) + Integer.hashCode(this.position)) * 31;

        int iCombineBoolean = (((this.responseState.hashCode() + iCombineInt2) * 31) + Boolean.hashCode(this.shown)) * 31;
            return iCombineBoolean + Integer.hashCode(this.rank);
    }

    @Override
    public String toString() {
        // joinToString uses separator "; ", an empty prefix and postfix, and limit -1 (no
        // truncation), passing each answer through ANSWER_TO_STRING. hasCorrectAnswer walks the
        // answers on every call.
        return "Question=" + this.elementPair.primaryTextContent + " | hasCorrectAnswer=" + hasCorrectAnswer() + " | answers=" + CollectionsKt.joinToString(this.answers, "; ", "", "", -1, "...", PropertySelector.ANSWER_TO_STRING);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Parcel order is: element, display type name, answer count and each answer, groupSize,
        // position, response state name, shown as 1 or 0, then rank. A reader must follow this
        // order exactly.
        this.elementPair.writeToParcel(parcel, i);

        parcel.writeString(this.elementDisplayType.name());

        ArrayList arrayList = this.answers;
        // The count tells a reader how many answers to read back.
        parcel.writeInt(arrayList.size());
        for (Object obj : arrayList) {
            ((ChallengeAnswer) obj).writeToParcel(parcel, i);
        }
        parcel.writeInt(this.groupSize);
        parcel.writeInt(this.position);
        parcel.writeString(this.responseState.name());
        parcel.writeInt(this.shown ? 1 : 0);
        parcel.writeInt(this.rank);

    }
}
