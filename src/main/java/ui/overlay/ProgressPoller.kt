/*
 * Cancels any trigger job, then flips the holder's indicator between 1 and 0 every half second
 * until cancelled, always leaving it at 0.
 */
package ui.overlay

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.ProgressPoller(trigger: Job?, owner: ProgressHolder) {
    if (trigger != null) {
        trigger.cancel()
    }

    try {
        while (true) {
            owner.indicator.update(1.0f)
            delay(500L)
            owner.indicator.update(0.0f)
            delay(500L)
        }
    } finally {
        owner.indicator.update(0.0f)
    }
}
