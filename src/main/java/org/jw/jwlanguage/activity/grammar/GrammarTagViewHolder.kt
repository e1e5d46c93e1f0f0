/*
 * Binds one row of a grammar tag list as a header, a help entry or a tag, choosing by the row's
 * view type, and routes clicks either to a tag-selection callback or to the sentence tutorial.
 * Each bind method resets the held item, so the row click reports an item only after a tag row has
 * been bound. Styling is reapplied on every bind because holders are reused across rows.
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
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.mobile.android.core.isOrientationPortrait

/**
 * A [RecyclerView.ViewHolder] that is used to model a tag or help.
 */
class GrammarTagViewHolder(itemView: View,
                           onSentenceTagSelected: (SentenceTagViewItem) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The currently bound sentence tag view item.
     */
    private var selectedSentenceTagViewItem: SentenceTagViewItem? = null

    /**
     * When using a tablet in a landscape orientation, then a selected title should be displayed as selected.
     */
    private val isTabletLandscape: Boolean by lazy {
        // Evaluated once per holder, on first use, so a holder keeps the orientation it first saw;
        // only extra-large tablets in landscape give true.
        if (DeviceUtil.isDeviceSizeTabletXLarge)
            !itemView.context.isOrientationPortrait()
        else
            false
    }

    /**
     * The help views exist only in the help layout; on other layouts findViewById returns null and
     * the safe calls attach no listener.
     */
    init {
        itemView.findViewById<ImageView>(R.id.sentenceHelpListItemIcon)?.apply {
            setOnClickListener {
                showSentencesHelp()
            }
        }

        itemView.findViewById<TextView>(R.id.sentenceHelpListItemText)?.apply {
            setOnClickListener {
                showSentencesHelp()
            }
        }

        // Header and help binds set the held item to null, so tapping those rows does nothing
        // here.
        itemView.setOnClickListener {
            selectedSentenceTagViewItem?.let {
                onSentenceTagSelected.invoke(it)
            }
        }}

    /**
     * All the possible view types of this list item.
     */
    enum class ItemViewType {
        /**
         * Ordinals serve as the integer view types, so reordering these entries changes what each
         * view-type value means.
         */
        TagHeader,
        Tag,
        TagHelp
    }

    internal fun onBind(sentenceTagViewItem: SentenceTagViewItem) {
        // itemViewType is the type RecyclerView assigned when creating this holder, which also
        // decided which layout was inflated.
        when (itemViewType) {
            ItemViewType.TagHeader.ordinal -> onBindHeader()
            ItemViewType.TagHelp.ordinal -> onBindHelp()
            else -> onBindTag(sentenceTagViewItem)
        }
    }

    private fun onBindHeader() {
        selectedSentenceTagViewItem = null

        itemView.findViewById<TextView>(R.id.sentenceOverviewTitleText)?.let {
            it.setLineSpacing(0f, AppUtils.getLineSpacing(
                LanguageState.getPrimaryLanguageCode()))
            it.text = LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR)
            TextViewCompat.setTextAppearance(it, R.style.JwlText_Sentence_SentenceTag_Header)
        }

        itemView.findViewById<TextView>(R.id.sentenceOverviewDescriptionText)?.let {
            it.setLineSpacing(0f, AppUtils.getLineSpacing(
                LanguageState.getPrimaryLanguageCode()))
            it.text = LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION)
            TextViewCompat.setTextAppearance(it, R.style.JwlText_Sentence_SentenceTag_Header_Description)
        }
    }

    private fun onBindTag(sentenceTagViewItem: SentenceTagViewItem) {
        // A tag without a sentenceTagPair is kept as null, so its row shows empty text and ignores
        // clicks.
        selectedSentenceTagViewItem = when (sentenceTagViewItem.sentenceTagPair) {
            null -> null
            else -> sentenceTagViewItem
        }

        // The highlight needs both a selected item and tablet landscape: a selected tag on a phone
        // still gets a white background, normal text style and the black chevron.
        val isTitleSelected = selectedSentenceTagViewItem?.isSelected == true

        // Set the background color of the item.
        itemView.setBackgroundColor(
            ContextCompat.getColor(itemView.context,
                if (isTitleSelected && isTabletLandscape)
                    R.color.sentence_control_background_color_selected
                else
                    R.color.white
            ))

        itemView.findViewById<TextView>(R.id.sentenceTagText)?.let { it ->
            it.setLineSpacing(0f, AppUtils.getLineSpacing(
                LanguageState.getPrimaryLanguageCode()))
            it.text = sentenceTagViewItem.sentenceTagPair?.primaryTagName ?: ""
            TextViewCompat.setTextAppearance(it,
                if (isTitleSelected && isTabletLandscape) R.style.JwlText_Sentence_SentenceTag_Selected
                else R.style.JwlText_Sentence_SentenceTag)
        }

        itemView.findViewById<ImageView>(R.id.sentenceTagIcon)?.setImageResource(
            if (isTitleSelected && isTabletLandscape) R.drawable.ic_chevron_right_white_24px
            else R.drawable.ic_chevron_right_black_24dp_54pct)
    }

    private fun onBindHelp() {
        selectedSentenceTagViewItem = null

        itemView.findViewById<TextView>(R.id.sentenceHelpListItemText)?.apply {
            setLineSpacing(0f, AppUtils.getLineSpacing(
                LanguageState.getPrimaryLanguageCode()))
            text = LanguageState.getTranslatedString(
                AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES)
            TextViewCompat.setTextAppearance(this,
                R.style.JwlText_Sentence_Help)
        }
    }

    /**
     * Acknowledge and show the sentences help.
     */
    private fun showSentencesHelp() {
        // The tutorial is marked acknowledged before it starts, even if it is then dismissed.
        RepositoryFactory.userPreferenceRepository.saveUserPreference(
            UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true)

        MessageMediatorFactory.forSentenceUiListeners().forwardMessage().startSentenceTutorial()
    }
}
