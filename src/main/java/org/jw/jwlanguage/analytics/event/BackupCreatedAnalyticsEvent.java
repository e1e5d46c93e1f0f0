/*
 * Builds the analytics event recorded when a backup is created. It carries four counts: decks,
 * target languages, challenge session metrics and element metrics. The private constructor leaves
 * create as the only entry point. create turns each count into a decimal string and passes the map
 * to the base class with EventType.BackupCreated.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class BackupCreatedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static BackupCreatedAnalyticsEvent create(
            int nbrDecks,
            int nbrTargetLanguages,
            int nbrChallengeSessionMetrics,
            int nbrElementMetrics
    ) {
        // A TreeMap orders the attributes by key string, not by the order in which they are
        // inserted.
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.NBR_DECKS.getKey(), Integer.toString(nbrDecks));
        attributes.put(EventAttribute.NBR_TARGET_LANGUAGES.getKey(), Integer.toString(nbrTargetLanguages));
        attributes.put(EventAttribute.NBR_CHALLENGE_SESSION_METRICS.getKey(), Integer.toString(nbrChallengeSessionMetrics));
        attributes.put(EventAttribute.NBR_ELEMENT_METRICS.getKey(), Integer.toString(nbrElementMetrics));
        return new BackupCreatedAnalyticsEvent(attributes);
    }

    private BackupCreatedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.BackupCreated, attributes);
    }
}
