/*
 * Describes one backup transaction as a type string plus a map from string keys to
 * DeckJsonVersion1 entries. The default LinkedHashMap keeps keys in insertion order.
 */
package org.jw.jwlanguage.feature.backup.version1

import kotlinx.serialization.Serializable

@Serializable
data class BackupTransactionJsonVersion1(
    val type: String = "collectionsBackup",
    val collections: MutableMap<String, DeckJsonVersion1> = LinkedHashMap()
) : Comparable<BackupTransactionJsonVersion1> {
    override fun compareTo(other: BackupTransactionJsonVersion1): Int {
        // Compares the type string, then only the number of collections. Deck contents are
        // ignored, so compareTo can return 0 while equals() is false.
        return compareBy<BackupTransactionJsonVersion1>(
            { it.type },
            { it.collections.size })
            .compare(this, other)
    }
}
