package org.jw.jwlanguage.util

/**
 * Device size classes, where both tablet sizes count as tablets.
 */
enum class DeviceSize {
    PHONE,
    TABLET_SMALL,
    TABLET_LARGE;

    val isTablet: Boolean
        get() = when (this) {
            TABLET_SMALL, TABLET_LARGE -> true
            PHONE -> false
        }
}
