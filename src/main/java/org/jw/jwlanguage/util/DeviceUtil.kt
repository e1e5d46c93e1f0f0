package org.jw.jwlanguage.util

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import com.facebook.device.yearclass.YearClass
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.mobile.android.core.getDisplayForAllSdkLevels
import timber.log.Timber

/**
 * Exposes device facts read through the App's current context and activity, each computed once on
 * first access and then cached for the process. deviceYear's log line reads availableCores,
 * totalRam and isDeviceHighEnd, so the first read of the year also initializes them. screenSize
 * and deviceSize stay fixed after first use, while getScreenWidthDp and getDisplaySizeInPixels
 * read live values on every call.
 */
object DeviceUtil {
    // The year is obtained by the year class obtained via the Facebook Device-Year-Class library.
    val deviceYear: Int by lazy {
        // Any exception is logged and the year falls back to 0, so callers must treat 0 as
        // unknown.
        try {
            val deviceYear = YearClass.get(App.currentContext)
            Timber.i("Device year: $deviceYear; number of cores: $availableCores; total RAM: $totalRam MB; " +
                    "Android: ${Build.VERSION.RELEASE}; high-end device: $isDeviceHighEnd")
            deviceYear
        } catch (exception: Exception) {
            Timber.e(exception)
            0
        }
    }
    val deviceSize: DeviceSize by lazy {
        val context = App.currentContext
        val resources = context.resources

        val deviceSize = when {
            // Large is checked first, so a configuration setting both resource flags counts as
            // TABLET_LARGE.
            resources.getBoolean(R.bool.isDeviceSizeLargeTablet) -> DeviceSize.TABLET_LARGE
            resources.getBoolean(R.bool.isDeviceSizeSmallTablet) -> DeviceSize.TABLET_SMALL
            else -> DeviceSize.PHONE
        }
        Timber.i("Device size: $deviceSize")

        deviceSize
    }
    val availableCores: Int by lazy {
        Runtime.getRuntime().availableProcessors()
    }
    val standardScreenWidth: StandardScreenWidth by lazy {
        val standardScreenWidth = StandardScreenWidth.width
        Timber.i("Standard screen width: ${standardScreenWidth.name}")
        standardScreenWidth
    }

    /**
     * Holds the shorter side first and the longer side second, in pixels. For example, 1080x2340
     * gives (1080, 2340) in either orientation.
     */
    val screenSize: Pair<Int, Int> by lazy {
        val context = App.currentContext
        Pair(first = DeviceUtil.getSmallestScreenWidth(context), second = DeviceUtil.getLargestScreenWidth(context))
    }

    val isDeviceHighEnd: Boolean by lazy {
        // Below Android N this is always false. Otherwise the device needs at least 2000 MB, so
        // 3072 MB gives true and 1900 MB gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalRam >= 2000
        } else {
            false
        }
    }

    /**
     * The total is converted from bytes to whole megabytes, so 2,147,483,648 bytes becomes 2048.
     */
    private val totalRam: Int by lazy {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = App.currentContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        (memoryInfo.totalMem / (1024 * 1024)).toInt()
    }

    val isDeviceSizeTabletXLarge: Boolean
        get() = deviceSize == DeviceSize.TABLET_LARGE

    /**
     * True only for TABLET_SMALL, while isDeviceSizeTabletXLarge covers TABLET_LARGE.
     */
    val isDeviceSizeTabletLarge: Boolean
        get() = deviceSize == DeviceSize.TABLET_SMALL

    val isDeviceSizeTablet: Boolean
        get() = deviceSize.isTablet

    /**
     * Uses the current width, so unlike screenSize the result changes with orientation.
     */
    fun getScreenWidthDp(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        return AppUtils.convertPxToDp(context, screenWidth)
    }

    private fun getSmallestScreenWidth(context: Context) =
        Math.min(getScreenWidth(context), getScreenHeight(context))

    private fun getLargestScreenWidth(context: Context) =
        Math.max(getScreenWidth(context), getScreenHeight(context))

    private fun getScreenWidth(context: Context) =
        context.resources.displayMetrics.widthPixels

    private fun getScreenHeight(context: Context) =
        context.resources.displayMetrics.heightPixels

    /**
     * Returns width then height in pixels, or null when there is no current activity or display.
     */
    @Suppress("DEPRECATION")
    fun getDisplaySizeInPixels(includeAllSystemBarAreas: Boolean = true): Pair<Int, Int>? {
        val activity = App.currentActivity ?: return null
        val display = activity.getDisplayForAllSdkLevels() ?: return null

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This uses the new WindowMetrics API introduced in API level 30.
            if (includeAllSystemBarAreas) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val bounds = windowMetrics.bounds
                Pair(bounds.width(), bounds.height())
            } else {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val windowInsets = windowMetrics.windowInsets
                // Hidden bars still count because visibility is ignored. For example, 1080x2400
                // bounds with 63 top and 126 bottom insets give 1080x2211.
                val insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars().or(WindowInsets.Type.displayCutout()))

                val insetsWidth = insets.right + insets.left
                val insetsHeight = insets.top + insets.bottom

                val bounds = windowMetrics.bounds

                Pair(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
            }
        } else {
            // On this path includeAllSystemBarAreas has no effect.
            val size = Point()
            display.getSize(size)
            Pair(size.x, size.y)
        }
    }
}
