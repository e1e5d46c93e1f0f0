/*
 * Builds a horizontal strip with a scrolling list of audio sequence items and an edit button at
 * its end, and inserts it as the first child of the given container. Tapping the button reports to
 * ZentaBexWidgetListener. Playback events ask the adapter which two item indices changed, scroll
 * the list toward them and rebind those rows. Each playback method posts its work with
 * scheduleDirect, so the adapter and RecyclerView are only touched on the Android main thread,
 * whichever thread calls in.
 */
package org.jw.jwlanguage.activity.galdara

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.util.AppUtils
import org.jw.mobile.android.core.useBorderlessTransparentBackground

/**
 * The constructor is private, so widgets are made through create; building one also attaches its
 * views to the container.
 */
class ZentaBexWidget private constructor(
    container: ViewGroup,
    private val recyclerViewAdapter: ZentaBexItemPlaybackAdapter,
    private val zentaBexWidgetListener: ZentaBexWidgetListener
) {

    // Properties
    val editButton : TextView
    private val recyclerView: RecyclerView

    init {
        val context = container.context
        // This single padding value is used three times: as the strip's start padding, on every
        // side of the button, and as the gap between the list and the button.
        val padding: Int = context.resources.getDimension(R.dimen.default_text_padding).toInt()

        // Create the layout
        val constraintLayout = ConstraintLayout(context)
        constraintLayout.setBackgroundColor(AppUtils.getColor(context, R.color.hiromi_gray))
        constraintLayout.setPadding(padding, 0, 0, 0)
        // START and END follow the parent's layout direction, so in right-to-left layouts the
        // button sits on the left.
        constraintLayout.layoutDirection = View.LAYOUT_DIRECTION_INHERIT

        // Create the edit button
        editButton = TextView(context)
        // ConstraintSet links views by id, so each child gets a generated id before it is
        // constrained.
        editButton.id = View.generateViewId()
        editButton.setPadding(padding, padding, padding, padding)
        editButton.text = LanguageState.getTranslatedString(AppStringKey.COMMON_EDIT)
        TextViewCompat.setTextAppearance(editButton, R.style.JwlText_GaldaRa_ZentaBex_Change)
        editButton.useBorderlessTransparentBackground()
        editButton.isClickable = true
        editButton.setOnClickListener {
            zentaBexWidgetListener.onChangeZentaBex()
        }
        // The button is added before cloning so that the clone includes it.
        constraintLayout.addView(editButton, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val changeButtonConstraintSet = ConstraintSet()
        changeButtonConstraintSet.clone(constraintLayout)
        // The button has no START link, so it hugs the end edge; its TOP and BOTTOM links centre
        // it vertically.
        changeButtonConstraintSet.connect(editButton.id, END, PARENT_ID, END, 0)
        changeButtonConstraintSet.connect(editButton.id, TOP, PARENT_ID, TOP, 0)
        changeButtonConstraintSet.connect(editButton.id, BOTTOM, PARENT_ID, BOTTOM, 0)
        changeButtonConstraintSet.applyTo(constraintLayout)

        // Create the recycler view
        recyclerView = RecyclerView(context)
        recyclerView.id = View.generateViewId()
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = recyclerViewAdapter
        constraintLayout.addView(recyclerView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val constraintSet = ConstraintSet()
        // The set is cloned after the first applyTo, so it carries the button's constraints and
        // applying it keeps them.
        constraintSet.clone(constraintLayout)
        constraintSet.connect(recyclerView.id, START, PARENT_ID, START, 0)
        // The list ends one padding width before the button's start.
        constraintSet.connect(recyclerView.id, END, editButton.id, START, padding)
        constraintSet.connect(recyclerView.id, TOP, PARENT_ID, TOP, 0)
        constraintSet.connect(recyclerView.id, BOTTOM, PARENT_ID, BOTTOM, 0)
        // Keeps the list's width between the parent's start and the button, so long content
        // scrolls instead of running under the button.
        constraintSet.constrainedWidth(recyclerView.id, true)
        constraintSet.applyTo(constraintLayout)

        // Add the layout to the container
        container.addView(constraintLayout, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        // Used to orchestrate the recyclerview sequence animation on playback
        fun create(container: ViewGroup, recyclerViewAdapter: ZentaBexItemPlaybackAdapter, zentaBexWidgetListener: ZentaBexWidgetListener): ZentaBexWidget
            = ZentaBexWidget(container, recyclerViewAdapter, zentaBexWidgetListener)
    }

    // Internal Methods
    internal fun resetAllItemAnimations()
    {
        AndroidSchedulers.mainThread().scheduleDirect {
            recyclerViewAdapter.resetAllZentaBexItems()
            // After a reset the list returns to its first item.
            recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * previousItem may be null, for example when nothing was playing before; the adapter turns the
     * pair into row indices.
     */
    internal fun onAudioPlaybackChanging(previousItem: ZentaBexItem?, nextItem: ZentaBexItem) {
        AndroidSchedulers.mainThread().scheduleDirect {
            updateAnimatedItems(recyclerViewAdapter.getZentaBexItemIndicesToRefresh(previousItem, nextItem))
        }
    }

    internal fun onZentaBexCompleted() {
        AndroidSchedulers.mainThread().scheduleDirect {
            updateAnimatedItems(recyclerViewAdapter.getZentaBexItemIndicesToRefreshForLastItem())
        }
    }

    // Private Methods
    private fun updateAnimatedItems(changedItemIndices: Pair<Int, Int>) {
        // The adapter returns a pair of (earlier, later) row indices, where -1 means there is no
        // row to update.
        val (earlierIndex, laterIndex) = changedItemIndices
        var scrollPosition = laterIndex
        // With an empty adapter this is -1, so the range check below matches nothing.
        val lastElementIndex = recyclerViewAdapter.itemCount - 1

        // For edge elements, scroll to end
        if (laterIndex in 1 until lastElementIndex) {
            // Add some weighting towards moving to the next scroll position
            scrollPosition = laterIndex + 1
        }
        // Scrolls to the largest of the four values, which is never below 0. With 10 items and
        // indices (3, 4): 4 lies in 1 until 9, so the list scrolls to 5 and the next item shows.
        // With (3, -1) the scroll position is -1, and the list scrolls to 3. The list is never
        // empty, so the ?: 0 fallback is never used.
        recyclerView.smoothScrollToPosition(listOf(0, earlierIndex, laterIndex, scrollPosition).maxOrNull() ?: 0)
        // notifyItemChanged rebinds a row so it can show its new animation state; -1 rows are
        // skipped.
        if (earlierIndex > -1) {
            recyclerViewAdapter.notifyItemChanged(earlierIndex)
        }
        if (laterIndex > -1) {
            recyclerViewAdapter.notifyItemChanged(laterIndex)
        }
    }
}
