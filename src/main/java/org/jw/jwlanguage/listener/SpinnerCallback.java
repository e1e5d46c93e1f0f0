/*
 * Callback with no arguments for stopping a spinner.
 */
package org.jw.jwlanguage.listener;

public interface SpinnerCallback {
	void onStopSpinner();
}
