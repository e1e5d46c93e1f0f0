/*
 * Builds the LinkOpened analytics event. The caller's natural key is stored unchanged under the
 * generic ID attribute, and create is the only public way to obtain an instance.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class LinkAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static LinkAnalyticsEvent create(String naturalKey) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.ID.getKey(), naturalKey);
        return new LinkAnalyticsEvent(attributes);
    }

    private LinkAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.LinkOpened, attributes);
    }
}
