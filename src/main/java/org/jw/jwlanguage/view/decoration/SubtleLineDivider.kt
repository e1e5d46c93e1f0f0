/*
 * Draws one drawable line under every attached child of a RecyclerView; subclasses only choose the
 * drawable.
 */
package org.jw.jwlanguage.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.R

/**
 * Draws a full-width line (drawable line_divider_subtle, or the one given) below each item of a
 * RecyclerView, as ZentaBexLineDivider does.
 */
open class SubtleLineDivider @JvmOverloads constructor(context: Context, @DrawableRes line: Int = R.drawable.line_divider_subtle) : RecyclerView.ItemDecoration() {

    /**
     * The drawable is loaded once with the context's theme, and if it is null onDrawOver draws
     * nothing.
     */
    private val lineDivider: Drawable? = ResourcesCompat.getDrawable(context.resources, line, context.theme)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Inside run the drawable is the receiver, so setBounds, intrinsicHeight and draw all act
        // on it.
        lineDivider?.run {
            val left = parent.paddingLeft
            // The line spans the parent's width minus its left and right padding.
            val right = parent.width - parent.paddingRight
            for (j in 0 until parent.childCount) {
                val child = parent.getChildAt(j)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts just below the child's bottom margin. For example, bottom 200
                // and margin 8 give top 208, and a drawable 1 pixel high then fills 208 to 209.
                val top = child.bottom + params.bottomMargin
                setBounds(left, top, right, top + intrinsicHeight)
                draw(c)
            }
        }
    }
}
