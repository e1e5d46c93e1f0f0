/*
 * Groups a video, its language, an optional selected file and a map of files by label under a
 * numeric id and a sort order, and can be written to an Android Parcel. Sorting uses sortOrder
 * alone, while equals and hashCode cover every field. writeToParcel nests the video, language and
 * file objects' own parcel output, marks the nullable selected file with a 0/1 flag and writes the
 * map as a count followed by label and file pairs.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

/**
 * A video card with its video, language, selected file and files by label.
 */
public final class VideoCard
        implements Comparable<VideoCard>, Parcelable {

    public final long uniqueId;

    public final String videoName;

    public final VideoItem video;

    public final VideoLanguage videoLanguage;

    public final FileInfo selectedFile;

    /**
     * Files keyed by their label.
     */
    public final Object videoFilesByLabel;

    public final int sortOrder;
    /**
     * Android looks up this static CREATOR to rebuild instances, so its read order must mirror
     * writeToParcel.
     */
    public static final Creator<VideoCard> CREATOR = new ParcelableFactory(24);

    public VideoCard(long uniqueId, String videoName, VideoItem video, VideoLanguage videoLanguage, FileInfo selectedFile, Map videoFilesByLabel, int sortOrder) {
        this.uniqueId = uniqueId;
        this.videoName = videoName;
        this.video = video;
        this.videoLanguage = videoLanguage;
        this.selectedFile = selectedFile;
        this.videoFilesByLabel = videoFilesByLabel;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compareTo(VideoCard other) {
        // Cards with the same sortOrder compare as 0 even when every other field differs.
        return ComparisonsKt.compareValues(this.sortOrder, other.sortOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoCard)) {
            return false;
        } else {
            // Checks fields one by one and stops at the first mismatch; videoFilesByLabel is
            // compared with its own equals, so it must be non-null, and map equality ignores entry
            // order.
            return this.uniqueId != ((VideoCard) other).uniqueId ? false : (!Intrinsics.areEqual(this.videoName, ((VideoCard) other).videoName) ? false : (!Intrinsics.areEqual(this.video, ((VideoCard) other).video) ? false : (!Intrinsics.areEqual(this.videoLanguage, ((VideoCard) other).videoLanguage) ? false : (!Intrinsics.areEqual(this.selectedFile, ((VideoCard) other).selectedFile) ? false : (!this.videoFilesByLabel.equals(((VideoCard) other).videoFilesByLabel) ? false : this.sortOrder == ((VideoCard) other).sortOrder)))));
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; videoName, video, videoLanguage and videoFilesByLabel
        // are hashed without null checks and must be set, while a null selectedFile counts as 0.
        int result = Long.hashCode(this.uniqueId);
        result = result * 31;
        result = ((result) + this.videoName.hashCode()) * 31;
        result = (this.video.hashCode() + result) * 31;
        result = (this.videoLanguage.hashCode() + result) * 31;
        result = (result + (this.selectedFile == null ? 0 : this.selectedFile.hashCode())) * 31;
        result = ((result) + this.videoFilesByLabel.hashCode()) * 31;
        return Integer.hashCode(this.sortOrder) + result;
    }

    @Override
    public String toString() {
        // Example: "VideoCard(uniqueId=7, videoName=Intro, video=..., selectedFile=null, ...,
        // sortOrder=1)", with each nested object shown through its own toString.
        return new StringBuilder("VideoCard(uniqueId=").append(uniqueId).append(", videoName=")
                .append(videoName).append(", video=").append(video).append(", videoLanguage=").append(videoLanguage).append(", selectedFile=").append(selectedFile).append(", videoFilesByLabel=").append(videoFilesByLabel).append(", sortOrder=").append(sortOrder).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.uniqueId);
        out.writeString(this.videoName);
        // video and videoLanguage are written with no presence marker, so they must be non-null
        // and the reader expects them unconditionally.
        this.video.writeToParcel(out, flags);
        this.videoLanguage.writeToParcel(out, flags);
        FileInfo selectedFile = this.selectedFile;
        // Only the selected file is optional, marked 0 when absent and 1 before its data.
        if (selectedFile == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            selectedFile.writeToParcel(out, flags);
        }

        Object filesByLabel = this.videoFilesByLabel;
        // The map goes out as its size and then one label and file per entry in the map's
        // iteration order; keys must be String and values FileInfo or the casts throw
        // ClassCastException. Example: two labels give writeInt(2), then label, file, label, file.
        out.writeInt(((Map) filesByLabel).size());
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) filesByLabel).entrySet()) {
            out.writeString((String) entry.getKey());
            ((FileInfo) entry.getValue()).writeToParcel(out, flags);
        }

        out.writeInt(this.sortOrder);
    }
}
