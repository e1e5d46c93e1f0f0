/*
 * Top-level backup document: a schema number, the shared common metadata and a list of
 * transactions. Every part has a default, so an empty JSON object decodes.
 */
package org.jw.jwlanguage.feature.backup.version1

import kotlinx.serialization.Serializable

@Serializable
data class BackupJsonVersion1(
    val schemaVersion: Int = 1,
    val common: BackupCommonJsonVersion1 = BackupCommonJsonVersion1(),
    val transactions: MutableList<BackupTransactionJsonVersion1> = mutableListOf()
) : Comparable<BackupJsonVersion1> {
    override fun compareTo(other: BackupJsonVersion1): Int {
        // After the schema number and the common metadata, only the count of transactions breaks
        // ties, not their contents. Two backups with different transactions of equal count compare
        // as 0, while equals() is false.
        return compareBy<BackupJsonVersion1>(
            { it.schemaVersion },
            { it.common },
            { it.transactions.size })
            .compare(this, other)
    }
}
