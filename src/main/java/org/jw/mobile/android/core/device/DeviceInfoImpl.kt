/*
 * Implements DeviceInfo with values that are each computed on first read and then cached. They
 * cover year class, size class from boolean resources, core count and total RAM in MiB. A high-end
 * flag combines the API level with the RAM figure.
 */
package org.jw.mobile.android.core.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.facebook.device.yearclass.YearClass
import org.jw.jwlanguage.R
import org.jw.mobile.android.core.SingletonHolder

class DeviceInfoImpl private constructor(private val applicationContext: Context) : DeviceInfo {
    /**
     * The companion inherits getInstance, so the private constructor runs once, with the first
     * Context given.
     */
    companion object : SingletonHolder<DeviceInfo, Context>(::DeviceInfoImpl)

    override val deviceYear: Int by lazy {
        try {
            YearClass.get(applicationContext)
        } catch (e: Exception) {
            // Any exception from the lookup yields 0 rather than propagating.
            0
        }
    }

    override val deviceSize: DeviceSize by lazy {
        when {
            // Checked from largest to smallest, so if several flags are true the largest wins; if
            // none is true, the result is Phone.
            applicationContext.resources.getBoolean(R.bool.jwIsDeviceSizeLargeTablet) -> DeviceSize.TabletLarge
            applicationContext.resources.getBoolean(R.bool.jwIsDeviceSizeSmallTablet) -> DeviceSize.TabletSmall
            applicationContext.resources.getBoolean(R.bool.jwIsDeviceSizePhone) -> DeviceSize.Phone
            else -> DeviceSize.Phone
        }
    }

    override val availableCores: Int by lazy {
        Runtime.getRuntime().availableProcessors()
    }

    override val isDeviceHighEnd: Boolean by lazy {
        val isOnNougatOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        // totalRam is in MiB, so a device with 1900 on API 26 is not high end, and neither is one
        // with 4096 on API 23.
        isOnNougatOrAbove && totalRam >= 2000
    }

    override val totalRam: Int by lazy {
        val actManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        // Fills memInfo; its totalMem in bytes is then divided by 1048576, so 4294967296 bytes
        // gives 4096.
        actManager.getMemoryInfo(memInfo)
        (memInfo.totalMem / 1048576L).toInt()
    }
}
