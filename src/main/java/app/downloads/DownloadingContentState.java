/*
 * Immutable ContentState for content whose file is being transferred, carrying a Progress
 * alongside the key, size, file name, status and network capabilities. Its flags are fixed:
 * isDownloading is true, and isInstalled, isQueued and isAvailable are false. Offline availability
 * and key replacement are delegated to ContentStates. DownloadStateFactory builds it for
 * FileStatus ordinals 3 to 6. copy produces an updated instance with a new key or progress instead
 * of changing this one.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.core.Progress;
import app.network.NetworkCapabilities2;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.ContentKey;

public final class DownloadingContentState implements ContentState {
    public final ContentKey contentKey;
    /**
     * Returned by getVersion and may be null, because the constructor does not check it.
     */
    public final String fileName;
    public final FileStatus fileStatus;
    /**
     * Never null: the constructor rejects null, and the factory substitutes a default when the
     * caller supplies none.
     */
    public final Progress progress;
    /**
     * May be null. equals and hashCode compare and hash it in a null-safe way.
     */
    public final BigDecimal size;
    public final NetworkCapabilities2 networkCapabilities;

    /**
     * Unlike the other states, this one also requires a non-null progress.
     */
    public DownloadingContentState(ContentKey contentKey, BigDecimal size, String fileName, FileStatus fileStatus, NetworkCapabilities2 networkCapabilities, Progress progress) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileStatus, "fileStatus");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progress, "progress");
        this.contentKey = contentKey;
        this.size = size;
        this.fileName = fileName;
        this.fileStatus = fileStatus;
        this.networkCapabilities = networkCapabilities;
        this.progress = progress;
    }

    // Bit 1 of the mask keeps the current content key, bit 32 keeps the current progress.
    public static DownloadingContentState copy(DownloadingContentState state, ContentKey contentKey, Progress progress, int mask) {
        // A clear bit means the passed argument is used even if it is null. So copy(s, null, p, 0)
        // fails the contentKey null check, while copy(s, null, p, 1) keeps s's key and takes the
        // new progress p.
        if ((mask & 1) != 0) {
            contentKey = state.contentKey;
        }
        // Size, file name, status and capabilities are always carried over from the source state;
        // only the key and the progress can change.
        BigDecimal size = state.size;
        String fileName = state.fileName;
        FileStatus fileStatus = state.fileStatus;
        NetworkCapabilities2 networkCapabilities = state.networkCapabilities;
        if ((mask & 32) != 0) {
            progress = state.progress;
        }
        state.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileStatus, "fileStatus");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progress, "progress");
        return new DownloadingContentState(contentKey, size, fileName, fileStatus, networkCapabilities, progress);
    }

    @Override // app.downloads.ContentState
    public final ContentKey getContentKey() {
        return this.contentKey;
    }

    @Override // app.downloads.ContentState
    public final NetworkCapabilities2 getNetworkCapabilities() {
        return this.networkCapabilities;
    }

    @Override // app.downloads.ContentState
    public final BigDecimal getSize() {
        return this.size;
    }

    @Override // app.downloads.ContentState
    public final String getVersion() {
        // The reported version is the stored file name.
        return this.fileName;
    }

    @Override // app.downloads.ContentState
    public final boolean isAvailableOffline() {
        // The answer is decided by ContentStates, not by the fixed flags below.
        return ContentStates.isAvailableOffline(this);
    }

    @Override // app.downloads.ContentState
    public final boolean isInstalled() {
        return false;
    }

    @Override // app.downloads.ContentState
    public final boolean isDownloading() {
        return true;
    }

    @Override // app.downloads.ContentState
    public final boolean isQueued() {
        return false;
    }

    @Override // app.downloads.ContentState
    public final FileStatus getFileStatus() {
        return this.fileStatus;
    }

    @Override // app.downloads.ContentState
    public final boolean isAvailable() {
        return false;
    }

    @Override // app.downloads.ContentState
    public final ContentState withContentKey(ContentKey contentKey) {
        // The type of the replacement state is decided by ContentStates.
        return ContentStates.withContentKey(this, contentKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingContentState)) {
            return false;
        }
        DownloadingContentState downloadingContentState = (DownloadingContentState) obj;
        ContentKey contentKey = downloadingContentState.contentKey;
        // All six fields must match, so two states that differ only in progress are unequal.
        // FileStatus is compared by identity as an enum; size and file name use the null-safe
        // areEqual.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentKey, contentKey) || !kotlin.jvm.internal.Intrinsics.areEqual(this.size, downloadingContentState.size) || !kotlin.jvm.internal.Intrinsics.areEqual(this.fileName, downloadingContentState.fileName) || this.fileStatus != downloadingContentState.fileStatus || !kotlin.jvm.internal.Intrinsics.areEqual(this.networkCapabilities, downloadingContentState.networkCapabilities) || !kotlin.jvm.internal.Intrinsics.areEqual(this.progress, downloadingContentState.progress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, with progress added
        // last. A null size or file name contributes 0, so equal states always hash alike.
        return this.progress.hashCode() + ((this.networkCapabilities.hashCode() + ((this.fileStatus.hashCode() + ((((this.size == null ? 0 : this.size.hashCode()) + (this.contentKey.hashCode() * 31)) * 31) + (this.fileName == null ? 0 : this.fileName.hashCode())) * 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text holds progress.percent and the key, but no size or status, so it cannot tell
        // apart states that differ only in those.
        StringBuilder sb = new StringBuilder("Downloading ");
        sb.append(this.progress.percent);
        sb.append(": ");
        sb.append(this.contentKey);
        return sb.toString();
    }
}
