/*
 * Builds the Settings analytics event, which has no attributes and so passes only the event type
 * to the base constructor.
 */
package org.jw.jwlanguage.analytics.event;

import org.jw.jwlanguage.analytics.EventType;

public class SettingsViewedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static SettingsViewedAnalyticsEvent create() {
        return new SettingsViewedAnalyticsEvent();
    }

    private SettingsViewedAnalyticsEvent() {
        super(EventType.Settings);
    }

}
