/*
 * Describes one entry in a settings list: an ordinary setting identified by numeric type, scope
 * and value, an entry backed by a ZentaBex, or a heading or divider row. The companion factories
 * build the marker rows from the blank constructor, and widgetType picks how each row is shown.
 */
package org.jw.jwlanguage.data.model.user

import org.jw.jwlanguage.data.model.AppStringKey

data class AppSetting(
        var appSettingID: Int,
        var typeID: Int,
        var scopeID: Int,
        var value: Int,
        var headingLocalizationTableKey: AppStringKey?,
        var isHeading: Boolean,
        var isDivider: Boolean,
        var zentaBex: ZentaBex?
) : Comparable<AppSetting> {

    /**
     * Zero IDs, null keys and cleared flags give a blank entry for the factories to fill in.
     */
    constructor() : this(
            0,
            0,
            0,
            0,
            null,
            false,
            false,
            null
    )

    companion object {

        fun createHeading(appStringKey: AppStringKey): AppSetting {
            return AppSetting().apply {
                isHeading = true
                headingLocalizationTableKey = appStringKey
            }
        }

        fun createDivider(): AppSetting {
            return AppSetting().apply {
                isDivider = true
            }
        }

    }

    /**
     * Sorts by typeID only, so entries sharing a type compare as equal whatever their scope or
     * value.
     */
    override fun compareTo(other: AppSetting): Int {
        return compareValues(typeID, other.typeID)
    }

    override fun toString(): String {
        return if (zentaBex != null) {
            zentaBex.toString()
        } else {
            val type = AppSettingType.valueOfID(typeID)
            val scope = AppSettingScope.valueOfID(scopeID)
            // Produces text such as "type=X, scope=Y, value=3", using the default ", " separator.
            arrayOf("type=${type.name}",
                    "scope=${scope.name}",
                    "value=$value"
            ).joinToString()
        }
    }

    val type: AppSettingType?
        get() = AppSettingType.valueOfID(typeID)

    val scope: AppSettingScope?
        get() = AppSettingScope.valueOfID(scopeID)

    val widgetType: AppSettingWidgetType?
        get() {
            // A heading wins over a divider if both flags are set; otherwise the widget comes from
            // the setting type, or is null when there is no type.
            return when {
                isHeading -> AppSettingWidgetType.HEADING
                isDivider -> AppSettingWidgetType.DIVIDER
                else -> type?.widgetType
            }
        }

}
