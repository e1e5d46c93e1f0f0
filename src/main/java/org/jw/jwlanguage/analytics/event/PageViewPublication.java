package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

/**
 * Class that represents a publication page view analytics event.
 * Sent when a user has viewed a publication in the viewer,
 * with the duration of the view.
 */
public class PageViewPublication extends AbstractJWLAnalyticsEvent {

    /**
     * Stores the duration as its decimal text, so a duration of 42 becomes "42".
     */
    public static PageViewPublication create(@NotNull String publicationID, int pageViewDuration)
    {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.ID.getKey(), publicationID);
        attributes.put(EventAttribute.DURATION.getKey(), Integer.toString(pageViewDuration));

        PageViewPublication analyticsEvent = new PageViewPublication(attributes);
        return analyticsEvent;
    }

    /**
     * Private so that instances are only made through create().
     */
    private PageViewPublication(Map<String, String> attributes) {
        super(EventType.PAGE_VIEW_PUBLICATION, attributes);
    }
}
