package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.Deck

/** Selects only decks with valid (> 0) deck IDs. */
private object ValidDeckIdSelector : (Deck) -> Boolean {
  /**
   * Zero and negative deck IDs are excluded, so only positive IDs pass.
   */
  override fun invoke(it: Deck) = it.deckID > 0
}
