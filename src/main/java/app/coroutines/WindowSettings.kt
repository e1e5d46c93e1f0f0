package app.coroutines

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Width classes of the window, narrowest first (breakpoints 600, 840 and 1200 dp). */
enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED, LARGE }

/** Shape of the window. */
enum class WindowOrientation { PORTRAIT, LANDSCAPE, SQUARE, UNDEFINED }

/**
 * What the screens need to know about the window they are laid out in: its size in dp, its size
 * class and orientation, and whether the device is a tablet or the app shares the screen.
 */
class WindowSettings(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val sizeClass: WindowSizeClass,
    @JvmField val orientation: WindowOrientation,
    @JvmField val isTablet: Boolean,
    @JvmField val isSplitView: Boolean,
) {
    @JvmField val isPortrait: Boolean = orientation == WindowOrientation.PORTRAIT
    @JvmField val isLandscape: Boolean = orientation == WindowOrientation.LANDSCAPE
    @JvmField val isCompactLayout: Boolean = sizeClass == WindowSizeClass.COMPACT

    companion object {
        @JvmStatic
        fun from(configuration: Configuration, inMultiWindow: Boolean): WindowSettings {
            val width = configuration.screenWidthDp
            val height = configuration.screenHeightDp
            val sizeClass = when {
                width < 600 -> WindowSizeClass.COMPACT
                width < 840 -> WindowSizeClass.MEDIUM
                width < 1200 -> WindowSizeClass.EXPANDED
                else -> WindowSizeClass.LARGE
            }
            val orientation = when {
                width == 0 || height == 0 -> WindowOrientation.UNDEFINED
                width == height -> WindowOrientation.SQUARE
                width > height -> WindowOrientation.LANDSCAPE
                else -> WindowOrientation.PORTRAIT
            }
            return WindowSettings(width, height, sizeClass, orientation, configuration.smallestScreenWidthDp >= 600, inMultiWindow)
        }

        /** The activity's window settings now and after each configuration change. */
        @JvmStatic
        fun changes(activity: ComponentActivity): Flow<WindowSettings> = callbackFlow {
            trySend(from(activity.resources.configuration, activity.isInMultiWindowMode))
            val listener = Consumer<Configuration> { trySend(from(it, activity.isInMultiWindowMode)) }
            activity.addOnConfigurationChangedListener(listener)
            awaitClose { activity.removeOnConfigurationChangedListener(listener) }
        }
    }
}
