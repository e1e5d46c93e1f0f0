/*
 * Holds one category with its name in a primary and a target language, plus order, optional icon,
 * image and note, as an immutable value that can travel through an Android Parcel. Construction
 * rejects a null id, null language codes and null names. equals and hashCode cover all nine
 * fields, while compareTo sorts by categoryOrder alone and toString yields only the primary name.
 * writeToParcel fixes the field sequence that any reader of the parcel has to follow.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryTranslation implements java.lang.Comparable, android.os.Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; whatever it reads
     * has to match the types and order that writeToParcel writes: one string, one int, then seven
     * strings.
     */
    public static final android.os.Parcelable.Creator<app.content2.CategoryTranslation> CREATOR = new app.downloads.ParcelableFactory(2);
    public final java.lang.String categoryId;
    public final java.lang.String categoryNote;
    public final int categoryOrder;
    /**
     * Icon, image and note may be null: the constructor does not check them, and equals, hashCode
     * and the Parcel write all accept null for these three.
     */
    public final java.lang.String iconFileId;
    public final java.lang.String imageFileId;
    public final java.lang.String primaryCategoryName;
    public final java.lang.String primaryLanguageCode;
    public final java.lang.String targetCategoryName;
    public final java.lang.String targetLanguageCode;

    public CategoryTranslation(java.lang.String categoryId, int categoryOrder, java.lang.String iconFileId, java.lang.String imageFileId, java.lang.String categoryNote, java.lang.String primaryLanguageCode, java.lang.String primaryCategoryName, java.lang.String targetLanguageCode, java.lang.String targetCategoryName) {
        // Only the id, both language codes and both names are checked; a null here throws before
        // any field is assigned.
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(primaryCategoryName, "primaryCategoryName");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        Intrinsics.checkNotNullParameter(targetCategoryName, "targetCategoryName");
        this.categoryId = categoryId;
        this.categoryOrder = categoryOrder;
        this.iconFileId = iconFileId;
        this.imageFileId = imageFileId;
        this.categoryNote = categoryNote;
        this.primaryLanguageCode = primaryLanguageCode;
        this.primaryCategoryName = primaryCategoryName;
        this.targetLanguageCode = targetLanguageCode;
        this.targetCategoryName = targetCategoryName;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.CategoryTranslation)) {
            return false;
        }
        app.content2.CategoryTranslation categoryTranslation = (app.content2.CategoryTranslation) obj;
        // Every field takes part, so two translations of the same category that differ only in
        // their note are unequal, even though compareTo ranks them as tied.
        if (!Intrinsics.areEqual(this.categoryId, categoryTranslation.categoryId) || this.categoryOrder != categoryTranslation.categoryOrder || !Intrinsics.areEqual(this.iconFileId, categoryTranslation.iconFileId) || !Intrinsics.areEqual(this.imageFileId, categoryTranslation.imageFileId) || !Intrinsics.areEqual(this.categoryNote, categoryTranslation.categoryNote) || !Intrinsics.areEqual(this.primaryLanguageCode, categoryTranslation.primaryLanguageCode) || !Intrinsics.areEqual(this.primaryCategoryName, categoryTranslation.primaryCategoryName) || !Intrinsics.areEqual(this.targetLanguageCode, categoryTranslation.targetLanguageCode) || !Intrinsics.areEqual(this.targetCategoryName, categoryTranslation.targetCategoryName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chaining over the same nine fields as equals, in constructor
        // parameter order; a null optional field adds 0, and int overflow simply wraps.
        int orderHash = ((this.categoryId.hashCode() * 31) + Integer.hashCode(this.categoryOrder)) * 31;
        java.lang.String iconFileId = this.iconFileId;
        int iconHash = (orderHash + (iconFileId == null ? 0 : iconFileId.hashCode())) * 31;
        java.lang.String imageFileId = this.imageFileId;
        int imageHash = (iconHash + (imageFileId == null ? 0 : imageFileId.hashCode())) * 31;
        java.lang.String categoryNote = this.categoryNote;
        return this.targetCategoryName.hashCode() + (((((((imageHash + (categoryNote != null ? categoryNote.hashCode() : 0)) * 31) + this.primaryLanguageCode.hashCode()) * 31) + this.primaryCategoryName.hashCode()) * 31) + this.targetLanguageCode.hashCode()) * 31;
    }

    @Override
    public final java.lang.String toString() {
        // Returns just the primary-language name, so any code that renders this object as text
        // shows that name rather than a field dump.
        return this.primaryCategoryName;
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.CategoryTranslation categoryTranslation = (app.content2.CategoryTranslation) obj;
        Intrinsics.checkNotNullParameter(categoryTranslation, "other");
        // Orders by categoryOrder only: order 2 sorts before order 5, and two different
        // translations with the same order compare as 0, so a sorted set keyed by this comparison
        // keeps just one of them.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.categoryOrder, categoryTranslation.categoryOrder);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order is the wire format: id, order, icon, image, note, primary code, primary
        // name, target code, target name; reordering these lines without changing the reader
        // shifts every restored field.
        parcel.writeString(this.categoryId);
        parcel.writeInt(this.categoryOrder);
        parcel.writeString(this.iconFileId);
        parcel.writeString(this.imageFileId);
        parcel.writeString(this.categoryNote);
        parcel.writeString(this.primaryLanguageCode);
        parcel.writeString(this.primaryCategoryName);
        parcel.writeString(this.targetLanguageCode);
        parcel.writeString(this.targetCategoryName);
    }
}
