/*
 * Callback with no arguments for leaving a scoreboard session.
 */
package org.jw.jwlanguage.listener;

public interface ScoreboardListener {
	void onExitSession();
}
