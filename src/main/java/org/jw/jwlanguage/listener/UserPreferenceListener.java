/*
 * Callback that receives each UserPreference that changes.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.user.UserPreference;

public interface UserPreferenceListener {
	void onUserPreferenceChanged(UserPreference userPreference);
}
