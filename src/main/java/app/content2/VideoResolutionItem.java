/*
 * One selectable resolution of a video: video id, CMS file id, file id, pixel height and display
 * label. Items sort by height and write their five fields into a Parcel in declared order.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

public final class VideoResolutionItem implements Parcelable, Comparable {

    public static final Parcelable.Creator<VideoResolutionItem> CREATOR = new ParcelableFactory(26);
    public final String videoId;
    public final int cmsFileId;
    public final String fileId;
    public final int height;
    public final String label;

    /**
     * The ints are the CMS file id and the height, in that order. All three strings must be
     * non-null, so hashing and parceling never meet a null.
     */
    public VideoResolutionItem(String videoId, int i, String fileId, int i2, String label) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(label, "label");
        this.videoId = videoId;
        this.cmsFileId = i;
        this.fileId = fileId;
        this.height = i2;
        this.label = label;
    }

    @Override
    public final int compareTo(Object o) {
        VideoResolutionItem other = (VideoResolutionItem) o;
        // Ascending height, so 360 sorts before 720. Two files of equal height compare as 0 even
        // when their labels differ.
        return ComparisonsKt.compareValues(this.height, other.height);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoResolutionItem)) return false;
        VideoResolutionItem videoResolutionItem = (VideoResolutionItem) other;
        if (!Intrinsics.areEqual(this.videoId, videoResolutionItem.videoId)) return false;
        if (this.cmsFileId != videoResolutionItem.cmsFileId) return false;
        if (!Intrinsics.areEqual(this.fileId, videoResolutionItem.fileId)) return false;
        if (this.height != videoResolutionItem.height) return false;
        return Intrinsics.areEqual(this.label, videoResolutionItem.label);
    }

    @Override
    public final int hashCode() {
        // Gives (((videoId*31 + cmsFileId)*31 + fileId)*31 + height)*31 + label, the same five
        // fields that equals checks.
        return this.label.hashCode() + ((((((this.videoId.hashCode() * 31) + Integer.hashCode(this.cmsFileId)) * 31) + this.fileId.hashCode()) * 31) + Integer.hashCode(this.height)) * 31;
    }

    @Override
    public final String toString() {

        return "VideoResolutionItem(videoId=" + this.videoId + ", cmsFileId=" + this.cmsFileId + ", fileId=" + this.fileId + ", height=" + this.height + ", label=" + this.label + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No null flags are needed because every string is non-null. A reader must take String,
        // int, String, int, String.
        out.writeString(this.videoId);
        out.writeInt(this.cmsFileId);
        out.writeString(this.fileId);
        out.writeInt(this.height);
        out.writeString(this.label);
    }
}
