package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.Deck

/** Includes only decks with a valid deck ID. */
private object ValidDeckIdFilter : (Deck) -> Boolean {
  /**
   * Zero and negative deck IDs are excluded, so only positive IDs pass.
   */
  override fun invoke(it: Deck) = it.deckID > 0
}
