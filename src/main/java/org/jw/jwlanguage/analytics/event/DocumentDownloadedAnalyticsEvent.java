/*
 * Builds the DownloadDocument analytics event, whose only attribute is the document id stored
 * without conversion. The private constructor forces callers through create, which attaches the
 * event type.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class DocumentDownloadedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static DocumentDownloadedAnalyticsEvent create(String documentId) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.DOCUMENT_ID.getKey(), documentId);
        return new DocumentDownloadedAnalyticsEvent(attributes);
    }

    private DocumentDownloadedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DownloadDocument, attributes);
    }
}
