/*
 * Builds the VideoOpened analytics event with the video id as its single attribute, stored
 * unchanged. The private constructor leaves create as the only way in.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class PlayVideoAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static PlayVideoAnalyticsEvent create(String videoId) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.VIDEO_ID.getKey(), videoId);
        return new PlayVideoAnalyticsEvent(attributes);
    }

    private PlayVideoAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.VideoOpened, attributes);
    }

}
