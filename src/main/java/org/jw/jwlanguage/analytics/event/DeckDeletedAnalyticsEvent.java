/*
 * Builds the event reported when a deck is deleted, with its card count converted by
 * Integer.toString; for example, 12 becomes "12". The event is sent under
 * EventType.DeleteCollection and can only be made through create.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class DeckDeletedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static DeckDeletedAnalyticsEvent create(int nbrCards) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.NBR_CARDS.getKey(), Integer.toString(nbrCards));
        return new DeckDeletedAnalyticsEvent(attributes);
    }

    private DeckDeletedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DeleteCollection, attributes);
    }
}
