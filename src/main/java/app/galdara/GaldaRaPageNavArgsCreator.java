/*
 * Rebuilds GaldaRaPageNavArgs from a Parcel by reading cardId and then the two flags, where any
 * nonzero int reads as true.
 */
package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GaldaRaPageNavArgsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new GaldaRaPageNavArgs(parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GaldaRaPageNavArgs[i];
    }
}
