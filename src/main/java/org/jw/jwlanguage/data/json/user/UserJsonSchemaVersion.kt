/*
 * Lists the known user JSON schema versions; the lookup returns null for a null or unrecognised
 * number.
 */
package org.jw.jwlanguage.data.json.user

enum class UserJsonSchemaVersion(
    val versionNbr: Int
) {
    VERSION_1(1),
    VERSION_2(2)
    ;

    companion object {
        fun valueOfVersionNbr(versionNumber: Int?) : UserJsonSchemaVersion? {
            return entries.firstOrNull { versionNumber != null && it.versionNbr == versionNumber }
        }
    }
}
