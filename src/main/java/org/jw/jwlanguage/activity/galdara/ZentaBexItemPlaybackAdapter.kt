/*
 * A RecyclerView adapter that shows an audio playback sequence as rows. Each row is a
 * primary-language label, a target-language label, a pause icon or a spacer chevron. refresh swaps
 * in a new list on the main thread. getItemViewType then picks a layout from each item's flags,
 * onCreateViewHolder inflates it, and onBindViewHolder sends the holder to the matching decorate
 * method. The items' animateUp and animateDown flags are shared state:
 * getZentaBexItemIndicesToRefresh and resetAllZentaBexItems set them, and the decorate methods
 * read them and clear animateDown. The index method does not notify, so the caller must rebind the
 * returned positions for a fade to appear.
 */
package org.jw.jwlanguage.activity.galdara

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.util.AppUtils

/**
 * Rows dim to 0.26 alpha when bound. The row flagged animateUp fades to full alpha and keeps the
 * flag until another row plays or all rows are reset, so a later rebind lights it again.
 */
class ZentaBexItemPlaybackAdapter :
    RecyclerView.Adapter<ZentaBexItemPlaybackAdapter.ZentaBexItemViewHolder>() {

    /**
     * Each entry's ordinal is the integer view type that getItemViewType, onCreateViewHolder and
     * the holder's init all compare against, so the three stay in step through this enum.
     */
    private enum class ViewType {
        PRIMARY_LANGUAGE,
        TARGET_LANGUAGE,
        PAUSE,
        SPACER
    }

    /**
     * The holder keeps the view type it was built for, so binding dispatches on the layout the
     * holder actually has.
     */
    class ZentaBexItemViewHolder(itemView: View, val viewType: Int) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Reassigned on every bind; it is null only for an out-of-range position, and then the
         * language and pause rows draw nothing.
         */
        var zentaBexItem: ZentaBexItem? = null

        /**
         * Only the fields for this holder's view type are looked up in init; the rest stay null.
         */
        var zentaBexItemLanguageTextViewSpace: Space? = null
        var zentaBexItemLanguageTextView: TextView? = null
        var zentaBexItemTargetSpeedImageView: ImageView? = null
        var zentaBexItemPauseIcon: ImageView? = null
        var zentaBexItemSpacerImage: ImageView? = null

        init {
            // The else branch covers SPACER and any unrecognised integer, matching
            // onCreateViewHolder's fallback to the spacer layout.
            when (viewType) {
                ViewType.PRIMARY_LANGUAGE.ordinal, ViewType.TARGET_LANGUAGE.ordinal -> {
                    zentaBexItemLanguageTextViewSpace =
                        itemView.findViewById(R.id.zentaBexItemLanguageTextViewSpace)
                    zentaBexItemLanguageTextView =
                        itemView.findViewById(R.id.zentaBexItemLanguageTextView)
                    zentaBexItemTargetSpeedImageView =
                        itemView.findViewById(R.id.zentaBexItemTargetSpeedImageView)
                }
                ViewType.PAUSE.ordinal -> zentaBexItemPauseIcon =
                    itemView.findViewById(R.id.zentaBexItemPauseIcon)
                else -> zentaBexItemSpacerImage =
                    itemView.findViewById(R.id.zentaBexItemSpacerImage)
            }
        }
    }

    private val items: MutableList<ZentaBexItem> = mutableListOf()
    /**
     * Read once at construction, so a later change to the speed setting shows only in a new
     * adapter.
     */
    private val isSpeedEnabled = AppUtils.isAudioSpeedEnabled()

    /**
     * Display names are also captured once and reused for every language row.
     */
    private val primaryLanguageName = LanguageState.primaryLanguageDisplayName
    private val targetLanguageName = LanguageState.targetLanguageDisplayName

    internal fun refresh(zentaBexItems: List<ZentaBexItem>) {
        // The swap runs as a task on the main thread, so refresh returns before the list changes.
        // Calls made right after it still see the old items.
        AndroidSchedulers.mainThread().scheduleDirect {
            items.clear()
            items.addAll(zentaBexItems)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getZentaBexItemAt(position: Int): ZentaBexItem? {
        // Returns null outside 0 until itemCount instead of throwing.
        return if (position in 0 until itemCount)
            items[position]
        else null
    }

    override fun getItemViewType(position: Int): Int {
        // Flags are tested in this order, so an item marked both primary and target is typed
        // PRIMARY_LANGUAGE. A missing item falls back to SPACER.
        return getZentaBexItemAt(position)?.let {
            when {
                it.isPrimaryLanguage -> ViewType.PRIMARY_LANGUAGE
                it.isTargetLanguage -> ViewType.TARGET_LANGUAGE
                it.isPause -> ViewType.PAUSE
                else -> ViewType.SPACER
            }.ordinal
        } ?: ViewType.SPACER.ordinal
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ZentaBexItemViewHolder {
        // Primary and target rows share one layout. The parent is passed without attaching because
        // RecyclerView adds the view itself.
        val itemView = when (viewType) {
            ViewType.PRIMARY_LANGUAGE.ordinal, ViewType.TARGET_LANGUAGE.ordinal -> {
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.audio_sequence_item_language, viewGroup, false)
            }
            ViewType.PAUSE.ordinal -> {
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.audio_sequence_item_pause, viewGroup, false)
            }
            else -> {
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.audio_sequence_item_spacer, viewGroup, false)
            }
        }

        return ZentaBexItemViewHolder(itemView, viewType)
    }

    override fun onBindViewHolder(
        viewHolder: ZentaBexItemViewHolder,
        position: Int
    ) {
        // Stored before decorating because every decorate method except decorateSpacer reads the
        // item from the holder.
        viewHolder.zentaBexItem = getZentaBexItemAt(position)

        when (viewHolder.viewType) {
            ViewType.PRIMARY_LANGUAGE.ordinal, ViewType.TARGET_LANGUAGE.ordinal -> {
                decorateLanguage(viewHolder)
            }
            ViewType.PAUSE.ordinal -> {
                decoratePause(viewHolder)
            }
            else -> {
                decorateSpacer(viewHolder)
            }
        }
    }

    private fun decorateLanguage(viewHolder: ZentaBexItemViewHolder) {
        viewHolder.zentaBexItem?.let { zentaBexItem ->
            val context = viewHolder.itemView.context
            val padding = context.resources.getDimension(R.dimen.default_text_padding).toInt()
            val isForTargetLanguage = zentaBexItem.isTargetLanguage
            // The speed icon needs both the setting captured at construction and a target-language
            // item.
            val shouldShowSpeed = isSpeedEnabled && zentaBexItem.isTargetLanguage

            // The holder's init looks these views up for both language types, so a language layout
            // without these ids would throw here.
            val languageTextView = viewHolder.zentaBexItemLanguageTextView!!
            val targetSpeedImageView = viewHolder.zentaBexItemTargetSpeedImageView!!
            val languageTextViewSpace = viewHolder.zentaBexItemLanguageTextViewSpace!!
            languageTextViewSpace.visibility = View.GONE

            languageTextView.text =
                if (isForTargetLanguage) targetLanguageName else primaryLanguageName
            // Style and dormant alpha are reapplied on every bind so a recycled view starts from
            // the dim look. An animateUp row then fades from dormant to full each time it is
            // bound.
            TextViewCompat.setTextAppearance(
                languageTextView,
                R.style.JwlText_GaldaRa_ZentaBex_Light
            )
            languageTextView.alpha = Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT
            languageTextView.setPadding(0, padding, 0, padding)

            // Only target rows get a quarter-padding start inset; primary rows get 0.
            targetSpeedImageView.setPadding(
                if (isForTargetLanguage) context.resources.getDimension(R.dimen.default_text_padding_quarter).toInt() else 0,
                context.resources.getDimension(R.dimen.default_text_padding_half).toInt(),
                0,
                context.resources.getDimension(R.dimen.default_text_padding_half).toInt()
            )

            if (shouldShowSpeed) {
                // The icon comes from the AudioSpeed whose natural key matches the item's
                // audioSpeedLookup.
                targetSpeedImageView.setImageDrawable(
                    AppUtils.getDrawable(
                        context,
                        AudioSpeed.valueOfNaturalKey(zentaBexItem.audioSpeedLookup.naturalKey)
                            .iconID
                    )
                )
                targetSpeedImageView.alpha = Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT
            }
            // Visibility is set in both cases so a holder recycled from a target row hides the
            // icon on a primary row.
            targetSpeedImageView.visibility = if (shouldShowSpeed) View.VISIBLE else View.GONE

            // alpha animation
            if (zentaBexItem.animateUp || zentaBexItem.animateDown) {
                // Fades over 250 ms, linearly, to 1 when animateUp is set and otherwise to the
                // dormant alpha. animateUp wins if both flags are set.
                languageTextView.animate().withLayer()
                    .alpha(if (zentaBexItem.animateUp) 1f else Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT)
                    .setInterpolator(LinearInterpolator())
                    .setDuration(250)
                // Same target and timing as the text, so the label and speed icon change together.
                targetSpeedImageView.animate().withLayer()
                    .alpha(if (zentaBexItem.animateUp) 1f else Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT)
                    .setInterpolator(LinearInterpolator())
                    .setDuration(250)

                // reset animateDown so the fade-out doesn't rerun on the next bind
                zentaBexItem.animateDown = false
            }
        }
    }

    private fun decoratePause(viewHolder: ZentaBexItemViewHolder) {
        // Draws nothing unless both the item and the pause icon are present.
        viewHolder.zentaBexItem?.let { zentaBexItem ->
            viewHolder.zentaBexItemPauseIcon?.let { pauseIcon ->
                val context = viewHolder.itemView.context

                val padding = context.resources.getDimension(R.dimen.default_text_padding).toInt()

                pauseIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        context,
                        R.drawable.ic_pause_circle_outline_black_24dp_54pct
                    )
                )
                pauseIcon.alpha = Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT
                pauseIcon.setPadding(0, padding, 0, padding)

                // alpha animation
                if (zentaBexItem.animateUp || zentaBexItem.animateDown) {
                    pauseIcon.animate().withLayer()
                        .alpha(if (zentaBexItem.animateUp) 1f else Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT)
                        .setInterpolator(LinearInterpolator())
                        .setDuration(250)

                    // reset animateDown so the fade-out doesn't rerun on the next bind
                    zentaBexItem.animateDown = false
                }
            }
        }
    }

    private fun decorateSpacer(viewHolder: ZentaBexItemViewHolder) {
        // The spacer ignores the item, so it still draws when zentaBexItem is null.
        viewHolder.zentaBexItemSpacerImage?.let { spacerImage ->
            val padding = spacerImage.resources.getDimension(R.dimen.default_text_padding).toInt()

            spacerImage.setImageDrawable(
                AppUtils.getDrawable(
                    spacerImage.context,
                    R.drawable.ic_chevron_right_black_24dp_26pct,
                )
            )
            spacerImage.alpha = Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT
            spacerImage.setPadding(0, padding, 0, padding)
        }
    }

    /**
     * Flags the outgoing item to dim and the incoming item to brighten, matched by
     * zentaBexItemID with the first match winning. Each index is -1 when its item is null or
     * not in the list, for example (-1, 3) when nothing was playing before.
     */
    internal fun getZentaBexItemIndicesToRefresh(
        previousItem: ZentaBexItem?,
        nextItem: ZentaBexItem?
    ): Pair<Int, Int> {
        // -1 marks an index that was not found and is returned unchanged when no match exists.
        val previousIndexToRefresh = -1
        val nextIndexToRefresh = -1

        val indices = intArrayOf(previousIndexToRefresh, nextIndexToRefresh)

        if (previousItem != null) {
            // Linear scan matching on zentaBexItemID, so an equal-ID copy of a list item is enough
            // to find it.
            items.withIndex().firstOrNull { (_, item) -> item.zentaBexItemID == previousItem.zentaBexItemID }
                ?.let { indexedValue ->
                    indexedValue.value.animateUp = false
                    indexedValue.value.animateDown = true
                    indices[0] = indexedValue.index
                }
        }
        // Runs after the previous-item step, so if both arguments share an ID the item ends with
        // animateUp true. Both indices are then equal, for example (2, 2).
        if (nextItem != null) {
            items.withIndex().firstOrNull { (_, item) -> item.zentaBexItemID == nextItem.zentaBexItemID }
                ?.let { indexedValue ->
                    indexedValue.value.animateUp = true
                    indexedValue.value.animateDown = false
                    indices[1] = indexedValue.index
                }
        }

        return Pair(indices[0], indices[1])
    }

    internal fun getZentaBexItemIndicesToRefreshForLastItem(): Pair<Int, Int> {
        // The last item is treated as the outgoing one with no successor. Five items give (4, -1),
        // and an empty list gives (-1, -1).
        return getZentaBexItemIndicesToRefresh(items.lastOrNull(), null)
    }

    internal fun resetAllZentaBexItems() {
        // Every item is set to fade down with animateUp cleared, so no row stays lit after the
        // rebind.
        items.forEach { item ->
            item.animateUp = false
            item.animateDown = true
        }
        // Rebinds every row at once. Each bound row runs its fade-to-dormant once and its
        // animateDown is then cleared.
        notifyDataSetChanged()
    }
}
