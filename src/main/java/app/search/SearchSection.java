/*
 * Gives each section of search results a string key.
 */
package app.search;

public interface SearchSection {
    String key();
}
