/*
 * Builds the analytics event recorded for a choice made in the download-all dialog, storing the
 * choice's string value under the CHOICE attribute key.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class DownloadAllDialogAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    /**
     * Each constant carries the string sent as the attribute value, e.g. DOWNLOAD_ALL sends
     * "downloadAll".
     */
    public enum Choice {
        BROWSE("browse"),
        DOWNLOAD_ALL("downloadAll");

        private String value;

        Choice(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static DownloadAllDialogAnalyticsEvent create(final Choice choice) {
        final Map<String, String> attributes = new TreeMap<String, String>();
        attributes.put(EventAttribute.CHOICE.getKey(), choice.getValue());
        return new DownloadAllDialogAnalyticsEvent(attributes);
    }

    private DownloadAllDialogAnalyticsEvent(final Map<String, String> attributes) {
        super(EventType.DOWNLOAD_ALL_DIALOG, attributes);
    }

}
