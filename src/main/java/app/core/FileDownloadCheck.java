/*
 * An immutable value holding a download size in MB, an optional threshold in MB and a
 * DownloadOutcome, compared, hashed and printed field by field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class FileDownloadCheck {
    public final BigDecimal downloadSizeMBs;
    public final BigDecimal meteredConnectionThresholdMBsToPromptUser;
    public final DownloadOutcome fileDownloadOutcome;

    public FileDownloadCheck(BigDecimal downloadSizeMBs, BigDecimal meteredConnectionThresholdMBsToPromptUser, DownloadOutcome fileDownloadOutcome) {
        // Only the size is checked here; the threshold may be null, and equals and hashCode both
        // allow for that.
        Intrinsics.checkNotNullParameter(downloadSizeMBs, "downloadSizeMBs");
        this.downloadSizeMBs = downloadSizeMBs;
        this.meteredConnectionThresholdMBsToPromptUser = meteredConnectionThresholdMBsToPromptUser;
        this.fileDownloadOutcome = fileDownloadOutcome;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileDownloadCheck)) {
            return false;
        }
        FileDownloadCheck other = (FileDownloadCheck) o;
        BigDecimal size = other.downloadSizeMBs;
        // BigDecimal equality also compares scale, so sizes 1.0 and 1.00 make two checks unequal.
        if (!Intrinsics.areEqual(this.downloadSizeMBs, size)) {
            return false;
        }
        if (!Intrinsics.areEqual(meteredConnectionThresholdMBsToPromptUser, other.meteredConnectionThresholdMBsToPromptUser)) {
            return false;
        }
        // Enum constants are single instances, so comparing references is enough.
        return fileDownloadOutcome == other.fileDownloadOutcome;
    }

    @Override
    public final int hashCode() {
        // Folds as (size * 31 + threshold or 0) * 31 + outcome, so a null threshold adds 0.
        int hash = downloadSizeMBs.hashCode() * 31;
        BigDecimal threshold = this.meteredConnectionThresholdMBsToPromptUser;
        int hash1 = (hash + (threshold == null ? 0 : threshold.hashCode())) * 31;
        return fileDownloadOutcome.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        // Prints each field in declaration order.
        return "JwlFileDownloadCheck(downloadSizeMBs=" + downloadSizeMBs + ", meteredConnectionThresholdMBsToPromptUser=" + meteredConnectionThresholdMBsToPromptUser
                + ", fileDownloadOutcome=" + fileDownloadOutcome + ")";
    }
}
