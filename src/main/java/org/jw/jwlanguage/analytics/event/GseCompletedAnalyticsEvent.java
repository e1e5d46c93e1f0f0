/*
 * Builds the GSE_COMPLETED analytics event, capturing the primary and target language codes from
 * the shared LanguageState at the moment create is called.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;
import org.jw.jwlanguage.data.model.ui.LanguageState;

public class GseCompletedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static GseCompletedAnalyticsEvent create() {
        final Map<String, String> attributes = new TreeMap<String, String>();
        // The codes are read when the event is built, so a later language change does not alter an
        // event already created.
        attributes.put(EventAttribute.PRIMARY_LANGUAGE_CODE.getKey(), LanguageState.INSTANCE.getPrimaryLanguageCode());
        attributes.put(EventAttribute.TARGET_LANGUAGE_CODE.getKey(), LanguageState.INSTANCE.getTargetLanguageCode());
        return new GseCompletedAnalyticsEvent(attributes);
    }

    private GseCompletedAnalyticsEvent(final Map<String, String> attributes) {
        super(EventType.GSE_COMPLETED, attributes);
    }

}
