/*
 * A Parcelable record of one language version of a video: video id, language code, caption, file
 * id, selected CMS file id and change marker. Instances sort by caption, are equal and hashed on
 * all six fields, and write the fields into a Parcel with a presence flag before the optional
 * marker.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLanguage implements Comparable, Parcelable {

    /**
     * The reader must consume videoId, languageCode, caption, videoFileId, the int file id, then
     * the flag and the optional enum name. That order differs from the constructor, which takes
     * the int first.
     */
    public static final Parcelable.Creator<VideoLanguage> CREATOR = new ParcelableFactory(25);

    public final String videoId;
    public final String languageCode;
    public final String caption;
    public final String videoFileId;
    public final int selectedCmsFileId;
    public final CrudType crudType;

    public VideoLanguage(int selectedCmsFileId, String videoId, String languageCode, String caption, String videoFileId, CrudType crudType) {
        // Both checks throw on null. caption, videoFileId and crudType may be null.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.videoId = videoId;
        this.languageCode = languageCode;
        this.caption = caption;
        this.videoFileId = videoFileId;
        this.selectedCmsFileId = selectedCmsFileId;
        this.crudType = crudType;
        // Lazily built content key; the result is not kept
        LazyKt.lazy(new VideoContentKeyProvider(this));
    }

    @Override
    public final int compareTo(Object o) {
        VideoLanguage other = (VideoLanguage) o;
        // Captions decide alone: a null caption sorts before any text, and equal captions compare
        // as 0 even for different videos.
        return ComparisonsKt.compareValues(this.caption, other.caption);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoLanguage)) return false;
        VideoLanguage language = (VideoLanguage) other;
        if (!Intrinsics.areEqual(this.videoId, language.videoId)) return false;
        if (!Intrinsics.areEqual(this.languageCode, language.languageCode)) return false;
        if (!Intrinsics.areEqual(this.caption, language.caption)) return false;
        if (!Intrinsics.areEqual(this.videoFileId, language.videoFileId)) return false;
        if (this.selectedCmsFileId != language.selectedCmsFileId) return false;
        return this.crudType == language.crudType;
    }

    @Override
    public final int hashCode() {
        int result = ((this.videoId.hashCode() * 31) + this.languageCode.hashCode()) * 31;
        String str = this.caption;
        int m = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.videoFileId;
        // The chain gives 0 for each null among caption, videoFileId and crudType, so it stays
        // consistent with equals.
        int hashCode = (((m + (str2 == null ? 0 : str2.hashCode())) * 31) + Integer.hashCode(this.selectedCmsFileId)) * 31;
        CrudType crudType = this.crudType;
        return hashCode + (crudType == null ? 0 : crudType.hashCode());
    }

    @Override
    public final String toString() {

        return "VideoLanguage(videoId=" + this.videoId + ", languageCode=" + this.languageCode + ", caption=" + this.caption + ", videoFileId=" + this.videoFileId + ", selectedCmsFileId=" + this.selectedCmsFileId + ", crudType=" + this.crudType + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.videoId);
        out.writeString(this.languageCode);
        out.writeString(this.caption);
        out.writeString(this.videoFileId);
        // Always written, since it is a primitive; only crudType needs a flag.
        out.writeInt(this.selectedCmsFileId);
        CrudType crudType = this.crudType;
        // Writes 0 for a null marker, or 1 followed by the constant's name.
        if (crudType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(crudType.name());
        }
    }
}
