/*
 * Serializable backup record holding decks keyed by string, ordered by its type text, then by deck
 * count.
 */
package org.jw.jwlanguage.data.json.user.model.version1

import kotlinx.serialization.Serializable
import kotlin.comparisons.compareValuesBy

@Serializable
data class BackupTransactionJsonVersion1(
    val type: String = "collectionsBackup",
    val collections: Map<String, DeckJsonVersion1> = LinkedHashMap()
) : Comparable<BackupTransactionJsonVersion1> {
    /**
     * Backups with the same type and deck count compare as 0, even when their decks differ.
     */
    override fun compareTo(other: BackupTransactionJsonVersion1): Int =
        compareValuesBy(this, other, { it.type }, { it.collections.size })
}
