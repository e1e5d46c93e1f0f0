package org.jw.jwlanguage.activity.challenge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Defines a lambda to retrieve a reference to a shared [ViewModelStore] for this [Fragment].
 * "Shared" in this case means "attached to the host [Activity]".
 */
internal class ActivityViewModelStoreProvider
/**
 * Default constructor.
 *
 * @param fragment [Fragment] instance that uses this [ViewModelStore].
 */
(private val fragment: Fragment) : () -> ViewModelStore {

    // requireActivity throws IllegalStateException when the fragment is not attached. Every
    // fragment of one activity gets that activity's same store.
    override fun invoke(): ViewModelStore {
        // Returns a reference to the host activity's ViewModelStore
        val activity: FragmentActivity = this.fragment.requireActivity()
        return activity.viewModelStore
    }
}
