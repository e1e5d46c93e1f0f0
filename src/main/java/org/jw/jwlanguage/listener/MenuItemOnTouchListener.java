/*
 * One callback that carries the MenuItem that was touched.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.publication.impl.MenuItem;

public interface MenuItemOnTouchListener
{
	void onMenuItemTouched(MenuItem item);
}
