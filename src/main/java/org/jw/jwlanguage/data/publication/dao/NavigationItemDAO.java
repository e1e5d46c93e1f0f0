/*
 * Declares retrieval of the menu items defined for one language code.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.MenuItem;

public interface NavigationItemDAO {
    List<MenuItem> getMenuItems(String languageCode);
}
