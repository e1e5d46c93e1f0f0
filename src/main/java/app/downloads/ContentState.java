package app.downloads;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.network.NetworkCapabilities2;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Shared view of a content item's state. Each implementation fixes the four status flags and
 * carries the remaining data.
 */
public interface ContentState {
    public static final DownloadStateFactory Companion = DownloadStateFactory.INSTANCE;

    ContentKey getContentKey();

    FileStatus getFileStatus();

    NetworkCapabilities2 getNetworkCapabilities();

    BigDecimal getSize();

    String getVersion();

    boolean isAvailableOffline();

    boolean isDownloading();

    boolean isInstalled();

    default boolean isPartial() {
        return false;
    }

    default boolean isPaused() {
        return false;
    }

    /** True only for content waiting in the download queue. */
    default boolean isQueued() {
        return false;
    }

    /** True only for content that can be downloaded but is not queued, downloading or installed. */
    default boolean isAvailable() {
        return false;
    }

    ContentState withContentKey(ContentKey contentKey);
}
