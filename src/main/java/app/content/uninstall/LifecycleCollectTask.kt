/*
 * Restarts LifecycleObserverTask each time the fragment's view reaches STARTED, and cancels it
 * when the view drops below that state.
 */
package app.content.uninstall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectTask(private val fragment: BaseFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LifecycleObserverTask(fragment).run()
        }
    }
}
