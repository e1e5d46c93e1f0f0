/*
 * Parcelable.Creator shared by two types, chosen by kind: it rebuilds either GrammarScreenNavArgs
 * or MutableForegroundColorSpan from a parcel and creates typed arrays for the same type.
 */
package app.grammar;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import org.jw.jwlanguage.view.util.MutableForegroundColorSpan;

public final class ParcelCreator implements Parcelable.Creator {

    // 0 creates GrammarScreenNavArgs, any other value MutableForegroundColorSpan
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in exactly the order GrammarScreenNavArgs.writeToParcel writes; any
                // nonzero int becomes true.
                return new GrammarScreenNavArgs(parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readInt() != 0);
            }
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads two ints and passes them in that order to the constructor.
                return new MutableForegroundColorSpan(parcel.readInt(), parcel.readInt());
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new GrammarScreenNavArgs[i];
            default:
                return new MutableForegroundColorSpan[i];
        }
    }

}
