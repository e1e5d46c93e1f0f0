/*
 * Callback that receives the LearningActivity that has been started.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.ui.LearningActivity;

public interface LearningActivitySelectionListener {
	void onLearningActivityStarted(LearningActivity learningActivity);
}
