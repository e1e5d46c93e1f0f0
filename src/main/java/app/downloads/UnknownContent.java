/*
 * Describes content whose state is not known, with all fields final and set once in the
 * constructor. Downloading, paused, partial and installed all answer false, and queued and
 * available keep the interface defaults of false. The offline check and key replacement go through
 * the shared ContentStates helpers. Equality and hashing cover all five fields, and equals accepts
 * only another UnknownContent, so it never matches an InstalledContent with identical fields.
 */
package app.downloads;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import kotlin.jvm.internal.Intrinsics;
import app.network.NetworkCapabilities2;

import org.jw.jwlanguage.data.model.ContentKey;

public final class UnknownContent implements ContentState {
    public final ContentKey contentKey;
    public final BigDecimal size;
    public final String version;
    public final FileStatus fileStatus;
    public final NetworkCapabilities2 networkCapabilities;

    /**
     * Key, file status and network capabilities must be non-null and throw if not; size and
     * version are allowed to be null.
     */
    public UnknownContent(ContentKey contentKey, BigDecimal size, String version, FileStatus fileStatus, NetworkCapabilities2 networkCapabilities) {
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        Intrinsics.checkNotNullParameter(fileStatus, "fileStatus");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        this.contentKey = contentKey;
        this.size = size;
        this.version = version;
        this.fileStatus = fileStatus;
        this.networkCapabilities = networkCapabilities;
    }

    @Override
    public boolean isDownloading() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public boolean isInstalled() {
        return false;
    }

    @Override
    public boolean isAvailableOffline() {
        // Answered by the same ContentStates rule as the installed state, so an unknown state is
        // not automatically reported offline-unavailable.
        return ContentStates.isAvailableOffline(this);
    }

    @Override
    public ContentKey getContentKey() {
        return this.contentKey;
    }

    @Override
    public BigDecimal getSize() {
        return this.size;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public FileStatus getFileStatus() {
        return this.fileStatus;
    }

    @Override
    public NetworkCapabilities2 getNetworkCapabilities() {
        return this.networkCapabilities;
    }

    @Override
    public ContentState withContentKey(ContentKey contentKey) {
        // The copy is typed only as ContentState, so it need not remain an UnknownContent.
        return ContentStates.withContentKey(this, contentKey);
    }

    public String toString() {
        // Only the key is shown, so distinct instances can print alike.
        return "Unknown: " + this.contentKey;
    }

    public int hashCode() {
        int result = this.contentKey.hashCode();
        // Combines the five fields in order with a multiplier of 31, using 0 for a null size or
        // version; it must change together with equals.
        return (((((((result * 31) + (this.size == null ? 0 : this.size.hashCode())) * 31) + (this.version == null ? 0 : this.version.hashCode())) * 31) + this.fileStatus.hashCode()) * 31) + this.networkCapabilities.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownContent)) {
            return false;
        }
        UnknownContent unknownContent = (UnknownContent) other;
        // fileStatus is checked by reference, the rest with null-safe areEqual.
        if (!Intrinsics.areEqual(this.contentKey, unknownContent.contentKey) || !Intrinsics.areEqual(this.size, unknownContent.size) || !Intrinsics.areEqual(this.version, unknownContent.version) || this.fileStatus != unknownContent.fileStatus || !Intrinsics.areEqual(this.networkCapabilities, unknownContent.networkCapabilities)) {
            return false;
        }
        return true;
    }
}
