/*
 * Immutable link between a sentence id and a tag id with an optional change marker. It offers
 * value equality, ordering through two shared selector functions, and Android Parcel writing. The
 * Parcel layout is two strings followed by a flagged crudType, and the static CREATOR rebuilds
 * instances from it.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import android.os.Parcel;
import android.os.Parcelable;
import app.downloads.ParcelableFactory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SentenceTagAssociation implements Comparable, Parcelable {

    public final String sentenceId;

    public final String tagId;

    /**
     * Nullable, unlike the two ids, which the constructor checks. equals compares it with == and
     * hashCode maps null to 0.
     */
    public final CrudType crudType;

    public SentenceTagAssociation(String sentenceId, String tagId, CrudType crudType) {
        Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        this.sentenceId = sentenceId;
        this.tagId = tagId;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getSentenceId() {
        return this.sentenceId;
    }

    @Override
    public final int compareTo(Object other) {
        SentenceTagAssociation sentenceTagAssociation = (SentenceTagAssociation) other;
        Intrinsics.checkNotNullParameter(sentenceTagAssociation, "other");
        // The two SortKeySelector functions are applied in order, and the second only breaks ties
        // left by the first. The result is 0 only when both selected values compare equal.
        return ComparisonsKt.compareValuesBy(this, sentenceTagAssociation, SortKeySelector.SORT_BY_FIELD_4, SortKeySelector.SORT_BY_FIELD_5);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SentenceTagAssociation)) {
            return false;
        }
        SentenceTagAssociation sentenceTagAssociation = (SentenceTagAssociation) other;

        if (Intrinsics.areEqual(this.sentenceId, sentenceTagAssociation.sentenceId) && Intrinsics.areEqual(this.tagId, sentenceTagAssociation.tagId)) {
            return this.crudType == sentenceTagAssociation.crudType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // sentenceId and tagId are non-null after the constructor, so only crudType needs a null
        // guard. A null crudType adds 0 to the chained hash.
        int combined = ((this.sentenceId.hashCode() * 31) + this.tagId.hashCode()) * 31;
        CrudType crudType = this.crudType;
        return combined + (crudType == null ? 0 : crudType.hashCode());
    }

    @Override
    public final String toString() {
        String sentenceId = this.sentenceId;
        String tagId = this.tagId;
        return "SentenceTagAssociation(sentenceId=" + sentenceId + ", tagId=" + tagId + ", crudType=" + this.crudType + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.sentenceId);
        parcel.writeString(this.tagId);

        CrudType crudType = this.crudType;
        // Writes 0 for a missing crudType, or 1 followed by its name(). A reader must take
        // sentenceId, then tagId, then the flag, reading the name only after a 1, or later fields
        // shift.
        if (crudType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(crudType.name());
        }
    }

    // Shared creator; the index picks the type it builds.
    public static final Parcelable.Creator<SentenceTagAssociation> CREATOR = new ParcelableFactory(18);
}
