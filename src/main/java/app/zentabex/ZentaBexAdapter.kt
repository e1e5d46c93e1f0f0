/*
 * Lays out a RecyclerView list of audio sequences with two heading rows and a trailing create row,
 * using sequenceState to map each row position to a view type and, for sequence rows, to an entry
 * of audioSequences. onCreateViewHolder inflates one layout per view type and records any radio
 * button the holder exposes. onBindViewHolder then fills the holder for its row, building a flow
 * of segment, pause and separator views for a sequence. Strings come from a lazily injected
 * resolver and the compact choice from a lazy lookup, each resolved once and then cached. The row
 * helpers only work when audioSequences and nbrSuggestedSequences agree with each other.
 */
package app.zentabex

import androidx.core.content.ContextCompat

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import app.content3.LanguageRepository
import app.content3.ValueSource
import app.core.StringResolver
import app.deck.PlaybackSegment
import app.deck.SortedSection
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.apmem.tools.layouts.FlowLayout
import app.media.AudioSpeedLookup
import app.video.VideoClickListener
import androidx.recyclerview.widget.RecyclerView

/**
 * host is a var so it can be re-pointed after creation; each holder built in onCreateViewHolder
 * receives the host current at that moment.
 */
class ZentaBexAdapter(var host: ZentaBexHost) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Resolved through Koin on the first access to value, so no lookup happens until a row needing
     * text is bound.
     */
    private val strings: Lazy<StringResolver> = KoinJavaComponent.inject(
        StringResolver::class.java
    )
    /**
     * Every row predicate, getItemCount and the sequence lookup in onBindViewHolder read this
     * object, so positions follow whatever state it currently holds.
     */
    @JvmField
    var sequenceState = AudioSequencesMetaData()
    /**
     * Holds one entry per created holder that has a radio button, not one per row, since holders
     * are recycled across rows.
     */
    @JvmField
    val radioButtons = ArrayList<AppCompatRadioButton>()
    /**
     * The lookup result is cast to Boolean on first read and cached; a non-Boolean result throws
     * ClassCastException at that point.
     */
    private val compactLayout: Lazy<Boolean> = lazy { DependencyLookup.instance.invoke() as Boolean }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The detached list's rows are dropped, so their buttons are no longer kept.
        radioButtons.clear()
    }

    /**
     * With no sequences every row counts as the suggested heading, so all three rows of an empty
     * list bind as headings; otherwise only row 0 does.
     */
    fun isSuggestedHeadingRow(row: Int): Boolean {
        return sequenceState.audioSequences.isEmpty() || row == 0
    }

    /**
     * The custom heading sits just after the suggested sequences: with nbrSuggestedSequences = 2
     * it is row 3, after heading row 0 and suggested rows 1 and 2.
     */
    fun isCustomHeadingRow(row: Int): Boolean {
        return sequenceState.audioSequences.isNotEmpty() && row == sequenceState.nbrSuggestedSequences + 1
    }

    /**
     * The create row is last: with 5 sequences the list has 8 rows and this is row 7, after two
     * headings and five sequence rows.
     */
    fun isCreateRow(row: Int): Boolean {
        return sequenceState.audioSequences.isNotEmpty() && row == sequenceState.audioSequences.size + 2
    }

    override fun getItemCount(): Int {
        // Two heading rows and one create row surround the sequences, so an empty list still
        // reports 3 rows.
        return sequenceState.audioSequences.size + 3
    }

    // 0: suggested heading, 1: custom heading, 2: sequence row, 3: create row
    override fun getItemViewType(row: Int): Int {
        // Checks run in this order, so if predicates overlap the suggested heading wins; any row
        // none of them claims is a sequence row.
        return when {
            isSuggestedHeadingRow(row) -> 0
            isCustomHeadingRow(row) -> 1
            isCreateRow(row) -> 3
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, row: Int) {
        val viewHolder = holder as ZentaBexViewHolder
        // A branch is taken when either the holder was created for that type or the row predicate
        // claims the row, tried in heading, custom heading, create order.
        when {
            0 == viewHolder.viewType || isSuggestedHeadingRow(row) -> {
                viewHolder.titleView.apply {
                    text = strings.value.translate(AppStringKey.AUDIO_LESSON_SEQUENCE_SUGGESTED)
                    setTextAppearance(2132017494)
                }
            }
            1 == viewHolder.viewType || isCustomHeadingRow(row) -> {
                viewHolder.subtitleView.apply {
                    text = strings.value.translate(AppStringKey.AUDIO_LESSON_SEQUENCE_CUSTOM)
                    setTextAppearance(2132017494)
                }
            }
            3 == viewHolder.viewType || isCreateRow(row) -> {
                viewHolder.textView.apply {
                    text = strings.value.translate(AppStringKey.AUDIO_LESSON_SEQUENCE_CREATE)
                    setTextAppearance(2132017492)
                }
                // A new listener, built with kind 6 and this adapter, is attached on every bind
                // and replaces any earlier one on a recycled holder.
                viewHolder.button.apply {
                    text = strings.value.translate(AppStringKey.COMMON_DONE)
                    setOnClickListener(VideoClickListener(
                        6,
                        this@ZentaBexAdapter
                    ))
                }
            }
            else -> {
                // Sequences after the custom heading row are shifted by one more row
                val zentaBex = if (sequenceState.audioSequences.isNotEmpty() &&
                    !isSuggestedHeadingRow(row) &&
                    !isCustomHeadingRow(row) &&
                    !isCreateRow(row)
                ) {
                    // Rows before the custom heading are offset only by the suggested heading:
                    // with nbrSuggestedSequences = 2, rows 1 and 2 map to indices 0 and 1.
                    if (row < sequenceState.nbrSuggestedSequences + 1) {
                        sequenceState.audioSequences[row - 1] as SortedSection?
                    } else {
                        // Later rows skip both headings: in the same example row 4 maps to index
                        // 2.
                        sequenceState.audioSequences[row - 2] as SortedSection?
                    }
                } else {
                    null
                }
                // Set before the item check so the click listener reads this row's sequence, or
                // null, even when nothing else is bound.
                viewHolder.zentaBex = zentaBex
                // Only a sequence with at least one item rebuilds the flow; a null or item-less
                // sequence leaves the rest of the holder's views as they were.
                if (zentaBex != null && zentaBex.items.size >= 1) {
                    val viewGroup = viewHolder.itemView as ViewGroup
                    val context = viewHolder.itemView.context
                    // flowLayout is nullable on the holder; when it is absent nothing below runs,
                    // including the radio button and close icon updates.
                    viewHolder.flowLayout?.apply {
                        // Holders are recycled, so earlier children are cleared before this
                        // sequence's views are appended.
                        removeAllViews()
                        // Both names are fetched from Koin for every bound row; the casts throw if
                        // the registered ValueSource is not a LanguageRepository.
                        val fallbackLanguage = (KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).getFallbackLanguageName()
                        val userLanguage = (KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).getUserLanguageName()
                        val itemCount = zentaBex.items.size
                        for (j in 0 until itemCount) {
                            // Each item must be a PlaybackSegment or the cast throws.
                            val item = zentaBex.items[j] as PlaybackSegment
                            val target = item.target
                            val resources = context.resources
                            // Vertical padding for the pause icon and the language label comes
                            // from one of two dimensions, picked by the cached compact flag.
                            val paddingSize = resources.getDimension(
                                if (compactLayout.value) 2131165292 else 2131165293
                            ).toInt()
                            // One tint shared by this item's pause icon and speed icon.
                            val color = context.getColor(2131099688)
                            // A pause item gets only an icon view; the else branch builds the
                            // language label and speed icon.
                            if (item.pause) {
                                val pauseView = LayoutInflater.from(context).inflate(
                                    2131558439,
                                    viewGroup,
                                    false
                                )
                                // The !! turns a view id missing from the inflated layout into an
                                // immediate exception.
                                val imageView = pauseView.findViewById<ImageView>(2131361919)!!
                                val drawable = ContextCompat.getDrawable(
                                    context,
                                    2131230842
                                )!!.apply { setTint(color) }
                                imageView.setImageDrawable(drawable)
                                imageView.alpha = 1.0f
                                imageView.setPadding(0, paddingSize, 0, paddingSize)
                                addView(pauseView, FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                            } else {
                                val segmentView = LayoutInflater.from(context).inflate(
                                    2131558438,
                                    viewGroup,
                                    false
                                )
                                val spaceView = segmentView.findViewById<Space>(2131361918)!!
                                if (compactLayout.value) {
                                    // Compact layout drops the spacer entirely.
                                    spaceView.visibility = View.GONE
                                } else {
                                    // Otherwise the spacer grows by 2dp and stays
                                    // INVISIBLE, so it still takes space. Each segment is freshly
                                    // inflated, so the extra height never accumulates.
                                    val pixelHeight = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        2.0f,
                                        context.resources.displayMetrics
                                    ).toInt()
                                    (spaceView.layoutParams as RelativeLayout.LayoutParams)
                                        .height += pixelHeight
                                    spaceView.visibility = View.INVISIBLE
                                }
                                val textView = segmentView.findViewById<TextView>(2131361917)!!
                                // Primary items show the fallback language name, all others the
                                // user language name.
                                val languageName = if (item.primary) {
                                    fallbackLanguage
                                } else {
                                    userLanguage
                                }
                                textView.text = languageName
                                textView.setTextAppearance(2132017497)
                                textView.alpha = 1.0f
                                textView.setPadding(0, paddingSize, 0, paddingSize)
                                // The speed icon's vertical padding always uses the non-compact
                                // dimension, unlike the label padding above.
                                val speedSpacing = context.resources.getDimension(2131165293).toInt()
                                // This reads the same flag as target below, so the left padding is
                                // applied exactly to items whose icon is visible.
                                val speedIconPadding = if (item.target) {
                                    context.resources.getDimension(2131165294).toInt()
                                } else {
                                    0
                                }
                                val speedIcon = segmentView.findViewById<ImageView>(2131361923)!!
                                speedIcon.setPadding(speedIconPadding, speedSpacing, 0, speedSpacing)
                                if (target) {
                                    // The image comes from the speed entry found by the item's
                                    // natural key and is tinted like the pause icon.
                                    val speedDrawable = ContextCompat.getDrawable(
                                        context,
                                        AudioSpeedLookup.findByNaturalKey(item.audioSpeedLookup.naturalKey).drawableRes
                                    )!!.apply { setTint(color) }
                                    speedIcon.setImageDrawable(speedDrawable)
                                    speedIcon.alpha = 1.0f
                                }
                                // Non-target items keep no room for the speed icon at all.
                                speedIcon.visibility = if (target) View.VISIBLE else View.GONE
                                addView(segmentView, FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                            }
                            // A separator follows every item except the last, so 3 items yield 2
                            // separators.
                            if (j < itemCount - 1) {
                                // Same compact choice as the item padding above.
                                val separatorSpacing =
                                    viewGroup.context.resources.getDimension(
                                        if (compactLayout.value) 2131165292 else 2131165293
                                    ).toInt()
                                val separatorView = LayoutInflater.from(viewGroup.context)
                                    .inflate(2131558440, viewGroup, false)
                                val separatorImage = separatorView.findViewById<ImageView>(2131361922)!!
                                // Separators take their own tint color, not the one used for item
                                // icons.
                                val separatorDrawable = ContextCompat.getDrawable(
                                    viewGroup.context,
                                    2131230841
                                )!!.apply { setTint(context.getColor(2131099686)) }
                                separatorImage.setImageDrawable(separatorDrawable)
                                separatorImage.alpha = 1.0f
                                separatorImage.setPadding(
                                    0,
                                    separatorSpacing,
                                    0,
                                    separatorSpacing
                                )
                                // Separators use wrap-content params, unlike the item views.
                                addView(
                                    separatorView,
                                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                )
                            }
                        }
                        // Checks the radio button only for the stored sequence id; other
                        // rows are unchecked.
                        viewHolder.radioButton?.isChecked = sequenceState.zentaBexId == zentaBex.id
                        // itemCount is at least 3, so visibility depends only on whether the sequence is
                        // selected.
                        val showCloseIcon = itemCount > 2 && !zentaBex.selected
                        // The first visibility value goes only to rows with more than two items
                        // whose sequence is not selected; a selected sequence or one with two or
                        // fewer items gets the second.
                        viewHolder.imageView.apply {
                            visibility = if (showCloseIcon) {
                                0
                            } else {
                                8
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 0, 1 and 3 each get their own layout; type 2 and any other value share the
        // sequence row layout.
        val view = when (viewType) {
            0 -> LayoutInflater.from(viewGroup.context).inflate(2131558436, viewGroup, false)
            1 -> LayoutInflater.from(viewGroup.context).inflate(2131558435, viewGroup, false)
            3 -> LayoutInflater.from(viewGroup.context).inflate(2131558433, viewGroup, false)
            else -> LayoutInflater.from(viewGroup.context).inflate(2131558432, viewGroup, false)
        }
        // The holder keeps its view type, which onBindViewHolder checks alongside the row
        // predicates.
        val holder = ZentaBexViewHolder(view, viewType, this, host)
        // Only holders that have a radio button add it; entries go when the list detaches.
        holder.radioButton?.let { radioButtons.add(it) }
        return holder
    }
}
