/*
 * Supports spotlight overlays on an activity. A config builder turns activity colors, integer
 * sizes and a shared short duration into a SpotlightConfig. Showing posts a SceneSpotlightTask to
 * the main thread only for a view that is shown. Dismissing finds an existing SpotlightView among
 * the window's decor children and sends it a back key press. The string resolver and app config
 * come from Koin.
 */
package app.core

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.jw.jwlanguage.data.model.AppStringKey
import org.koin.java.KoinJavaComponent
import tasks.SceneSpotlightTask
import com.wooplr.spotlight.SpotlightConfig
import com.wooplr.spotlight.SpotlightView

class SpotlightHelper : ObserveFlagsAction {
    /**
     * inject returns a Lazy, so the resolver is created only when prefs is first read; prefs casts
     * it back.
     */
    val prefsLazy: Any = KoinJavaComponent.inject<StringResolver>(StringResolver::class.java)
    val settingsLazy: Any = KoinJavaComponent.inject<AppConfig>(AppConfig::class.java)
    val shortDuration: Long = 250L
    val longDuration: Long = 500L
    val prefs: StringResolver
        get() = (prefsLazy as Lazy<*>).value as StringResolver

    fun dismissSpotlight(activity: Activity): Boolean {
        val decorView = activity.window.decorView as ViewGroup
        var found: SpotlightView? = null
        val childCount = decorView.childCount
        // Only direct children of the decor view are checked, and the first SpotlightView found is
        // used.
        val children = (0 until childCount).map { decorView.getChildAt(it) }
        for (child in children) {
            if (child is SpotlightView) {
                found = child
                break
            }
        }
        if (found == null) return false
        // Sends a complete back key press, down then up, to the overlay itself.
        found.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        found.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        return true
    }

    fun createSpotlightConfig(activity: Activity, large: Boolean): SpotlightConfig {
        val cfg = SpotlightConfig()
        cfg.setRevealAnimationEnabled(false)
        cfg.setIntroAnimationDuration(shortDuration)
        cfg.setMaskColor(ContextCompat.getColor(activity, 2131100499))
        cfg.setPerformClick(false)
        cfg.setLineAndArcColor(ContextCompat.getColor(activity, 2131100498))
        cfg.setLineAnimationDuration(shortDuration)
        cfg.setHeadingTvColor(ContextCompat.getColor(activity, 2131100501))
        // The large flag picks a different integer resource for both the heading and the
        // subheading text sizes.
        cfg.setHeadingTvSize(activity.resources.getInteger(
            if (large) 2131427402 else 2131427401))
        cfg.setSubHeadingTvColor(ContextCompat.getColor(activity, 2131100500))
        cfg.setSubHeadingTvSize(activity.resources.getInteger(
            if (large) 2131427400 else 2131427399))
        cfg.setFadingTextDuration(shortDuration)
        return cfg
    }

    fun showWhenVisible(activity: Activity, view: View, listener: AppStringKey) {
        // A view that is not shown gets nothing scheduled; otherwise the task is posted to
        // the main thread.
        if (view.isShown) {
            ContextCompat.getMainExecutor(activity).execute(SceneSpotlightTask(activity, this, view, listener, 4))
        }
    }
}
