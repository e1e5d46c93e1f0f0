/*
 * Serializable record of a backup's platform, app version and content version, ordered by those
 * fields in turn.
 */
package org.jw.jwlanguage.data.json.user.model.version1

import kotlinx.serialization.Serializable

@Serializable
data class BackupCommonJsonVersion1(
    val appPlatform: String = "Android",
    val appVersion: String = "",
    val contentVersion: String = ""
) : Comparable<BackupCommonJsonVersion1> {

    override fun compareTo(other: BackupCommonJsonVersion1): Int {
        // Fields compare as plain strings, so "1.10" sorts before "1.9".
        return compareValuesBy(
            this,
            other,
            { it.appPlatform },
            { it.appVersion },
            { it.contentVersion })
    }
}
