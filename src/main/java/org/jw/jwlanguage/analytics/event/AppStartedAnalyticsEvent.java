/*
 * Builds the analytics event for an app launch. The static factory puts connectivity, latitude,
 * longitude, installed-language count and deck count, all already formatted as strings, into a map
 * under their event attribute keys. The private constructor passes that map with
 * EventType.LAUNCHED to the superclass.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

/**
 * Simple class to contain all of the necessary data we need for
 * a launched/app started analytics event.
 */
public class AppStartedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static AppStartedAnalyticsEvent create(String isInternet, String latitude, String longitude, String languageCount, String deckCount)
    {
        // A TreeMap keeps the attributes ordered by key, whatever order they are put in.
        Map<String, String> attributes = new TreeMap<String, String>();

        attributes.put(EventAttribute.INTERNET.getKey(), isInternet);
        attributes.put(EventAttribute.LATITUDE.getKey(), latitude);
        attributes.put(EventAttribute.LONGITUDE.getKey(), longitude);
        attributes.put(EventAttribute.NBR_INSTALLED_LANGUAGES.getKey(), languageCount);
        attributes.put(EventAttribute.NBR_DECKS.getKey(), deckCount);

        AppStartedAnalyticsEvent analyticsEvent = new AppStartedAnalyticsEvent(attributes);
        return analyticsEvent;
    }

    private AppStartedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.LAUNCHED, attributes);
    }
}
