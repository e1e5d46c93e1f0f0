/*
 * Holds one localized interface string: its id, language code, text and change marker. Instances
 * sort by id alone, are equal only when all four fields match, and write themselves into an
 * Android Parcel so they can be passed between components.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

public final class AppString implements Parcelable, Comparable {

    /**
     * Whatever reads a parcel back must consume the values in the order writeToParcel writes them:
     * id, language, text, then a presence flag, and the enum name only when the flag is 1.
     */
    public static final Parcelable.Creator<AppString> CREATOR = new ParcelableFactory(1);

    public final String appStringId;
    public final String languageCode;
    public final String textContent;
    public final CrudType crudType;

    public AppString(String appStringId, String str, String str2, CrudType crudType) {
        // Only the id is checked (the call throws on null); language, text and crudType may be
        // null, and equals, hashCode and writeToParcel allow for that.
        Intrinsics.checkNotNullParameter(appStringId, "appStringId");
        this.appStringId = appStringId;
        this.languageCode = str;
        this.textContent = str2;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getAppStringId() {
        return this.appStringId;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getTextContent() {
        return this.textContent;
    }

    @Override
    public final int compareTo(Object o) {
        AppString appString = (AppString) o;
        // Only the id takes part, so two strings with the same id in different languages compare
        // as 0 while equals returns false; a sorted set keeps only one of them.
        return ComparisonsKt.compareValues(this.appStringId, appString.appStringId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppString)) return false;
        AppString appString = (AppString) other;
        if (!Intrinsics.areEqual(this.appStringId, appString.appStringId)) return false;
        if (!Intrinsics.areEqual(this.languageCode, appString.languageCode)) return false;
        if (!Intrinsics.areEqual(this.textContent, appString.textContent)) return false;
        return this.crudType == appString.crudType;
    }

    @Override
    public final int hashCode() {
        // Builds ((id*31 + language)*31 + text)*31 + crudType, with 0 for each null field, so it
        // agrees with equals over the same four fields.
        int result = this.appStringId.hashCode() * 31;
        String str = this.languageCode;

        int hashCode = (((result + (str == null ? 0 : str.hashCode())) * 31) + (this.textContent == null ? 0 : this.textContent.hashCode())) * 31;
        CrudType crudType = this.crudType;
        return hashCode + (crudType == null ? 0 : crudType.hashCode());
    }

    @Override
    public final String toString() {

        return "AppString(appStringId=" + this.appStringId + ", languageCode=" + this.languageCode + ", textContent=" + this.textContent + ", crudType=" + this.crudType + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.appStringId);
        out.writeString(this.languageCode);
        out.writeString(this.textContent);
        CrudType crudType = this.crudType;
        // A 0 alone stands for a null crudType; otherwise 1 is followed by the constant's name,
        // which the reader turns back into the constant.
        if (crudType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(crudType.name());
        }
    }
}
