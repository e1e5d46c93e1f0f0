/*
 * Lets a view holder allow or refuse drag and swipe, and hear when a gesture begins and ends.
 */
package org.jw.mobile.android.core.recyclerview

interface DraggableViewHolder {
    fun onMoveOrSwipeStarted()
    fun onMoveOrSwipeFinished()

    fun canBeDragged(): Boolean = true

    fun canBeSwiped(): Boolean = false
}
