/*
 * Immutable value for one document in a carousel: language pair, document id, optional logo, and
 * an existence flag defaulting to false.
 */
package org.jw.jwlanguage.view.presenter.home

import java.io.File
import org.jw.mobile.android.core.JwOptional

data class CarouselDocumentItem(
    val primaryLanguageCode: String,
    val targetLanguageCode: String,
    val documentId: String,
    val logoImageFileId: String = "",
    val logoImageFile: JwOptional<File> = JwOptional.none,
    val documentExists: Boolean = false
)
