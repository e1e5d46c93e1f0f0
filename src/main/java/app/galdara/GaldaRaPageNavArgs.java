/*
 * Holds the three arguments of a lesson card page and carries them through a Parcel. It has value
 * equality, so two argument sets with the same card id and flags compare and hash equal.
 * GaldaRaPageNavArgsCreator rebuilds it by reading the fields back in the order writeToParcel
 * writes them.
 */
package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GaldaRaPageNavArgs implements Parcelable {
    public static final Parcelable.Creator<GaldaRaPageNavArgs> CREATOR = new GaldaRaPageNavArgsCreator();
    public final int cardId;
    public final boolean isInverseCard;
    public final boolean showRomanization;

    public GaldaRaPageNavArgs(int cardId, boolean isInverseCard, boolean showRomanization) {
        this.cardId = cardId;
        this.isInverseCard = isInverseCard;
        this.showRomanization = showRomanization;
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
        if (!(obj instanceof GaldaRaPageNavArgs)) {
            return false;
        }
        GaldaRaPageNavArgs galdaRaPageNavArgs = (GaldaRaPageNavArgs) obj;
        return this.cardId == galdaRaPageNavArgs.cardId && this.isInverseCard == galdaRaPageNavArgs.isInverseCard && this.showRomanization == galdaRaPageNavArgs.showRomanization;
    }

    public final int hashCode() {
        // Equals (cardId * 31 + hash(isInverseCard)) * 31 + hash(showRomanization). For example,
        // cardId 5, true, false gives (155 + 1231) * 31 + 1237 = 44203.
        return Boolean.hashCode(this.showRomanization) + ((Integer.hashCode(this.cardId) * 31) + Boolean.hashCode(this.isInverseCard)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GaldaRaPageNavArgs(cardId=");
        sb.append(this.cardId);
        sb.append(", isInverseCard=");
        sb.append(this.isInverseCard);
        sb.append(", showRomanization=");
        return sb.append(this.showRomanization).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order cardId, isInverseCard, showRomanization must match
        // GaldaRaPageNavArgsCreator. The booleans go out as 1 or 0.
        parcel.writeInt(this.cardId);
        parcel.writeInt(this.isInverseCard ? 1 : 0);
        parcel.writeInt(this.showRomanization ? 1 : 0);
    }
}
