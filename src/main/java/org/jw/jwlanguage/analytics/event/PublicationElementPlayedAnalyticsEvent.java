/*
 * Builds the analytics event for a played publication element: create records the owning
 * publication's ID under the publication-ID key and the element's own ID under the generic ID key,
 * then the private constructor passes the map with EventType.PUBLICATION_ELEMENT_PLAYED to the
 * superclass.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

/**
 *  Simple class to contain all of the necessary data we need for
 *  a publication element played analytics event.
 */
public class PublicationElementPlayedAnalyticsEvent extends AbstractJWLAnalyticsEvent {
    public static PublicationElementPlayedAnalyticsEvent create(
            @NotNull String publicationId,
            @NotNull String publicationElementId)
    {
        Map<String, String> attributes = new TreeMap<String, String>();
        attributes.put(EventAttribute.PUBLICATION_ID.getKey(), publicationId);
        attributes.put(EventAttribute.ID.getKey(), publicationElementId);

        PublicationElementPlayedAnalyticsEvent analyticsEvent = new PublicationElementPlayedAnalyticsEvent(attributes);
        return analyticsEvent;
    }

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private PublicationElementPlayedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.PUBLICATION_ELEMENT_PLAYED, attributes);
    }
}
