/*
 * Builds the GaldaRa page-view event from a GaldaRaAnalyticsModel plus a duration in seconds
 * supplied by the caller. The model's sequence string is stored as it is. Its played and total
 * card counts become decimal strings; for example, 5 played of 20 gives "5" and "20".
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;
import org.jw.jwlanguage.analytics.model.GaldaRaAnalyticsModel;

public class PageViewGaldaRa extends AbstractJWLAnalyticsEvent {

    public static PageViewGaldaRa create(GaldaRaAnalyticsModel model, int durationSeconds) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.DURATION.getKey(), Integer.toString(durationSeconds));
        attributes.put(EventAttribute.SEQUENCE.getKey(), model.getSequence());
        attributes.put(EventAttribute.CARDS_PLAYED.getKey(), Integer.toString(model.getCardsPlayed()));
        attributes.put(EventAttribute.CARDS_TOTAL.getKey(), Integer.toString(model.getTotalCards()));
        return new PageViewGaldaRa(attributes);
    }

    private PageViewGaldaRa(Map<String, String> attributes) {
        super(EventType.GaldaRa, attributes);
    }
}
