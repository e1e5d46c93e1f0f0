/*
 * Immutable value for one element in a carousel: language pair, element id, a picture file id
 * defaulting to 0, an installed flag and an optional picture pair.
 */
package org.jw.jwlanguage.view.presenter.home

import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.mobile.android.core.JwOptional

data class CarouselElementItem(
    val primaryLanguageCode: String,
    val targetLanguageCode: String,
    val elementId: String,
    val pictureFileCmsFileId: Int = 0,
    val isPictureFileInstalled: Boolean = false,
    val pictureElement: JwOptional<ElementPairView> = JwOptional.none
)
