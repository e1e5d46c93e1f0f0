/*
 * Immutable record of card counts tied to a sequence string: total cards, lesson cards and cards
 * played, with the sequence required to be non-null. It provides value equality over all four
 * fields and is Parcelable through its own GaldaRaParcelCreator. Unlike the other analytics
 * models, it defines no ordering.
 */
package app.analytics2;



import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


public final class GaldaRaAnalytics implements Parcelable {
    public static final Creator<GaldaRaAnalytics> CREATOR = new GaldaRaParcelCreator();

    public final String sequence;
    public final int totalCards;
    public final int lessonCards;
    public final int cardsPlayed;

    /**
     * Counts are stored as given, with no range checks. The parameter order puts sequence last,
     * while the fields and the parcel put it first.
     */
    public GaldaRaAnalytics(int totalCards, int lessonCards, int cardsPlayed, String sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.totalCards = totalCards;
        this.lessonCards = lessonCards;
        this.cardsPlayed = cardsPlayed;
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
        if (!(obj instanceof GaldaRaAnalytics)) {
            return false;
        }
        GaldaRaAnalytics other = (GaldaRaAnalytics) obj;
        if (!Intrinsics.areEqual(this.sequence, other.sequence)) {
            return false;
        }
        if (this.totalCards != other.totalCards) {
            return false;
        }
        if (this.lessonCards != other.lessonCards) {
            return false;
        }
        if (this.cardsPlayed != other.cardsPlayed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, folded with multiplier 31.
        return Integer.hashCode(this.cardsPlayed) + ((((this.sequence.hashCode() * 31) + Integer.hashCode(this.totalCards)) * 31) + Integer.hashCode(this.lessonCards)) * 31;
    }

    @Override
    public final String toString() {
        int totalCards = this.totalCards;
        int lessonCards = this.lessonCards;
        return "GaldaRaAnalyticsModel(sequence=" + this.sequence + ", totalCards=" + totalCards + ", lessonCards=" + lessonCards + ", cardsPlayed=" + this.cardsPlayed + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes sequence first, then the three counts in field order; GaldaRaParcelCreator must
        // read them back in the same order.
        parcel.writeString(this.sequence);
        parcel.writeInt(this.totalCards);
        parcel.writeInt(this.lessonCards);
        parcel.writeInt(this.cardsPlayed);
    }
}
