/*
 * Callbacks for content update transitions: one receives the old and new ContentUpdateState, the
 * other the old and new version strings.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.ui.ContentUpdateState;

public interface ContentUpdateListener {
	void onContentUpdateStateChanged(ContentUpdateState oldState, ContentUpdateState newState);
	void onContentVersionChanged(String oldVersion, String newVersion);
}
