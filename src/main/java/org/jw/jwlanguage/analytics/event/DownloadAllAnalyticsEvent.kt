/*
 * Defines the download-all event, which carries no attributes of its own and reports only the
 * common attributes.
 */
package org.jw.jwlanguage.analytics.event

import org.jw.jwlanguage.analytics.EventType

class DownloadAllAnalyticsEvent private constructor(attributes: Map<String, String>):
    AbstractJWLAnalyticsEvent(EventType.DownloadAll, attributes) {

    companion object {
        fun create(): DownloadAllAnalyticsEvent = DownloadAllAnalyticsEvent(mapOf())
    }
}
