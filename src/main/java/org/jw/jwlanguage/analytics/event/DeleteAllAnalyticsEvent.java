/*
 * Builds the DeleteAll analytics event with one attribute, the target language code, passed
 * through unchanged. A TreeMap accepts null values, so a null code is stored as it is and is not
 * rejected here.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class DeleteAllAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static DeleteAllAnalyticsEvent create(String targetLanguageCode) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.TARGET_LANGUAGE_CODE.getKey(), targetLanguageCode);
        return new DeleteAllAnalyticsEvent(attributes);
    }

    private DeleteAllAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DeleteAll, attributes);
    }

}
