/*
 * Records a change of primary language as a LanguagePrimaryChanged event, holding the previous and
 * new language codes under separate keys. Both codes are stored as given; create does not check
 * that they differ or that they are non-null.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class PrimaryLanguageChanged extends AbstractJWLAnalyticsEvent {

    public static PrimaryLanguageChanged create(String oldLanguageCode, String newLanguageCode) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.OLD_LANGUAGE_CODE.getKey(), oldLanguageCode);
        attributes.put(EventAttribute.NEW_LANGUAGE_CODE.getKey(), newLanguageCode);
        return new PrimaryLanguageChanged(attributes);
    }

    private PrimaryLanguageChanged(Map<String, String> attributes) {
        super(EventType.LanguagePrimaryChanged, attributes);
    }
}
