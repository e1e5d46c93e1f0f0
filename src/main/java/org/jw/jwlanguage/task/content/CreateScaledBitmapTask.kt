package org.jw.jwlanguage.task.content

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.util.FileSystemUtil

/**
 * Decodes an installed image file at the given size. The file is read with the largest power-of-two
 * subsampling that still covers the size, then scaled exactly; a width or height of 0 or less keeps
 * the decoded size. A missing or unreadable file throws.
 */
class CreateScaledBitmapTask private constructor(
    private val imageFile: CmsFile?,
    private val width: Int,
    private val height: Int
) : Callable<Bitmap> {

    override fun call(): Bitmap {
        val cmsFile = imageFile ?: throw FileNotFoundException("No image file was given")
        val path = FileSystemUtil.getProdDestination(cmsFile)

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2
            }
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw FileNotFoundException("Could not decode image file $path")

        if (width <= 0 || height <= 0 || (bitmap.width == width && bitmap.height == height)) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    companion object {
        @JvmStatic
        fun create(imageFile: CmsFile?, width: Int, height: Int): CreateScaledBitmapTask =
            CreateScaledBitmapTask(imageFile, width, height)
    }
}
