/*
 * Immutable ContentState for content waiting to be fetched. DownloadStateFactory builds it for
 * FileStatus ordinals 1 and 2. Its flags are fixed: isQueued is true, and isAvailable,
 * isDownloading and isInstalled are false. Offline availability and key replacement go through
 * ContentStates. Its value semantics come from equals and hashCode over all five fields. Apart
 * from the name, it holds the same data as AvailableContentState but answers the flags
 * differently, and an instance never equals an AvailableContentState because equals checks the
 * exact class.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.network.NetworkCapabilities2;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.ContentKey;

public final class QueuedContentState implements ContentState {
    public final ContentKey contentKey;
    /**
     * Exposed through getVersion. It is not null-checked, so it may be null.
     */
    public final String fileName;
    public final FileStatus fileStatus;
    /**
     * Optional: it may be null, and equals and hashCode treat null as its own value.
     */
    public final BigDecimal size;
    public final NetworkCapabilities2 networkCapabilities;

    /**
     * The key, status and capabilities must be non-null; size and file name may be null.
     */
    public QueuedContentState(ContentKey contentKey, BigDecimal size, String fileName, FileStatus fileStatus, NetworkCapabilities2 networkCapabilities) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileStatus, "fileStatus");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        this.contentKey = contentKey;
        this.size = size;
        this.fileName = fileName;
        this.fileStatus = fileStatus;
        this.networkCapabilities = networkCapabilities;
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
        // Decided by ContentStates rather than by this class's fixed flags.
        return ContentStates.isAvailableOffline(this);
    }

    @Override // app.downloads.ContentState
    public final boolean isInstalled() {
        return false;
    }

    @Override // app.downloads.ContentState
    public final boolean isDownloading() {
        return false;
    }

    @Override // app.downloads.ContentState
    public final boolean isQueued() {
        return true;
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
        // ContentStates decides what state comes back for the new key.
        return ContentStates.withContentKey(this, contentKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueuedContentState)) {
            return false;
        }
        QueuedContentState queuedContentState = (QueuedContentState) obj;
        ContentKey contentKey = queuedContentState.contentKey;
        // All five fields must match. FileStatus is compared by identity because it is an enum,
        // and the nullable fields use areEqual.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentKey, contentKey) || !kotlin.jvm.internal.Intrinsics.areEqual(this.size, queuedContentState.size) || !kotlin.jvm.internal.Intrinsics.areEqual(this.fileName, queuedContentState.fileName) || this.fileStatus != queuedContentState.fileStatus || !kotlin.jvm.internal.Intrinsics.areEqual(this.networkCapabilities, queuedContentState.networkCapabilities)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiply-by-31 fold over the fields as equals, and a null size or file
        // name contributes 0.
        return this.networkCapabilities.hashCode() + ((this.fileStatus.hashCode() + ((((this.size == null ? 0 : this.size.hashCode()) + (this.contentKey.hashCode() * 31)) * 31) + (this.fileName == null ? 0 : this.fileName.hashCode())) * 31) * 31);
    }

    @Override
    public final String toString() {
        // Only the key is shown, so queued states that differ in status or size print the same
        // text.
        StringBuilder sb = new StringBuilder("Download Queued: ");
        sb.append(this.contentKey);
        return sb.toString();
    }
}
