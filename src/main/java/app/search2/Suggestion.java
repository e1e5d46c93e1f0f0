/*
 * Common type for entries in a suggestion list, each exposing one display string.
 */
package app.search2;

public interface Suggestion {
    String getText();
}
