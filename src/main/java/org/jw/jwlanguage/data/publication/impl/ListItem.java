/*
 * Read-only contract for a typed, language-tagged list entry that sorts against other entries.
 */
package org.jw.jwlanguage.data.publication.impl;

public interface ListItem extends Comparable<ListItem> {
    String getID();
    ListItemType getType();
    String getLanguageCode();
    String getName();
    String getDescription();
    String getPath();
    boolean isTopLevel();
}
