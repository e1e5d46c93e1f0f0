/*
 * Builds the LANGUAGE_INSTALLED analytics event whose only attribute is the installed language
 * code passed to create.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class LanguageInstalledAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    /**
     * The constructor is private, so create is the only way to build this event; the code is
     * stored as given.
     */
    public static LanguageInstalledAnalyticsEvent create(@NotNull String languageCode) {
        final Map<String, String> attributes = new TreeMap<String, String>();
        attributes.put(EventAttribute.LANGUAGE_CODE.getKey(), languageCode);
        return new LanguageInstalledAnalyticsEvent(attributes);
    }

    private LanguageInstalledAnalyticsEvent(final Map<String, String> attributes) {
        super(EventType.LANGUAGE_INSTALLED, attributes);
    }

}
