/*
 * Empty marker interface with no members; PlaceholderSearchItem implements it.
 */
package app.search;

public interface SearchItem {
}
