package app.downloads2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

/** AnimationToken's Parcelable.Creator: reads the type's name, then the value, as writeToParcel wrote them. */
public final class AnimationTokenCreator implements Parcelable.Creator<AnimationToken> {
    @Override
    public AnimationToken createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new AnimationToken(TokenType.valueOf(parcel.readString()), parcel.readLong());
    }

    @Override
    public AnimationToken[] newArray(int size) {
        return new AnimationToken[size];
    }
}
