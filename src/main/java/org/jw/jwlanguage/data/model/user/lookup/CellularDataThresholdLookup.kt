/*
 * Wraps one stored cellular download threshold as a sortable lookup row. The flags are computed
 * once from naturalKey at construction. toString builds the display text from translated strings,
 * and getLookupLabel reuses that text.
 */
package org.jw.jwlanguage.data.model.user.lookup

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState

data class CellularDataThresholdLookup(
    val id: Int,
    val naturalKey: String,
    val sortOrder: Int,
    val thresholdValue: Int
) : Lookup, Comparable<CellularDataThresholdLookup> {

    /**
     * Computed at construction from naturalKey, while isAsk and isAllow compare the raw key text
     * directly instead of this value.
     */
    val cellularDataThreshold: CellularDataThreshold = CellularDataThreshold.valueOfNaturalKey(naturalKey)
    val isAsk: Boolean = naturalKey == CellularDataThreshold.ASK.naturalKey
    val isAllow: Boolean = naturalKey == CellularDataThreshold.ALLOW.naturalKey
    val isNumeric: Boolean = cellularDataThreshold.isNumeric()

    /**
     * Ordering looks only at sortOrder, so two rows that differ in other fields but share a
     * sortOrder compare as equal here while equals still tells them apart.
     */
    override fun compareTo(other: CellularDataThresholdLookup): Int = sortOrder.compareTo(other.sortOrder)

    override fun getLookupID(): Int = id
    override fun getLookupLabel(): String = this.toString()
    override fun getLookupNaturalKey(): String = naturalKey
    override fun getLookupSortOrder(): Int = sortOrder

    /**
     * ASK and ALLOW get fixed translated text. Any other key puts thresholdValue into the MB
     * text's {0}, and that MB text then fills the numeric sentence's {0}, so a value of 50 ends up
     * inside the numeric sentence as the MB text for 50.
     */
    override fun toString(): String = when {
        isAsk -> LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_ASK)
        isAllow -> LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_ALLOW)
        else -> LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_NUMERIC)
            .replace("{0}", LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED)
                .replace("{0}", thresholdValue.toString()))
    }

    companion object {
        fun create(id: Int, naturalKey: String, sortOrder: Int, thresholdValue: Int): CellularDataThresholdLookup =
            CellularDataThresholdLookup(id, naturalKey, sortOrder, thresholdValue)
    }
}
