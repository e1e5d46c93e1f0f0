/*
 * Wraps a challenge with the questions and answers chosen for it, caches their counts and first
 * elements, and works out lazily, once, whether the response is correct. The constructor also
 * writes response states back onto the question and answer objects. Multi-question challenges get
 * one shared state for every item, while a completed single-question challenge has the untouched
 * answers of its first question disabled. equals, hashCode and writeToParcel use only the
 * challenge and the two lists, since the other fields are derived from them.
 */
package challenge;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.LazyKt;
import kotlin.Lazy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.content2.AnswerScore;
import app.parcel.ParcelCreator;

public final class ChallengeSnapshot implements Comparable, Parcelable {
    public static final Parcelable.Creator<ChallengeSnapshot> CREATOR = new ParcelCreator(10);
    public final Challenge challenge;
    public final List questions;
    public final List answers;
    public final int questionCount;
    public final int answerCount;
    public final ChallengeQuestion firstQuestion;
    public final ChallengeAnswer firstAnswer;
    public final Lazy correctLazy;
    public final AnswerScore result;
    public final Lazy lazyFlag;

    public ChallengeSnapshot(Challenge challenge, List questions, List answers) {
        this.challenge = challenge;
        this.questions = questions;
        this.answers = answers;
        // Counts and first elements are fixed at construction, so later changes to the lists do
        // not update them; an empty list leaves its first element null.
        this.questionCount = questions.size();
        this.answerCount = answers.size();
        this.firstQuestion = (ChallengeQuestion)CollectionsKt.firstOrNull(questions);
        this.firstAnswer = (ChallengeAnswer)CollectionsKt.firstOrNull(answers);
        // correctLazy must exist before the next line, because isCorrect reads it to set result.
        this.correctLazy = LazyKt.lazy(new LazyAnswers(this, 1));
        this.result = this.isCorrect() ? AnswerScore.CORRECT : AnswerScore.INCORRECT;
        this.lazyFlag = LazyKt.lazy(new LazyAnswers(this, 0));
        // Every question and answer gets the same state, so an incorrect response resets them all
        // to UNANSWERED rather than marking them wrong.
        if(challenge.hasMultipleQuestions()) {
            ResponseState responseState = ResponseState.UNANSWERED;
            if(this.isCorrect()) {
                responseState = ResponseState.ANSWERED_CORRECTLY;
            }

            for(ChallengeQuestion question : (List<ChallengeQuestion>)questions) {
                question.responseState = responseState;
            }

            for(ChallengeAnswer answer : (List<ChallengeAnswer>)this.answers) {
                answer.responseState = responseState;
            }
        }
        else {
            // A single-question challenge is changed only when it is completed and has a first
            // question.
            if(!challenge.isCompleted()) {
                return;
            }

            if(this.firstQuestion == null) {
                return;
            }

            // Answers left unanswered on a completed challenge can no longer be chosen.
            Iterable questionAnswers = this.firstQuestion.answers;
            // Matches are gathered first and changed in a second pass.
            ArrayList unanswered = new ArrayList<>();
            for(Object answer : questionAnswers) {
                if(((ChallengeAnswer)answer).responseState == ResponseState.UNANSWERED) {
                    unanswered.add(answer);
                }
            }

            for(ChallengeAnswer answer : (ArrayList<ChallengeAnswer>)unanswered) {
                answer.responseState = ResponseState.DISABLED;
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        ChallengeSnapshot snapshot = (ChallengeSnapshot)other;
        // Four selectors are compared in turn, and each later one is consulted only when all
        // earlier ones tie.
        return ComparisonsKt.compareValuesBy(this, snapshot, PropertySelector.SNAPSHOT_CHALLENGE, PropertySelector.SNAPSHOT_QUESTION_COUNT, PropertySelector.SNAPSHOT_ANSWER_COUNT, PropertySelector.SNAPSHOT_IS_CORRECT);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ChallengeSnapshot)) {
            return false;
        }

        ChallengeSnapshot snapshot = (ChallengeSnapshot)other;
        // Only the source fields are compared; counts, first elements and the result follow from
        // them.
        if(!Intrinsics.areEqual(this.challenge, snapshot.challenge)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.questions, snapshot.questions)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.answers, snapshot.answers)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, with multiplier 31.
        return this.answers.hashCode() + (((this.challenge.hashCode() * 31) + this.questions.hashCode()) * 31);
    }

    public final boolean isCorrect() {
        // Evaluated on the first call and cached by the lazy, then unboxed.
        return ((Boolean)this.correctLazy.getValue()).booleanValue();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("challengeType=");
        builder.append(this.challenge.challengeType);
        builder.append(" | questions=");
        // A limit of -1 means no truncation, so the "..." marker is never used; questions are
        // joined with ";" and answers with "; ".
        builder.append(CollectionsKt.joinToString(((Iterable)this.questions), ";", "", "", -1, "...", PropertySelector2.QUESTION_TO_STRING));
        builder.append(" | answers=");
        builder.append(CollectionsKt.joinToString(((Iterable)this.answers), "; ", "", "", -1, "...", PropertySelector2.ELEMENT_TO_STRING));
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Only the challenge and the two lists are written, each list preceded by its size; the
        // derived fields are not written.
        this.challenge.writeToParcel(out, flags);
        List questions = this.questions;
        out.writeInt(questions.size());
        for(ChallengeQuestion question : (List<ChallengeQuestion>)questions) {
            question.writeToParcel(out, flags);
        }

        List answers = this.answers;
        out.writeInt(answers.size());
        for(ChallengeAnswer answer : (List<ChallengeAnswer>)answers) {
            answer.writeToParcel(out, flags);
        }
    }
}
