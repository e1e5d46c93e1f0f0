/*
 * Holds the totals of one grammar session: its duration, the lists of unique sentence tag ids and
 * sentence ids, and the counts of sentence controls and plays. duration and the two counts are
 * mutable, while the list references are fixed. Equality and hashing cover all five fields,
 * compareTo orders sessions through AnalyticsProperty selectors, and writeToParcel flattens the
 * object for the ParcelCreator behind CREATOR.
 */
package app.analytics2;

import app.analytics2.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;



public final class GrammarSessionAnalytics implements Comparable, Parcelable {
    public static final Creator<GrammarSessionAnalytics> CREATOR = new ParcelCreator(6);

    public long duration;
    public final List uniqueSentenceTagIds;
    public final List uniqueSentenceIds;
    public int nbrSentenceControls;

    public int nbrPlays;

    /**
     * Both lists must be non-null. They are kept as passed rather than copied here, so later
     * changes to them show through this object.
     */
    public GrammarSessionAnalytics(long duration, List uniqueSentenceTagIds, List uniqueSentenceIds, int nbrSentenceControls, int nbrPlays) {
        Intrinsics.checkNotNullParameter(uniqueSentenceTagIds, "uniqueSentenceTagIds");
        Intrinsics.checkNotNullParameter(uniqueSentenceIds, "uniqueSentenceIds");
        this.duration = duration;
        this.uniqueSentenceTagIds = uniqueSentenceTagIds;
        this.uniqueSentenceIds = uniqueSentenceIds;
        this.nbrSentenceControls = nbrSentenceControls;
        this.nbrPlays = nbrPlays;
    }

    @Override
    public final int compareTo(Object obj) {
        GrammarSessionAnalytics other = (GrammarSessionAnalytics) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by duration, then by how many unique sentence ids there are, then by controls and
        // plays; the tag ids play no part in the order.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, AnalyticsProperty.GRAMMAR_DURATION, AnalyticsProperty.GRAMMAR_SENTENCE_COUNT, AnalyticsProperty.GRAMMAR_SENTENCE_CONTROLS, AnalyticsProperty.GRAMMAR_PLAYS);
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
        if (!(obj instanceof GrammarSessionAnalytics)) {
            return false;
        }
        GrammarSessionAnalytics other = (GrammarSessionAnalytics) obj;
        if (this.duration != other.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueSentenceTagIds, other.uniqueSentenceTagIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueSentenceIds, other.uniqueSentenceIds)) {
            return false;
        }
        if (this.nbrSentenceControls != other.nbrSentenceControls) {
            return false;
        }
        if (this.nbrPlays != other.nbrPlays) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all five fields with multiplier 31. Because duration and the counts are mutable,
        // changing them alters the hash of an instance already stored in a hash-based collection.
        return Integer.hashCode(this.nbrPlays) + ((((((Long.hashCode(this.duration) * 31) + java.util.Objects.hashCode(this.uniqueSentenceTagIds)) * 31) + java.util.Objects.hashCode(this.uniqueSentenceIds)) * 31) + Integer.hashCode(this.nbrSentenceControls)) * 31;
    }

    @Override
    public final String toString() {
        long duration = this.duration;
        int sentenceControls = this.nbrSentenceControls;
        int plays = this.nbrPlays;
        StringBuilder sb = new StringBuilder("GrammarSessionAnalytics(duration=");
        sb.append(duration);
        sb.append(", uniqueSentenceTagIds=");
        sb.append(this.uniqueSentenceTagIds);
        sb.append(", uniqueSentenceIds=");
        sb.append(this.uniqueSentenceIds);
        sb.append(", nbrSentenceControls=");
        sb.append(sentenceControls);
        sb.append(", nbrPlays=");
        sb.append(plays);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List sentenceIds = this.uniqueSentenceIds;
        List sentenceTagIds = this.uniqueSentenceTagIds;
        parcel.writeLong(this.duration);
        // The lists are written as string lists, so each element must be a String or null. The
        // reader must match this order: duration, tag ids, sentence ids, controls, plays.
        parcel.writeStringList(sentenceTagIds);
        parcel.writeStringList(sentenceIds);
        parcel.writeInt(this.nbrSentenceControls);
        parcel.writeInt(this.nbrPlays);
    }
}
