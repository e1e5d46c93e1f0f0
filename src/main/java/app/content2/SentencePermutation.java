/*
 * One stored permutation of a sentence in one language at a given coordinates string, with an
 * optional permutation text and an optional CrudType. sentenceId, languageCode and coordinates are
 * required. The record sorts via two SentencePropertyGetter keys and crosses a Parcel, where the
 * nullable CrudType is written behind a presence flag.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

public final class SentencePermutation implements Comparable<SentencePermutation>, Parcelable {
    public static final Parcelable.Creator<SentencePermutation> CREATOR = new ParcelableFactory(15);
    public final String sentenceId;
    public final String languageCode;
    public final String coordinates;
    public final String permutation;
    public final CrudType crudType;

    public SentencePermutation(String sentenceId, String languageCode, String coordinates, String permutation, CrudType crudType) {
        Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.sentenceId = sentenceId;
        this.languageCode = languageCode;
        this.coordinates = coordinates;
        this.permutation = permutation;
        this.crudType = crudType;
    }

    /**
     * Uses the two permutation keys from SentencePropertyGetter. equals checks all five fields, so
     * a result of 0 does not imply equality.
     */
    @Override
    public final int compareTo(SentencePermutation other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return ComparisonsKt.compareValuesBy(this, other, SentencePropertyGetter.PERMUTATION_COORDINATES, SentencePropertyGetter.PERMUTATION);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentencePermutation)) {
            return false;
        }
        SentencePermutation sentencePermutation = (SentencePermutation) obj;
        // All five fields must match; crudType is compared by identity, which is exact for enum
        // constants and lets null match null.
        return Intrinsics.areEqual(this.sentenceId, sentencePermutation.sentenceId) && Intrinsics.areEqual(this.languageCode, sentencePermutation.languageCode) && Intrinsics.areEqual(this.coordinates, sentencePermutation.coordinates) && Intrinsics.areEqual(this.permutation, sentencePermutation.permutation) && this.crudType == sentencePermutation.crudType;
    }

    public final int hashCode() {
        // The three required Strings are hashed without null checks; permutation and crudType add
        // 0 when null.
        int coordinatesHash = ((((this.sentenceId.hashCode() * 31) + this.languageCode.hashCode()) * 31) + this.coordinates.hashCode()) * 31;
        String permutation = this.permutation;
        int permutationHash = (coordinatesHash + (permutation == null ? 0 : permutation.hashCode())) * 31;
        CrudType crudType = this.crudType;
        return permutationHash + (crudType != null ? crudType.hashCode() : 0);
    }

    public final String toString() {
        // Prints every field, with null for absent ones.
        return "SentencePermutation(sentenceId=" + this.sentenceId + ", languageCode=" + this.languageCode + ", coordinates=" + this.coordinates + ", permutation=" + this.permutation + ", crudType=" + this.crudType + ')';
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sentenceId);
        out.writeString(this.languageCode);
        out.writeString(this.coordinates);
        // writeString accepts null, so a missing permutation needs no flag of its own.
        out.writeString(this.permutation);
        CrudType crudType = this.crudType;
        // A leading int marks whether a CrudType follows: 0 means none and nothing else is
        // written, 1 means its name() comes next. Reading has to consume the flag before the name,
        // or every later value shifts.
        if (crudType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(crudType.name());
        }
    }
}
