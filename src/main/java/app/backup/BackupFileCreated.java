/*
 * Reports a successful backup and holds the written file. Two results are equal when their File
 * objects are equal by File.equals.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class BackupFileCreated implements BackupResult {
    public final File backupJsonFile;

    public BackupFileCreated(File backupJsonFile) {
        this.backupJsonFile = backupJsonFile;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackupFileCreated)) {
            return false;
        }

        BackupFileCreated that = (BackupFileCreated) other;

        // areEqual accepts null on either side without throwing.
        if (!Intrinsics.areEqual(this.backupJsonFile, that.backupJsonFile)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to File.hashCode, which stays consistent with the File-based equals above.
        return this.backupJsonFile.hashCode();
    }

    @Override
    public final String toString() {
        return "BackupFileCreated(backupJsonFile=" + this.backupJsonFile + ")";
    }
}
