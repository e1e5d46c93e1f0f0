/*
 * Matches the first value of DeviceUtil.screenSize against each constant's width, returning
 * NON_STANDARD when no width matches exactly.
 */
package org.jw.jwlanguage.util

enum class StandardScreenWidth(private val width: Int) {
    NON_STANDARD(0),
    PHONE_480(480),
    PHONE_720(720),
    PHONE_1080(1080),
    PHONE_1440(1440),
    TABLET_800(800),
    TABLET_1200(1200),
    TABLET_1536(1536),
    TABLET_2560(2560);

    companion object {
        val width: StandardScreenWidth
            get() = values().firstOrNull { it.width == DeviceUtil.screenSize.first } ?: NON_STANDARD
    }
}
