/*
 * Summarises a session of challenges of one type from a list of ChallengeAnalytics records. The
 * constructor walks the list once per total to fill the completed, viewed and challenge counts,
 * the total duration and the summed correct and incorrect responses. These totals are final, so
 * they reflect the list only as it was at construction. Equality and hashing use just the type and
 * the list, while compareTo orders by the derived totals through AnalyticsProperty selectors.
 * writeToParcel writes only the type and the list, nesting each record's own encoding.
 */
package app.analytics2;

import app.analytics2.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;

import challenge.ChallengeType;


public final class ChallengeSessionAnalytics implements Comparable, Parcelable {
    public static final Creator<ChallengeSessionAnalytics> CREATOR = new ParcelCreator(4);

    public final ChallengeType challengeType;
    /**
     * Holds the list as passed in; every element must be a ChallengeAnalytics, or the casts in the
     * constructor and writeToParcel throw ClassCastException.
     */
    public final ArrayList challengeAnalytics;
    public final int completedCount;
    public final int viewedCount;
    public final int challengeCount;

    public final long duration;

    public final int nbrCorrectResponses;

    public final int nbrIncorrectResponses;

    /**
     * The list must be non-null: it is not checked and is dereferenced at once. An empty list
     * gives zero for every count and total.
     */
    public ChallengeSessionAnalytics(ChallengeType challengeType, ArrayList challengeAnalytics) {
        int completed;
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        this.challengeType = challengeType;
        this.challengeAnalytics = challengeAnalytics;
        boolean isEmpty = challengeAnalytics.isEmpty();
        int viewed = 0;
        if (isEmpty) {
            completed = 0;
        } else {
            // Counts completed records; for example, flags true, false, true give 2. The increment
            // happens only inside the condition, so records that are not completed leave the count
            // unchanged.
            Iterator it = challengeAnalytics.iterator();
            int completedSoFar = 0;
            while (it.hasNext()) {
                // A negative count means the counter overflowed.
                if (((ChallengeAnalytics) it.next()).completed && (completedSoFar = completedSoFar + 1) < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            completed = completedSoFar;
        }
        this.completedCount = completed;
        ArrayList arrayList2 = this.challengeAnalytics;
        if (arrayList2.isEmpty()) {
            viewed = 0;
        } else {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                // Same counting pattern as above, applied to the viewed flag.
                if (((ChallengeAnalytics) it2.next()).viewed && (viewed = viewed + 1) < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        this.viewedCount = viewed;
        // challengeCount includes every record, viewed or not, so viewedCount and completedCount
        // can never exceed it.
        this.challengeCount = this.challengeAnalytics.size();
        // Duration is the total over all records; for example, 1500 and 2500 give 4000.
        Iterator it3 = this.challengeAnalytics.iterator();
        int totalDuration = 0;
        while (it3.hasNext()) {
            totalDuration += (int) ((ChallengeAnalytics) it3.next()).duration;
        }
        this.duration = totalDuration;
        ArrayList arrayList3 = this.challengeAnalytics;
        int incorrectSum = 0;
        if (!arrayList3.isEmpty()) {
            Iterator it4 = arrayList3.iterator();
            int correctCount = 0;
            while (it4.hasNext()) {
                if (((ChallengeAnalytics) it4.next()).correct && (correctCount = correctCount + 1) < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        ArrayList arrayList4 = this.challengeAnalytics;
        if (!arrayList4.isEmpty()) {
            Iterator it5 = arrayList4.iterator();
            int incorrectCount = 0;
            while (it5.hasNext()) {
                if (!((ChallengeAnalytics) it5.next()).correct && (incorrectCount = incorrectCount + 1) < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // The response totals add up each record's own counts; for example, records with 3 and 2
        // correct responses give 5.
        Iterator it6 = this.challengeAnalytics.iterator();
        int correctSum = 0;
        while (it6.hasNext()) {
            correctSum += ((ChallengeAnalytics) it6.next()).nbrCorrectResponses;
        }
        this.nbrCorrectResponses = correctSum;
        Iterator it7 = this.challengeAnalytics.iterator();
        while (it7.hasNext()) {
            incorrectSum += ((ChallengeAnalytics) it7.next()).nbrIncorrectResponses;
        }
        this.nbrIncorrectResponses = incorrectSum;
    }

    @Override
    public final int compareTo(Object obj) {
        ChallengeSessionAnalytics other = (ChallengeSessionAnalytics) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by type, then by the viewed, completed and challenge counts, then by duration;
        // sessions with equal totals compare as 0 even when their lists differ.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, AnalyticsProperty.SESSION_CHALLENGE_TYPE, AnalyticsProperty.SESSION_VIEWED_COUNT, AnalyticsProperty.SESSION_COMPLETED_COUNT, AnalyticsProperty.SESSION_CHALLENGE_COUNT, AnalyticsProperty.SESSION_DURATION);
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
        if (!(obj instanceof ChallengeSessionAnalytics)) {
            return false;
        }
        ChallengeSessionAnalytics other = (ChallengeSessionAnalytics) obj;
        if (this.challengeType != other.challengeType) {
            return false;
        }
        if (!this.challengeAnalytics.equals(other.challengeAnalytics)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines only the type and the list, consistent with equals, so the derived totals never
        // affect hashing.
        return this.challengeAnalytics.hashCode() + (this.challengeType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ChallengeSessionAnalytics(challengeType=" + this.challengeType + ", challengeAnalytics=" + this.challengeAnalytics + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.challengeType.name());
        ArrayList arrayList = this.challengeAnalytics;
        // The record count goes first so a reader knows how many nested records follow; each
        // record then writes its own fields in its own order.
        parcel.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ChallengeAnalytics) it.next()).writeToParcel(parcel, i);
        }
    }
}
