/*
 * Describes one downloadable content file by its identity, version, status, purpose, type, paths,
 * size, progress, checksums and language, and answers questions about it. Derived values such as
 * the label, the size in KB and the purpose flags are computed once, on first read, by
 * FileLazyValue instances that point back to the object. Disk checks and deletions build their
 * paths through one CmsFileStorage, injected by Koin and reached through FileSupport. Instances
 * sort by localUrl, are equal only when all seventeen constructor fields match, and pass between
 * components as a Parcel.
 */
package app.content2;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.model.publication.FileType;

import org.jw.jwlanguage.data.model.publication.FilePurpose;

import org.jw.jwlanguage.data.model.publication.FileStatus;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.java.KoinJavaComponent;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.downloads.ParcelableFactory;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import app.compose.content.ContentUtils;

import java.io.File;

public final class FileInfo implements Comparable<FileInfo>, Parcelable {

    /**
     * Holder that gives static code access to the shared storage; its accessor uses the instance
     * only for a null check.
     */
    public static final FileSupport Companion = new FileSupport();
    /**
     * Rebuilds instances from a Parcel, so it must read fields in exactly the order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<FileInfo> CREATOR = new ParcelableFactory(3);
    /**
     * Koin Lazy for the CmsFileStorage that builds data and cache paths. It is typed as Object, so
     * FileSupport casts it back to Lazy, and nothing is resolved until the first path is built.
     */
    public static final Object SETTINGS_KEYS_HOST_LAZY = KoinJavaComponent.inject(CmsFileStorage.class);
    public final int cmsFileId;
    public final String fileId;
    public final String versionNbr;
    /**
     * The only non-final field. Because equals and hashCode read it, changing it on an instance
     * held in a hash-based collection changes that instance's hash.
     */
    public FileStatus fileStatus;
    public final FilePurpose filePurpose;
    public final FileType fileType;
    public final String displayName;
    public final String localUrl;
    public final String remoteUrl;
    /**
     * Size in bytes; the lazy KB value turns anything below 1 into 0 KB.
     */
    public final long fileSize;
    public final int progress;
    public final int maxProgress;
    public final String checksum;
    public final String md5;
    public final int groupCode;
    public final String languageCode;
    public final CrudType crudType;
    /**
     * Each lazy below is filled by a FileLazyValue whose index picks the computation. None of them
     * take part in equals, hashCode, toString or the Parcel.
     */
    public final Lazy label;
    public final Lazy sizeInKb;
    public final Lazy formattedSize;
    public final Lazy isVideoMp4;
    public final Lazy isExtraContent;
    public final Lazy isCompleteOrUpdateArchive;
    public final Lazy isCompleteArchive;
    public final Lazy isUpdateArchive;
    public final Lazy isCommonContent;
    public final Lazy isLanguageContent;

    /**
     * Only fileStatus, filePurpose and fileType are null-checked, so every other reference may be
     * null; a null crudType is sent in the Parcel as a flag.
     */
    public FileInfo(int cmsFileId, String fileId, String versionNbr, FileStatus fileStatus, FilePurpose filePurpose, FileType fileType, String displayName, String localUrl, String remoteUrl, long fileSize, int progress, int maxProgress, String checksum, String md5, int groupCode, String languageCode, CrudType crudType) {
        Intrinsics.checkNotNullParameter(fileStatus, "fileStatus");
        Intrinsics.checkNotNullParameter(filePurpose, "filePurpose");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        this.cmsFileId = cmsFileId;
        this.fileId = fileId;
        this.versionNbr = versionNbr;
        this.fileStatus = fileStatus;
        this.filePurpose = filePurpose;
        this.fileType = fileType;
        this.displayName = displayName;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.fileSize = fileSize;
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.checksum = checksum;
        this.md5 = md5;
        this.groupCode = groupCode;
        this.languageCode = languageCode;
        this.crudType = crudType;
        // Indices do not follow field order: label 0, sizeInKb 1, formattedSize 2,
        // isCompleteOrUpdateArchive 3, isCommonContent 4, isCompleteArchive 5, isLanguageContent
        // 6, isUpdateArchive 7, isVideoMp4 8 and isExtraContent 9. A new lazy therefore needs a
        // matching case in FileLazyValue. Each lazy uses Kotlin's default synchronized mode.
        this.label = LazyKt.lazy(new FileLazyValue(this, 0));
        this.sizeInKb = LazyKt.lazy(new FileLazyValue(this, 1));
        this.formattedSize = LazyKt.lazy(new FileLazyValue(this, 2));
        this.isVideoMp4 = LazyKt.lazy(new FileLazyValue(this, 8));
        this.isExtraContent = LazyKt.lazy(new FileLazyValue(this, 9));
        this.isCompleteOrUpdateArchive = LazyKt.lazy(new FileLazyValue(this, 3));
        this.isCompleteArchive = LazyKt.lazy(new FileLazyValue(this, 5));
        this.isUpdateArchive = LazyKt.lazy(new FileLazyValue(this, 7));
        this.isCommonContent = LazyKt.lazy(new FileLazyValue(this, 4));
        this.isLanguageContent = LazyKt.lazy(new FileLazyValue(this, 6));
    }

