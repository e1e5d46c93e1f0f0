package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Parcelable.Creator of GaldaRaAnalytics (kind 2 of the R8-merged app/parcelable/ParcelCreator,
 * which stays out of the build). Reads in writeToParcel's order: sequence, then the three ints.
 */
public final class GaldaRaParcelCreator implements Parcelable.Creator<GaldaRaAnalytics> {
    @Override
    public GaldaRaAnalytics createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String text = parcel.readString();
        // Java evaluates arguments left to right, so the ints are read in constructor order.
        return new GaldaRaAnalytics(parcel.readInt(), parcel.readInt(), parcel.readInt(), text);
    }

    @Override
    public GaldaRaAnalytics[] newArray(int size) {
        return new GaldaRaAnalytics[size];
    }
}
