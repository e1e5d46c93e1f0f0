/*
 * A search section that shows a heading and exposes its display text.
 */
package app.search;

public interface Heading extends SearchSection {

    String getHeadingText();

}