    /** Copies a file; the bits 4, 8 and 0x10000 of mask keep its own versionNbr, fileStatus and crudType. */
    public static FileInfo copy(FileInfo fileInfo, String versionNbr, FileStatus fileStatus, CrudType crudType, int mask) {
        int cmsFileId = fileInfo.cmsFileId;
        String fileId = fileInfo.fileId;
        // For example, mask 12 keeps the source's versionNbr and fileStatus but takes crudType
        // from the argument. Every field other than these three always comes from the source.
        if ((mask & 4) != 0) {
            versionNbr = fileInfo.versionNbr;
        }
        String newVersionNbr = versionNbr;
        if ((mask & 8) != 0) {
            fileStatus = fileInfo.fileStatus;
        }
        FileStatus newFileStatus = fileStatus;
        FilePurpose filePurpose = fileInfo.filePurpose;
        FileType fileType = fileInfo.fileType;
        String displayName = fileInfo.displayName;
        String localUrl = fileInfo.localUrl;
        String remoteUrl = fileInfo.remoteUrl;
        long fileSize = fileInfo.fileSize;
        int progress = fileInfo.progress;
        int maxProgress = fileInfo.maxProgress;
        String checksum = fileInfo.checksum;
        String md5 = fileInfo.md5;
        int groupCode = fileInfo.groupCode;
        String languageCode = fileInfo.languageCode;
        if ((65536 & mask) != 0) {
            crudType = fileInfo.crudType;
        }
        fileInfo.getClass();
        // A null fileStatus argument fails here unless bit 8 has pulled in the source's non-null
        // status.
        Intrinsics.checkNotNullParameter(newFileStatus, "fileStatus");
        Intrinsics.checkNotNullParameter(filePurpose, "filePurpose");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        return new FileInfo(cmsFileId, fileId, newVersionNbr, newFileStatus, filePurpose, fileType, displayName, localUrl, remoteUrl, fileSize, progress, maxProgress, checksum, md5, groupCode, languageCode, crudType);
    }

