package app.insets

import android.view.View
import android.view.ViewGroup
import E1.B0_2

/** Copies the insets of type mask 7 into the view's margins on the enabled sides. */
internal class MarginInsetsListener(val left: Boolean, val top: Boolean, val right: Boolean, val bottom: Boolean) : E1.q_2 {
    override fun h(v: View, windowInsets: B0_2): B0_2 {
        // The cast throws unless the layout params are MarginLayoutParams.
        val mar = v.layoutParams as ViewGroup.MarginLayoutParams
        val insets = windowInsets.a.f(7)
        if (left) mar.leftMargin = insets.a
        if (top) mar.topMargin = insets.b
        if (right) mar.rightMargin = insets.c
        if (bottom) mar.bottomMargin = insets.d
        // Assigning the params back makes the view request a layout; editing the margin fields
        // alone would not.
        v.layoutParams = mar
        return windowInsets
    }
}
