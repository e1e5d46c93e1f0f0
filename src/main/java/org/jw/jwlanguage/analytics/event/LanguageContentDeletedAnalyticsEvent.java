/*
 * Builds an event for deleted language content, keyed by a document id stored unchanged. It is
 * sent under EventType.DeleteDocument with the DOCUMENT_ID key, the same type and key that the
 * document-deleted event uses.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class LanguageContentDeletedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static LanguageContentDeletedAnalyticsEvent create(String documentId) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.DOCUMENT_ID.getKey(), documentId);
        return new LanguageContentDeletedAnalyticsEvent(attributes);
    }

    private LanguageContentDeletedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DeleteDocument, attributes);
    }

}
