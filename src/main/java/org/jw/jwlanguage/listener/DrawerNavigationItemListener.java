/*
 * Callback that receives the DrawerNavigationItem chosen from the navigation drawer.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.ui.DrawerNavigationItem;

public interface DrawerNavigationItemListener {
    void onDrawerNavigationItemSelected(DrawerNavigationItem drawerNavigationItem);
}
