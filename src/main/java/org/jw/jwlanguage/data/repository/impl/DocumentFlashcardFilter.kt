/*
 * A predicate over element pair views that passes only those whose element type reports being a
 * flashcard.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.publication.ElementPairView

/** Includes only flashcard element views. */
private object DocumentFlashcardFilter : (ElementPairView) -> Boolean {
  override fun invoke(it: ElementPairView) = it.elementType.isFlashcard
}
