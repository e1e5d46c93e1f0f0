/*
 * Calls the fragment's updateUi for every non-null window-setting change until cancelled; with no
 * attached activity it returns at once.
 */
package app.content.uninstall

import app.coroutines.WindowSettings
import kotlinx.coroutines.flow.filterNotNull

class LifecycleObserverTask(private val fragment: BaseFragment) {
    suspend fun run() {
        val activity = fragment.activity
        if (activity != null) {
            WindowSettings.changes(activity).filterNotNull().collect {
                fragment.updateUi()
            }
        }
    }
}
