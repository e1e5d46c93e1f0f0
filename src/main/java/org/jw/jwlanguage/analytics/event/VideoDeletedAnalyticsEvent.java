/*
 * Builds the DeleteVideo analytics event from a video id and a resolution, both stored as strings
 * without conversion. Its attribute keys match those of the download event, so only the event type
 * tells the two apart.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class VideoDeletedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static VideoDeletedAnalyticsEvent create(String videoId, String videoResolution) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.VIDEO_ID.getKey(), videoId);
        attributes.put(EventAttribute.VIDEO_RESOLUTION.getKey(), videoResolution);
        return new VideoDeletedAnalyticsEvent(attributes);
    }

    private VideoDeletedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DeleteVideo, attributes);
    }
}
