/*
 * Computes one derived property of its owning FileInfo on demand, chosen by the index it was built
 * with. FileInfo wraps each instance in a Kotlin Lazy, so the result is cached after the first
 * call.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FileType;

import org.jw.jwlanguage.data.model.publication.FilePurpose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.compose.content.FileSizeFormatter;

/** Lazily computed properties of a FileInfo, chosen by index. */
public final class FileLazyValue extends Lambda implements Function0 {
    public final int index;
    public final FileInfo owner;

    public FileLazyValue(FileInfo fileInfo, int index) {
        super(0);
        this.index = index;
        this.owner = fileInfo;
    }

    @Override
    public final Object invoke() {
        boolean matches;
        switch (this.index) {
            case 0: {
                FileInfo fileInfo = this.owner;
                String name = fileInfo.displayName;
                // Falls back to the numeric id when displayName is null, and reads sizeInKb
                // through its lazy. For example, id 17 with 2048 bytes gives "17 (2 KB)".
                return (name == null ? String.valueOf(fileInfo.cmsFileId) : name) + " (" + ((Number) fileInfo.sizeInKb.getValue()).longValue() + " KB)";
            }
            case 1: {
                long size = this.owner.fileSize;
                // Rounds up only below one KB: 0 or negative sizes give 0, 1 to 1023 bytes give 1,
                // and larger sizes are truncated, so 1536 gives 1 and 2048 gives 2. The result is
                // boxed as Long.
                long sizeInKb = 1L;
                if (size < 1L) {
                    sizeInKb = 0L;
                } else if (size >= 1024L) {
                    sizeInKb = (int) (size / 1024L);
                }
                return sizeInKb;
            }
            case 2:
                return FileSizeFormatter.toMegabytes(this.owner.fileSize);
            case 3: {
                FileInfo archive = this.owner;
                // Reads the other two lazies. When the first is true the second is not evaluated,
                // so checking this always fills isCompleteArchive and only sometimes
                // isUpdateArchive.
                return (Boolean) archive.isCompleteArchive.getValue() || (Boolean) archive.isUpdateArchive.getValue();
            }
            case 4:
                if (this.owner.filePurpose == FilePurpose.COMMON_CONTENT) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 5:
                if (this.owner.filePurpose == FilePurpose.COMPLETE_ARCHIVE) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 6:
                if (this.owner.filePurpose == FilePurpose.LANGUAGE_CONTENT) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 7:
                if (this.owner.filePurpose == FilePurpose.UPDATE_ARCHIVE) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 8:
                if (this.owner.fileType == FileType.VIDEO_MP4) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            default:
                // Serves isExtraContent (index 9) and any other index. It is true only for
                // FilePurpose ordinals 10 to 13, so reordering that enum changes the result.
                FilePurpose filePurpose = this.owner.filePurpose;
                switch (filePurpose.ordinal()) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        return Boolean.TRUE;
                    default:
                        return Boolean.FALSE;
                }
        }
    }
}
