package fragments

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Shows a new [fragmentClass] with [args] in the container [containerId] of [activity], under
 * [tag], in place of the fragment shown there before. The transaction goes on the back stack under
 * [tag], where [isInBackStack] and [popBackStackTo] find it.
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
        .addToBackStack(tag)
        .commit()
}

/** Whether a back-stack entry named [tag] exists. */
fun isInBackStack(fragmentManager: FragmentManager, tag: String): Boolean =
    (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == tag }

/** Pops the back stack down to the entry named [tag], which stays. */
fun popBackStackTo(fragmentManager: FragmentManager, tag: String) {
    fragmentManager.popBackStack(tag, 0)
}
