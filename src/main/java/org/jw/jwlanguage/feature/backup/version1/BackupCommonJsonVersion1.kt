/*
 * Holds the platform, app version and content version strings for a backup; every field has a
 * default, so kotlinx.serialization can decode JSON that lacks any of them.
 */
package org.jw.jwlanguage.feature.backup.version1

import kotlinx.serialization.Serializable

@Serializable
data class BackupCommonJsonVersion1(
    val appPlatform: String = "Android",
    val appVersion: String = "",
    val contentVersion: String = ""
) : Comparable<BackupCommonJsonVersion1> {
    override fun compareTo(other: BackupCommonJsonVersion1): Int {
        // Compares platform, then app version, then content version, all as plain strings, so "10"
        // sorts before "9".
        return compareBy<BackupCommonJsonVersion1>(
            { it.appPlatform },
            { it.appVersion },
            { it.contentVersion })
            .compare(this, other)
    }
}
