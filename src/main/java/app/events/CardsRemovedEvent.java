package app.events;

import java.util.List;

/**
 * Posted on EventHub when cards are deleted from decks: the LessonElements of the deleted cards.
 */
public final class CardsRemovedEvent {
    public final List elements;

    public CardsRemovedEvent(List elements) {
        this.elements = elements;
    }
}
