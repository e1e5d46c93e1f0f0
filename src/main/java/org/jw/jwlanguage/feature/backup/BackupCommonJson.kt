/*
 * Serializable header holding platform, app version and content version, each with a default, and
 * ordered field by field.
 */
package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable
import kotlin.comparisons.compareValuesBy

/**
 * Fields present in every backup JSON.
 */
@Serializable
data class BackupCommonJson(
    val appPlatform: String = "Android",
    val appVersion: String = "",
    val contentVersion: String = ""
) : Comparable<BackupCommonJson> {

    /**
     * Platform decides first, and the versions only break ties; all three compare as plain
     * strings, character by character.
     */
    override fun compareTo(other: BackupCommonJson): Int = compareValuesBy(
        this, other,
        { it.appPlatform },
        { it.appVersion },
        { it.contentVersion }
    )
}
