/*
 * Callback that receives the old and new LessonState.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.util.LessonState;

public interface LessonStateListener {
	void onLessonStateChanged(LessonState oldLessonState, LessonState newLessonState);
}
