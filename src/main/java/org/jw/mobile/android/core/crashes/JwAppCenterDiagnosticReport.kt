/*
 * Builds an exception-based diagnostic report whose properties are trimmed to App Center limits.
 * Runtime logs are captured when the report is built. publish sends the report through
 * Crashes.trackError, with logs and screenshot as attachments, and does nothing when the Crashes
 * instance is disabled.
 */
package org.jw.mobile.android.core.crashes

import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import org.jw.mobile.android.core.JwCoreConstants
import org.jw.mobile.android.core.getLogs

class JwAppCenterDiagnosticReport private constructor(
        message: String,
        override val extraProperties: Map<String, String> = emptyMap(),
        override val screenShot: ByteArray? = null
): Exception(message), JwDiagnosticReport
{
    companion object {
        internal fun create(message: String, extraProperties: Map<String, String> = emptyMap(), screenShot: ByteArray? = null): JwDiagnosticReport {
            val maxNbrProperties = JwDiagnosticService.APP_CENTER_MAX_NBR_PROPERTIES
            val maxPropertyValueLength = JwDiagnosticService.APP_CENTER_PROPERTY_VALUE_MAX_LENGTH
            // Keeps only the first 20 entries in the map's iteration order, and later entries are
            // dropped; for example, a 130-character value is cut to its first 125 characters,
            // indices 0 to 124.
            val appCenterProperties = extraProperties.entries.take(Math.min(extraProperties.size, maxNbrProperties)).associate {
                val key = it.key
                var value = it.value

                if (value.length > maxPropertyValueLength)
                    value = value.substring(IntRange(0, maxPropertyValueLength - 1))

                key to value
            }

            return JwAppCenterDiagnosticReport(message, appCenterProperties, screenShot)
        }
    }

    // Read once at construction, so the logs reflect the time the report was created, not the time
    // it is published.
    override val logs: ByteArray? = Runtime.getRuntime().getLogs()

    override fun publish() {
        with(Crashes.getInstance()) {
            if(isInstanceEnabled)
                Crashes.trackError(this@JwAppCenterDiagnosticReport, extraProperties, appCenterErrorAttachments)
        }
    }

    override fun toString(): String {
        val msg = message
        val hasLogs = logs?.isNotEmpty() ?: false
        val hasScreenShot = screenShot?.isNotEmpty() ?: false
        return "message=$msg\n\thasLogs=$hasLogs\n\thasScreenShot=$hasScreenShot"
    }

    // Built on first use and then reused; an attachment is added only for non-null logs or
    // screenshot, so the list can be empty.
    private val appCenterErrorAttachments: Iterable<ErrorAttachmentLog> by lazy {
        ArrayList<ErrorAttachmentLog>().also { p ->
            logs?.let { p.add(ErrorAttachmentLog.attachmentWithBinary(it, "logcat.log", JwCoreConstants.mimeTypePlainText)) }
            screenShot?.let { p.add(ErrorAttachmentLog.attachmentWithBinary(it, "screenshot.png", JwCoreConstants.mimeTypePngImage)) }
        }
    }
}
