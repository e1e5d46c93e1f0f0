/*
 * One callback with no arguments, for a Fab click.
 */
package org.jw.jwlanguage.listener;

public interface FabClickedListener
{
	void onFabClicked();
}
