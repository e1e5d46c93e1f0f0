/*
 * Adds Context helpers for toasts, assets, permissions, dp and pixel math, screen state, intents,
 * the clipboard and app version strings. Each call reads system services or the package manager
 * afresh. The version-string helpers build on getVersionCode, and the two relaunch helpers only
 * build Intents for the caller to start.
 */
package org.jw.mobile.android.core

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.math.max
import kotlin.math.min

fun Context.toast(message:String, duration: Int, gravity: Int = -1) {
	val toast = Toast.makeText(this, message, duration)
	// The default -1 keeps the toast's own gravity; any value of 0 or more is applied with zero
	// offsets.
	if (gravity > -1) {
		toast.setGravity(gravity, 0, 0)
	}
	toast.show()
}

fun Context.readAssetFile(fileName:String) = assets.open(fileName).readAndClose()

/**
 * Below API 23 the check short-circuits to true, since runtime permission checks start at that
 * level.
 */
fun Context.hasPermission(permissionName: String): Boolean
		= Build.VERSION.SDK_INT < Build.VERSION_CODES.M
		|| ContextCompat.checkSelfPermission(this, permissionName) == PackageManager.PERMISSION_GRANTED

// Dimension-related stuff...
fun Context.convertPixelToDp(px: Float) = px / (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
/**
 * The scale is densityDpi over the 160 baseline: at 480 dpi the factor is 3, so 10 dp gives 30 px,
 * and convertPixelToDp divides by the same factor.
 */
fun Context.convertDpToPixel(dp: Float) = dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
fun Context.getScreenWidthDp() = convertPixelToDp(resources.displayMetrics.widthPixels.toFloat())
/**
 * Taking min and max of width and height gives the same pair in either orientation, so
 * getScreenSize returns (1080, 2340) for a 1080x2340 screen.
 */
fun Context.getSmallestScreenWidth()
		= min(getScreenWidthPx(), getScreenHeightPx())
fun Context.getLargestScreenWidth()
		= max(getScreenWidthPx(), getScreenHeightPx())
fun Context.getScreenWidthPx() = resources.displayMetrics.widthPixels
fun Context.getScreenHeightPx() = resources.displayMetrics.heightPixels
fun Context.getScreenSize(): Pair<Int, Int> = Pair(getSmallestScreenWidth(), getLargestScreenWidth())
fun Context.isOrientationPortrait() :Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

// Screen related utilities...
fun Context.isScreenOn() = (getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isInteractive ?: false
/**
 * True only when the screen is interactive and a running process that lists this package has
 * foreground importance. A missing service or process list yields false.
 */
fun Context.isAppShowing(): Boolean
	= isScreenOn()
		&& (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
			?.runningAppProcesses
			?.mapNotNull { if (it.pkgList.contains(packageName)) it else null }
			?.any { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } ?: false

fun Context.launchExternalUri(url: String) {
	// The intent is always started on the main thread, whatever thread calls this.
	AndroidSchedulers
			.mainThread()
			.scheduleDirect {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				// Needed when this context is not an Activity.
				if (this !is Activity) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}
				startActivity(intent)
			}
}

fun Context.navigateToAndroidScreenAppDetails() {
	val intent = Intent(
			Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.parse("package:$packageName")
	)
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	startActivity(intent)
}

fun Context.copyToClipboard(label: String, clipboardPayload: String) {
    val clipboard = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    val clip = ClipData.newPlainText(label, clipboardPayload)
    clipboard.setPrimaryClip(clip)
}

fun Context.getClipboardPayload() : String? {
    val clipboard = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    val clip = clipboard.primaryClip
    // Only the first clip item is read, coerced to text; an absent or empty clip returns null.
    if (clip != null && clip.itemCount > 0) {
        return clip.getItemAt(0).coerceToText(this).toString()
    }
    return null;
}

fun Context.getPackageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

/**
 * Joins versionName and the version code with a dot, so 2.1 with code 345 gives 2.1.345; an
 * unknown package gives an empty string.
 */
fun Context.getVersionNumberWithBuildNumber() : String {
    return try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }?.let {
        "${it.versionName}.${getVersionCode()}"
    } ?: "";
}

fun Context.getVersionNumberWithoutBuildNumber() : String {
    val versionNumberWithBuildNumber = getVersionNumberWithBuildNumber()
    // Cuts at the last dot, so 2.1.345 becomes 2.1.
    return versionNumberWithBuildNumber.substring(0, versionNumberWithBuildNumber.lastIndexOf("."))
}

/**
 * API 28 and later read the long code, older releases widen the int field, and an unknown package
 * yields 0.
 */
fun Context.getVersionCode() : Long = try {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageManager.getPackageInfo(packageName, 0).longVersionCode
    } else {
        packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
    }
} catch (e: PackageManager.NameNotFoundException) {
    0
}

/**
 * Builds the launcher intent without starting it: the package is cleared, the flags are replaced
 * and the optional data is attached. The !! throws if no launcher intent exists.
 */
fun Context.resumeOrRelaunchApp(intentData: Uri? = null): Intent =
		packageManager
				.getLaunchIntentForPackage(getPackageInfo().packageName)!!
				.setPackage(null)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
				.setData(intentData)

/**
 * With CLEAR_TASK and NEW_TASK, starting this intent replaces the current task with the given
 * launcher class.
 */
fun Context.relaunchApp(launcherActivityClass: Class<*>): Intent =
		Intent(this, launcherActivityClass)
				.setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
