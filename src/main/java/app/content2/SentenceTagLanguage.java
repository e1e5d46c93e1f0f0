/*
 * Immutable name of a tag in one language, keyed by tag id and language code, with an optional
 * name and change marker. It sorts by name and compares and hashes by all four fields. It writes
 * itself into an Android Parcel as three strings plus a flagged crudType.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import android.os.Parcel;
import android.os.Parcelable;
import app.downloads.ParcelableFactory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SentenceTagLanguage implements Comparable, Parcelable {

    public final String tagId;

    public final String languageCode;

    /**
     * Nullable, and sorting, hashing and parceling all accept a null name.
     */
    public final String tagName;

    public final CrudType crudType;

    public SentenceTagLanguage(String tagId, String languageCode, String tagName, CrudType crudType) {
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.tagId = tagId;
        this.languageCode = languageCode;
        this.tagName = tagName;
        this.crudType = crudType;
    }

    @Override
    public final int compareTo(Object other) {
        SentenceTagLanguage sentenceTagLanguage = (SentenceTagLanguage) other;
        Intrinsics.checkNotNullParameter(sentenceTagLanguage, "other");
        // Compares names with Kotlin compareValues, which ranks null below any string and
        // otherwise uses String.compareTo. That comparison is case-sensitive by character code, so
        // "Apple" sorts before "apple". Equal names give 0 even across different tags or
        // languages.
        return ComparisonsKt.compareValues(this.tagName, sentenceTagLanguage.tagName);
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
        if (!(other instanceof SentenceTagLanguage)) {
            return false;
        }
        SentenceTagLanguage sentenceTagLanguage = (SentenceTagLanguage) other;

        if (Intrinsics.areEqual(this.tagId, sentenceTagLanguage.tagId) && Intrinsics.areEqual(this.languageCode, sentenceTagLanguage.languageCode) && Intrinsics.areEqual(this.tagName, sentenceTagLanguage.tagName)) {
            return this.crudType == sentenceTagLanguage.crudType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int combined = ((this.tagId.hashCode() * 31) + this.languageCode.hashCode()) * 31;

        String tagName = this.tagName;
        // Each nullable field adds 0 when null before the next multiply by 31, so the hash stays
        // defined for a record with neither a name nor a crudType.
        int withTagName = (combined + (tagName == null ? 0 : tagName.hashCode())) * 31;

        CrudType crudType = this.crudType;
        return withTagName + (crudType != null ? crudType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SentenceTagLanguage(tagId=" + this.tagId + ", languageCode=" + this.languageCode + ", tagName=" + this.tagName + ", crudType=" + this.crudType + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.tagId);
        parcel.writeString(this.languageCode);
        // Parcel.writeString accepts null, so a missing tagName is written directly without a
        // flag, unlike crudType below.
        parcel.writeString(this.tagName);

        CrudType crudType = this.crudType;
        // The flag is 0 when crudType is absent, else 1 followed by its name(). Readers must
        // follow the order tagId, languageCode, tagName, then the flag.
        if (crudType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(crudType.name());
        }
    }

    // Shared creator; the index picks the type it builds.
    public static final Parcelable.Creator<SentenceTagLanguage> CREATOR = new ParcelableFactory(19);
}
