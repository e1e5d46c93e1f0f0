package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.user.DeckPreview

/** Orders deck previews by their label. */
object DeckPreviewLabelComparator : Comparator<DeckPreview> {
  /**
   * Equal labels compare as 0, so a stable sort keeps their input order.
   */
  override fun compare(left: DeckPreview, right: DeckPreview) = compareValues(left.label, right.label)
}
