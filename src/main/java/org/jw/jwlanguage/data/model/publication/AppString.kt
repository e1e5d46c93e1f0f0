/*
 * Holds one app string record; ordering compares appStringId alone, ignoring language, text and
 * crud type.
 */
package org.jw.jwlanguage.data.model.publication

data class AppString(
    val appStringId: String,
    val languageCode: String?,
    val textContent: String? = null,
    val crudType: CrudType? = null
) : Comparable<AppString> {
    override operator fun compareTo(other: AppString): Int {
        return appStringId compareTo  other.appStringId
    }
}
