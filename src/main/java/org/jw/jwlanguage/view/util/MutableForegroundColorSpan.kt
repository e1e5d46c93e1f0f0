/*
 * Provides a foreground text color span whose red, green and blue can be changed after creation
 * while a fixed alpha is kept. getForegroundColor joins the current base color with the stored
 * alpha, and updateDrawState paints with that result. The companion Property lets animation code
 * read the joined color and write a new base color, and CREATOR rebuilds a span from the two ints
 * writeToParcel stores.
 */
package org.jw.jwlanguage.view.util

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.Property

/**
 * Extends [ForegroundColorSpan] to make the foreground color mutable using alpha
 * typeset to allow for text fade-in and fade-out.
 *
 * [mutableForegroundColor]: The initial foreground color. It can be changed later
 * through [mutableForegroundColorSpanProperty].
 * [alpha]: The alpha applied to the foreground color.
 */
class MutableForegroundColorSpan(
    private var mutableForegroundColor: Int,
    private val alpha: Int
) : ForegroundColorSpan(mutableForegroundColor) {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = foregroundColor
    }

    /**
     * The base color's own alpha byte is dropped: a base of 0xFF336699 with alpha 128 gives
     * 0x80336699.
     */
    override fun getForegroundColor(): Int {
        return Color.argb(
            alpha,
            Color.red(mutableForegroundColor),
            Color.green(mutableForegroundColor),
            Color.blue(mutableForegroundColor)
        )
    }

    /**
     * The color is written before the alpha, matching the order createFromParcel reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mutableForegroundColor)
        out.writeInt(alpha)
    }

    companion object {
        val mutableForegroundColorSpanProperty =
            object : Property<MutableForegroundColorSpan, Int>(
                Int::class.java, "MUTABLE_FOREGROUND_COLOR_SPAN_FC_PROPERTY"
            ) {
                override fun get(span: MutableForegroundColorSpan): Int =
                    span.foregroundColor

                override fun set(
                    span: MutableForegroundColorSpan,
                    value: Int
                ) {
                    // Only the base color changes, and the stored alpha still replaces whatever
                    // alpha value carries; nothing here redraws the text.
                    span.mutableForegroundColor = value
                }
            }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MutableForegroundColorSpan> =
            object : Parcelable.Creator<MutableForegroundColorSpan> {
                override fun createFromParcel(parcel: Parcel): MutableForegroundColorSpan {
                    val mutableForegroundColor = parcel.readInt()
                    val alpha = parcel.readInt()
                    return MutableForegroundColorSpan(mutableForegroundColor, alpha)
                }

                override fun newArray(size: Int): Array<MutableForegroundColorSpan?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
