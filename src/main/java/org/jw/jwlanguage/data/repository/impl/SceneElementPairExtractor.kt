package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.SceneElementPairView

/** Extracts the element pair view from each scene element pair view. */
private object SceneElementPairExtractor : (SceneElementPairView) -> ElementPairView {
  /**
   * Maps one to one, so the input order and count are kept.
   */
  override fun invoke(it: SceneElementPairView) = it.elementPairView
}
