/*
 * Builds the DownloadVideo analytics event, pairing the video id with its resolution. Both strings
 * go into the map unchanged under VIDEO_ID and VIDEO_RESOLUTION, and the private constructor makes
 * create the only entry point.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class VideoDownloadedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static VideoDownloadedAnalyticsEvent create(String videoId, String videoResolution) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.VIDEO_ID.getKey(), videoId);
        attributes.put(EventAttribute.VIDEO_RESOLUTION.getKey(), videoResolution);
        return new VideoDownloadedAnalyticsEvent(attributes);
    }

    private VideoDownloadedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.DownloadVideo, attributes);
    }
}
