/*
 * Pairs a box distribution with a map from box number to a queue of tokens, and gives the pair
 * value equality, an ordering and a parcel form. Ordering looks first at the distribution, then at
 * queue sizes box by box. Equality and hashing use the full map contents as well.
 */
package challenge;
import app.parcel.ParcelCreator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;

public final class ChallengeContentSelector implements Comparable, Parcelable 
{
    public static final ChallengeContentSelectorCompanion Companion = new ChallengeContentSelectorCompanion();
    public static final Parcelable.Creator<ChallengeContentSelector> CREATOR = new ParcelCreator(7);
    public final ChallengeBoxDistribution distribution;
    /**
     * Maps box numbers to queues of tokens. compareTo reads the keys as Number and the values as
     * Queue, so entries of other types fail with ClassCastException.
     */
    public final LinkedHashMap tokens;

    public ChallengeContentSelector(ChallengeBoxDistribution challengeBoxDistribution, LinkedHashMap linkedHashMap) {
        Intrinsics.checkNotNullParameter(challengeBoxDistribution, "distribution");
        this.distribution = challengeBoxDistribution;
        this.tokens = linkedHashMap;
    }

        @Override
        public int describeContents() {
            return 0;
        }

    @Override
    public int compareTo(Object obj) {
        ChallengeContentSelector challengeContentSelector = (ChallengeContentSelector) obj;
        Intrinsics.checkNotNullParameter(challengeContentSelector, "other");
        int iCompareValues = ComparisonsKt.compareValues(this.distribution, challengeContentSelector.distribution);
        if (iCompareValues != 0) 
            return iCompareValues;
        // Then by the number of tokens in each box
        TreeSet keys = new TreeSet(this.tokens.keySet());
        keys.addAll(challengeContentSelector.tokens.keySet());
        for (Object key : keys) {
            Map tokens = this.tokens;
            Integer num = Integer.valueOf(((Number) key).intValue());

            Collection box = (Queue) tokens.get(num);
            Integer numValueOf = box != null ? Integer.valueOf(box.size()) : null;
            Map otherTokens = challengeContentSelector.tokens;
            Collection otherBox = (Queue) otherTokens.get(num);
            int iCompareValues2 = ComparisonsKt.compareValues(numValueOf, otherBox != null ? Integer.valueOf(otherBox.size()) : null);
            if (iCompareValues2 != 0) {
                return iCompareValues2;
            }
        }
        // Reached only when every box size matches; the value here is the distribution result,
        // which is 0.
        return iCompareValues;


    }

    @Override
    public boolean equals(Object other) {
        if (this == other) 
            return true;
        if (!(other instanceof ChallengeContentSelector)) 
            return false;
        ChallengeContentSelector challengeContentSelector = (ChallengeContentSelector) other;
        if (!Intrinsics.areEqual(this.distribution, challengeContentSelector.distribution)) 
            return false;
        // Map equality compares the queues themselves, not just their sizes, so compareTo can
        // return 0 for selectors that are not equal.
        return this.tokens.equals(challengeContentSelector.tokens);
    }

    @Override
    public int hashCode() {
        return this.tokens.hashCode() + (this.distribution.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "ChallengeContentSelector(distribution=" + this.distribution + ", tokens=" + this.tokens + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.distribution.writeToParcel(parcel, i);
        parcel.writeInt(this.tokens.size());
        // Written as a count followed by key and value pairs in map order; each queue goes through
        // writeValue.
        for (Map.Entry entry : (Set<Map.Entry>) this.tokens.entrySet()) {
            parcel.writeInt(((Number) entry.getKey()).intValue());
            parcel.writeValue(entry.getValue());
        }
    }
}
