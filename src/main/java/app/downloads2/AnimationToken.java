/*
 * Immutable token pairing a TokenType with a long value. Tokens are ordered by type and then by
 * value, and they are passed between Android components as a Parcel. Equality, hashing and
 * ordering all use both fields, so two tokens that compare as 0 are also equal.
 */
package app.downloads2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationToken implements Comparable, Parcelable {
    /**
     * Parcels rebuild tokens through this creator, which must read the fields in the same order
     * that writeToParcel writes them.
     */
    public static final Parcelable.Creator<AnimationToken> CREATOR = new AnimationTokenCreator();
    public final TokenType tokenType;
    public final long tokenValue;

    public AnimationToken(TokenType tokenType, long tokenValue) {
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.tokenType = tokenType;
        this.tokenValue = tokenValue;
    }

    @Override
    public final int compareTo(Object obj) {
        AnimationToken animationToken = (AnimationToken) obj;
        Intrinsics.checkNotNullParameter(animationToken, "other");
        // Compares tokenType first, by enum declaration order; tokenValue decides only when the
        // types match.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, animationToken, FieldSelector.TOKEN_TYPE_SELECTOR, FieldSelector.TOKEN_VALUE_SELECTOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimationToken)) {
            return false;
        }
        AnimationToken animationToken = (AnimationToken) obj;
        if (this.tokenType != animationToken.tokenType) {
            return false;
        }
        if (this.tokenValue != animationToken.tokenValue) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Multiplies the type's hash by 31 and adds the value's hash, the usual way to combine two
        // fields.
        return Long.hashCode(this.tokenValue) + (this.tokenType.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AnimationToken(tokenType=");
        builder.append(this.tokenType);
        builder.append(", tokenValue=");
        return builder.append(this.tokenValue).append(")").toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes the enum constant's name rather than its ordinal, and then the value, so the
        // stored form depends on constant names, not on their order.
        parcel.writeString(this.tokenType.name());
        parcel.writeLong(this.tokenValue);
    }
}
