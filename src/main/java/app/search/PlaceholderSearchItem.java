/*
 * Empty marker implementation of SearchItem, with no state or behaviour.
 */
package app.search;

public final class PlaceholderSearchItem implements SearchItem {
}
