/*
 * Adds to SearchEntity the lesson element, its download item, an interactivity flag and copyWith,
 * which returns a result with a new audio state.
 */
package app.search;


import app.content2.LessonElement;
import app.downloads2.ElementItem;

public interface ElementResult extends SearchEntity {

    ElementResult copyWith(org.jw.jwlanguage.service.audio.AudioServiceState audioServiceState);

    ElementItem getElementItem();

    LessonElement getElementPairView();

    boolean isInteractive();

}
