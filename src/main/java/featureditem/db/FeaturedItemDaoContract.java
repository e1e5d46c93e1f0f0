package featureditem.db;

import java.util.List;

/**
 * The type under which FeaturedItemDao is bound in Koin: reads a page of featured items and
 * replaces them all.
 */
public interface FeaturedItemDaoContract {
    /** Up to maxResults featured items in sort order; a negative count reads them all. */
    List getFeaturedItems(int maxResults);

    /** Stores the given items in place of the current ones. */
    void replaceAll(List items);
}
