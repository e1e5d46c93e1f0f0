/*
 * Collects window settings changes for the activity and passes them to a settings event handler
 * built around the block.
 */
package app.coroutines

import app.content.uninstall.BaseActivity
import app.settings.events.SettingsEventHandler
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.CoroutineScope

class ScheduleLambda(@JvmField val activity: BaseActivity, @JvmField val preserveLifecycle: Boolean, @JvmField val block: (Any?) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With preserveLifecycle true, drop(1) skips the first emitted value; with false, drop(0)
        // passes every value to the handler.
        val flow = WindowSettings.changes(this.activity).drop(
            if (this.preserveLifecycle) 1 else 0
        )
        val handler = SettingsEventHandler(13, this.block)
        flow.collect(handler)
    }
}
