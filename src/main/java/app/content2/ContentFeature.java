package app.content2;

/**
 * A suggested item that also reports its feature type.
 */
public interface ContentFeature extends SuggestedItem {
    FeatureType getFeatureType();
}
