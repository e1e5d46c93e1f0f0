/*
 * Immutable value for one scene in a carousel: language pair, scene id, optional logo file id and
 * file, and an existence flag defaulting to false.
 */
package org.jw.jwlanguage.view.presenter.home

import java.io.File
import org.jw.mobile.android.core.JwOptional

data class CarouselSceneItem(
    val primaryLanguageCode: String,
    val targetLanguageCode: String,
    val sceneId: String,
    val logoImageFileId: String = "",
    val logoImageFile: JwOptional<File> = JwOptional.none,
    val sceneExists: Boolean = false
)
