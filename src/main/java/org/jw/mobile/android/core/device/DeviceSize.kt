/*
 * Sorts devices into three size classes, and both tablet sizes count as tablets.
 */
package org.jw.mobile.android.core.device

enum class DeviceSize {
    Phone,
    TabletSmall,
    TabletLarge;

    fun isTablet(): Boolean =
        this == TabletSmall || this == TabletLarge
}
