/*
 * Turns a ChallengeSessionAnalytics into a ChallengeSession event with seven attributes. These are
 * the challenge type's natural key, the completed, viewed and total challenge counts, the
 * duration, and the correct and incorrect response counts. create reads each getter once and
 * stores the result as a string, so later changes to the model do not alter the event.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;
import org.jw.jwlanguage.analytics.model.ChallengeSessionAnalytics;

public class PageViewChallengeSession extends AbstractJWLAnalyticsEvent {

    public static PageViewChallengeSession create(ChallengeSessionAnalytics analytics) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.CHALLENGE_TYPE.getKey(), analytics.getChallengeType().getNaturalKey());
        attributes.put(EventAttribute.NBR_CHALLENGES_COMPLETED.getKey(), Integer.toString(analytics.getNbrChallengesCompleted()));
        attributes.put(EventAttribute.NBR_CHALLENGES_VIEWED.getKey(), Integer.toString(analytics.getNbrChallengesViewed()));
        attributes.put(EventAttribute.NBR_CHALLENGES_TOTAL.getKey(), Integer.toString(analytics.getNbrTotalChallenges()));
        // Duration is a long, so it goes through Long.toString, while the other counts are ints.
        attributes.put(EventAttribute.DURATION.getKey(), Long.toString(analytics.getDuration()));
        attributes.put(EventAttribute.NBR_RESPONSES_CORRECT.getKey(), Integer.toString(analytics.getNbrCorrectResponses()));
        attributes.put(EventAttribute.NBR_RESPONSES_INCORRECT.getKey(), Integer.toString(analytics.getNbrIncorrectResponses()));
        return new PageViewChallengeSession(attributes);
    }

    private PageViewChallengeSession(Map<String, String> attributes) {
        super(EventType.ChallengeSession, attributes);
    }
}
