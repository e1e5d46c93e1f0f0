/*
 * Shows search results as rows in a RecyclerView and sends row and menu taps to navigation, audio
 * playback, the clipboard or collection handling. The adapter keeps the current list and replaces
 * it through refresh, which diffs old against new and dispatches only the changes. Each bind first
 * lets the view holder resolve its result and element pair, then a decorate method chosen by
 * result kind fills the texts, styles, icons and action icon. Audio state changes and later
 * connectivity changes both trigger a full rebind on the main thread, so element rows recompute
 * their playback colors and disconnected styling. The owning view must call onViewDestroy to
 * unregister the audio handler and drop subscriptions.
 */
package org.jw.jwlanguage.view.presenter.search

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.search.SearchResult
import org.jw.jwlanguage.data.model.search.SearchResultType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.task.ui.ChooseOrCreateDeckUiTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.SnackbarUtil

/**
 * Adapter and audio listener in one; showActionIconForHeadings decides whether heading rows get a
 * chevron and respond to taps, and searchResultsDataHandler, when present, receives view-all and
 * add-to-collection requests from the holders.
 */
class SearchResultsAdapter(
    items: List<SearchResult>,
    private val showActionIconForHeadings: Boolean,
    private val searchResultsDataHandler: SearchResultsDataHandler? = null
) : RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder>(),
    AudioServiceListener {

    /**
     * Assigned from a task posted to the main thread in init, so it stays null until that task
     * runs and whenever no audio service controller exists.
     */
    private var audioServiceHandler: AudioServiceHandler? = null
    /**
     * Read from settings on each refresh and used by decorateElement to decide whether a romanized
     * line is shown.
     */
    private var showRomanizationAppSetting = false
    /**
     * Only refresh replaces the list, and it does so before dispatching the diff so binds
     * triggered by the dispatch already read the new items.
     */
    var items = listOf<SearchResult>()
        private set
    /**
     * Shared with the view holders, whose audio lookups are added here so onViewDestroy can clear
     * them together with the connectivity subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holders are recycled across rows of every kind, so bindData must overwrite both searchResult
     * and elementPairView each time and re-pick the action icon listener.
     */
    class SearchResultViewHolder(
        itemView: View,
        private val searchResultsAdapter: SearchResultsAdapter,
        private val searchResultsDataHandler: SearchResultsDataHandler?
    ) : RecyclerView.ViewHolder(itemView) {

        var searchResult: SearchResult? = null
        // Set only for result types with element content; its being non-null is what routes a row
        // tap to audio playback.
        var elementPairView: ElementPairView? = null
        var searchResultItemConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.searchResultItemConstraintLayout)
        var searchResultItemIcon: ImageView = itemView.findViewById(R.id.searchResultItemIcon)
        var searchResultItemPrimaryText: TextView = itemView.findViewById(R.id.searchResultItemPrimaryText)
        var searchResultItemSecondaryText: TextView = itemView.findViewById(R.id.searchResultItemSecondaryText)
        var searchResultItemTargetText: TextView = itemView.findViewById(R.id.searchResultItemTargetText)
        var searchResultItemRomanizedText: TextView = itemView.findViewById(R.id.searchResultItemRomanizedText)
        var searchResultItemActionIcon: ImageView = itemView.findViewById(R.id.searchResultItemActionIcon)

        // Checks run in order, so a document or sentence result navigates even if an element pair
        // were set, and a view-all row only reaches its handler when no element pair is present.
        private val clickListener: View.OnClickListener = View.OnClickListener { _ ->
            when {
                searchResult?.isDocument() == true -> {
                    DataManagerFactory.searchManager.navigateToSearchResult(searchResult)
                }
                searchResult?.isSentence() == true -> {
                    DataManagerFactory.searchManager.navigateToSearchResult(searchResult)
                }
                elementPairView != null -> {
                    // The element pair is passed to the audio layer as an AudioFile to build
                    // playback metadata for it.
                    val audioFile = elementPairView as AudioFile
                    // Metadata creation and the play decision run on the io scheduler; the
                    // subscription is kept so clearing the adapter's disposables drops it.
                    searchResultsAdapter.disposables.add(
                        Single.fromCallable {
                            AudioFilePlaybackMetaData.createForAudioSpeedGlobal(
                                audioFile,
                                false,
                                false,
                                searchResultsAdapter.audioServiceHandler
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe { audioFilePlaybackMetaData ->
                            if (audioFilePlaybackMetaData.canPlayOrStreamAudio()) {
                                App.getAudioServiceController()?.apply {
                                    playOrStreamPhrase(audioFilePlaybackMetaData)
                                }
                            } else if (audioFilePlaybackMetaData.canShowDisconnectedMessage()) {
                                // The subscriber runs on an io thread, so the snackbar is posted
                                // to the main thread rather than shown directly.
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    SnackbarUtil.showSnackbarConnectForAudio()
                                }
                            }
                        }
                    )
                }
                searchResult?.isViewAll() == true -> {
                    // A view-all row whose type has no content type does nothing when tapped.
                    val contentType = searchResult!!.resultType.contentTypeForViewAll
                    contentType?.let { searchResultsDataHandler?.onViewAllSearchResultsFor(it) }
                }
                else -> {
                    // Headings only navigate when the adapter was created with
                    // showActionIconForHeadings, matching whether their chevron is visible.
                    if (searchResultsAdapter.showActionIconForHeadings &&
                        searchResult?.isHeading() == true
                    ) {
                        DataManagerFactory.searchManager.navigateToSearchResult(searchResult)
                    }
                }
            }
        }

        // Builds a fresh popup on each tap from the holder's current result; with no bound result
        // the tap is ignored.
        private val actionIconClickListener: View.OnClickListener = View.OnClickListener { view ->
            val searchResultType = searchResult?.resultType ?: return@OnClickListener
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.inflate(R.menu.search_result_item_menu)

            // "Go To" action.
            popupMenu.menu.findItem(R.id.search_result_item_action_go_to).apply {
                icon = AppUtils.getDrawable(view.context, R.drawable.ic_exit_to_app_black_24dp_54pct)
                title = LanguageState.getTranslatedString(AppStringKey.COMMON_GO_TO_CATEGORY)
            }

            // "Copy To Clipboard" action.
            popupMenu.menu.findItem(R.id.search_result_item_action_copy_to_clipboard).apply {
                icon = AppUtils.getDrawable(view.context, R.drawable.ic_content_copy_black_24dp_54pct)
                title = LanguageState.getTranslatedString(AppStringKey.COMMON_COPY)
            }

            // "Add To Collection" action.
            popupMenu.menu.findItem(R.id.search_result_item_action_add_to_collection).apply {
                // Sentence permutation rows hide the add-to-collection item, so its icon and title
                // are only set when it will be shown.
                if (searchResultType != SearchResultType.SENTENCE_PERMUTATION) {
                    icon = AppUtils.getDrawable(view.context, R.drawable.ic_folder_special_black_24dp_54pct)
                    title = LanguageState.getTranslatedString(AppStringKey.COLLECTION_ADD_TO)
                }
                setVisible(searchResultType != SearchResultType.SENTENCE_PERMUTATION)
            }

            // Show the action menu.
            AppUtils.forcePopupMenuToShowIcons(popupMenu)
            // Returning true marks the item as handled; unknown ids fall through to false so the
            // menu's default handling applies.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.search_result_item_action_add_to_collection -> {
                        // Without a resolved element pair nothing is added; otherwise the handler
                        // is told which element is pending and the deck chooser opens, flagged for
                        // picture elements.
                        elementPairView?.let {
                            searchResultsDataHandler?.onAddElementToCollection(it)
                            ChooseOrCreateDeckUiTask.execute(searchResult?.resultType == SearchResultType.PICTURE_ELEMENT)
                        }
                        return@setOnMenuItemClickListener true
                    }
                    R.id.search_result_item_action_copy_to_clipboard -> {
                        // A null or blank payload copies nothing.
                        searchResult?.getClipboardPayload()?.let { clipboardPayload ->
                            if (!clipboardPayload.isBlank()) {
                                AppUtils.copyToClipboard(
                                    view.context,
                                    "",
                                    clipboardPayload
                                )
                            }
                        }
                        return@setOnMenuItemClickListener true
                    }
                    R.id.search_result_item_action_go_to -> {
                        DataManagerFactory.searchManager.navigateToSearchResult(searchResult)
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            popupMenu.show()
        }

        // The action icon starts with the popup listener, but bindData swaps it per result type on
        // every bind.
        init {
            itemView.setOnClickListener(clickListener)
            searchResultItemActionIcon.setOnClickListener(actionIconClickListener)
        }

        // Resets elementPairView first so a recycled holder never keeps the previous row's
        // element; element content uses the result's own entity, or else loads the pair for the
        // current primary and target languages from the element repository.
        fun bindData(searchResult: SearchResult) {
            elementPairView = null
            this.searchResult = searchResult
            if (searchResult.resultType.elementContent) {
                elementPairView = searchResult.elementEntity ?:
                    RepositoryFactory.elementRepository
                        .getElementPair(searchResult.entityId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
                // Element and other non-navigating rows open the popup menu from the action icon;
                // sentence permutations, view-all rows and headings reuse the row click instead,
                // so their chevron acts like tapping the row.
                searchResultItemActionIcon.setOnClickListener(actionIconClickListener)
            } else if (searchResult.resultType == SearchResultType.SENTENCE_PERMUTATION) {
                searchResultItemActionIcon.setOnClickListener(clickListener)
            } else if (searchResult.resultType.viewAll) {
                searchResultItemActionIcon.setOnClickListener(clickListener)
            } else if (searchResult.resultType.heading) {
                searchResultItemActionIcon.setOnClickListener(clickListener)
            } else {
                searchResultItemActionIcon.setOnClickListener(actionIconClickListener)
            }
        }
    }

    /**
     * Handler creation and registration are posted to the main thread, so the adapter only starts
     * receiving audio events after that task runs.
     */
    init {
        App.getAudioServiceController()?.apply {
            AndroidSchedulers.mainThread().scheduleDirect {
                audioServiceHandler = AudioServiceHandler(this@SearchResultsAdapter)
                registerHandler(audioServiceHandler!!)
            }
        }

        // Identity is tracked by position and by the diff in refresh rather than by item ids.
        setHasStableIds(false)

        // The first emitted connectivity value is skipped so only later changes rebind every row,
        // letting element rows switch between normal and disconnected target styling.
        disposables.add(
            App.networkInfo.observeConnectivity()
                       .skip(1)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe { notifyDataSetChanged() }
        )

        // The field starts empty, so the first refresh reports every constructor item as an
        // insertion.
        refresh(items)
    }

    /**
     * Diffs the previous list against newItems on the calling thread and dispatches the result, so
     * it must be called on the main thread like any adapter update.
     */
    fun refresh(newItems: List<SearchResult>) {
        showRomanizationAppSetting = RepositoryFactory.appSettingRepository.isRomanizationVisible

        // Captured before reassignment so the diff callback still compares against the list the
        // RecyclerView currently shows.
        val oldItems = items
        items = newItems
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = newItems.size

            // Rows count as the same item when they are the same object or share textContent,
            // regardless of type; for example old [A, B] and new [B, C] by text keep B, remove A
            // and insert C, and areContentsTheSame then decides whether B is rebound.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldSearchResultEntity = if (oldItemPosition > -1 && oldItemPosition < oldItems.size) oldItems[oldItemPosition] else null
                val newSearchResultParameter = if (newItemPosition > -1 && newItemPosition < newItems.size) newItems[newItemPosition] else null
                return oldSearchResultEntity === newSearchResultParameter ||
                        oldSearchResultEntity?.textContent == newSearchResultParameter?.textContent
            }

            // Matched rows are only reported as changed when their snippet, type or entity differs;
            // otherwise they are not rebound. For example, a new romanization setting only shows
            // on rows that were added, moved or changed.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                return oldItem === newItem ||
                        (oldItem.snippet == newItem.snippet &&
                                oldItem.resultType == newItem.resultType &&
                                oldItem.entityId == newItem.entityId &&
                                oldItem.romanized == newItem.romanized &&
                                oldItem.elementEntity == newItem.elementEntity &&
                                oldItem.documentEntity == newItem.documentEntity &&
                                oldItem.sentencePermutationEntity == newItem.sentencePermutationEntity)
            }
        })
        // Sends inserts, removals, moves and changes to this adapter so only affected rows are
        // rebound and animated.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Audio events are posted to the main thread and rebind all rows, because any element row may
     * need its background, styles and overflow icon recomputed from the new playback state.
     */
    override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
        AndroidSchedulers.mainThread().scheduleDirect {
            notifyDataSetChanged()
        }
    }

    /**
     * Clears rather than disposes the composite, which disposes current subscriptions but leaves
     * it usable for later additions.
     */
    fun onViewDestroy() {
        audioServiceHandler?.let {
            App.getAudioServiceController()?.unregisterHandler(it)
        }
        disposables.clear()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SearchResultViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.search_result_item, viewGroup, false
        )
        return SearchResultViewHolder(itemView, this, searchResultsDataHandler)
    }

    /**
     * bindData must run before decorating because each decorate method reads the holder's
     * searchResult and elementPairView; any result matching none of the kinds is drawn as a
     * heading.
     */
    override fun onBindViewHolder(viewHolder: SearchResultViewHolder, position: Int) {
        val searchResult = items[position]
        viewHolder.bindData(searchResult)
        when {
            searchResult.isHeading() -> decorateHeading(viewHolder)
            searchResult.isViewAll() -> decorateViewAll(viewHolder)
            searchResult.isDocument() -> decorateDocument(viewHolder)
            searchResult.isElement() -> decorateElement(viewHolder)
            searchResult.isSentence() -> decorateSentence(viewHolder)
            else -> decorateHeading(viewHolder)
        }
    }

    /**
     * Headings show only the primary text with the heading style and tinted background; the
     * chevron appears only when the adapter was created to show it.
     */
    private fun decorateHeading(viewHolder: SearchResultViewHolder) {
        val searchResult = viewHolder.searchResult!!
        val halfDefaultTextPadding =
            viewHolder.itemView.resources.getDimension(R.dimen.default_text_padding_half).toInt()

        viewHolder.itemView.setBackgroundResource(R.color.search_suggestion_color_heading)

        bindIcon(viewHolder)

        viewHolder.searchResultItemPrimaryText.text = searchResult.textContent
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemPrimaryText,
            R.style.JwlSearchResult_Item_Heading
        )
        viewHolder.searchResultItemPrimaryText.visibility = View.VISIBLE
        viewHolder.searchResultItemPrimaryText.setPadding(
            0, halfDefaultTextPadding, 0, halfDefaultTextPadding
        )

        viewHolder.searchResultItemSecondaryText.visibility = View.GONE
        viewHolder.searchResultItemTargetText.visibility = View.GONE
        viewHolder.searchResultItemRomanizedText.visibility = View.GONE

        // A false overflow flag gives the chevron variant, which bindData paired with the row
        // click listener for headings.
        bindItemActionIcon(viewHolder, false, showActionIconForHeadings)
    }

    /**
     * View-all rows always show a chevron, which bindData routed to the row click, so both open
     * the handler for the type's content type.
     */
    private fun decorateViewAll(viewHolder: SearchResultViewHolder) {
        val searchResult = viewHolder.searchResult!!
        val halfDefaultTextPadding = viewHolder.itemView
            .resources.getDimension(R.dimen.default_text_padding_half).toInt()

        viewHolder.itemView.setBackgroundResource(R.color.white)

        bindIcon(viewHolder)

        viewHolder.searchResultItemPrimaryText.text = searchResult.textContent
        AppUtils.setTextAppearance(viewHolder.searchResultItemPrimaryText,
            R.style.JwlSearchResult_Item_Text
        )
        viewHolder.searchResultItemPrimaryText.visibility = View.VISIBLE
        viewHolder.searchResultItemPrimaryText.setPadding(
            0, halfDefaultTextPadding, 0, halfDefaultTextPadding
        )

        // Styles are set on the hidden lines too, so a holder reused for another kind starts from
        // the subtext style.
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemSecondaryText,
            R.style.JwlSearchResult_Item_Subtext
        )
        viewHolder.searchResultItemSecondaryText.visibility = View.GONE
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemTargetText,
            R.style.JwlSearchResult_Item_Subtext
        )
        viewHolder.searchResultItemTargetText.visibility = View.GONE
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemRomanizedText,
            R.style.JwlSearchResult_Item_Subtext
        )
        viewHolder.searchResultItemRomanizedText.visibility = View.GONE

        bindItemActionIcon(viewHolder, false, true)
    }

    /**
     * Documents show a leading book or picture-book icon and no action icon, since a row tap
     * already navigates.
     */
    private fun decorateDocument(viewHolder: SearchResultViewHolder) {
        val searchResult = viewHolder.searchResult!!
        val entityId = searchResult.entityId
        val documentPairView = searchResult.documentEntity
        val halfDefaultTextPadding = viewHolder.itemView
            .resources.getDimension(R.dimen.default_text_padding_half).toInt()

        // Missing names become empty strings so the contains checks below and the HTML conversion
        // always get text.
        var primary = documentPairView?.documentName ?: ""
        var target = documentPairView?.targetDocumentName ?: ""
        val snippet = searchResult.snippet
        val snippetSansHtml = AppUtils.stripHtmlFrom(snippet)
        // Only the first matching branch applies: if the snippet's plain text is inside the
        // primary name, the primary line shows the snippet markup instead; e.g. name "Daily Words"
        // with snippet "<b>Daily</b>" renders "<b>Daily</b>", and the target name stays as is.
        when {
            StringUtils.equals(primary, snippetSansHtml) || StringUtils.contains(primary, snippetSansHtml) -> primary = snippet ?: primary
            StringUtils.equals(target, snippetSansHtml) || StringUtils.contains(target, snippetSansHtml) -> target = snippet ?: target
        }

        viewHolder.itemView.setBackgroundResource(R.color.white)

        // The entity id lets bindIcon ask the document repository whether to show the picture-book
        // icon.
        bindIcon(viewHolder, entityId, true)

        viewHolder.searchResultItemPrimaryText.text = AppUtils.fromHtml(primary)
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemPrimaryText, R.style.JwlSearchResult_Item_Text
        )
        viewHolder.searchResultItemPrimaryText.visibility = View.VISIBLE
        viewHolder.searchResultItemPrimaryText.setPadding(
            0, halfDefaultTextPadding, 0, halfDefaultTextPadding
        )

        viewHolder.searchResultItemSecondaryText.visibility = View.GONE

        viewHolder.searchResultItemTargetText.text = AppUtils.fromHtml(target)
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemTargetText, R.style.JwlSearchResult_Item_Target
        )
        viewHolder.searchResultItemTargetText.visibility = View.VISIBLE
        viewHolder.searchResultItemTargetText.setPadding(
            0, halfDefaultTextPadding, 0, halfDefaultTextPadding
        )

        viewHolder.searchResultItemRomanizedText.visibility = View.GONE

        bindItemActionIcon(viewHolder)
    }

    /**
     * Builds the richest row: up to four text lines, per-language line spacing, right-to-left
     * support, and colors that follow the element's playback state and connectivity.
     */
    private fun decorateElement(viewHolder: SearchResultViewHolder) {
        val isConnected = App.networkInfo.isConnected
        val searchResult = viewHolder.searchResult!!
        val searchResultType = searchResult.resultType
        val elementPairView = viewHolder.elementPairView
        val defaultTextPadding = viewHolder.itemView
            .resources.getDimension(R.dimen.default_text_padding).toInt()
        val halfDefaultTextPadding = viewHolder.itemView
            .resources.getDimension(R.dimen.default_text_padding_half).toInt()
        val languagePair = LanguageState.getLanguagePair()
        val targetIsRightToLeft = languagePair?.isTargetRightToLeft ?: false

        var primary = elementPairView?.primaryTextContent
        val secondary = elementPairView?.secondaryTextContent
        var target = elementPairView?.targetTextContent
        var romanized = elementPairView?.romanizedTextContent
        val snippet = searchResult.snippet
        val snippetSansHtml = AppUtils.stripHtmlFrom(snippet)
        // For a non-romanized match the snippet replaces the primary text if it contains the
        // snippet's plain text, otherwise the target text if that contains it, else neither.
        if(!searchResult.romanized) {
            when {
                StringUtils.equals(primary, snippetSansHtml) || StringUtils.contains(primary, snippetSansHtml) -> primary = snippet
                StringUtils.equals(target, snippetSansHtml) || StringUtils.contains(target, snippetSansHtml) -> target = snippet
            }
        } else {
            // A romanized match shows its snippet in the romanized line
            romanized = snippet
        }

        // Only audible result types with a resolved element ask the audio service; all others are
        // treated as stopped.
        val audioServiceState = if(searchResultType.audible && viewHolder.elementPairView != null)
            getAudioState(viewHolder)  else  AudioServiceState.STOPPED

        val primaryTextAppearance: Int
        val romanizedTextAppearance: Int
        val secondaryTextAppearance: Int
        val targetTextAppearance: Int
        // Any state other than stopped switches every line to its audible style, paired with the
        // state's background color below.
        if (audioServiceState != AudioServiceState.STOPPED) {
            primaryTextAppearance = R.style.JwlSearchResult_Item_Text_Audible
            romanizedTextAppearance = R.style.JwlSearchResult_Item_Romanized_Audible
            secondaryTextAppearance = R.style.JwlSearchResult_Item_Secondary_Audible
            targetTextAppearance = R.style.JwlSearchResult_Item_Target_Audible
        } else {
            // Only checked when offline; e.g. offline with the audio installed keeps the normal
            // target style, while offline without it gives the disconnected style.
            val audioIsPresent = !isConnected && elementPairView != null
                    && elementPairView.isAudioInstalled(false)
            primaryTextAppearance = R.style.JwlSearchResult_Item_Text
            romanizedTextAppearance = R.style.JwlSearchResult_Item_Romanized
            secondaryTextAppearance = R.style.JwlSearchResult_Item_Secondary
            targetTextAppearance = if(isConnected || audioIsPresent) {
                R.style.JwlSearchResult_Item_Target
            } else {
                R.style.JwlSearchResult_Item_Target_Disconnected
            }
        }

        // The background comes from the audio state's color, so a stopped row and a playing row
        // differ only through this value and the styles above.
        val backgroundColor = AppUtils.getColor(
            viewHolder.itemView.context, audioServiceState.colorID
        )

        viewHolder.itemView.setBackgroundColor(backgroundColor)

        bindIcon(viewHolder)

        viewHolder.searchResultItemPrimaryText.setLineSpacing(
                0F, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode())
        )
        viewHolder.searchResultItemPrimaryText.text = AppUtils.fromHtml(primary)
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemPrimaryText, primaryTextAppearance
        )
        viewHolder.searchResultItemPrimaryText.visibility = View.VISIBLE
        viewHolder.searchResultItemPrimaryText.setPadding(
            0, defaultTextPadding, 0, halfDefaultTextPadding
        )
        AppUtils.supportRtl(viewHolder.searchResultItemPrimaryText)

        val hasSecondaryTextContent = StringUtils.isNotBlank(secondary)
        viewHolder.searchResultItemSecondaryText.text = secondary
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemSecondaryText, secondaryTextAppearance
        )
        viewHolder.searchResultItemSecondaryText.visibility =
            if(hasSecondaryTextContent) View.VISIBLE else View.GONE
        AppUtils.supportRtl(viewHolder.searchResultItemSecondaryText)

        viewHolder.searchResultItemTargetText.setLineSpacing(
                0F, AppUtils.getLineSpacing(LanguageState.getTargetLanguageCode())
        )
        viewHolder.searchResultItemTargetText.text = AppUtils.fromHtml(target)
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemTargetText, targetTextAppearance
        )
        viewHolder.searchResultItemTargetText.visibility = View.VISIBLE
        viewHolder.searchResultItemTargetText.setPadding(
            0, halfDefaultTextPadding, 0, defaultTextPadding
        )
        AppUtils.supportRtl(viewHolder.searchResultItemTargetText)

        // The romanized line needs both non-blank text and the setting read at the last refresh;
        // otherwise it is cleared and hidden.
        val hasValidRomanized = StringUtils.isNotBlank(romanized) && showRomanizationAppSetting
        viewHolder.searchResultItemRomanizedText.text = if(hasValidRomanized) AppUtils.fromHtml(romanized) else ""
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemRomanizedText, romanizedTextAppearance
        )
        viewHolder.searchResultItemRomanizedText.visibility =
            if(hasValidRomanized) View.VISIBLE else View.GONE
        AppUtils.supportRtl(viewHolder.searchResultItemRomanizedText)
        // The romanized line is aligned with the target language's direction rather than the
        // device layout.
        viewHolder.searchResultItemRomanizedText.gravity =
            if(targetIsRightToLeft) Gravity.END else Gravity.START

        // These paddings replace the ones set above: a line followed by a visible secondary or
        // romanized line gets no bottom padding, so each pair reads as one block; without
        // secondary text the primary line keeps half padding below.
        viewHolder.searchResultItemPrimaryText.setPadding(
            0, halfDefaultTextPadding, 0,
            if(hasSecondaryTextContent) 0 else halfDefaultTextPadding
        )
        viewHolder.searchResultItemSecondaryText.setPadding(
            0, 0, 0, halfDefaultTextPadding
        )
        viewHolder.searchResultItemTargetText.setPadding(
            0, halfDefaultTextPadding, 0,
            if(hasValidRomanized) 0 else halfDefaultTextPadding
        )
        viewHolder.searchResultItemRomanizedText.setPadding(
            0, 0, 0, halfDefaultTextPadding
        )

        // Element rows get the overflow icon, colored from the same audio state that chose the
        // background.
        bindItemActionIcon(viewHolder, true, true, audioServiceState)
    }

    /**
     * Sentence rows mirror documents in snippet placement but have no leading icon and show a
     * chevron that acts like a row tap.
     */
    private fun decorateSentence(viewHolder: SearchResultViewHolder) {
        val searchResult = viewHolder.searchResult!!
        val sentencePermutationPairView = searchResult.sentencePermutationEntity
        val halfDefaultTextPadding = viewHolder.itemView
            .resources.getDimension(R.dimen.default_text_padding_half).toInt()

        var primary = sentencePermutationPairView?.primaryPermutation ?: ""
        var target = sentencePermutationPairView?.targetPermutation ?: ""
        val snippet = searchResult.snippet
        val snippetSansHtml = AppUtils.stripHtmlFrom(snippet)
        when {
            StringUtils.equals(primary, snippetSansHtml) || StringUtils.contains(primary, snippetSansHtml) -> primary = snippet ?: primary
            StringUtils.equals(target, snippetSansHtml) || StringUtils.contains(target, snippetSansHtml) -> target = snippet ?: target
        }

        val backgroundColor = AppUtils.getColor(
            viewHolder.itemView.context, R.color.white
        )

        viewHolder.itemView.setBackgroundColor(backgroundColor)

        bindIcon(viewHolder)

        viewHolder.searchResultItemPrimaryText.text = AppUtils.fromHtml(primary)
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemPrimaryText, R.style.JwlSearchResult_Item_Text
        )
        viewHolder.searchResultItemPrimaryText.visibility = View.VISIBLE
        viewHolder.searchResultItemPrimaryText.setPadding(
            0, halfDefaultTextPadding, 0, halfDefaultTextPadding
        )

        viewHolder.searchResultItemSecondaryText.visibility = View.GONE

        viewHolder.searchResultItemTargetText.text = AppUtils.fromHtml(target)
        AppUtils.setTextAppearance(
            viewHolder.searchResultItemTargetText, R.style.JwlSearchResult_Item_Target
        )
        viewHolder.searchResultItemTargetText.visibility = View.VISIBLE
        viewHolder.searchResultItemTargetText.setPadding(
            0, halfDefaultTextPadding, 0, halfDefaultTextPadding
        )

        viewHolder.searchResultItemRomanizedText.visibility = View.GONE

        bindItemActionIcon(viewHolder, false, true)
    }

    /**
     * Hidden unless visible is true; documentId is only consulted when shown, to choose between
     * the picture-book and library icons.
     */
    private fun bindIcon(viewHolder: SearchResultViewHolder, documentId: String? = null, visible: Boolean = false) {
        if (visible) {
            viewHolder.searchResultItemIcon.setImageDrawable(
                AppUtils.getDrawable(
                    viewHolder.itemView.context,
                    when {
                        RepositoryFactory.documentRepository
                                .isPictureBookDocument(documentId) -> R.drawable.ic_collections_black_24px_54pct
                        else -> R.drawable.ic_library_books_black_24dp_54pct
                    }
                )
            )
            viewHolder.searchResultItemIcon.visibility = View.VISIBLE
        } else {
            viewHolder.searchResultItemIcon.setImageDrawable(null)
            viewHolder.searchResultItemIcon.visibility = View.GONE
        }
    }

    /**
     * Defaults hide the icon, as document rows do; visible with showMoreActionsOverflow gives the
     * top-aligned overflow icon, otherwise a vertically centered chevron.
     */
    private fun bindItemActionIcon(
        viewHolder: SearchResultViewHolder,
        showMoreActionsOverflow: Boolean = false,
        visible: Boolean = false, audioServiceState: AudioServiceState = AudioServiceState.STOPPED
        ) {
        if (visible) {
            val constraintSet = ConstraintSet()
            // Cloned from the live layout so only the action icon's vertical constraints change
            // when the set is applied.
            constraintSet.clone(viewHolder.searchResultItemConstraintLayout)

            if (showMoreActionsOverflow) {
                viewHolder.searchResultItemActionIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        viewHolder.itemView.context,
                        when (audioServiceState) {
                            // The white variant is used whenever audio is not stopped, matching
                            // the row's state color background.
                            AudioServiceState.STOPPED ->
                                R.drawable.ic_more_vert_black_24dp_54pct
                            else ->
                                R.drawable.ic_more_vert_white_24dp
                        }
                    )
                )
                // Clearing the bottom link undoes the centering a recycled chevron row left
                // behind, so the icon pins to the top with the default padding margin.
                constraintSet.clear(
                    viewHolder.searchResultItemActionIcon.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    viewHolder.searchResultItemActionIcon.id, ConstraintSet.TOP, 0,
                    ConstraintSet.TOP,
                    viewHolder.itemView.resources.getDimension(R.dimen.default_text_padding).toInt()
                )
            } else {
                viewHolder.searchResultItemActionIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        viewHolder.itemView.context,
                        R.drawable.ic_chevron_right_black_24dp_54pct
                    )
                )
                // Linking both top and bottom to the parent with zero margin centers the chevron
                // vertically, replacing any top-only pinning from a prior overflow row.
                constraintSet.connect(
                    viewHolder.searchResultItemActionIcon.id, ConstraintSet.TOP, 0,
                    ConstraintSet.TOP, 0
                )
                constraintSet.connect(
                    viewHolder.searchResultItemActionIcon.id, ConstraintSet.BOTTOM, 0,
                    ConstraintSet.BOTTOM, 0
                )
            }
            constraintSet.applyTo(viewHolder.searchResultItemConstraintLayout)
            viewHolder.searchResultItemActionIcon.visibility = View.VISIBLE
        } else {
            viewHolder.searchResultItemActionIcon.setImageDrawable(null)
            viewHolder.searchResultItemActionIcon.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Reports stopped when the holder, its result or its element pair is missing, or when no
         * audio service controller exists; otherwise asks the controller for the element's state
         * as an AudioFile.
         */
        private fun getAudioState(viewHolder: SearchResultViewHolder?): AudioServiceState {
            return if (viewHolder?.searchResult == null || viewHolder.elementPairView == null) {
                AudioServiceState.STOPPED
            } else App.getAudioServiceController()?.getAudioServiceState(
                viewHolder.elementPairView as AudioFile, false
            )
                ?: AudioServiceState.STOPPED
        }
    }
}
