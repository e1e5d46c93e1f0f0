/*
 * The kinds of list item; ListItemBuilder maps each one to its concrete class.
 */
package org.jw.jwlanguage.data.publication.impl;

public enum ListItemType {
    LINK,
    VIDEO,
}
