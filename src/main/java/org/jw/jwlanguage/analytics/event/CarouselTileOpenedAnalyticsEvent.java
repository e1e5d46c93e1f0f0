/*
 * Records which kind of carousel tile was opened, sending a single TYPE attribute. Its value is
 * the enum constant's natural key, not its Java name. The nested enum holds those keys, and create
 * is the only way to build the event because the constructor is private.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class CarouselTileOpenedAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public enum CarouselTileType {
        FEATURE_PICTURES("featurePictures"),
        FEATURE_SCENES("featureScenes"),
        /**
         * The sent key is "featureGrammar", which is not derived from the constant name
         * FEATURE_SENTENCES, so renaming the constant would not change the reported value.
         */
        FEATURE_SENTENCES("featureGrammar"),
        NEW_LANGUAGES("newLanguages"),
        DOCUMENT_ADDED("documentAdded"),
        DOCUMENT_UPDATED("documentUpdated"),
        DOCUMENT_FEATURED("documentFeatured"),
        PHRASE_FEATURED("phraseFeatured"),
        ACTIVITY("activity");

        private String naturalKey;

        CarouselTileType(String naturalKey) {
            this.naturalKey = naturalKey;
        }
    }

    public static CarouselTileOpenedAnalyticsEvent create(CarouselTileType type) {
        Map<String, String> attributes = new TreeMap<>();
        // A null type throws NullPointerException here, before any event is built.
        attributes.put(EventAttribute.TYPE.getKey(), type.naturalKey);
        return new CarouselTileOpenedAnalyticsEvent(attributes);
    }

    private CarouselTileOpenedAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.CarouselTileOpened, attributes);
    }
}
