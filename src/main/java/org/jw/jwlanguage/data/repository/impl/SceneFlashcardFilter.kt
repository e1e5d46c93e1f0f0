/*
 * Checks the flashcard flag on each scene entry's wrapped element pair, so scene entries can be
 * filtered without unwrapping them first.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.publication.SceneElementPairView

/** Includes only flashcard element views. */
private object SceneFlashcardFilter : (SceneElementPairView) -> Boolean {
  override fun invoke(it: SceneElementPairView) = it.elementPairView.elementType.isFlashcard
}
