/*
 * Describes a video by id, display order, optional logo file id and optional CRUD type, with
 * ordering by videoOrder, value equality over all four fields and Parcel support. writeToParcel
 * writes the three plain fields and then a 0/1 flag, followed by the CRUD type's constant name
 * only when the flag is 1.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.model.publication.CrudType;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * A video with its order, logo file and CRUD type.
 */
public final class VideoItem
        implements Comparable<VideoItem>, Parcelable {

    public final String videoId;

    public final int videoOrder;

    public final String logoFileId;

    public final CrudType crudType;
    /**
     * Android looks up this static CREATOR to rebuild instances, so its read order must mirror
     * writeToParcel.
     */
    public static final Creator<VideoItem> CREATOR = new ParcelableFactory(23);

    public VideoItem(String videoId, int videoOrder, String logoFileId, CrudType crudType) {
        this.videoId = videoId;
        this.videoOrder = videoOrder;
        this.logoFileId = logoFileId;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public int compareTo(VideoItem other) {
        // Only videoOrder counts, so two videos at the same order compare as 0 whatever their ids.
        return ComparisonsKt.compareValues(this.videoOrder, other.videoOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof VideoItem) ? false : Intrinsics.areEqual(this.videoId, ((VideoItem) other).videoId) && this.videoOrder == ((VideoItem) other).videoOrder && Intrinsics.areEqual(this.logoFileId, ((VideoItem) other).logoFileId) && this.crudType == ((VideoItem) other).crudType;
        }
    }

    @Override
    public int hashCode() {
        // videoId is hashed directly and must be non-null, while a null logoFileId or crudType
        // adds 0.
        int result = this.videoId.hashCode();
        result = result * 31;
        result = ((result) + Integer.hashCode(this.videoOrder)) * 31;
        result = (result + (this.logoFileId == null ? 0 : this.logoFileId.hashCode())) * 31;
        return result + (this.crudType == null ? 0 : this.crudType.hashCode());
    }

    @Override
    public String toString() {
        // Example: id v1, order 2 and no logo or type give "Video(videoId=v1, videoOrder=2,
        // logoFileId=null, crudType=null)".
        return "Video(videoId=" + this.videoId + ", videoOrder=" + this.videoOrder + ", logoFileId=" + this.logoFileId + ", crudType=" + this.crudType + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.videoId);
        out.writeInt(this.videoOrder);
        out.writeString(this.logoFileId);
        CrudType crudType = this.crudType;
        // A null crudType writes just the 0 flag; otherwise flag 1 is followed by the constant
        // name, so the reader must check the flag before reading a string.
        if (crudType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(crudType.name());
        }

    }

}
