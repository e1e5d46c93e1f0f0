/*
 * A comparable suggestion that exposes a sort order and a unique id.
 */
package app.content2;

public interface SuggestedItem extends Comparable {
    long getSortOrder();

    String getUniqueId();
}
