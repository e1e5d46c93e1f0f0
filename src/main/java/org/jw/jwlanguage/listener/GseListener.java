/*
 * One callback with no arguments, for when Gse is installed.
 */
package org.jw.jwlanguage.listener;

public interface GseListener
{
	void onGseInstalled();
}
