/*
 * Records the outcome of one challenge: its type, the question and answer totals fixed at
 * creation, and the duration, the viewed and completed flags, the response counts and the correct
 * flag, all of which stay mutable after construction. Instances order themselves through
 * AnalyticsProperty selectors and compare equal field by field. They can be flattened into an
 * Android Parcel by writeToParcel and rebuilt by the ParcelCreator behind CREATOR.
 */
package app.analytics2;

import app.analytics2.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import challenge.ChallengeType;



public final class ChallengeAnalytics implements Comparable, Parcelable {
    /**
     * Shares the ParcelCreator class with the other analytics models, which pass 4, 5 and 6; the
     * reader it provides must take the fields in the order writeToParcel writes them.
     */
    public static final Creator<ChallengeAnalytics> CREATOR = new ParcelCreator(3);
    public final ChallengeType challengeType;
    public final int nbrQuestions;
    public final int nbrAnswers;
    public long duration;

    public boolean viewed;

    public boolean completed;

    public int nbrCorrectResponses;

    public int nbrIncorrectResponses;

    public boolean correct;

    /**
     * Full constructor. Only challengeType is checked for null; the counts and duration are stored
     * as given, with no range checks.
     */
    public ChallengeAnalytics(ChallengeType challengeType, int nbrQuestions, int nbrAnswers, long duration, boolean viewed, boolean completed, int nbrCorrectResponses, int nbrIncorrectResponses, boolean correct) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        this.challengeType = challengeType;
        this.nbrQuestions = nbrQuestions;
        this.nbrAnswers = nbrAnswers;
        this.duration = duration;
        this.viewed = viewed;
        this.completed = completed;
        this.nbrCorrectResponses = nbrCorrectResponses;
        this.nbrIncorrectResponses = nbrIncorrectResponses;
        this.correct = correct;
    }

    /**
     * Starts a fresh record with zero duration and counts and both flags false. The answer total
     * is derived as questions times answers per question: for example, 5 questions with 4 answers
     * each give nbrAnswers 20.
     */
    public ChallengeAnalytics(ChallengeType theChallengeType) {
        Intrinsics.checkNotNullParameter(theChallengeType, "theChallengeType");
        int answersPerQuestion = theChallengeType.numAnswers;
        int questionCount = theChallengeType.questionsPerChallenge;
        this.challengeType = theChallengeType;
        this.nbrQuestions = questionCount;
        this.nbrAnswers = questionCount * answersPerQuestion;
        this.duration = 0;
        this.viewed = false;
        this.completed = false;
        this.nbrCorrectResponses = 0;
        this.nbrIncorrectResponses = 0;
        this.correct = false;
    }

    @Override
    public final int compareTo(Object obj) {
        ChallengeAnalytics other = (ChallengeAnalytics) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by challengeType, then nbrQuestions, nbrAnswers and duration, stopping at the
        // first key that differs; viewed, completed, the response counts and correct take no part
        // in the order.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, AnalyticsProperty.CHALLENGE_SEQUENCE, AnalyticsProperty.CHALLENGE_QUESTIONS, AnalyticsProperty.CHALLENGE_ANSWERS, AnalyticsProperty.CHALLENGE_DURATION);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChallengeAnalytics)) {
            return false;
        }
        ChallengeAnalytics other = (ChallengeAnalytics) obj;
        if (this.challengeType != other.challengeType) {
            return false;
        }
        if (this.nbrQuestions != other.nbrQuestions) {
            return false;
        }
        if (this.nbrAnswers != other.nbrAnswers) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        if (this.viewed != other.viewed) {
            return false;
        }
        if (this.completed != other.completed) {
            return false;
        }
        if (this.nbrCorrectResponses != other.nbrCorrectResponses) {
            return false;
        }
        if (this.nbrIncorrectResponses != other.nbrIncorrectResponses) {
            return false;
        }
        if (this.correct != other.correct) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds every field in declaration order with multiplier 31, matching the fields equals
        // checks. Since duration, the flags and the counts are mutable, changing one alters the
        // hash of an object already stored in a hash-based collection.
        return Boolean.hashCode(this.correct) + ((((((((((((((this.challengeType.hashCode() * 31) + Integer.hashCode(this.nbrQuestions)) * 31) + Integer.hashCode(this.nbrAnswers)) * 31) + Long.hashCode(this.duration)) * 31) + Boolean.hashCode(this.viewed)) * 31) + Boolean.hashCode(this.completed)) * 31) + Integer.hashCode(this.nbrCorrectResponses)) * 31) + Integer.hashCode(this.nbrIncorrectResponses)) * 31;
    }

    @Override
    public final String toString() {
        long duration = this.duration;
        boolean viewed = this.viewed;
        boolean completed = this.completed;
        int correctResponses = this.nbrCorrectResponses;
        int incorrectResponses = this.nbrIncorrectResponses;
        boolean correct = this.correct;
        StringBuilder sb = new StringBuilder("ChallengeAnalytics(challengeType=");
        sb.append(this.challengeType);
        sb.append(", nbrQuestions=");
        sb.append(this.nbrQuestions);
        sb.append(", nbrAnswers=");
        sb.append(this.nbrAnswers);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", viewed=");
        sb.append(viewed);
        sb.append(", completed=");
        sb.append(completed);
        sb.append(", nbrCorrectResponses=");
        sb.append(correctResponses);
        sb.append(", nbrIncorrectResponses=");
        sb.append(incorrectResponses);
        sb.append(", correct=");
        sb.append(correct);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes the type by name, then each field in declaration order, with booleans written as
        // 1 or 0; any change to this order or to the number of fields needs the same change on the
        // reading side.
        parcel.writeString(this.challengeType.name());
        parcel.writeInt(this.nbrQuestions);
        parcel.writeInt(this.nbrAnswers);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.viewed ? 1 : 0);
        parcel.writeInt(this.completed ? 1 : 0);
        parcel.writeInt(this.nbrCorrectResponses);
        parcel.writeInt(this.nbrIncorrectResponses);
        parcel.writeInt(this.correct ? 1 : 0);
    }
}
