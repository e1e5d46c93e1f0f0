/*
 * Shows a flat list of language pairs in a RecyclerView and turns row taps into a stream of
 * selections. refresh swaps in a new list and content map, diffs old against new by target
 * language code, and pushes the changes to the adapter. Rows are then rebound with a style for
 * installed or available content. Each view holder calls back into the adapter on a tap, and the
 * adapter forwards pairs with a non-blank code to a PublishSubject that observeLanguageSelections
 * exposes.
 */
package org.jw.jwlanguage.view.presenter.languages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.AppUtils

class LanguagesPresenterAdapter : RecyclerView.Adapter<LanguagesPresenterAdapter.LanguageViewHolder>(),
                                  LanguageSelectedListener {

    /**
     * These are the current rows, and only refresh replaces them.
     */
    private var languages: List<LanguagePairView> = emptyList()
    private var languageContentMap: Map<String, LanguageContentSize> = emptyMap()
    /**
     * Each accepted selection goes only to subscribers present at that moment, because a
     * PublishSubject keeps nothing for later subscribers.
     */
    private val selectedLanguageSubject: PublishSubject<LanguagePairView> = PublishSubject.create()

    /**
     * A null argument clears both the list and the map, so every old row is reported as removed.
     */
    fun refresh(availableLanguages: AvailableLanguages?) {
        languageContentMap = availableLanguages?.languageContentMap ?: emptyMap()
        val newLanguages = availableLanguages?.languagePairViews ?: emptyList()

        val oldLanguages = languages
        // This is assigned before the diff is dispatched, so getItemCount and onBindViewHolder
        // already see the new list when the notifications arrive.
        languages = newLanguages
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldLanguage = if (oldItemPosition > -1 && oldItemPosition < oldLanguages.size) {
                    oldLanguages[oldItemPosition]
                } else {
                    null
                }
                val newLanguage = if (newItemPosition > -1  && newItemPosition < newLanguages.size) {
                     newLanguages[newItemPosition]
                } else {
                    null
                }
                // Rows match when they are the same object or share a target language code. A
                // refreshed pair with the same code is then treated as moved or changed rather
                // than removed and inserted.
                return oldLanguage === newLanguage || oldLanguage?.targetLanguageCode == newLanguage?.targetLanguageCode
            }

            override fun getOldListSize(): Int {
                return oldLanguages.size
            }

            override fun getNewListSize(): Int {
                return newLanguages.size
            }

            // Matched rows are always reported as changed, so this refresh rebinds them and picks
            // up any change in their installed state.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return false
            }
        })

        result.dispatchUpdatesTo(this)
    }

    /**
     * Callers subscribe here; the return type is a plain Observable, so they get no onNext to
     * call.
     */
    fun observeLanguageSelections(): Observable<LanguagePairView> {
        return selectedLanguageSubject
    }

    /**
     * A position outside the list gives null instead of throwing.
     */
    private fun getLanguageAt(position: Int): LanguagePairView? {
        return if (position > -1 && position < languages.size) {
            languages[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater
                        .from(viewGroup.context)
                        .inflate(R.layout.language_presenter_cell, viewGroup, false)
        return LanguageViewHolder(view, this)
    }

    override fun onBindViewHolder(viewHolder: LanguageViewHolder, position: Int) {
        // Rows without a language are skipped; rows without a code are shown empty.
        val language = getLanguageAt(position) ?: return

        val languageCode = language.targetLanguageCode
        if (languageCode.isNullOrBlank()) {
            viewHolder.language = null
            viewHolder.languageNameTextView.text = ""
            viewHolder.alternateTextView.text = ""
            return
        }
        viewHolder.language = language
        // A row counts as installed when LanguageState reports the code or the content map says
        // so. A missing map entry counts as not installed.
        val hasInstalledContent = LanguageState.hasTargetLanguage(languageCode) ||
                languageContentMap[languageCode]?.hasInstalledContent ?: false == true

        val languageStyle = if (hasInstalledContent) {
            R.style.JwlText_Language_Name_Installed
        } else {
            R.style.JwlText_Language_Name_Available
        }
        AppUtils.setTextAppearance(viewHolder.languageNameTextView, languageStyle)
        viewHolder.languageNameTextView.text = language.targetLanguageNameOrEmpty

        AppUtils.setTextAppearance(viewHolder.alternateTextView, R.style.JwlText_Language_Alternate)
        // A null or blank native name is shown as empty text.
        viewHolder.alternateTextView.text = if (language.targetLanguageNativeName.isNullOrBlank()) "" else language.targetLanguageNativeName
    }

    /**
     * A view holder calls this on a tap. Pairs with a null or blank code are dropped, so
     * subscribers only receive pairs that carry a code.
     */
    override fun onLanguageSelected(language: LanguagePairView) {
        val languageCode = language.targetLanguageCode
        if (languageCode.isNullOrBlank()) {
            return
        }
        selectedLanguageSubject.onNext(language)
    }

    /**
     * Used internally for representing each language in a list.
     *
     */
    class LanguageViewHolder(itemView: View, private val languageSelectedListener: LanguageSelectedListener): RecyclerView.ViewHolder(itemView) {

        val languageNameTextView:TextView = itemView.findViewById(R.id.languagePresenterLanguageName)
        val alternateTextView:TextView = itemView.findViewById(R.id.languagePresenterLanguageNameAlternate)
        /**
         * onBindViewHolder sets this, and it stays null for rows with a blank code, so a tap on
         * such a row does nothing.
         */
        var language:LanguagePairView? = null

        init {
            // The listener is attached once per holder and reads language at tap time, so it
            // follows whichever row the holder was last bound to.
            itemView.setOnClickListener {
                onLanguageClicked()
            }
        }

        private fun onLanguageClicked() {
            language?.let {
                languageSelectedListener.onLanguageSelected(it)
            }
        }
    }
}
