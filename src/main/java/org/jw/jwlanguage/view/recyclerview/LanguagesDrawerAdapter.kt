/*
 * Builds a RecyclerView list for the languages navigation drawer and turns row clicks into a
 * language switch or an install. refresh() builds a new AvailableLanguagesDrawer model from the
 * repositories on an IO thread, then swaps it in on the main thread and redraws every row. Row
 * types come from the model's position helpers: position 0 is the drawer header, then the two
 * heading rows and the language rows around them. A click closes the drawer, checks on an IO
 * thread whether the language is installed, and then either makes it the target language or starts
 * installing it. All subscriptions go into the CompositeDisposable passed in, so whoever passes it
 * in decides when they are cancelled.
 */
package org.jw.jwlanguage.view.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.ui.InstallLanguageUiTask
import org.jw.jwlanguage.task.ui.ShowInstalledLanguageOptionsUiTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.presenter.languages.AvailableLanguagesDrawer
import timber.log.Timber

class LanguagesDrawerAdapter(
    private val analyticsService: JWLAnalyticsService,
    private val disposables: CompositeDisposable
) : RecyclerView.Adapter<LanguagesDrawerAdapter.LanguageViewHolder>() {
    /**
     * Starts as an empty model. It is only ever replaced as a whole in updateLanguagesDrawer,
     * never changed in place, so position lookups always read one consistent snapshot.
     */
    private var availableLanguagesDrawer: AvailableLanguagesDrawer

    init {
        availableLanguagesDrawer =
            AvailableLanguagesDrawer(listOf(), emptyMap(), 0)
    }

    fun getAvailableLanguagesDrawer(): AvailableLanguagesDrawer {
        return availableLanguagesDrawer
    }

    /**
     * Any error while loading becomes an empty drawer, so the subscriber never sees an error. The
     * result is applied on the main thread because notifyDataSetChanged has to run there.
     */
    fun refresh() {
        disposables.add(
            Single.fromCallable {
                loadLanguagesDrawer()
            }
                .onErrorReturnItem(
                    AvailableLanguagesDrawer(listOf(), emptyMap(), 0)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { languagesModel: AvailableLanguagesDrawer ->
                    updateLanguagesDrawer(
                        this,
                        languagesModel
                    )
                })
    }

    override fun getItemCount(): Int {
        return availableLanguagesDrawer.getItemCount()
    }

    /**
     * Position 0 is always the drawer header, whatever the model holds. A language row is
     * INSTALLED when its code has downloaded content in the model. A null language is checked with
     * an empty code.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return LanguageViewType.DRAWER_HEADER.ordinal
        }
        if (availableLanguagesDrawer.isPositionDownloadedHeader(position)) {
            return LanguageViewType.DOWNLOADED_HEADING.ordinal
        }
        if (availableLanguagesDrawer.isPositionAvailableHeader(position)) {
            return LanguageViewType.AVAILABLE_HEADING.ordinal
        }
        val language = availableLanguagesDrawer.getLanguageAt(position)
        return if (availableLanguagesDrawer.targetLanguageHasDownloadedContent(
                language?.targetLanguageCode ?: ""
            )
        ) LanguageViewType.INSTALLED.ordinal else LanguageViewType.AVAILABLE.ordinal
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val itemView: View
        itemView = if (LanguageViewType.DRAWER_HEADER.ordinal == viewType) {
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.nav_drawer_header_language,
                viewGroup, false
            )
        } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal == viewType ||
            LanguageViewType.AVAILABLE_HEADING.ordinal == viewType
        ) {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.language_heading, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.language_cell, viewGroup, false)
        }
        // The view type is passed on so the holder looks up only the views that exist in the
        // layout just inflated.
        return LanguageViewHolder(itemView, viewType, this, analyticsService)
    }

    override fun onBindViewHolder(viewHolder: LanguageViewHolder, position: Int) {
        val margin = viewHolder.itemView.resources.getDimension(R.dimen.default_drawer_item_margin).toInt()
        val padding = viewHolder.itemView.resources.getDimension(R.dimen.default_text_padding).toInt()
        val paddingHalf = viewHolder.itemView.resources.getDimension(R.dimen.default_text_padding_half).toInt()
        val language: LanguagePairView?
        val isInstalled: Boolean
        if (LanguageViewType.DRAWER_HEADER.ordinal == viewHolder.viewType) {
            val primaryLanguagePair = LanguageState.getLanguagePair()
            val primaryLanguage: String = primaryLanguagePair?.targetLanguageNameOrEmpty ?: ""
            viewHolder.headerLanguageTextView?.run {
                text = primaryLanguage
                setPadding(margin, padding, padding, padding)
            }

        } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal == viewHolder.viewType) {
            viewHolder.headingTextView?.run {
                text = LanguageState.getTranslatedString(AppStringKey.LANGUAGES_I_AM_LEARNING)
            }
        } else if (LanguageViewType.AVAILABLE_HEADING.ordinal == viewHolder.viewType) {
            viewHolder.headingTextView?.run {
                text = LanguageState.getTranslatedString(AppStringKey.ALL_LANGUAGES)
            }
        } else {
            // If the model has no language at this position, the method returns without touching
            // the holder.
            language = availableLanguagesDrawer.getLanguageAt(position)
            if (language == null) {
                return
            }
            viewHolder.language = language
            // The row also counts as installed when LanguageState already holds this code as a
            // target language, even if the model typed it AVAILABLE.
            isInstalled = LanguageViewType.values()[viewHolder.viewType] == LanguageViewType.INSTALLED
                    || LanguageState.hasTargetLanguage(language.targetLanguageCode)

            viewHolder.languageNameTextView?.run {
                AppUtils.setTextAppearance(
                    this,
                    if (isInstalled) R.style.JwlText_Language_Name_Installed else R.style.JwlText_Language_Name_Available
                )
                text = language.targetLanguageNameOrEmpty
            }

            viewHolder.alternateTextView?.run {
                AppUtils.setTextAppearance(this, R.style.JwlText_Language_Alternate)
                // A null or blank native name shows as empty text, so a recycled row never keeps
                // the name from its previous language.
                text = if (!language.targetLanguageNativeName.isNullOrBlank()) {
                    language.targetLanguageNativeName
                } else ""

            }

            // The two icons are set to opposite visibility, so only one of them shows at a time.
            viewHolder.languageIconAvailableImageView?.run {
                visibility = if (isInstalled) View.GONE else View.VISIBLE
                setPadding(paddingHalf, padding, padding, padding)
            }

            viewHolder.languageIconInstalledImageView?.run {
                visibility = if (isInstalled) View.VISIBLE else View.GONE
                setPadding(paddingHalf, padding, padding, padding)
                // The listener is set again on each bind so that it captures the language now
                // shown in this row, not the one from an earlier bind.
                setOnClickListener {
                    onBindViewHolderLambda(language, viewHolder, this@LanguagesDrawerAdapter)
                }
                    }

        }
    }

    /**
     * The language bound to the holder is preferred; the position lookup is used only when it is
     * null. A null or blank code does nothing.
     */
    internal fun onLanguageClicked(position: Int, language: LanguagePairView?) {
        val languageSelected = language ?: availableLanguagesDrawer.getLanguageAt(position)
        val languageCode = languageSelected?.targetLanguageCode
        if (languageCode?.isNotBlank() != true) {
            return
        }
        disposables.add(
            Single.fromCallable {
                isLanguageInstalled(languageCode)
            }
                .onErrorReturnItem(false)
                .delaySubscription(250, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    closeDrawer()
                }
                .subscribe(
                    { installed: Boolean ->
                        onLanguageInstalledResult(
                            languageCode,
                            this,
                            installed
                        )
                    })
        )
    }

    /**
     * The ordinals serve as RecyclerView view type ints, and onBindViewHolder maps them back with
     * values()[viewType], so reordering the entries changes the stored ints.
     */
    private enum class LanguageViewType {
        DRAWER_HEADER, DOWNLOADED_HEADING, AVAILABLE_HEADING, AVAILABLE, INSTALLED
    }

    class LanguageViewHolder(
        itemView: View,
        val viewType: Int,
        private val languagesDrawerAdapter: LanguagesDrawerAdapter,
        private val analyticsService: JWLAnalyticsService
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Set by onBindViewHolder for language rows only, and read by the click handlers.
         */
        var language: LanguagePairView? = null
        var headerLanguageTextView: TextView? = null
        var headingTextView: TextView? = null
        var languageNameTextView: TextView? = null
        var alternateTextView: TextView? = null
        var languageIconAvailableImageView: ImageView? = null
        var languageIconInstalledImageView: ImageView? = null
        /**
         * Listeners are attached once per holder, based on its view type. The header row sends
         * text, up button and whole-row clicks to the same handler.
         */
        init {
            if (viewType == LanguageViewType.DRAWER_HEADER.ordinal) {
                headerLanguageTextView = itemView.findViewById<TextView>(R.id.nav_header_language_text)?.apply {
                    setOnClickListener { onLanguageButtonClicked() }
                }
                itemView.findViewById<ImageButton>(R.id.nav_header_language_button_up).apply {
                    setOnClickListener { onLanguageButtonClicked() }
                }
                itemView.setOnClickListener { onLanguageButtonClicked() }

            } else if (viewType == LanguageViewType.DOWNLOADED_HEADING.ordinal) {
                headingTextView = itemView.findViewById(R.id.language_heading_text)
            } else if (viewType == LanguageViewType.AVAILABLE_HEADING.ordinal) {
                headingTextView = itemView.findViewById(R.id.language_heading_text)
            } else {
                languageNameTextView = itemView.findViewById(R.id.languageName)
                alternateTextView = itemView.findViewById(R.id.languageNameAlternate)
                languageIconAvailableImageView = itemView.findViewById<ImageView>(R.id.languageIconAvailable)?.apply {
                    setOnClickListener {
                        onLanguageClicked()
                    }
                }
                languageIconInstalledImageView = itemView.findViewById(R.id.languageIconInstalled)
                itemView.setOnClickListener {
                    onLanguageClicked()
                }
            }
        }

        /**
         * Passes the current adapterPosition together with the bound language, so the adapter
         * turns to the position only when no language was bound.
         */
        private fun onLanguageClicked() {
            languagesDrawerAdapter.onLanguageClicked(
                adapterPosition, language
            )
        }

        companion object {
            /**
             * Header clicks are not handled here; they are forwarded through the language selector
             * mediator.
             */
            private fun onLanguageButtonClicked() {
                MessageMediatorFactory.forLanguageSelectorProviders().forwardMessage().onLanguageButtonClicked()
            }
        }
    }

    companion object {
        /**
         * Example: with primary E and target F, and available languages F, S, E and one with a
         * blank code, E and the blank code are dropped. F is installed because it is the target,
         * and S is installed only if its content entry reports installed content. With 2 installed
         * languages the last argument is 4: the header, the downloaded heading and two installed
         * rows take positions 0 to 3.
         */
        private fun loadLanguagesDrawer(): AvailableLanguagesDrawer {
            try {
                val primary = LanguageState.getPrimaryLanguageCode()
                val target = LanguageState.getTargetLanguageCode()
                // The primary language is removed from the content map so it never counts as
                // installed content for the drawer.
                val languageContentMap = RepositoryFactory.languageRepository.getLanguageContentMap()
                    .toMutableMap().apply {
                        remove(primary)
                    }
                val availableLanguages = RepositoryFactory.languageRepository.getAvailableTargetLanguages(primary)
                    .filter { language -> !language.targetLanguageCode.isNullOrBlank() 
                            && language.targetLanguageCode != primary 
                    }
                // Keyed by code, so duplicate codes collapse to the last entry. The non-null
                // assertions hold because blank and null codes were filtered out above.
                val distinctLanguages = availableLanguages
                    .associateBy { it.targetLanguageCode!! }
                // The current target language always counts as installed
                val installedLanguages = distinctLanguages.values
                    .filter { language: LanguagePairView ->
                        language.targetLanguageCode!! == target || (languageContentMap[language.targetLanguageCode]
                            ?: LanguageContentSize(language.targetLanguageCode!!)
                                ).hasInstalledContent
                    }.sorted()

                val notInstalledLanguages = distinctLanguages.values
                    .filter { language ->
                        language.targetLanguageCode!! != target && !(languageContentMap[language.targetLanguageCode]
                            ?: LanguageContentSize(language.targetLanguageCode!!)
                                ).hasInstalledContent
                    }.sorted()

                return AvailableLanguagesDrawer(
                    installedLanguages.toMutableList().apply { addAll(notInstalledLanguages) }.toList(),
                    languageContentMap.toMap(),
                    installedLanguages.size + 2
                )
            } catch (e: Exception) {
                // The exception is logged and rethrown, so the onErrorReturnItem in refresh swaps
                // in the empty drawer.
                Timber.e(e)
                throw e
            }
        }

        private fun updateLanguagesDrawer(
            adapter: LanguagesDrawerAdapter,
            languagesModel: AvailableLanguagesDrawer
        ) {
            // The model is swapped before notifyDataSetChanged, so the rebinds read the new item
            // count and positions.
            adapter.availableLanguagesDrawer = languagesModel
            adapter.notifyDataSetChanged()
        }

        /**
         * Opens the options for an installed language, anchored on the row's installed icon.
         * Nothing happens if the code is null or the holder has no such icon.
         */
        private fun onBindViewHolderLambda(language: LanguagePairView, viewHolder: LanguageViewHolder, adapter: LanguagesDrawerAdapter) {
            val languageCode = language.targetLanguageCode
            if (languageCode != null) {
                viewHolder.languageIconInstalledImageView?.let { buttonInstalled ->
                    ShowInstalledLanguageOptionsUiTask.execute(
                        languageCode, buttonInstalled, adapter.analyticsService
                    )
                }
            }
        }

        private fun isLanguageInstalled(languageCode: String?): Boolean {
            return RepositoryFactory.cmsFileRepository.isLanguageInstalled(languageCode)
        }

        private fun closeDrawer() {
            // Does nothing when there is no current main activity.
            App.currentMainActivity?.closeDrawer()
        }

        private fun onLanguageInstalledResult(
            languageCode: String,
            adapter: LanguagesDrawerAdapter,
            installed: Boolean
        ) {
            // An installed language becomes the target at once; otherwise the install task runs
            // with the adapter's analytics service.
            if (installed) {
                LanguageState.setTargetLanguageCode(languageCode)
            } else {
                InstallLanguageUiTask.execute(languageCode, adapter.analyticsService, false)
            }
        }
    }
}
