/*
 * Builds the UnsupportedDeviceLanguage event, carrying the given language code under LANGUAGE_CODE
 * exactly as the caller passes it. Construction goes through create because the constructor is
 * private.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class UnsupportedDeviceLanguageAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static UnsupportedDeviceLanguageAnalyticsEvent create(String languageCode) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.LANGUAGE_CODE.getKey(), languageCode);
        return new UnsupportedDeviceLanguageAnalyticsEvent(attributes);
    }

    private UnsupportedDeviceLanguageAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.UnsupportedDeviceLanguage, attributes);
    }
}
