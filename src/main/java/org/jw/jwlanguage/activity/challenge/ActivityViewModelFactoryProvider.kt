package org.jw.jwlanguage.activity.challenge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Defines a lambda to retrieve a reference to a shared [ViewModelProvider.Factory] for this [Fragment].
 * "Shared" in this case means "attached to the host [Activity]".
 */
internal class ActivityViewModelFactoryProvider
/**
 * Default constructor.
 *
 * @param fragment [Fragment] instance that uses this [ViewModelProvider.Factory].
 */
(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    // This returns the activity's default factory, so models built through it match the activity's
    // own. It throws IllegalStateException while the fragment is detached.
    override fun invoke(): ViewModelProvider.Factory {
        // Returns a reference to the host activity's ViewModelFactory
        val activity: FragmentActivity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
