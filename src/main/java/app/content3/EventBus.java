package app.content3;

import java.util.List;

import app.deck.Deck;

/**
 * The deck (flashcard collection) repository as Koin hands it out; FlashcardRepository is the
 * implementation.
 */
public interface EventBus {
    Deck getDeck(Integer num);

    String updateLabel(Integer num, String str);

    List getDecksForLanguages(String str, String str2);

    boolean isDeckReady(Integer num, boolean z);
}
