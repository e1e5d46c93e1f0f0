@file:JvmName("JobDurations")

package app.job

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The job classes written in Java keep their timeouts as a long count of milliseconds (Java
// cannot hold a kotlin.time.Duration), and read them through these.

/** The timeout as Duration prints it, e.g. "1m 30s". */
fun format(timeoutMillis: Long): String = timeoutMillis.milliseconds.toString()

/** The timeout in whole [unit]s. */
fun toUnit(timeoutMillis: Long, unit: DurationUnit): Long = timeoutMillis.milliseconds.toLong(unit)

/** [value] [unit]s in milliseconds. */
fun durationOf(value: Int, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds
