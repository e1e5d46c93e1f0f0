/*
 * Binds one row of the grammar sentence list, and the item view type decides whether the row is a
 * sentence or a help row. A sentence row shows the primary sentence name. On an extra-large tablet
 * in landscape, a selected sentence row is drawn in a highlighted style. Tapping a sentence row
 * passes the bound item to the callback. A help row shows translated instructions, and tapping its
 * icon or text records the tutorial as acknowledged and starts the sentence tutorial.
 */
package org.jw.jwlanguage.activity.grammar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.SentenceViewItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.mobile.android.core.isOrientationPortrait

class GrammarSentenceViewHolder(
    itemView: View,
    onSentenceSelected: (SentenceViewItem) -> Unit
): RecyclerView.ViewHolder(itemView) {

    /**
     * The adapter must report these ordinals as view types, because onBind compares itemViewType
     * with SentenceHelp.ordinal.
     */
    enum class ItemViewType {
        Sentence, SentenceHelp
    }

    /**
     * Set only while a sentence with a pair view is bound, so a tap on a help row or on an empty
     * sentence does nothing.
     */
    private var selectedSentenceViewItem: SentenceViewItem? = null

    /**
     * Evaluated once per holder on first use and then reused for every later bind.
     */
    private val isTabletLandscape: Boolean by lazy {
        if (DeviceUtil.isDeviceSizeTabletXLarge && !itemView.context.isOrientationPortrait()) {
            true
        }
        else {
            false
        }
    }

    init {
        itemView.findViewById<ImageView>(R.id.sentenceHelpListItemIcon)?.setOnClickListener {
            showSentencesHelp()
        }
        itemView.findViewById<TextView>(R.id.sentenceHelpListItemText)?.setOnClickListener {
            showSentencesHelp()
        }
        itemView.setOnClickListener {
            selectedSentenceViewItem?.let { onSentenceSelected(it) }
        }
    }

    internal fun onBind(sentenceViewItem: SentenceViewItem) {
        if (itemViewType == ItemViewType.SentenceHelp.ordinal) {
            onBindHelp()
        } else {
            onBindSentence(sentenceViewItem)
        }
    }

    private fun onBindSentence(sentenceViewItem: SentenceViewItem) {
        // An item without a pair view is shown with empty text, and tapping its row calls no
        // callback.
        selectedSentenceViewItem = if (sentenceViewItem.sentencePairView != null) sentenceViewItem else null
        val isSelected = selectedSentenceViewItem?.isSelected == true

        // Background, text style and icon all switch on the same condition, so a selected row
        // looks highlighted only in tablet landscape.
        this.itemView.setBackgroundColor(ContextCompat.getColor(itemView.context,
            if (isSelected && isTabletLandscape)
                R.color.sentence_control_background_color_selected
            else
                R.color.white)
        )

        itemView.findViewById<TextView>(R.id.sentenceItemPrimaryText)?.apply {
            setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))

            text = sentenceViewItem.sentencePairView?.primarySentenceName ?: ""
            TextViewCompat.setTextAppearance(this,
                if (isSelected && isTabletLandscape)
                    R.style.JwlText_Sentence_SentenceName_Selected
                else
                    R.style.JwlText_Sentence_SentenceName)
        }

        itemView.findViewById<ImageView>(R.id.sentenceItemIcon)?.apply {
            setImageResource(
                if (isSelected && isTabletLandscape)
                    R.drawable.ic_chevron_right_white_24px
                else
                    R.drawable.ic_chevron_right_black_24dp_54pct)
        }
    }

    private fun onBindHelp() {
        selectedSentenceViewItem = null

        itemView.findViewById<TextView>(R.id.sentenceHelpListItemText)?.apply {
            setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))

            text = LanguageState.getTranslatedString(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES)
            TextViewCompat.setTextAppearance(this, R.style.JwlText_Sentence_Help)
        }
    }

    private fun showSentencesHelp() {
        // Opening help from this row also stores the sentences tutorial as acknowledged in user
        // preferences, then asks the forwarded sentence UI listeners to start it.
        RepositoryFactory.userPreferenceRepository.saveUserPreference(
            UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED,
            true
        )
        val sentenceUiListeners = MessageMediatorFactory.forSentenceUiListeners().forwardMessage()
        sentenceUiListeners.startSentenceTutorial()
    }
}
