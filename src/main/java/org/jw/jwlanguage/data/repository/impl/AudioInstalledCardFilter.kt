package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.Card

/**
 * Includes only cards that have a linked element pair.
 */
private object AudioInstalledCardFilter : (Card) -> Boolean {
  /**
   * Keeps only cards with a non-null elementPairView and drops the rest.
   */
  override fun invoke(it: Card) = it.elementPairView != null
}
