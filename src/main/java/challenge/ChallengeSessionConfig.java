/*
 * Immutable settings for a challenge session: the content to draw challenges from, a maximum
 * challenge count and an hourglass value. equals, hashCode and compareTo all use these three
 * fields, and compareTo takes them in the order content, count, hourglass. writeToParcel writes
 * them in that same order.
 */
package challenge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;


import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class ChallengeSessionConfig implements Comparable, Parcelable {
    public static final Parcelable.Creator<ChallengeSessionConfig> CREATOR = new ParcelCreator(12);
    public final ChallengeContent challengeContent;
    public final int maxNbrChallenges;
    public final int hourglass;

    public ChallengeSessionConfig(ChallengeContent challengeContent, int maxNbrChallenges, int hourglass) {
        super();
        this.challengeContent = challengeContent;
        this.maxNbrChallenges = maxNbrChallenges;
        this.hourglass = hourglass;
    }

    @Override
    public final int compareTo(Object other) {
        ChallengeSessionConfig config = (ChallengeSessionConfig)other;
        return ComparisonsKt.compareValuesBy(this, config, PropertySelector2.CONFIG_CHALLENGE_CONTENT, PropertySelector2.CONFIG_MAX_NBR_CHALLENGES, PropertySelector2.CONFIG_HOURGLASS);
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

        if(!(other instanceof ChallengeSessionConfig)) {
            return false;
        }

        ChallengeSessionConfig config = (ChallengeSessionConfig)other;
        if(!Intrinsics.areEqual(this.challengeContent, config.challengeContent)) {
            return false;
        }

        if(this.maxNbrChallenges != config.maxNbrChallenges) {
            return false;
        }

        return this.hourglass == config.hourglass;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold over the three fields that equals uses; for example, content
        // hash h, max 5 and hourglass 2 give (h*31+5)*31+2.
        int combined = ((this.challengeContent.hashCode() * 31) + Integer.hashCode(this.maxNbrChallenges)) * 31;
        return Integer.hashCode(this.hourglass) + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ChallengeSessionConfig(challengeContent=").append(this.challengeContent)
                .append(", maxNbrChallenges=").append(this.maxNbrChallenges).append(", hourglass=").append(this.hourglass).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Content goes first and the two ints follow; a reader must take them in this order.
        this.challengeContent.writeToParcel(out, flags);
        out.writeInt(this.maxNbrChallenges);
        out.writeInt(this.hourglass);
    }
}
