package org.jw.mobile.android.core

import android.animation.LayoutTransition
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream
import kotlin.system.exitProcess
import org.jw.mobile.android.core.model.StringResolver

/**
 * Locks the orientation to portrait mode in case current rotation is in landscape mode.
 */
fun AppCompatActivity.lockOrientationToPortrait() {
    // USER_PORTRAIT still allows either portrait direction when the user permits sensor rotation.
    // It is set only when the screen is not already portrait, so an existing request stays as it
    // is.
    if (resources.configuration.orientation != ORIENTATION_PORTRAIT) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }
}

/**
 * Locks the orientation to landscape mode in case current rotation is in portrait mode.
 */
fun AppCompatActivity.lockOrientationToLandscape() {
    if (resources.configuration.orientation != ORIENTATION_LANDSCAPE) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }
}

/**
 * Returns a display instance as the method to obtain it varies for different Android OS versions.
 */
fun AppCompatActivity.getDisplayForAllSdkLevels(): Display? {
    @Suppress("DEPRECATION")
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        windowManager.defaultDisplay
    // the activity's base context is a locale configuration context, which has no display of its own; its window's does
    } else window.windowManager.defaultDisplay
}

/**
 * Current display size in pixels.
 *
 * It can exclude a system status bar and navigation bar or include everything. Status bar and
 * navigation bar panels in Android are the system areas used to show top and bottom system related
 * icons and data such as battery level, network signal strength, current time and system messages
 * to the user. When running in full screen mode, these elements still observe touch space and they
 * should be avoided for manually drawn graphics (interactive videos, as an example).
 *
 * The [Exception] reason is that Android [WindowInsets.Type] is not available for < 30 SDK
 * version.
 */
@Suppress("DEPRECATION")
fun AppCompatActivity.getDisplaySizeInPixels(includeAllSystemBarAreas: Boolean = true):
        Pair<Int, Int>? =
    getDisplayForAllSdkLevels()?.let { display ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (includeAllSystemBarAreas)
                windowManager.currentWindowMetrics.bounds.let { it.width() to it.height() }
            else windowManager.currentWindowMetrics
                .let { windowMetrics ->
                    val windowInsets: WindowInsets = windowMetrics.windowInsets
                    // Ignoring visibility counts the bars even while they are hidden, so the size
                    // stays the same in full screen. Only navigation bars and cutout are
                    // subtracted. For example, bounds of 1080x2400 with a 126 px bottom navigation
                    // bar and an 80 px top cutout give 1080x2194.
                    val insets: android.graphics.Insets = windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                    )
                    val horizontalInsets = insets.right + insets.left
                    val verticalInsets = insets.top + insets.bottom

                    windowMetrics.bounds.let { rect ->
                        rect.width() - horizontalInsets to rect.height() - verticalInsets
                    }
                }
        } else
            Point()
                .let {
                    // Below R, includeAllSystemBarAreas has no effect; the size comes from
                    // Display.getSize alone.
                    display.getSize(it)
                    it.x to it.y
                }
    }

/**
 * Locks current device rotation to the exact current angle. In case a recreation is necessary, the
 * screen will stay at the same position, preventing transition animations.
 */
fun AppCompatActivity.lockCurrentOrientation() {
    getDisplayForAllSdkLevels()?.let { display ->
        val rotation = display.rotation
        // The reverse variants keep the screen at its current angle, so a recreation does not
        // rotate it.
        when (resources.configuration.orientation) {
            ORIENTATION_PORTRAIT -> {
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            ORIENTATION_LANDSCAPE -> {
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
        }
    }
}

/**
 * Updates activity property so device rotation is enabled.
 */
fun AppCompatActivity.unlockOrientation() {
    // SENSOR rotates with the device and ignores the user's rotation lock setting.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}

/**
 * Creates a [PendingIntent] that relaunches the app from [PackageManager.getLaunchIntentForPackage].
 */
fun AppCompatActivity.createPendingIntentToRelaunchApp(): PendingIntent =
    packageManager.getLaunchIntentForPackage(packageName)!!
        .let {
            // With ONE_SHOT the PendingIntent can be sent once. Request code 0 makes repeated
            // calls match the same PendingIntent.
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

/**
 * Relaunch the activity from the scratch.
 */
fun AppCompatActivity.restartApp() {
    // Throws if the package has no launch intent.
    packageManager.getLaunchIntentForPackage(packageName)!!
        .let {
            // Order matters: this task's activities are closed, the relaunch is dispatched, and
            // then the process is killed so the new activity starts in a fresh process.
            finishAffinity()
            startActivity(it.clearStack())
            exitProcess(0)
        }
}

/**
 * Ensures all activities declared in a stack are cleared when creating an intent. All of them will
 * be killed and a new process will be created.
 */
fun Intent.clearStack() =
    this.addFlags(FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP)

/**
 * Automatically observes lifecycle changes to know when a dialog must be dismissed.
 */
fun AppCompatActivity.dismissDialogOnPause(dialog: AlertDialog?) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // Runs on every pause while the activity lives, not only the first. A null dialog
            // makes it a no-op.
            dialog?.let { dlg ->
                if (dlg.isShowing) {
                    dlg.dismiss()
                }
            }
        }
    })
}

/**
 * Shows a snackbar over the activity content.
 */
fun AppCompatActivity.showSnackbar(message: StringResolver, duration: Int = Snackbar.LENGTH_LONG,
                                   anchorView: View? = null) {
    // anchorView places the snackbar above that view instead of at the bottom of the content.
    Snackbar.make(findViewById<View>(android.R.id.content)!!, message.resolve(this), duration)
        .also { snackbar ->
            anchorView?.let {
                snackbar.anchorView = anchorView
            }
            snackbar.show()
        }
}

