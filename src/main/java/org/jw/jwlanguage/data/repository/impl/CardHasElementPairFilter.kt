package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.Card

/** Includes only cards that have a linked element pair. */
private object CardHasElementPairFilter : (Card) -> Boolean {
  /**
   * Cards with no linked element pair are dropped before any pair access.
   */
  override fun invoke(it: Card) = it.elementPairView != null
}
