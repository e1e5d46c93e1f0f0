/*
 * Callback that receives the set of Card objects that changed.
 */
package org.jw.jwlanguage.listener;

import java.util.Set;

import org.jw.jwlanguage.data.model.user.Card;

public interface CardEventListener {
    void onCardsChanged(Set<Card> card);
}
