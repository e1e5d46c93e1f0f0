package org.jw.jwlanguage.global.content

import app.network.CatalogService
import app.network.CellularMonitor
import app.network.CmsPingTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True when the device is connected and the CMS download host answers a ping within two seconds
 * (the suspending form of CommonHelpers.waitForCondition). [catalogService] must be the
 * CellularMonitor; [reportUnreachable] sends the CmsUnreachable analytics event on a failed ping.
 */
suspend fun isCmsReachable(catalogService: CatalogService, reportUnreachable: Boolean = false): Boolean {
    val monitor = catalogService as CellularMonitor
    if (!monitor.currentState.connected) return false
    @Suppress("UNCHECKED_CAST")
    val ping = CmsPingTask(monitor, 2000L, reportUnreachable, null) as suspend CoroutineScope.() -> Boolean
    return withContext(Dispatchers.IO, ping)
}
