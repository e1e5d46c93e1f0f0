/*
 * Immutable tag record with an id, a display order and an optional change marker. It can be
 * sorted, compared by value and written into an Android Parcel. Sorting uses only the order
 * number, while equality and hashing use all three fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import android.os.Parcel;
import android.os.Parcelable;
import app.downloads.ParcelableFactory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SentenceTag implements Comparable, Parcelable {

    public final String tagId;

    public final int tagOrder;

    /**
     * Nullable, and hashCode, equals and writeToParcel each handle the null case.
     */
    public final CrudType crudType;

    public SentenceTag(String tagId, int tagOrder, CrudType crudType) {
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        this.tagId = tagId;
        this.tagOrder = tagOrder;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    @Override
    public final int compareTo(Object other) {
        SentenceTag sentenceTag = (SentenceTag) other;
        Intrinsics.checkNotNullParameter(sentenceTag, "other");
        // Orders by tagOrder alone, so order 3 comes before order 5. Tags with equal order but a
        // different tagId compare as 0 even though equals is false, so a sorted set would keep
        // only one of them.
        return ComparisonsKt.compareValues(tagOrder, sentenceTag.tagOrder);
    }

    @Override
    public final int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SentenceTag)) {
            return false;
        }
        SentenceTag sentenceTag = (SentenceTag) other;

        if (Intrinsics.areEqual(this.tagId, sentenceTag.tagId)) {
            if (tagOrder == sentenceTag.tagOrder) {
                return this.crudType == sentenceTag.crudType;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int tagIdHash = this.tagId.hashCode() * 31;
        int combined = ((tagIdHash) + Integer.hashCode(tagOrder)) * 31;

        CrudType crudType = this.crudType;
        return combined + (crudType == null ? 0 : crudType.hashCode());
    }

    @Override
    public final String toString() {
        return "SentenceTag(tagId=" + this.tagId + ", tagOrder=" + this.tagOrder + ", crudType=" + this.crudType + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.tagId);
        parcel.writeInt(this.tagOrder);

        CrudType crudType = this.crudType;
        // A 0/1 flag comes before the optional crudType, which is written by its name. The reading
        // side must take tagId, then tagOrder, then the flag, and read the name only when the flag
        // is 1.
        if (crudType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(crudType.name());
        }
    }

    // Shared creator; the index picks the type it builds.
    public static final Parcelable.Creator<SentenceTag> CREATOR = new ParcelableFactory(17);
}
