package org.jw.jwlanguage.activity.galdara.zentabex

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.R

/*This class is used a a divider item decoration in recycler view
It includes a drawable resource for the straight line, 100% width of the item
*/
class ZentaBexLineDivider(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * getDrawable may return null; onDrawOver then draws nothing rather than failing.
     */
    private val lineDivider: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.audio_sequence_divider, context.theme)

    /**
     * onDrawOver runs after the items are drawn, so the line is painted on top of any item content
     * it overlaps.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        lineDivider?.run {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            for (j in 0 until parent.childCount) {
                val child = parent.getChildAt(j)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts below the child's bottom margin; e.g. bottom 200, margin 8 and
                // intrinsic height 2 give bounds 208 to 210.
                val top: Int = child.bottom + params.bottomMargin
                val bottom = top + lineDivider.intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(c)
            }
        }

    }
}
