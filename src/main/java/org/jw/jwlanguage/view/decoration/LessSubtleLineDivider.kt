package org.jw.jwlanguage.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.R

/**
 * Draws a full-width line (drawable line_divider_less_subtle) below each item of a RecyclerView, as
 * ZentaBexLineDivider does.
 */
class LessSubtleLineDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val lineDivider: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.line_divider_less_subtle, context.theme)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        lineDivider?.run {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            for (j in 0 until parent.childCount) {
                val child = parent.getChildAt(j)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                setBounds(left, top, right, top + intrinsicHeight)
                draw(c)
            }
        }
    }
}
