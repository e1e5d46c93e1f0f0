package fragments

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a new [fragmentClass] with [args] in the container [containerId] of [activity], under
 * [tag], in place of the fragment shown there before.
 */
fun showFragment(
    activity: FragmentActivity,
    @IdRes containerId: Int,
    fragmentClass: Class<out Fragment>,
    tag: String,
    args: Bundle?
) {
    activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragmentClass, args, tag)
        .commit()
}
