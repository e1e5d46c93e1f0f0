/*
 * Common backup metadata with defaults, ordered field by field: platform first, then app version,
 * then content version, each compared as plain strings.
 */
package org.jw.jwlanguage.data.json.user.model

import kotlin.comparisons.compareValuesBy
import kotlinx.serialization.Serializable

@Serializable
data class BackupCommonJson(
    val appPlatform: String = "Android",
    val appVersion: String = "",
    val contentVersion: String = ""
) : Comparable<BackupCommonJson> {
    override fun compareTo(other: BackupCommonJson): Int {
        return compareValuesBy(this, other,
            { it.appPlatform },
            { it.appVersion },
            { it.contentVersion }
        )
    }
}
