package ui.overlay

import d9.B_2
import d9.e0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.ProgressPoller(trigger: e0_2?, owner: ProgressHolder) {
    if (trigger != null) {
        B_2.f(trigger)
    }

    try {
        // Blinks on a one-second cycle until cancelled, then finally resets the indicator to 0.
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
