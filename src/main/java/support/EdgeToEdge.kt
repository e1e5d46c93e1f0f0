package support

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import app.insets.MarginInsetsListener

/**
 * Keeps the view [viewId] of [activity] clear of the system bars once the activity draws edge to
 * edge: the bars' insets become the view's margins, on the top and bottom only when [vertical],
 * else on every side. Below API [minSdk] the view is left as it is.
 */
fun enableEdgeToEdge(activity: Activity, @IdRes viewId: Int, vertical: Boolean = false, minSdk: Int = 0) {
    if (Build.VERSION.SDK_INT < minSdk) return
    val view = activity.findViewById<View>(viewId)!!
    ViewCompat.setOnApplyWindowInsetsListener(view, MarginInsetsListener(!vertical, true, !vertical, true))
}
