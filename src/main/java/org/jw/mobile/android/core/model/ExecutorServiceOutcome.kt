/*
 * Holds task futures, their timeout in seconds, and whether they timed out (false unless set).
 */
package org.jw.mobile.android.core.model

import java.util.concurrent.Future

data class ExecutorServiceOutcome<T>(
    val taskFutures: List<Future<T>>,
    val timeoutInSeconds: Long,
    val timedOut: Boolean = false
)
