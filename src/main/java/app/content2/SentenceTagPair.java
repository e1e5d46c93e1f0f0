/*
 * Immutable tag pairing a tag id and order with a name in the primary language and a target
 * language code. It is sortable and parcelable, and its text form is just the primary name.
 * Equality and hashing cover all five fields, and ordering goes through two shared selector
 * functions.
 */
package app.content2;

import android.os.Parcel;
import android.os.Parcelable;
import app.downloads.ParcelableFactory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SentenceTagPair implements Comparable, Parcelable {

    public final String tagId;

    public final int tagOrder;

    public final String primaryLanguageCode;

    public final String primaryTagName;

    public final String targetLanguageCode;

    @Override
    public final int compareTo(Object other) {
        SentenceTagPair sentenceTagPair = (SentenceTagPair) other;
        Intrinsics.checkNotNullParameter(sentenceTagPair, "other");
        // The second selector is consulted only when the first yields equal values, and 0 results
        // only when both do.
        return ComparisonsKt.compareValuesBy(this, sentenceTagPair, SortKeySelector.SORT_BY_FIELD_6, SortKeySelector.SORT_BY_FIELD_7);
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
        if (!(other instanceof SentenceTagPair)) {
            return false;
        }
        SentenceTagPair sentenceTagPair = (SentenceTagPair) other;

        return Intrinsics.areEqual(this.tagId, sentenceTagPair.tagId) && this.tagOrder == sentenceTagPair.tagOrder && Intrinsics.areEqual(this.primaryLanguageCode, sentenceTagPair.primaryLanguageCode) && Intrinsics.areEqual(this.primaryTagName, sentenceTagPair.primaryTagName) && Intrinsics.areEqual(this.targetLanguageCode, sentenceTagPair.targetLanguageCode);
    }

    @Override
    public final int hashCode() {
        int tagIdHash = this.tagId.hashCode() * 31;
        // The constructor checks all four string fields non-null, so the hash chain needs no null
        // guards. tagOrder enters through Integer.hashCode, which is the int itself.
        int combined = ((((((tagIdHash) + Integer.hashCode(this.tagOrder)) * 31) + this.primaryLanguageCode.hashCode()) * 31) + this.primaryTagName.hashCode()) * 31;
        return this.targetLanguageCode.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Returns only primaryTagName, so anything that renders this object through toString shows
        // the tag's name and drops the id, order and language codes.
        return this.primaryTagName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Every string field is non-null, so no presence flags are written. The read side must
        // take tagId, tagOrder, primaryLanguageCode, primaryTagName and targetLanguageCode in
        // exactly this order.
        parcel.writeString(this.tagId);
        parcel.writeInt(this.tagOrder);
        parcel.writeString(this.primaryLanguageCode);
        parcel.writeString(this.primaryTagName);
        parcel.writeString(this.targetLanguageCode);
    }

    public SentenceTagPair(String tagId, int tagOrder, String primaryLanguageCode, String primaryTagName, String targetLanguageCode) {
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(primaryTagName, "primaryTagName");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.tagId = tagId;
        this.tagOrder = tagOrder;
        this.primaryLanguageCode = primaryLanguageCode;
        this.primaryTagName = primaryTagName;
        this.targetLanguageCode = targetLanguageCode;
    }

    // Shared creator; the index picks the type it builds.
    public static final Parcelable.Creator<SentenceTagPair> CREATOR = new ParcelableFactory(20);
}
