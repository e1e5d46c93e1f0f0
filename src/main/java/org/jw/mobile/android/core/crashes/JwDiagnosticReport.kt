/*
 * Contract for a report holding a message, optional properties, screenshot and logs, sent by
 * publish.
 */
package org.jw.mobile.android.core.crashes

interface JwDiagnosticReport {
    val message: String?
    val extraProperties: Map<String, String>?
    val screenShot: ByteArray?
    val logs: ByteArray?
    fun publish()
}
