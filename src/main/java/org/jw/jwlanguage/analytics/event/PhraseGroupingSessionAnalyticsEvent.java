/*
 * Records one phrase grouping session: which grouping it was, its kind, whether it was downloaded,
 * its duration, its play count and its count of distinct phrases played. The nested GroupingType
 * enum supplies the lowercase key sent for the kind. create turns every other argument into a
 * string, and the private constructor then tags the map with EventType.PhraseGroupingSession.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class PhraseGroupingSessionAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public enum GroupingType {
        PHRASE_DOCUMENT("phraseDocument"),
        PICTURE_DOCUMENT("pictureDocument"),
        PHRASE_COLLECTION("phraseCollection"),
        PICTURE_COLLECTION("pictureCollection"),
        SCENE("scene");

        private String naturalKey;

        GroupingType(String naturalKey) {
            this.naturalKey = naturalKey;
        }

    }

    public static PhraseGroupingSessionAnalyticsEvent create(String groupingId, GroupingType groupingType, boolean isDownloaded,
                                                             int duration, int nbrPlays, int nbrUniquePhrasesPlayed)
    {
        Map<String, String> attributes = new TreeMap<>();
        // StringUtils.isNotBlank is false for null, empty or whitespace-only ids, so all of these
        // are sent as "(none)" and this attribute is never null.
        attributes.put(EventAttribute.GROUPING_ID.getKey(), StringUtils.isNotBlank(groupingId) ? groupingId : "(none)");
        attributes.put(EventAttribute.GROUPING_TYPE.getKey(), groupingType.naturalKey);
        attributes.put(EventAttribute.IS_DOWNLOADED.getKey(), Boolean.toString(isDownloaded));
        attributes.put(EventAttribute.DURATION.getKey(), Integer.toString(duration));
        attributes.put(EventAttribute.NBR_PLAYS.getKey(), Integer.toString(nbrPlays));
        attributes.put(EventAttribute.NBR_UNIQUE_PHRASES_PLAYED.getKey(), Integer.toString(nbrUniquePhrasesPlayed));
        return new PhraseGroupingSessionAnalyticsEvent(attributes);
    }

    private PhraseGroupingSessionAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.PhraseGroupingSession, attributes);
    }
}
