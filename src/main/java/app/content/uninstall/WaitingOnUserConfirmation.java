/*
 * DownloadState value holding a download size in megabytes as a non-null BigDecimal. Equality,
 * hash and string form are all taken from that one field.
 */
package app.content.uninstall;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class WaitingOnUserConfirmation implements DownloadState {
    public final BigDecimal downloadSizeMBs;

    public WaitingOnUserConfirmation(BigDecimal downloadSizeMBs) {
        // A null size throws here, before the field is assigned.
        Intrinsics.checkNotNullParameter(downloadSizeMBs, "downloadSizeMBs");
        super();
        this.downloadSizeMBs = downloadSizeMBs;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof WaitingOnUserConfirmation)) {
            return false;
        }
        // BigDecimal.equals also compares scale, so sizes 1.0 and 1.00 give unequal states.
        return Intrinsics.areEqual(this.downloadSizeMBs, ((WaitingOnUserConfirmation)other).downloadSizeMBs);
    }

    @Override
    public final int hashCode() {
        return this.downloadSizeMBs.hashCode();
    }

    @Override
    public final String toString() {
        return "WaitingOnUserConfirmation(downloadSizeMBs=" + this.downloadSizeMBs + ")";
    }
}
