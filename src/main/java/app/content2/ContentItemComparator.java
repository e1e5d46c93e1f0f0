package app.content2;

/**
 * The order of suggested items (SuggestedItem.compareTo): by sort order, lowest first.
 */
public final class ContentItemComparator {
    private ContentItemComparator() {
    }

    public static int compare(SuggestedItem item, SuggestedItem other) {
        return Long.compare(item.getSortOrder(), other.getSortOrder());
    }
}
