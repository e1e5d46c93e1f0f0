/*
 * Builds the Help analytics event, which has no attributes and so uses the base constructor that
 * takes only the event type.
 */
package org.jw.jwlanguage.analytics.event;

import org.jw.jwlanguage.analytics.EventType;

public class HelpViewedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static HelpViewedAnalyticsEvent create() {
        return new HelpViewedAnalyticsEvent();
    }

    private HelpViewedAnalyticsEvent() {
        super(EventType.Help);
    }
}
