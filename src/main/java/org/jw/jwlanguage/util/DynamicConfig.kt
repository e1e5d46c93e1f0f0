/*
 * Holds configuration values decoded through kotlinx.serialization, with empty strings and
 * UserPreference defaults filling any field the input omits; instances are ordered by prodVersion
 * alone.
 */
package org.jw.jwlanguage.util

import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.user.UserPreference

@Serializable
data class DynamicConfig(
    val prodVersion: String = "",
    val cmsProd: String = "",
    val cmsQa: String = "",
    val intentTaskManagerPoolSize: Int = UserPreference.INTENT_TASK_MGR_POOL_SIZE.defaultValueAsInteger,
    val intentTaskPoolSize: Int = UserPreference.INTENT_TASK_POOL_SIZE.defaultValueAsInteger,
    val blacklistedDocuments: String = "",
    val featuredContentDocuments: String = "",
    val featuredContentScenes: String = "",
    val featuredContentElements: String = "",
    val featuredContentLanguages: String = ""
): Comparable<DynamicConfig> {

    /**
     * Compares prodVersion as plain strings, character by character, so "1.10" sorts before "1.9"
     * because '1' precedes '9'; other fields never affect the order.
     */
    override fun compareTo(other: DynamicConfig): Int {
        return prodVersion.compareTo(other.prodVersion)
    }
}