    @Override
    public final int compareTo(FileInfo other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by localUrl only, with null before any string. Two files with the same localUrl
        // compare as 0 even when equals is false.
        return ComparisonsKt.compareValues(this.localUrl, other.localUrl);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FileInfo) {
            FileInfo fileInfo = (FileInfo) obj;
            // Compares every constructor field: enums by identity, and nullable strings through
            // areEqual, so two nulls match.
            if (this.cmsFileId == fileInfo.cmsFileId && Intrinsics.areEqual(this.fileId, fileInfo.fileId) && Intrinsics.areEqual(this.versionNbr, fileInfo.versionNbr) && this.fileStatus == fileInfo.fileStatus && this.filePurpose == fileInfo.filePurpose && this.fileType == fileInfo.fileType && Intrinsics.areEqual(this.displayName, fileInfo.displayName) && Intrinsics.areEqual(this.localUrl, fileInfo.localUrl) && Intrinsics.areEqual(this.remoteUrl, fileInfo.remoteUrl) && this.fileSize == fileInfo.fileSize && this.progress == fileInfo.progress && this.maxProgress == fileInfo.maxProgress && Intrinsics.areEqual(this.checksum, fileInfo.checksum) && Intrinsics.areEqual(this.md5, fileInfo.md5) && this.groupCode == fileInfo.groupCode && Intrinsics.areEqual(this.languageCode, fileInfo.languageCode) && this.crudType == fileInfo.crudType) {
                return true;
            }
        }
        return false;
    }

    public final boolean isOnDisk() {
        // Resolves the installed location through the shared storage and returns what
        // ContentUtils.checkFile reports for that path.
        String path = FileSupport.getSettingsKeysHost(Companion).buildDataPath(this);
        return ContentUtils.checkFile(new File(path));
    }

    @Override
    public final int hashCode() {
        // Folds the same fields as equals, in declaration order, multiplying by 31 at each step
        // and letting int overflow wrap. Null strings and a null crudType add 0; the three enums
        // need no guard because the constructor has already checked them.
        int result = Integer.hashCode(this.cmsFileId) * 31;
        result = (result + (this.fileId == null ? 0 : this.fileId.hashCode())) * 31;
        result = (result + (this.versionNbr == null ? 0 : this.versionNbr.hashCode())) * 31;
        result = (this.fileStatus.hashCode() + result) * 31;
        result = (this.filePurpose.hashCode() + result) * 31;
        result = (this.fileType.hashCode() + result) * 31;
        result = (result + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
        result = (result + (this.localUrl == null ? 0 : this.localUrl.hashCode())) * 31;
        result = (((result + (this.remoteUrl == null ? 0 : this.remoteUrl.hashCode())) * 31) + Long.hashCode(this.fileSize)) * 31;
        result = ((result) + Integer.hashCode(this.progress)) * 31;
        result = ((result) + Integer.hashCode(this.maxProgress)) * 31;
        result = (result + (this.checksum == null ? 0 : this.checksum.hashCode())) * 31;
        result = (result + (this.md5 == null ? 0 : this.md5.hashCode())) * 31;
        result = ((result) + Integer.hashCode(this.groupCode)) * 31;
        result = (result + (this.languageCode == null ? 0 : this.languageCode.hashCode())) * 31;
        CrudType type = this.crudType;
        return result + (type != null ? type.hashCode() : 0);
    }

    public final void checkStagingFile() {
        String path = FileSupport.getSettingsKeysHost(Companion).buildCachePath(this);
        // The result of the check on the staging path is discarded.
        ContentUtils.checkFile(new File(path));
    }

    public final String getLabel() {
        return (String) this.label.getValue();
    }

    @Override
    public final String toString() {
        // Shows nine fields only, joined by comma and space with no prefix or suffix. Limit -1
        // removes the cap, so the "..." truncation marker is never added.
        return CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(new String[]{"cmsFileId=" + this.cmsFileId, "fileId=" + this.fileId, "filePurpose=" + this.filePurpose, "fileType=" + this.fileType, "fileStatus=" + this.fileStatus, "languageCode=" + this.languageCode, "versionNbr=" + this.versionNbr, "localUrl=" + this.localUrl, "crudType=" + this.crudType}), ", ", "", "", -1, "...", null);
    }

    public final boolean isInstalled() {
        return FileStatus.INSTALLED == this.fileStatus;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Order and encoding here must mirror CREATOR. Enums go out as their name() strings and
        // have to be turned back into constants by name on the reading side.
        parcel.writeInt(this.cmsFileId);
        parcel.writeString(this.fileId);
        parcel.writeString(this.versionNbr);
        parcel.writeString(this.fileStatus.name());
        parcel.writeString(this.filePurpose.name());
        parcel.writeString(this.fileType.name());
        parcel.writeString(this.displayName);
        parcel.writeString(this.localUrl);
        parcel.writeString(this.remoteUrl);
        parcel.writeLong(this.fileSize);
        parcel.writeInt(this.progress);
        parcel.writeInt(this.maxProgress);
        parcel.writeString(this.checksum);
        parcel.writeString(this.md5);
        parcel.writeInt(this.groupCode);
        parcel.writeString(this.languageCode);
        CrudType type = this.crudType;
        // crudType is written as flag 0 alone when null, or as flag 1 followed by its name, so the
        // reader must check the flag first.
        if (type == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeString(type.name());
    }

    public final boolean isDownloaded() {
        return FileStatus.DOWNLOADED == this.fileStatus;
    }

    /** Deletes the staged copy (under the temp directory); true when none is left. */
    public final boolean deleteFile() {
        File file = new File(FileSupport.getSettingsKeysHost(Companion).buildCachePath(this));
        // Returns true at once when nothing exists at the path. deleteRecursively also removes a
        // directory with its contents, and returns false if any part is left.
        return !file.exists() || kotlin.io.FilesKt.deleteRecursively(file);
    }

    /** Deletes the installed copy (under the data directory); true when none is left. */
    public final boolean deleteLocalFile() {
        File file = new File(FileSupport.getSettingsKeysHost(Companion).buildDataPath(this));
        return !file.exists() || kotlin.io.FilesKt.deleteRecursively(file);
    }

    public final boolean isReady() {
        // Needs both the INSTALLED status and a regular file at the data path; a directory or a
        // missing file gives false.
        return isInstalled() && new File(FileSupport.getSettingsKeysHost(Companion).buildDataPath(this)).isFile();
    }
}
