/*
 * OnboardingViewModel value pairing a ContentKey with a download size in megabytes. Both are
 * required non-null, and equality needs both fields to match.
 */
package app.content.uninstall;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.ContentKey;

public final class WaitingOnUserConfirmationWithSize implements OnboardingViewModel {
    public final ContentKey contentKey;
    public final BigDecimal downloadSizeMBs;

    public WaitingOnUserConfirmationWithSize(ContentKey contentKey, BigDecimal downloadSizeMBs) {
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        Intrinsics.checkNotNullParameter(downloadSizeMBs, "downloadSizeMBs");
        super();
        this.contentKey = contentKey;
        this.downloadSizeMBs = downloadSizeMBs;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof WaitingOnUserConfirmationWithSize)) {
            return false;
        }
        // Keys are compared first, and sizes only when the keys match. BigDecimal equality counts
        // scale, so 2.5 and 2.50 differ.
        return Intrinsics.areEqual(this.contentKey, ((WaitingOnUserConfirmationWithSize)other).contentKey) ? Intrinsics.areEqual(this.downloadSizeMBs, ((WaitingOnUserConfirmationWithSize)other).downloadSizeMBs) : false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the key's hash plus the size's hash; for example, key hash 2 and
        // size hash 5 give 67.
        return this.downloadSizeMBs.hashCode() + this.contentKey.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        return "WaitingOnUserConfirmation(contentKey=" + this.contentKey + ", downloadSizeMBs=" + this.downloadSizeMBs + ")";
    }
}
