@file:JvmName("WorkerTimeouts")

package app.onboarding

import kotlin.time.Duration.Companion.milliseconds

/**
 * [timeoutMillis] as a kotlin.time.Duration. Java keeps timeouts as long milliseconds (see
 * app.job.JobDurations); the Kotlin workers read WorkerInputReader's value back as a Duration, so
 * it is handed over boxed.
 */
fun durationOfMillis(timeoutMillis: Long): Any = timeoutMillis.milliseconds
