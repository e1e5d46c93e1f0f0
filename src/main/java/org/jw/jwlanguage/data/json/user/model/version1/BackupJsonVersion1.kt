/*
 * Serializable version-1 backup of common data and transactions, ordered by schema version, then
 * common data, then transaction count.
 */
package org.jw.jwlanguage.data.json.user.model.version1

import kotlinx.serialization.Serializable

@Serializable
data class BackupJsonVersion1(
    val schemaVersion: Int = 1,
    val common: BackupCommonJsonVersion1 = BackupCommonJsonVersion1(),
    val transactions: MutableList<BackupTransactionJsonVersion1> = mutableListOf()
) : Comparable<BackupJsonVersion1> {
    override fun compareTo(other: BackupJsonVersion1): Int {
        // Transactions compare only by list size, so equal-length lists with different contents
        // tie.
        return compareValuesBy(this, other,
            { it.schemaVersion },
            { it.common },
            { it.transactions.size }
        )
    }
}
