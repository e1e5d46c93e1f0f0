/*
 * Immutable score range with a box number, made Parcelable so it can travel in Android Parcels.
 * Sorting goes by box number, then floor, then ceiling. Equality uses the same three values, with
 * the floats compared by Float.compare.
 */
package app.content2;

import android.os.Parcel;
import android.os.Parcelable;
import app.downloads.ParcelableFactory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RankingBox implements Comparable, Parcelable {
    public static final Parcelable.Creator<RankingBox> CREATOR = new ParcelableFactory(6);
    /**
     * ScoreBoxLookup treats floor as inclusive and ceiling as exclusive, except that a box whose
     * floor equals its ceiling matches only that one value.
     */
    public final float floor;

    public final float ceiling;

    public final int boxNbr;

    public RankingBox(float floor, float ceiling, int boxNbr) {
        this.floor = floor;
        this.ceiling = ceiling;
        this.boxNbr = boxNbr;
    }

    @Override
    public int compareTo(Object rankingBox) {
        RankingBox other = (RankingBox) rankingBox;
        int result;
        Intrinsics.checkNotNullParameter(other, "other");
        final PropertyAccessor searchResultType1 = PropertyAccessor.rankingBoxNumber;
        final PropertyAccessor searchResultType2 = PropertyAccessor.rankingBoxFloor;
        final PropertyAccessor searchResultType3 = PropertyAccessor.rankingBoxCeiling;
        result = ComparisonsKt.compareValuesBy(this, other, searchResultType1, searchResultType2, searchResultType3);
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RankingBox)) {
            return false;
        }
        RankingBox other = (RankingBox) object;
        if (this.boxNbr != other.boxNbr) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Float.hashCode below.
        if (Float.compare(this.floor, other.floor) != 0) {
            return false;
        }
        return Float.compare(this.ceiling, other.ceiling) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        result = java.lang.Integer.hashCode(this.boxNbr) * 31;
        return java.lang.Float.hashCode(this.ceiling) + (result + java.lang.Float.hashCode(this.floor)) * 31;
    }

    @Override
    public String toString() {
        // Example: RankingBox(boxNbr=5, floor=1.0, ceiling=1.0).
        return "RankingBox(boxNbr=" + this.boxNbr + ", floor=" + this.floor + ", ceiling=" + this.ceiling + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is boxNbr, floor, ceiling, so whatever reads these Parcels must take an
        // int and then two floats in that order.
        out.writeInt(this.boxNbr);
        out.writeFloat(this.floor);
        out.writeFloat(this.ceiling);
    }
}
