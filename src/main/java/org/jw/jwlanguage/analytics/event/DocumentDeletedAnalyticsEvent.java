/*
 * Builds the DeleteDocument analytics event carrying the deleted document's id unchanged. The
 * language-content deletion event uses this same event type and the same DOCUMENT_ID key.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class DocumentDeletedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static DocumentDeletedAnalyticsEvent create(String documentId) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.DOCUMENT_ID.getKey(), documentId);
        return new DocumentDeletedAnalyticsEvent(attributes);
    }

    private DocumentDeletedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DeleteDocument, attributes);
    }
}
