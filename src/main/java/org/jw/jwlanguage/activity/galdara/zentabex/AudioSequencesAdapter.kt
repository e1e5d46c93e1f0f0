/*
 * Shows audio sequences in a RecyclerView as a suggested section and a custom section, each under
 * a heading, followed by a row for creating a new sequence. Callers push data through refresh,
 * which swaps the metadata object that every position calculation, view type choice and checked
 * state reads from. Each sequence row lays out its items as chips in a FlowLayout, with chevron
 * spacers between them, and carries a radio button. The adapter keeps every such button it created
 * so that checking one unchecks the rest, and only a change of the selected id is reported to
 * ZentaBexListener. Row taps, delete confirmations and create or done clicks go to the same
 * listener.
 */
package org.jw.jwlanguage.activity.galdara.zentabex

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.apmem.tools.layouts.FlowLayout
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.ZentaBex
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil

/**
 * Acts both as the adapter and as the ZentaBexSelectionListener it hands to each view holder, so
 * radio button changes in any row come back to onZentaBexSelected here.
 */
class AudioSequencesAdapter(
        var zentaBexListener: ZentaBexListener
) : RecyclerView.Adapter<AudioSequencesAdapter.ZentaBexViewHolder>(),
        ZentaBexSelectionListener {

    /**
     * Current data: the sequence list with suggested ones first, how many of them are suggested,
     * and the id of the selected sequence. Only refresh replaces it.
     */
    private var audioSequencesMetaData = AudioSequencesViewModel.AudioSequencesMetaData()

    /**
     * Row kinds. Their ordinals serve as the RecyclerView view type ints, read back by both
     * getItemViewType and the holder's init.
     */
    private enum class ViewType {
        SUGGESTED_HEADING,
        CUSTOM_HEADING,
        AUDIO_SEQUENCE,
        CREATE
    }

    /**
     * Finds the views for its own view type only and wires their clicks. The lateinit fields of
     * the other types stay uninitialised, so reading them from a holder of another type throws.
     * Sequence rows pass checked radio buttons to the selection listener, check suggested rows
     * when tapped, open custom rows for editing and ask before deleting. Create rows call
     * onCreateZentaBex from either the row or its text.
     */
    class ZentaBexViewHolder(itemView: View,
                                  val viewType: Int,
                                  zentaBexSelectionListener: ZentaBexSelectionListener,
                                  private val zentaBexListener: ZentaBexListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Sequence bound to this row, set in onBindViewHolder. It stays null for heading and
         * create rows, which makes the click handlers below do nothing.
         */
        var zentaBex: ZentaBex? = null

        lateinit var zentaBexHeadingSuggested: TextView
        lateinit var zentaBexHeadingCustom: TextView
        /**
         * These two are nullable because they are set only for sequence rows, yet are read from
         * code that runs for every holder, such as the registration in onCreateViewHolder.
         */
        var zentaBexItemContainer: FlowLayout? = null
        var zentaBexRadioButton: AppCompatRadioButton? = null
        lateinit var zentaBexDeleteIcon: ImageView
        lateinit var zentaBexCreateTextView: TextView
        lateinit var zentaBexDoneButton: MaterialButton

        /**
         * The view type passed in decides which branch runs; it is the ordinal that
         * getItemViewType returned for this row.
         */
        init {
            if (ViewType.SUGGESTED_HEADING.ordinal == viewType) {
                zentaBexHeadingSuggested = itemView.findViewById(
                        R.id.zentaBexHeadingSuggested)
            } else if (ViewType.CUSTOM_HEADING.ordinal == viewType) {
                zentaBexHeadingCustom = itemView.findViewById(
                        R.id.zentaBexHeadingCustom)
            } else if (ViewType.AUDIO_SEQUENCE.ordinal == viewType) {
                zentaBexItemContainer = itemView.findViewById(
                        R.id.zentaBexItemContainer)
                // Follows the primary language's direction so the chips of a sequence flow right
                // to left for RTL languages.
                ViewCompat.setLayoutDirection(zentaBexItemContainer!!,
                        if (LanguageState.isPrimaryLanguageRightToLeft())
                            ViewCompat.LAYOUT_DIRECTION_RTL
                        else
                            ViewCompat.LAYOUT_DIRECTION_LTR)
                zentaBexRadioButton = itemView.findViewById(R.id.zentaBexRadioButton)

                // Only a change to checked with a bound sequence is passed on. Unchecking,
                // including the adapter's own unchecking of other rows, is ignored.
                zentaBexRadioButton?.setOnCheckedChangeListener {
                    buttonView: CompoundButton, isChecked: Boolean ->

                    if (isChecked && zentaBex != null) {
                        zentaBexSelectionListener.onZentaBexSelected(buttonView,
                                zentaBex!!)
                    }
                }
                // Checking the radio button here fires the listener above, so a tap on a suggested
                // row selects it the same way a tap on the button does.
                itemView.setOnClickListener {

                    zentaBex?.let {
                        if (it.isSuggested) {
                            zentaBexRadioButton?.isChecked = true
                        } else {
                            zentaBexListener.onEditZentaBex(it.zentaBexId)
                        }
                    }
                }
                zentaBexDeleteIcon = itemView.findViewById(R.id.zentaBexDeleteIcon)

                // The delete callback runs only after the user confirms with the positive button;
                // Cancel just closes the dialog.
                zentaBexDeleteIcon.setOnClickListener { view ->

                    zentaBex?.let {
                        MaterialAlertDialogBuilder(view.context)
                            .setMessage(LanguageState.getTranslatedString(
                                    AppStringKey.AUDIO_LESSON_SEQUENCE_DELETE_CONFIRM))
                            .setNegativeButton(LanguageState.getTranslatedString(
                                    AppStringKey.COMMON_CANCEL), null)
                            .setPositiveButton(LanguageState.getTranslatedString(
                                    AppStringKey.COMMON_YES)) { _, _ ->
                                zentaBexListener.onZentaBexDeleteClicked(it)
                            }
                            .create()
                            .show()
                    }
                }
            } else if (ViewType.CREATE.ordinal == viewType) {
                // Both the whole row and its text view start creation, so a tap on either one
                // reaches onCreateZentaBex.
                itemView.setOnClickListener { onCreateZentaBexClicked() }
                zentaBexCreateTextView = itemView.findViewById(R.id.zentaBexCreateTextView)
                zentaBexCreateTextView.setOnClickListener { onCreateZentaBexClicked() }
                zentaBexDoneButton = itemView.findViewById(R.id.zentaBexDoneButton)
            }
        }

        private fun onCreateZentaBexClicked() {
            zentaBexListener.onCreateZentaBex()
        }
    }

    /**
     * Holds every radio button the attached list's holders have created, so a selection can uncheck
     * buttons in other rows, not only visible ones.
     */
    private val radioButtons: MutableList<AppCompatRadioButton> = ArrayList()
    private val isTablet = DeviceUtil.isDeviceSizeTablet

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The detached list's rows are dropped, so their buttons are no longer kept.
        radioButtons.clear()
    }

    /**
     * Swaps the whole data set and redraws every row; there is no per-item diffing.
     */
    fun refresh(metaData: AudioSequencesViewModel.AudioSequencesMetaData) {

        audioSequencesMetaData = metaData
        notifyDataSetChanged()
    }

    /**
     * Called by a holder when its radio button becomes checked. Unchecks every other registered
     * button; those buttons fire their listeners with isChecked false, which are ignored. It then
     * reports the sequence only if its id differs from the one already selected. When
     * decorateZentaBex checks the button of the already selected row, the ids match and nothing is
     * reported.
     */
    override fun onZentaBexSelected(selectedButton: CompoundButton,
                                         zentaBex: ZentaBex) {

        // uncheck all other buttons than the one selected
        radioButtons
            .filter { it != selectedButton }
                .filter { it.isChecked }
                .onEach { it.isChecked = false }

        if (audioSequencesMetaData.zentaBexId != zentaBex.zentaBexId) {
            zentaBexListener.onSelectedZentaBexChanged(zentaBex)
        }
    }

    /**
     * With five sequences this gives eight rows; with none it still gives three.
     */
    override fun getItemCount(): Int {
        // i.e. content = audioSequences + custom and suggested section labels + "Create new" item
        return audioSequencesMetaData.audioSequences.size + 3
    }

    /**
     * Maps an adapter position to an index in audioSequences by subtracting the headings above it.
     * With 5 sequences of which 2 are suggested: positions 1 and 2 give indices 0 and 1, position
     * 3 is the custom heading, positions 4 to 6 give indices 2 to 4, and position 7 is the create
     * row.
     */
    private fun getZentaBexAt(position: Int): ZentaBex? {

        // With no sequences every position counts as a heading, so there is nothing to look up.
        if (audioSequencesMetaData.audioSequences.isEmpty()) {
            return null
        }

        return if (isSuggestedHeadingItem(position) || isCustomHeadingItem(position)
                || isCreateItem(position)) {
            null
        } else {
            val indexOfCustomHeading = indexOfCustomHeading
            // Rows before the custom heading sit below one heading, those after it below two.
            val zentaBexIndex = if (position < indexOfCustomHeading)
                position - 1
            else
                position - 2

            audioSequencesMetaData.audioSequences[zentaBexIndex]
        }
    }

    /**
     * The suggested heading at 0 and the suggested sequences at 1..nbrSuggestedSequences come
     * first, so the custom heading follows them; with 2 suggested it is at 3.
     */
    private val indexOfCustomHeading: Int
        get() {
            // i.e. "AUDIO_LESSON_SEQUENCE_CUSTOM"
            return audioSequencesMetaData.nbrSuggestedSequences + 1
        }

    /**
     * When the list is empty every position reports true, so all three rows of an empty list use
     * the suggested heading layout.
     */
    private fun isSuggestedHeadingItem(position: Int): Boolean {
        return audioSequencesMetaData.audioSequences.isEmpty() || position == 0
    }

    private fun isCustomHeadingItem(position: Int): Boolean {
        return if (!audioSequencesMetaData.audioSequences.isEmpty()) {
            val indexOfCustomHeading = indexOfCustomHeading
            position == indexOfCustomHeading
        } else {
            false
        }
    }

    /**
     * The create row is last: the sequences plus the two headings fill positions 0 to size+1, so
     * it sits at size+2.
     */
    private fun isCreateItem(position: Int): Boolean {
        return if (!audioSequencesMetaData.audioSequences.isEmpty()) {
            position == audioSequencesMetaData.audioSequences.size + 2
        } else {
            false
        }
    }

    /**
     * Checks run in this order so the empty list case, where only the first check can be true,
     * resolves to the suggested heading.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isSuggestedHeadingItem(position) -> {
                ViewType.SUGGESTED_HEADING.ordinal
            }
            isCustomHeadingItem(position) -> {
                ViewType.CUSTOM_HEADING.ordinal
            }
            isCreateItem(position) -> {
                ViewType.CREATE.ordinal
            }
            else -> {
                ViewType.AUDIO_SEQUENCE.ordinal
            }
        }
    }

    /**
     * Inflates the layout for the view type and adds the new holder's radio button, if it has one,
     * to radioButtons. Buttons are added once per holder, not once per bind.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ZentaBexViewHolder {

        val view: View = if (viewType == ViewType.SUGGESTED_HEADING.ordinal) {
            LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.audio_sequence_heading_suggested, viewGroup, false)
        } else if (viewType == ViewType.CUSTOM_HEADING.ordinal) {
            LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.audio_sequence_heading_custom, viewGroup, false)
        } else if (viewType == ViewType.CREATE.ordinal) {
            LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.audio_sequence_create, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.audio_sequence, viewGroup,
                    false)
        }

        val zentaBexViewHolder = ZentaBexViewHolder(view, viewType, this,
                zentaBexListener)

        zentaBexViewHolder.zentaBexRadioButton?.let {
            radioButtons.add(it)
        }

        return zentaBexViewHolder
    }

    /**
     * Picks the decoration from the holder's view type or, failing that, from the position checks.
     * A sequence row has its sequence bound first.
     */
    override fun onBindViewHolder(viewHolder: ZentaBexViewHolder, position: Int) {

        if (ViewType.SUGGESTED_HEADING.ordinal == viewHolder.viewType
                || isSuggestedHeadingItem(position)) {
            decorateSuggestedHeading(viewHolder)
        } else if (ViewType.CUSTOM_HEADING.ordinal == viewHolder.viewType
                || isCustomHeadingItem(position)) {
            decorateCustomHeading(viewHolder)
        } else if (ViewType.CREATE.ordinal == viewHolder.viewType || isCreateItem(position)) {
            decorateCreate(viewHolder)
        } else {
            // Must be set before decorating: decorateZentaBex reads it, and checking the
            // radio button fires the listener, which ignores the change while it is null.
            viewHolder.zentaBex = getZentaBexAt(position)
            decorateZentaBex(viewHolder)
        }
    }

    /**
     * Headings and the create row get their text from LanguageState on each bind, so they show the
     * current translation.
     */
    private fun decorateSuggestedHeading(viewHolder: ZentaBexViewHolder) {
        viewHolder.zentaBexHeadingSuggested.text = LanguageState.getTranslatedString(
                AppStringKey.AUDIO_LESSON_SEQUENCE_SUGGESTED)
        TextViewCompat.setTextAppearance(viewHolder.zentaBexHeadingSuggested,
                R.style.JwlText_AppSetting_Lesson_Heading)
    }

    private fun decorateCustomHeading(viewHolder: ZentaBexViewHolder) {
        viewHolder.zentaBexHeadingCustom.text = LanguageState.getTranslatedString(
                AppStringKey.AUDIO_LESSON_SEQUENCE_CUSTOM)
        TextViewCompat.setTextAppearance(viewHolder.zentaBexHeadingCustom,
                R.style.JwlText_AppSetting_Lesson_Heading)
    }

    private fun decorateCreate(viewHolder: ZentaBexViewHolder) {
        viewHolder.zentaBexCreateTextView.text = LanguageState.getTranslatedString(
                AppStringKey.AUDIO_LESSON_SEQUENCE_CREATE)
        TextViewCompat.setTextAppearance(viewHolder.zentaBexCreateTextView,
                R.style.JwlText_AppSetting_Lesson_ZentaBex_Create)
        // The done listener is set again on every bind of the create row and calls
        // onZentaBexDoneClicked on the adapter's listener.
        viewHolder.zentaBexDoneButton.text = LanguageState.getTranslatedString(
                AppStringKey.COMMON_DONE)
        viewHolder.zentaBexDoneButton.setOnClickListener {
            zentaBexListener.onZentaBexDoneClicked()
        }
    }

    /**
     * Rebuilds the row's chips from scratch, then sets the radio button and the delete icon.
     * Returns early, leaving the row as it was, when there is no sequence, it has no items or the
     * container is missing.
     */
    private fun decorateZentaBex(viewHolder: ZentaBexViewHolder) {

        val zentaBex = viewHolder.zentaBex ?: return

        if (zentaBex.nbrItems() < 1) {
            return
        }

        val topLevelViewGroup = viewHolder.itemView as ViewGroup
        val zentaBexItemContainer = viewHolder.zentaBexItemContainer ?: return

        // Clears chips left by the sequence this recycled row showed before.
        zentaBexItemContainer.removeAllViews()

        val primaryLanguageName = LanguageState.primaryLanguageDisplayName
        val targetLanguageName = LanguageState.targetLanguageDisplayName
        val nbrItems = zentaBex.nbrItems()

        if (nbrItems > 0) {
            // Adds each item followed by a chevron spacer, except after the last one; three items
            // give item, spacer, item, spacer, item.
            for (i in 0 until nbrItems) {
                addZentaBexItemToView(
                        viewHolder.itemView.context,
                        topLevelViewGroup,
                        zentaBexItemContainer,
                        primaryLanguageName,
                        targetLanguageName,
                        zentaBex.zentaBexItems[i])

                if (i < nbrItems - 1) {
                    addZentaBexSpacerItemToView(topLevelViewGroup, zentaBexItemContainer)
                }
            }
        }

        // Checked exactly when this row's sequence is the selected one. Setting it true triggers
        // onZentaBexSelected, which unchecks the other rows.
        if (audioSequencesMetaData.zentaBexId == zentaBex.zentaBexId) {
            viewHolder.zentaBexRadioButton?.isChecked = true
        } else {
            viewHolder.zentaBexRadioButton?.isChecked = false
        }

        // zentaBex is non-null by this point, so the icon shows for custom sequences and is hidden
        // for suggested ones.
        val showDeleteIcon = if (itemCount > 2)
            viewHolder.zentaBex == null || !viewHolder.zentaBex!!.isSuggested else false

        viewHolder.zentaBexDeleteIcon.visibility =
                if (showDeleteIcon) View.VISIBLE else View.GONE
    }

    /**
     * Inflates one chip, a pause icon for pause items or a language name otherwise, adds it to the
     * container and returns it. Tablets get the full text padding above and below, phones get half
     * of it.
     */
    private fun addZentaBexItemToView(context: Context,
                                           topLevelViewGroup: ViewGroup,
                                           zentaBexItemContainer: FlowLayout,
                                           primaryLanguageName: String,
                                           targetLanguageName: String,
                                           zentaBexItem: ZentaBexItem): View {

        val isAudioSpeedEnabled = AppUtils.isAudioSpeedEnabled()
        // The speed icon needs both the app-wide setting and a target-language item, so
        // primary-language items never show it.
        val audioSpeedVisible = isAudioSpeedEnabled && zentaBexItem.isTargetLanguage
        val topAndBottomPadding: Int// set padding value based on whether running on a tablet or a phone

        topAndBottomPadding = if (isTablet) {
            context.resources.getDimension(R.dimen.default_text_padding).toInt()
        } else {
            context.resources.getDimension(R.dimen.default_text_padding_half).toInt()
        }

        val zentaBexItemView: View
        if (zentaBexItem.isPause) {

            zentaBexItemView = LayoutInflater.from(context).inflate(
                    R.layout.audio_sequence_item_pause, topLevelViewGroup, false)

            val pauseIcon = zentaBexItemView.findViewById<ImageView>(
                    R.id.zentaBexItemPauseIcon)
            pauseIcon.setImageDrawable(AppUtils.getDrawable(context,
                    R.drawable.ic_pause_circle_outline_black_24dp_54pct))
            pauseIcon.alpha = 1.0f
            pauseIcon.setPadding(0, topAndBottomPadding, 0, topAndBottomPadding)

            zentaBexItemContainer.addView(zentaBexItemView, FlowLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        } else {
            zentaBexItemView = LayoutInflater.from(context).inflate(
                    R.layout.audio_sequence_item_language, topLevelViewGroup, false)

            val languageSpace = zentaBexItemView.findViewById<Space>(
                    R.id.zentaBexItemLanguageTextViewSpace)

            // On tablets the space is removed from the layout. On phones it is made taller and set
            // INVISIBLE so it still takes up room.
            if (isTablet) {
                languageSpace.visibility = View.GONE
            } else {
                val params = languageSpace.layoutParams as RelativeLayout.LayoutParams
                val height = params.height + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        2f, DisplayMetrics()).toInt()
                (languageSpace.layoutParams as RelativeLayout.LayoutParams).height = height
                languageSpace.visibility = View.INVISIBLE
            }

            val languageText = zentaBexItemView.findViewById<TextView>(
                    R.id.zentaBexItemLanguageTextView)
            // Items that are not primary language are labelled with the target language name.
            languageText.text = if (zentaBexItem.isPrimaryLanguage)
                primaryLanguageName
            else
                targetLanguageName

            AppUtils.setTextAppearance(languageText,
                    R.style.JwlText_GaldaRa_ZentaBex_Light)
            languageText.alpha = 1.0f
            languageText.setPadding(0, topAndBottomPadding, 0, topAndBottomPadding)

            val speedIconPadding = context.resources.getDimension(
                    R.dimen.default_text_padding_half).toInt()
            // Only target-language items get a quarter padding to the left of the speed icon.
            val leftPadding = if (zentaBexItem.isTargetLanguage)
                context.resources.getDimension(R.dimen.default_text_padding_quarter).toInt()
            else
                0

            val speedImageView = zentaBexItemView.findViewById<ImageView>(
                    R.id.zentaBexItemTargetSpeedImageView)
            speedImageView.setPadding(leftPadding, speedIconPadding, 0, speedIconPadding)

            // The icon drawable comes from the AudioSpeed matched by the item's lookup natural
            // key.
            if (audioSpeedVisible) {
                val audioSpeed = AudioSpeed.valueOfNaturalKey(
                        zentaBexItem.audioSpeedLookup.naturalKey)
                speedImageView.setImageDrawable(AppUtils.getDrawable(context, audioSpeed.iconID))
                speedImageView.alpha = 1.0f
            }

            speedImageView.visibility = if (audioSpeedVisible) View.VISIBLE else View.GONE

            zentaBexItemContainer.addView(zentaBexItemView, FlowLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return zentaBexItemView
    }

    /**
     * Adds a chevron image between two chips, padded like the chips for the device size so that
     * they line up.
     */
    private fun addZentaBexSpacerItemToView(topLevelViewGroup: ViewGroup,
                                                 zentaBexItemContainer: FlowLayout) {

        val context = topLevelViewGroup.context
        val topAndBottomPadding: Int // set padding value based on whether running on a tablet or a phone
        topAndBottomPadding = if (isTablet) {
            context.resources.getDimension(R.dimen.default_text_padding).toInt()
        } else {
            context.resources.getDimension(R.dimen.default_text_padding_half).toInt()
        }

        val zentaBexItemView: View = LayoutInflater.from(context).inflate(
                R.layout.audio_sequence_item_spacer, topLevelViewGroup, false)

        val spacerImage = zentaBexItemView.findViewById<ImageView>(
                R.id.zentaBexItemSpacerImage)
        spacerImage.setImageDrawable(AppUtils.getDrawable(topLevelViewGroup.context,
                R.drawable.ic_chevron_right_black_24dp_26pct))
        spacerImage.alpha = 1.0f
        spacerImage.setPadding(0, topAndBottomPadding, 0, topAndBottomPadding)

        zentaBexItemContainer.addView(zentaBexItemView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
