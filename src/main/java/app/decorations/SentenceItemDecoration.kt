/*
 * Draws a divider under every visible row of a RecyclerView, spanning its width inside the
 * horizontal padding; the drawable is loaded on the first draw and cached.
 */
package app.decorations

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.R

/** Draws the element divider line (line_divider_element) below each row of the grammar list. */
class SentenceItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Stays null until a draw finds the resource; if it is missing, each draw returns early and
     * tries again.
     */
    private var lineDivider: Drawable? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val line = lineDivider
            ?: ResourcesCompat.getDrawable(parent.resources, R.drawable.line_divider_element, parent.context.theme)
                ?.also { lineDivider = it }
            ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (j in 0 until parent.childCount) {
            val child = parent.getChildAt(j)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin: bottom 200 and margin 8 give top
            // 208.
            val top = child.bottom + params.bottomMargin
            line.setBounds(left, top, right, top + line.intrinsicHeight)
            line.draw(c)
        }
    }
}
