/*
 * Declares loading an image by file id as a sized bitmap, possibly null.
 */
package org.jw.jwlanguage.data.repository

import android.graphics.Bitmap

interface BitmapRepository {

    fun getBitmap(imageFileId: String?, width: Int, height: Int): Bitmap?
}
