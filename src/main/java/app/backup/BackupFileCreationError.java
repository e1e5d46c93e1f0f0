/*
 * Reports a failed backup write and carries the Throwable that was caught. Two errors are equal
 * only when their throwables are equal.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class BackupFileCreationError implements BackupResult{
    public final Throwable throwable;

    public BackupFileCreationError(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackupFileCreationError)) {
            return false;
        }

        BackupFileCreationError that = (BackupFileCreationError) other;
        // Throwable does not override equals, so this normally compares by identity.
        if (!Intrinsics.areEqual(this.throwable, that.throwable)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the throwable's own hashCode, which matches the equals above.
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "BackupFileCreationError(throwable=" + this.throwable + ")";
    }
}
