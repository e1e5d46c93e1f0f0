/*
 * Builds the language-deleted analytics event: create stores the deleted language code under the
 * language-code attribute key in a sorted map, and the private constructor passes that map with
 * EventType.LANGUAGE_DELETED to the superclass.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

/**
 * Class that represents a language deleted analytics event.
 * Sent when a user has deleted a language.
 */
public class LanguageDeletedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static LanguageDeletedAnalyticsEvent create(@NotNull String languageCode)
    {
        Map<String, String> attributes = new TreeMap<String, String>();
        attributes.put(EventAttribute.LANGUAGE_CODE.getKey(), languageCode);

        LanguageDeletedAnalyticsEvent analyticsEvent = new LanguageDeletedAnalyticsEvent(attributes);
        return analyticsEvent;
    }

    private LanguageDeletedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.LANGUAGE_DELETED, attributes);
    }
}
