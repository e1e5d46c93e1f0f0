/*
 * Lists the four item kinds, each with a one-character analytics token. It maps each kind to a
 * display label taken from LanguageState. getDisplayLabels gives the labels of the three visible
 * kinds, and valueOfDisplayLabel maps a label back to its kind.
 */
package org.jw.jwlanguage.data.model.user

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState

enum class ZentaBexItemType(val analyticsToken: String) {
    PRIMARY_LANGUAGE("p"),
    TARGET_LANGUAGE("t"),
    PAUSE("-"),

    //Not visible in the UI
    SPACER(">");

    /**
     * The label is computed on every read, so it follows the current language settings.
     */
    val displayLabel: String
        get() = when (this) {
            PRIMARY_LANGUAGE -> LanguageState.primaryLanguageDisplayName

            TARGET_LANGUAGE -> LanguageState.targetLanguageDisplayName

            PAUSE -> LanguageState.getTranslatedString(AppStringKey.COMMON_PAUSE)

            else -> ""
        }

    companion object {

        @JvmStatic
        fun getDisplayLabels(): List<String> {
            // The spacer is left out, so the list holds three labels in declaration order.
            return ZentaBexItemType.values().filter{it != SPACER}.map{it.displayLabel}
        }

        @JvmStatic
        fun valueOfDisplayLabel(displayLabel: String?): ZentaBexItemType? {
            for (itemType in ZentaBexItemType.values()) {
                // The first match wins, so if the primary and target display names are equal,
                // PRIMARY_LANGUAGE is returned. An empty label matches SPACER, and null matches
                // nothing.
                if (itemType.displayLabel == displayLabel) {
                    return itemType
                }
            }
            return null;
        }

    }
}
