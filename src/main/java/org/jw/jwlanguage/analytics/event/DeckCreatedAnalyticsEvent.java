/*
 * Builds the event reported when a deck is created, holding its card count as a decimal string.
 * The event is sent under EventType.CreateCollection, so it is reported as a collection creation.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class DeckCreatedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static DeckCreatedAnalyticsEvent create(int nbrCards) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.NBR_CARDS.getKey(), Integer.toString(nbrCards));
        return new DeckCreatedAnalyticsEvent(attributes);
    }

    private DeckCreatedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.CreateCollection, attributes);
    }
}
