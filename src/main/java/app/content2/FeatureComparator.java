package app.content2;

/**
 * The order of content features (ContentFeature.compareTo): the order every suggested item has.
 */
public final class FeatureComparator {
    private FeatureComparator() {
    }

    public static int compare(SuggestedItem feature, SuggestedItem other) {
        return ContentItemComparator.compare(feature, other);
    }
}
