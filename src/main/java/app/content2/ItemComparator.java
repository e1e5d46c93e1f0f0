package app.content2;

import java.util.Comparator;

/**
 * Featured items by their sort order, lowest first.
 */
public final class ItemComparator implements Comparator<FeaturedItem> {
    @Override
    public int compare(FeaturedItem item, FeaturedItem other) {
        return Integer.compare(item.sortOrder, other.sortOrder);
    }
}
