/*
 * Immutable result holding task futures, timeout seconds and timed-out flag.
 */
package org.jw.jwlanguage

import java.util.concurrent.Future

data class ExecutorServiceOutcome<T>(val taskFutures: List<Future<T>>, val timeoutInSeconds: Long, val timedOut: Boolean = false)
