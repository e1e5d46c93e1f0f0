/*
 * Describes device hardware and size class; the size checks all derive from deviceSize.
 * getInstance returns the process-wide DeviceInfoImpl built from the first Context passed.
 */
package org.jw.mobile.android.core.device

import android.content.Context

interface DeviceInfo {
    val deviceYear: Int
    val availableCores: Int
    val deviceSize: DeviceSize
    val isDeviceHighEnd: Boolean
    val totalRam: Int
    val isDeviceSizeTabletSmall: Boolean get() { return deviceSize == DeviceSize.TabletSmall }
    val isDeviceSizeTabletLarge: Boolean get() { return deviceSize == DeviceSize.TabletLarge }
    /**
     * Delegates to DeviceSize.isTablet instead of comparing against specific values.
     */
    val isDeviceSizeTablet: Boolean get() { return deviceSize.isTablet() }
    val isDeviceSizePhone: Boolean get() { return deviceSize == DeviceSize.Phone }
    companion object {
        fun getInstance(applicationContext: Context): DeviceInfo = DeviceInfoImpl.getInstance(applicationContext)
    }
}
