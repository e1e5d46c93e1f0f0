/*
 * Records the answer to the GaldaRa warning, sending either "cancel" or "proceed" under the CHOICE
 * attribute. The Choice enum maps each option to that lowercase string. create copies the string
 * into the attribute map, and the private constructor then tags it with EventType.GaldaRaWarning.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class GaldaRaWarningAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public enum Choice {
        CANCEL("cancel"),
        PROCEED("proceed");

        private String value;

        Choice(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static GaldaRaWarningAnalyticsEvent create(Choice choice) {
        Map<String, String> attributes = new TreeMap<>();
        // A null choice fails here with NullPointerException.
        attributes.put(EventAttribute.CHOICE.getKey(), choice.getValue());
        return new GaldaRaWarningAnalyticsEvent(attributes);
    }

    private GaldaRaWarningAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.GaldaRaWarning, attributes);
    }
}
