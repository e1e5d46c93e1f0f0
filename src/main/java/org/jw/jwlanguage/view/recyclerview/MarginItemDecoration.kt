package org.jw.jwlanguage.view.recyclerview

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.R

/** Puts a margin around each card of a RecyclerView. */
class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    /** The margin is the card margin dimension of the app. */
    constructor(context: Context) : this(context.resources.getDimensionPixelSize(R.dimen.margin_item_decoration))

    /** The margin is 8dp. */
    constructor() : this((8 * Resources.getSystem().displayMetrics.density).toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(margin, margin, margin, margin)
    }
}
