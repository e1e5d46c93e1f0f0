/*
 * Builds the analytics event recorded when a backup is restored, holding five counts as decimal
 * strings. For example, nbrSkippedPhrases 3 is sent as "3". The private constructor tags the map
 * with EventType.BackupRestored, so create is the only way to build the event.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class BackupRestoredAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static BackupRestoredAnalyticsEvent create(
            int nbrDecks,
            int nbrTargetLanguages,
            int nbrSkippedPhrases,
            int nbrChallengeSessionMetrics,
            int nbrElementMetrics
    ) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.NBR_DECKS.getKey(), Integer.toString(nbrDecks));
        attributes.put(EventAttribute.NBR_TARGET_LANGUAGES.getKey(), Integer.toString(nbrTargetLanguages));
        // The backup-created event has no skipped-phrase attribute, so this is the one key it
        // lacks compared with this event.
        attributes.put(EventAttribute.NBR_SKIPPED_PHRASES.getKey(), Integer.toString(nbrSkippedPhrases));
        attributes.put(EventAttribute.NBR_CHALLENGE_SESSION_METRICS.getKey(), Integer.toString(nbrChallengeSessionMetrics));
        attributes.put(EventAttribute.NBR_ELEMENT_METRICS.getKey(), Integer.toString(nbrElementMetrics));
        return new BackupRestoredAnalyticsEvent(attributes);
    }

    private BackupRestoredAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.BackupRestored, attributes);
    }

}
