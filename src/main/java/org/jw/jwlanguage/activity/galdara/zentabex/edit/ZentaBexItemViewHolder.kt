/*
 * Binds one row of the sequence editor: a type spinner listing the item kinds plus a Delete entry,
 * and an audio speed spinner shown only for target language items when audio speed is enabled.
 * Choices made in either spinner are written straight onto the bound item and reported through the
 * listener, which is also told when Delete is picked. The row can be dragged and swiped, and is
 * shaded gray while moving.
 */
package org.jw.jwlanguage.activity.galdara.zentabex.edit

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.ZentaBexItemType
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.mobile.android.core.recyclerview.DraggableViewHolder

class ZentaBexItemViewHolder(itemView: View, private val zentaBexItemListener: ZentaBexItemListener) : RecyclerView.ViewHolder(itemView), DraggableViewHolder {

    /**
     * Set by bind; reading it before the first bind throws.
     */
    lateinit var zentaBexItem: ZentaBexItem

    override fun canBeDragged() = true

    override fun canBeSwiped() = true

    override fun onMoveOrSwipeStarted() {
        itemView.setBackgroundColor(Color.LTGRAY)
    }

    override fun onMoveOrSwipeFinished() {
        itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    internal fun bind(zentaBexItem: ZentaBexItem) {
        this.zentaBexItem = zentaBexItem

        // Delete is appended after the type labels, so it is always the last spinner entry.
        val displayLabels = ZentaBexItemType.getDisplayLabels().toMutableList()
        displayLabels.add(LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE))

        val zentaBexItemTypeSpinner = itemView.findViewById<AppCompatSpinner>(R.id.zentaBexItemTypeSpinner)
        val zentaBexItemTypeAdapter = ArrayAdapter<String>(zentaBexItemTypeSpinner.context, android.R.layout.simple_spinner_item, displayLabels)
        zentaBexItemTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        zentaBexItemTypeSpinner.adapter = zentaBexItemTypeAdapter

        // The ordinal is used as the spinner index, so it lines up only while getDisplayLabels
        // lists types in enum order; an item with no flag set shows the first entry.
        val itemTypeSelection = when {
            zentaBexItem.isPrimaryLanguage -> ZentaBexItemType.PRIMARY_LANGUAGE.ordinal
            zentaBexItem.isTargetLanguage -> ZentaBexItemType.TARGET_LANGUAGE.ordinal
            zentaBexItem.isPause -> ZentaBexItemType.PAUSE.ordinal
            else -> 0
        }
        zentaBexItemTypeSpinner.setSelection(itemTypeSelection)
        zentaBexItemTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                val selectedValue = adapterView.getItemAtPosition(position).toString()

                // Delete is recognized by its translated text, not by its position.
                if (selectedValue == LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE)) {
                    zentaBexItemListener.onZentaBexItemDelete(zentaBexItem)
                    return
                }

               val selectedZentaBexItemType = ZentaBexItemType.valueOfDisplayLabel(selectedValue)

                // A Spinner reports its initial selection once laid out, so comparing with the
                // current type keeps that report from counting as an edit.
                if (selectedZentaBexItemType != null && selectedZentaBexItemType != zentaBexItem.getZentaBexItemType()) {
                    // Update the currently selected audio sequence item's type if the selection has changed.
                    zentaBexItem.isPrimaryLanguage = selectedZentaBexItemType == ZentaBexItemType.PRIMARY_LANGUAGE
                    zentaBexItem.isTargetLanguage = selectedZentaBexItemType == ZentaBexItemType.TARGET_LANGUAGE
                    // Exactly one flag ends up true, matching the chosen type.
                    zentaBexItem.isPause = selectedZentaBexItemType == ZentaBexItemType.PAUSE

                    // A type change resets the speed to full; getValue throws if that key is
                    // missing from the lookup map.
                    zentaBexItem.audioSpeedLookup = RepositoryFactory.lookupRepository.allAudioSpeedsByNaturalKey.getValue(AudioSpeed.FULL.naturalKey)

                    zentaBexItemListener.onZentaBexItemTypeChanged()
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }

        val zentaBexItemAudioSpeedSpinner = itemView.findViewById<AppCompatSpinner>(R.id.zentaBexItemAudioSpeedSpinner)
        populateAudioSpeedSpinner(zentaBexItemAudioSpeedSpinner, zentaBexItem.audioSpeedLookup)
        // INVISIBLE keeps the row's layout space. Visibility is set only here, so after a type
        // change it updates when the row is bound again.
        zentaBexItemAudioSpeedSpinner.visibility = if (AppUtils.isAudioSpeedEnabled() && zentaBexItem.isTargetLanguage) View.VISIBLE else View.INVISIBLE
        zentaBexItemAudioSpeedSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // An entry that is not a speed lookup falls back to the repository default.
                val selectedAudioSpeedLookup = adapterView.getItemAtPosition(position) as? AudioSpeedLookup ?: RepositoryFactory.lookupRepository.defaultAudioSpeed

                // Selecting the speed the item already has, including the spinner's initial
                // report, changes nothing.
                if (zentaBexItem.audioSpeedLookup.id == selectedAudioSpeedLookup.id)
                    return

                zentaBexItem.audioSpeedLookup = selectedAudioSpeedLookup
                // Speed edits reuse the type-changed callback.
                zentaBexItemListener.onZentaBexItemTypeChanged()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
    }

    private fun populateAudioSpeedSpinner(zentaBexItemAudioSpeedSpinner: AppCompatSpinner, audioSpeedLookup: AudioSpeedLookup? = null) {
        val audioSpeeds = RepositoryFactory.lookupRepository.allAudioSpeeds
        val audioSpeedAdapter = ArrayAdapter<AudioSpeedLookup>(zentaBexItemAudioSpeedSpinner.context, android.R.layout.simple_spinner_item, audioSpeeds)
        audioSpeedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        zentaBexItemAudioSpeedSpinner.adapter = audioSpeedAdapter

        // Matching is by id; for example speeds with ids 3, 5, 7 and a lookup of id 5 select index
        // 1, while a null or unknown lookup selects 0.
        val indexedValue = audioSpeeds.withIndex().firstOrNull{ audioSpeedLookup != null && audioSpeedLookup.id == it.value.id }
        val zentaBexItemAudioSpeedSelection = indexedValue?.index ?: 0
        zentaBexItemAudioSpeedSpinner.setSelection(zentaBexItemAudioSpeedSelection)
    }
}
