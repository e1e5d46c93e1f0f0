/*
 * Offers a shared default service whose method builds an App Center report; the limits declared
 * here cap property count and value length.
 */
package org.jw.mobile.android.core.crashes

interface JwDiagnosticService {
    companion object {
        val instance: JwDiagnosticService = object : JwDiagnosticService {}
        const val APP_CENTER_MAX_NBR_PROPERTIES = 20
        const val APP_CENTER_PROPERTY_VALUE_MAX_LENGTH = 125
    }

    /**
     * Defaults mean a bare message gives a report with no properties and no screenshot.
     */
    fun createReportForAppCenter(message: String, extraProperties: Map<String, String> = emptyMap(), screenShot: ByteArray? = null): JwDiagnosticReport {
        return JwAppCenterDiagnosticReport.create(message, extraProperties, screenShot)
    }
}