/**
 * Hides the currently open keyboard.
 */
fun AppCompatActivity.hideKeyboard() {
    (currentFocus ?: View(this)).also { currentFocus ->
        // Find the currently focused view, so we can grab the correct window token from it.
        // If no view currently has focus, create a new one, just so we can grab a window token.
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }
}

/**
 * Shows a strongly typed dialog fragment using supportFragmentManager while recovering from a
 * [IllegalStateException] or similar in case something goes wrong.
 *
 * ```kotlin
 * fun showChangeLogDialog() =
 *     showDialogFragment(ChangelogDialogFragment(), ChangelogDialogFragment.tag)
 * ```
 */
@UiThread
fun AppCompatActivity.showDialogFragment(dialogFragment: DialogFragment, dialogFragmentTag: String) {
    // Exceptions such as IllegalStateException from showing after state is saved are swallowed,
    // and the dialog is simply not shown.
    try {
        // The tag check keeps repeated calls from stacking duplicate dialogs.
        if (supportFragmentManager.findFragmentByTag(dialogFragmentTag) == null) {
            dialogFragment.show(supportFragmentManager, dialogFragmentTag)
        }
    } catch (ignored: Exception) {
        /*NO OP*/
    }
}

/**
 * Allows dialog fragments with non-resumed state to keep showing.
 *
 * ```kotlin
 * fun removeAdsTransactionDialog() =
 *     dismissDialogFragment(RemoveAdsTransactionDialogFragment.tag)
 * ```
 */
@UiThread
@Suppress("SameParameterValue")
fun AppCompatActivity.dismissDialogFragment(dialogFragmentTag: String, allowStateLoss: Boolean = true) {
    try {
        // A dialog whose show is not committed yet (show commits later) is committed first, so it is found.
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.findFragmentByTag(dialogFragmentTag)
            .let {
                // A fragment with this tag that is not a DialogFragment is left untouched.
                return@let if (it is DialogFragment) it else null
            }
            ?.let {
                // dismissAllowingStateLoss also works after onSaveInstanceState. In that state
                // dismiss can throw, and the exception is swallowed below.
                if (allowStateLoss) {
                    it.dismissAllowingStateLoss()
                }
                else it.dismiss()
            }
    } catch (ignored: Exception) {
        /*NO OP*/
    }
}

/**
 * Hides the status bar (and the action bar on older Android versions).
 */
fun AppCompatActivity.turnFullScreenModeOn() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        supportActionBar?.hide()
        // FORCE_NOT_FULLSCREEN is cleared first because it would otherwise override FULLSCREEN.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        // When the window has no insets controller, nothing is hidden.
        window.insetsController?.hide(WindowInsets.Type.statusBars())
    }
}

/**
 * Shows the status bar again (and the action bar on older Android versions).
 */
fun AppCompatActivity.turnFullScreenModeOff() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        supportActionBar?.show()
    } else {
        window.insetsController?.show(WindowInsets.Type.statusBars())
    }
}

/**
 * Hides all Android UI elements. Starts lean back mode so the content stays behind the system
 * elements, which reappear once the user touches the screen.
 */
fun AppCompatActivity.startLeanBackMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On R and above content is drawn behind the bars, and the bars themselves are hidden.
        window.setDecorFitsSystemWindows(false)
        window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or  // set the content to appear under the system bars so that the
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or  // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or  // hide nav bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide status bar
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}

/**
 * Captures what is displayed in the entire activity screen.
 */
fun AppCompatActivity.captureScreenshotAsPng(): ByteArray? =
    window.decorView.captureScreenshot()?.let { bitmap ->
        ByteArrayOutputStream().let { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
            // PNG is lossless, so the quality argument 0 is ignored and the bytes hold the full
            // image.
            stream.toByteArray()
        }
    }

fun AppCompatActivity.findContentView(): ViewGroup =
    findViewById<ViewGroup>(android.R.id.content)!!

/**
 * Null when the content view has no children or its first child is not a ViewGroup.
 */
fun AppCompatActivity.findRootView(): ViewGroup? =
    findContentView()
        .getChildAt(0) as? ViewGroup

/**
 * Resizes the root view when the soft keyboard is shown, animating the change.
 */
fun AppCompatActivity.adjustViewSizeWhenKeyboardShown(layoutTransitionType: Int = LayoutTransition.CHANGING) {
    findRootView()?.let { rootView ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            // Bottom padding follows the keyboard height and returns to 0 when the keyboard hides;
            // the other paddings are kept.
            rootView.setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    insets.getInsets(
                        WindowInsets.Type.ime()
                    )
                        .bottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        } else {
            @Suppress("DEPRECATION")
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            rootView.fitsSystemWindows = true
        }
        // The transition animates the size change of the root view's children.
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(layoutTransitionType)
        rootView.layoutTransition = layoutTransition
    }
}

/**
 * Reports the status bar height each time window insets are applied to the content view.
 */
fun AppCompatActivity.onStatusBarHeightChanged(updatedStatusBarHeight: (Int) -> Unit) {
    findContentView().let { contentView ->
        contentView.setOnApplyWindowInsetsListener { _, insets ->
            updatedStatusBarHeight(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The top system-bar inset is used as the status bar height.
                    insets.getInsets(WindowInsets.Type.systemBars()).top
                } else {
                    @Suppress("DEPRECATION")
                    insets.systemWindowInsetTop
                }
            )
            // Returned unconsumed so descendants still get the insets.
            insets
        }
    }
}

/**
 * Searches only fragments added directly to supportFragmentManager, not child managers. Returns
 * null when none match.
 */
inline fun <reified T : Fragment> AppCompatActivity.findFragment(): T? =
    supportFragmentManager
        .fragments
        .filterIsInstance<T>()
        .firstOrNull()
