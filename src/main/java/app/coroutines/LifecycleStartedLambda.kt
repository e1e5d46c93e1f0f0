/*
 * Runs the schedule step whenever the activity is at least STARTED, cancelling it each time the
 * activity falls below STARTED.
 */
package app.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.content.uninstall.BaseActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleStartedLambda(@JvmField val activity: BaseActivity, @JvmField val enabled: Boolean, @JvmField val block: (Any?) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = this.activity
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so this coroutine lives as
        // long as the activity.
        owner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ScheduleLambda(owner, this.enabled, this.block)
        )
    }
}
