/*
 * View state for one video card: download state, logo, the video and chosen target language,
 * display name, selected file, files keyed by label and the resolution choices.
 * isSelectedFileOnDisk resolves the selected file to a storage path through the CmsFileStorage
 * that Koin supplies, then checks that a regular file exists there. Cards sort by the video's
 * videoOrder.
 */
package app.content2;

import org.koin.java.KoinJavaComponent;

import kotlin.comparisons.ComparisonsKt;

import android.net.Uri;

import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import app.downloads.ContentState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Map;

public final class VideoCardItem implements Comparable {
    public final ContentState contentStatus;
    public final Uri logoFileUri;
    public final VideoItem video;
    public final VideoLanguage targetVideoLanguage;
    public final String videoName;
    public final FileInfo selectedFile;
    public final Map videoFilesByLabel;
    public final ImmutableList videoResolutionItems;

    /**
     * Only contentStatus and videoResolutionItems are checked. hashCode also dereferences video,
     * targetVideoLanguage, videoName and videoFilesByLabel, and compareTo reads video, so those
     * need non-null values too.
     */
    public VideoCardItem(ContentState contentStatus, Uri uri, VideoItem video, VideoLanguage targetVideoLanguage, String videoName, FileInfo fileInfo, Map map, ImmutableList videoResolutionItems) {
        Intrinsics.checkNotNullParameter(contentStatus, "contentStatus");
        Intrinsics.checkNotNullParameter(videoResolutionItems, "videoResolutionItems");
        this.contentStatus = contentStatus;
        this.logoFileUri = uri;
        this.video = video;
        this.targetVideoLanguage = targetVideoLanguage;
        this.videoName = videoName;
        this.selectedFile = fileInfo;
        this.videoFilesByLabel = map;
        this.videoResolutionItems = videoResolutionItems;
    }

    /**
     * Returns false when there is no selected file, when the parsed Uri has no path part, or when
     * the path names nothing or a directory. For example, a storage path of /files/v.mp4 parses to
     * a Uri with that same path, and the result is then true only if that file exists.
     */
    public final boolean isSelectedFileOnDisk() {
        Uri uri = null;
        FileInfo fileInfo = this.selectedFile;
        if (fileInfo != null) {
            // Looks up the storage object through Koin on each call, so Koin must be started with
            // CmsFileStorage defined, or the lookup throws.
            uri = Uri.parse(((CmsFileStorage) KoinJavaComponent.get(CmsFileStorage.class)).buildDataPath(fileInfo));
        }
        boolean z = false;
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                // isFile is false both for a missing path and for a directory.
                z = new File(path).isFile();
            }
        }
        return z;
    }

    @Override
    public final int compareTo(Object o) {
        VideoCardItem videoCardItem = (VideoCardItem) o;
        Intrinsics.checkNotNullParameter(videoCardItem, "other");
        // Ascending by videoOrder alone, so cards for the same video position compare as 0 even
        // when other fields differ.
        return ComparisonsKt.compareValues(this.video.videoOrder, videoCardItem.video.videoOrder);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoCardItem)) return false;
        VideoCardItem other2 = (VideoCardItem) other;
        if (!Intrinsics.areEqual(this.contentStatus, other2.contentStatus)) return false;
        if (!Intrinsics.areEqual(this.logoFileUri, other2.logoFileUri)) return false;
        if (!Intrinsics.areEqual(this.video, other2.video)) return false;
        if (!Intrinsics.areEqual(this.targetVideoLanguage, other2.targetVideoLanguage)) return false;
        if (!Intrinsics.areEqual(this.videoName, other2.videoName)) return false;
        if (!Intrinsics.areEqual(this.selectedFile, other2.selectedFile)) return false;
        if (!Intrinsics.areEqual(this.videoFilesByLabel, other2.videoFilesByLabel)) return false;
        return Intrinsics.areEqual(this.videoResolutionItems, other2.videoResolutionItems);
    }

    @Override
    public final int hashCode() {
        int result = this.contentStatus.hashCode() * 31;
        Uri uri = this.logoFileUri;
        int num = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        int num2 = (this.video.hashCode() + num) * 31;
        int m2 = (((this.targetVideoLanguage.hashCode() + num2) * 31) + this.videoName.hashCode()) * 31;
        FileInfo fileInfo = this.selectedFile;
        // Folds all eight fields with factor 31. Only logoFileUri and selectedFile can count as 0
        // for null.
        return this.videoResolutionItems.hashCode() + ((this.videoFilesByLabel.hashCode() + ((m2 + (fileInfo == null ? 0 : fileInfo.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {

        return "VideoCardItem(contentStatus=" + this.contentStatus + ", logoFileUri=" + this.logoFileUri + ", video=" + this.video + ", targetVideoLanguage=" + this.targetVideoLanguage + ", videoName=" + this.videoName + ", selectedFile=" + this.selectedFile + ", videoFilesByLabel=" + this.videoFilesByLabel + ", videoResolutionItems=" + this.videoResolutionItems + ")";
    }
}
