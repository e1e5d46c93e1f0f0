/*
 * Callback told that app installation finished, with a dialog flag.
 */
package org.jw.jwlanguage.listener;

public interface AppInstallationListener {
	void onAppInstallationFinished(boolean showSetupInProgressDialog);
}
