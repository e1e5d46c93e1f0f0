/*
 * Enum with a single constant; FeaturedItemsFilter.compute casts its cache key to this type.
 */
package app.content3;

public enum ContentFilter {
    ALL_CONTENT;

    ContentFilter() {
    }
}
