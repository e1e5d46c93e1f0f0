/*
 * A card predicate bound to one deck, matching cards by element ID and primary language code.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.Deck

/**
 * Includes only cards in the [targetDeck].
 */
private class ExistingDeckCardFilter(private val targetDeck: Deck) : (Card) -> Boolean {
  /**
   * Throws if the card's element pair, element ID or language code is null.
   */
  override fun invoke(it: Card) = targetDeck.hasCard(it.elementPairView!!.elementId!!, it.elementPairView.primaryLanguageCode!!)
}
