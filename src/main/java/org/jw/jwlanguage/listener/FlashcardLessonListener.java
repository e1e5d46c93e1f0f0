/*
 * Callback given the element pair ids when a flashcard lesson exits.
 */
package org.jw.jwlanguage.listener;

import java.util.List;

public interface FlashcardLessonListener {
	void onFlashcardLessonExit(List<String> elementPairViewIds);
}
