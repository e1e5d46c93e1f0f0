package app.content.uninstall

import app.coroutines.CoroutineHelper

class LifecycleObserverTask(private val fragment: BaseFragment) {
    suspend fun run() {
        val activity = fragment.activity
        // A detached fragment or a null flow skips collection. updateUi runs once per emitted
        // value.
        if (activity != null) {
            g9.c0_2.n(CoroutineHelper.observe(activity))?.collect {
                fragment.updateUi()
            }
        }
    }
}
