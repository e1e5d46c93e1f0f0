/*
 * Extends SuggestedItem with getFeatureType, so each item also reports its feature category.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

public interface ContentFeature extends SuggestedItem {
    FeatureType getFeatureType();
}
