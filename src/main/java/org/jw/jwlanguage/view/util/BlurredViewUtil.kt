package org.jw.jwlanguage.view.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import kotlin.math.roundToInt

/**
 * A helper class for getting a blurred screenshot of a view.
 */
object BlurredViewUtil {

    /**
     * The greater the value, the more the source bitmap gets blurred.
     */
    private const val blurRadius = 7.5f

    /**
     * Specify how much smaller the blurred bitmap is made up.
     * The smaller the bitmap, the less memory is use and
     * the faster the blurred bitmap is processed.
     */
    private const val bitmapScale = 0.4f

    /**
     * Returns a blurred screenshot of the given view.
     *
     * @param view The view to be made a screenshot from.
     * @return A blurred bitmap of [view].
     */
    fun blur(view: View): Bitmap {
        return blur(view.context, getScreenshot(view))
    }

    @Suppress("SameParameterValue")
    /**
     * Prepares and blurs the given [bitmap] using [RenderScript] library.
     */
    private fun blur(context: Context, bitmap: Bitmap): Bitmap {
        // Shrinking first cuts the blur work: a 1000x500 view becomes 400x200, which is 16% of the
        // pixels. Passing false skips filtering, so the pixels are sampled, not smoothed.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * bitmapScale).roundToInt(),
            (bitmap.height * bitmapScale).roundToInt(),
            false
        )

        // The blur writes into a separate bitmap of the same size, so the input and output
        // allocations never share pixels.
        val blurredBitmap = Bitmap.createBitmap(scaledBitmap)

        val renderScript: RenderScript = RenderScript.create(context)
        // U8_4 matches the four 8-bit channels of the ARGB_8888 screenshot. The intrinsic accepts
        // radii from above 0 up to 25, and 7.5 is in range.
        val scriptIntrinsicBlur: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
            renderScript,
            Element.U8_4(renderScript)
        )
        val input: Allocation = Allocation.createFromBitmap(renderScript, scaledBitmap)
        val output: Allocation = Allocation.createFromBitmap(renderScript, blurredBitmap)
        scriptIntrinsicBlur.setRadius(blurRadius)
        scriptIntrinsicBlur.setInput(input)
        scriptIntrinsicBlur.forEach(output)
        // This copies the blurred pixels from the output allocation back into the bitmap that is
        // returned.
        output.copyTo(blurredBitmap)
        input.destroy()
        output.destroy()
        scriptIntrinsicBlur.destroy()
        renderScript.destroy()

        return blurredBitmap
    }

    /**
     * Returns a screenshot of the given [view].
     *
     * @param view A view in which a screenshot will be taken.
     * @return The screenshot bitmap image of the given [view].
     */
    private fun getScreenshot(view: View): Bitmap {
        // Bitmap.createBitmap throws if width or height is 0, for example when the view has not
        // been laid out yet.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

}
