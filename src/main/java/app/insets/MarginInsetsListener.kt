/*
 * Used as a window insets listener, it moves a view's margins clear of the system bars whenever
 * insets arrive.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Copies the system bar insets into the view's margins on the enabled sides. */
internal class MarginInsetsListener(val left: Boolean, val top: Boolean, val right: Boolean, val bottom: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The view's layout params must be margin params, or this cast throws.
        val mar = v.layoutParams as ViewGroup.MarginLayoutParams
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (left) mar.leftMargin = insets.left
        if (top) mar.topMargin = insets.top
        if (right) mar.rightMargin = insets.right
        if (bottom) mar.bottomMargin = insets.bottom
        // Setting the params again makes the view lay out with the new margins.
        v.layoutParams = mar
        return windowInsets
    }
}
