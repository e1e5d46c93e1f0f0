package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.DeckPreview

/** Includes only cards with no duplicates in the [deckPreview]. */
private class NonDuplicateCardValidator(private val deckPreview: DeckPreview) : (Card) -> Boolean {
  /**
   * The null check short-circuits, so validateNewCard only sees cards with a linked pair.
   */
  override fun invoke(it: Card) =
    it.elementPairView != null && DefaultDeckRepository.validateNewCard(deckPreview, it)
}
