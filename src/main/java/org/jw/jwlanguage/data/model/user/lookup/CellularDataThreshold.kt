/*
 * Sets the limit for downloads over cellular data, in megabytes, each value with a stored key and
 * help text. MB_10 and MB_100 are numeric caps, while ASK and ALLOW are not.
 */
package org.jw.jwlanguage.data.model.user.lookup

import org.jw.jwlanguage.data.model.AppStringKey

enum class CellularDataThreshold (
        val naturalKey:String,
        val thresholdValue: Int,
        val helpString: AppStringKey
)
{
    ASK("ASK", 0, AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_ASK_HELP),
    MB_10("10_MB", 10, AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_NUMERIC_HELP),
    MB_100("100_MB", 100, AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_NUMERIC_HELP),
    ALLOW("ALLOW", -1, AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_ALLOW_HELP);

    companion object {
        val defaultValue = MB_10

        /**
         * For example, 0 gives ASK, 5 and 10 give MB_10, 50 gives MB_100, and 150 gives ALLOW.
         */
        fun getValueToAccommodate(downloadSizeMBs: Int): CellularDataThreshold {
            if (downloadSizeMBs < 1)
                return ASK

            // Smallest numeric threshold that fits the download, otherwise ALLOW
            return CellularDataThreshold
                .values()
                .filter { it.isNumeric() }
                .sortedBy { it.thresholdValue }
                .firstOrNull{ it.thresholdValue.compareTo(downloadSizeMBs) >= 0 }
                ?: ALLOW
        }

        /**
         * Throws NoSuchElementException for an unknown key. Stored keys such as "10_MB" differ
         * from the constant names.
         */
        fun valueOfNaturalKey(cellularDataThresholdNaturalKey: String): CellularDataThreshold {
            return values().first { it.naturalKey == cellularDataThresholdNaturalKey }
        }
    }

    fun isNumeric(): Boolean {
        return this != ASK && this != ALLOW
    }
}
