/*
 * Builds the GrammarSession event from a GrammarSessionAnalytics, recording the duration, the
 * number of sentence controls and the number of plays. Duration is a long converted with
 * Long.toString, while the two counts are ints. A null argument throws NullPointerException on the
 * first getter.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;
import org.jw.jwlanguage.analytics.model.GrammarSessionAnalytics;

public class PageViewGrammar extends AbstractJWLAnalyticsEvent {

    public static PageViewGrammar create(GrammarSessionAnalytics analytics) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.DURATION.getKey(), Long.toString(analytics.getDuration()));
        attributes.put(EventAttribute.NBR_CONTROLS.getKey(), Integer.toString(analytics.getNbrSentenceControls()));
        attributes.put(EventAttribute.NBR_PLAYS.getKey(), Integer.toString(analytics.getNbrPlays()));
        return new PageViewGrammar(attributes);
    }

    private PageViewGrammar(Map<String, String> attributes) {
        super(EventType.GrammarSession, attributes);
    }
}
