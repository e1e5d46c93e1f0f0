/*
 * Shows publication elements in a RecyclerView in one of four modes that are fixed at creation:
 * phrase documents, picture documents, phrase collections and picture collections, with drag and
 * swipe allowed only in the two collection modes. The adapter owns a mutable list of
 * ElementViewItem objects and sets connectivity, romanization, selection and header-width flags on
 * them. It redraws rows when network state or audio playback changes. Each ElementViewHolder looks
 * up its views by view type, then binds text, a picture or a header logo, and takes its colors,
 * text styles and icon tints from the current audio state. User actions go out as messages through
 * MessageMediatorFactory, and onViewDestroy must be called to unregister the audio handler and end
 * the connectivity subscription.
 */
package org.jw.jwlanguage.view.recyclerview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.adjustLineSpacing
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.ElementViewItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ElementUiListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.showOrHideBasedOnText
import org.jw.jwlanguage.supportRtlTextDirection
import org.jw.jwlanguage.task.ui.BuildSvgImageViewTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.mobile.android.core.recyclerview.DragAwareAdapter
import org.jw.mobile.android.core.recyclerview.DraggableViewHolder
import org.jw.mobile.android.core.recyclerview.removeItemAt
import org.jw.mobile.android.core.tintDrawable
import timber.log.Timber

/**
 * Built only through the companion factories, and each factory fixes the BehaviorMode. The mode
 * then decides view types, drag and swipe support, row colors, text styles and which icon layouts
 * appear.
 */
class ElementViewAdapter private constructor(
    private val behaviorMode: BehaviorMode,
    initialItems: List<ElementViewItem>
) : RecyclerView.Adapter<ElementViewAdapter.ElementViewHolder>(), ElementAdapter, AudioServiceListener, DragAwareAdapter {

    /**
     * The adapter's own list. refresh replaces its contents but keeps the same item objects the
     * caller passed in, so the flags set on them here are also visible to the caller.
     */
    private val elementViewItems = mutableListOf<ElementViewItem>()
    /**
     * Stays null until the registration posted in init runs on the main thread. It stays null for
     * good when no audio service controller exists.
     */
    private var audioServiceHandler: AudioServiceHandler? = null
    /**
     * Holds the connectivity subscription, which onViewDestroy disposes.
     */
    private val disposables = CompositeDisposable()

    /**
     * Number of items whose isFlashcard() is true. refresh and onItemSwiped recompute it; for
     * example, three items of which two are flashcards give 2.
     */
    var nbrSelectableFlashcards = 0
        private set

    init {
        // skip(1) drops the first emitted value, so only later connectivity changes redraw the
        // list, while refresh sets the current state on the initial items itself. Each later
        // change is copied onto every item, and the whole list is redrawn on the main thread.
        App.networkInfo.observeConnectivity()
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnected ->
                elementViewItems.forEach { it.isConnected = isConnected }
                notifyDataSetChanged()
            }.addTo(disposables)

        // Registration is posted to the main thread, not done inline, so audioServiceHandler is
        // still null when the constructor returns and getAudioServiceHandler can return null right
        // after creation.
        App.getAudioServiceController()?.let { audioServiceController ->
            AndroidSchedulers.mainThread().scheduleDirect {
                audioServiceHandler = AudioServiceHandler(this).also {
                    audioServiceController.registerHandler(it)
                }
            }
        }

        // Runs after the subscription is set up; it sets the flags on the initial items and the
        // flashcard count.
        refresh(initialItems)
    }

    /**
     * Part of DragAwareAdapter. It answers true in every mode, including the document modes where
     * drag is off.
     */
    override fun canFirstItemBeMoved(): Boolean {
        return true
    }

    /**
     * Copies the current connectivity and the romanization setting onto every new item before
     * taking it in, because binding reads these flags from the items and not from the app. An
     * empty list empties the adapter and sets the count to 0. Selection flags on the new items are
     * kept as they arrive.
     */
    fun refresh(newElementViewItems: List<ElementViewItem>) {
        val isConnected = App.networkInfo.isConnected
        val showRomanizations = RepositoryFactory.appSettingRepository.isRomanizationVisible
        newElementViewItems.forEach {
            it.isConnected = isConnected
            it.isRomanizedTextVisible = showRomanizations
        }

        elementViewItems.clear()
        elementViewItems.addAll(newElementViewItems)
        updateNumberOfSelectableFlashcards()
        notifyDataSetChanged()
    }

    /**
     * Only the phrase-document mode reports parallax for its header, and the value is fixed at
     * construction.
     */
    val isParallaxEnabledForHeader = behaviorMode == BehaviorMode.PhraseDocument

    /**
     * Part of ElementAdapter. It can return null, as noted on the field.
     */
    override fun getAudioServiceHandler(): AudioServiceHandler? {
        return audioServiceHandler
    }

    private fun updateNumberOfSelectableFlashcards() {
        nbrSelectableFlashcards = elementViewItems.count { it.isFlashcard() }
    }

    /**
     * Recomputed from the live list on every read. Flashcard items without an elementPairView are
     * left out.
     */
    val allSelectableElementIds: List<String>
        get() = elementViewItems.filter { it.isFlashcard() }
            .mapNotNull { it.elementPairView?.elementId }

    /**
     * Stores the width on every item and redraws. bindLogoHeader then asks for a logo bitmap of
     * this width and half of it as height, so 800 gives a request of 800 by 400.
     */
    fun refreshHeaderLogoWidth(imageWidth: Int) {
        elementViewItems.forEach { it.headerLogoWidth = imageWidth }
        notifyDataSetChanged()
    }

    /**
     * Exposes the live backing list, not a copy, so drag and swipe code sees moves and removals as
     * they happen.
     */
    override val items: List<*> get() {
        return elementViewItems
    }

    override fun getItemCount(): Int {
        return elementViewItems.size
    }

    /**
     * True only in the two collection modes.
     */
    override val isLongPressDragEnabled: Boolean get() {
        return behaviorMode.isDragAndDropEnabled
    }

    /**
     * True only in the two collection modes, the same ones that allow drag.
     */
    override val isSwipeEnabled: Boolean get() {
        return behaviorMode.isSwipeEnabled
    }

    /**
     * The item is read before removal so its elementPairView can still be sent after it leaves the
     * list. An out-of-range position returns without any change. The deck message uses the variant
     * without confirmation.
     */
    override fun onItemSwiped(position: Int) {
        // Freeze view item
        val elementViewItemToBeRemoved = elementViewItems.getOrNull(position) ?: return

        // Remove item from UI list
        removeItemAt(position, elementViewItems)
        // The count is updated right after removal, before the deck message goes out.
        updateNumberOfSelectableFlashcards()

        // Remove item from deck
        MessageMediatorFactory.forElementUiListeners()
            .forwardMessage()
            .removeFlashcardFromDeckWithoutConfirmation(elementViewItemToBeRemoved.elementPairView)
    }

    /**
     * Only flashcard items count, so a selected item that is not a flashcard is ignored. Items
     * without a pair are dropped.
     */
    fun getSelectedElements(): List<ElementPairView> {
        return elementViewItems.filter { it.isFlashcard() && it.isSelected }
            .mapNotNull { it.elementPairView }
    }

    /**
     * Direction of the next selectAll call: true means the next call selects, false means it
     * deselects.
     */
    private var selectAll = true

    /**
     * Toggles between selecting and deselecting all flashcards. Trace from a fresh adapter: the
     * flag is true, so every flashcard becomes selected, the flag flips to false, and
     * onSelectAllElements is sent. The next call clears them, flips the flag back to true and
     * sends onDeselectAllElements. The check reads the flag after it has flipped, which is why the
     * branches look inverted.
     */
    fun selectAll() {
        elementViewItems.filter { it.isFlashcard() }.forEach { it.isSelected = selectAll }
        selectAll = !selectAll
        notifyDataSetChanged()

        if (!selectAll) {
            MessageMediatorFactory.forElementUiListeners().forwardMessage().onSelectAllElements()
        } else {
            MessageMediatorFactory.forElementUiListeners().forwardMessage().onDeselectAllElements()
        }
    }

    /**
     * Clears every flashcard's selection and resets the toggle, so the next selectAll selects
     * again.
     */
    fun selectNone() {
        elementViewItems.filter { it.isFlashcard() }.forEach { it.isSelected = false }
        selectAll = true
        notifyDataSetChanged()

        MessageMediatorFactory.forElementUiListeners().forwardMessage().onDeselectAllElements()
    }

    /**
     * Leaving selection mode also clears every selection and resets the toggle, so entering it
     * again starts with nothing selected. Entering the mode keeps the existing isSelected values.
     */
    fun toggleSelectionMode(on: Boolean) {
        elementViewItems.forEach {
            it.isInSelectionMode = on
            if (!on) {
                it.isSelected = false
            }
        }
        if (!on) selectAll = true

        notifyDataSetChanged()
    }

    /**
     * Events without an audio file or element id are ignored. Otherwise the affected row, or the
     * whole list in swipe modes, is redrawn so its colors and styles follow the new audio state.
     */
    override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
        audioServiceEvent.audioFile?.elementId?.let {
            elementChanged(it)
        }
    }

    /**
     * Must be called when the view goes away. It unregisters the handler and ends the connectivity
     * subscription, after which network changes no longer reach the list. A disposed
     * CompositeDisposable disposes anything added to it later at once.
     */
    fun onViewDestroy() {
        App.getAudioServiceController()?.unregisterHandler(audioServiceHandler)
        disposables.dispose()
    }

    /**
     * Returns the index of the first item whose elementPairView has this id. It returns -1 for a
     * blank id or when nothing matches, and items without a pair never match. With duplicate ids
     * the earliest position wins.
     */
    override fun getPositionOfElement(elementId: String): Int {
        if (elementId.isBlank()) return -1

        val elementViewItemInfo = elementViewItems.withIndex().find {
            it.value.elementPairView?.elementId == elementId
        }
        return elementViewItemInfo?.index ?: -1  // position
    }

    /**
     * In the collection modes the single-row path is never used, and every change redraws the
     * whole list.
     */
    override fun elementChanged(elementId: String) {
        if (behaviorMode.isSwipeEnabled) {
            // Swipeable lists are refreshed as a whole
            allElementsChanged()
        } else {
            // Refresh RecyclerView only for changed item ID
            getPositionOfElement(elementId)
                .takeIf { it > -1 }
                ?.also {
                    // Posted to the main thread, so the row is notified after this method returns,
                    // using the position found before that.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        notifyItemChanged(it)
                    }
                }
        }
    }

    /**
     * Posted to the main thread like elementChanged, so callers on other threads can use it.
     */
    override fun allElementsChanged() {
        AndroidSchedulers.mainThread().scheduleDirect {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getElementViewItemAt(position: Int): ElementViewItem? {
        return elementViewItems.getOrNull(position)
    }

    /**
     * Turns the raw int back into its enum by scanning all constants in declaration order. It
     * returns null only when no constant has that id.
     */
    fun getItemViewTypeAt(position: Int): ItemViewType? {
        ItemViewType.values()
            .forEach {
                if (it.id == getItemViewType(position)) return it
            }

        return null
    }

    /**
     * Picture modes and phrase collections use one view type for every row, whatever the item.
     * Phrase documents decide per item: DocumentLogo becomes the header; Spacer, Unknown or a
     * missing item or pair becomes a spacer; anything else, such as a Heading or an Example,
     * becomes PhraseElement with id -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (behaviorMode) {
            BehaviorMode.PictureCollection,
            BehaviorMode.PictureDocument -> ItemViewType.PictureElement.id
            BehaviorMode.PhraseCollection -> ItemViewType.PhraseElement.id
            else -> {
                val elementType = getElementViewItemAt(position)?.elementPairView?.elementType
                elementType?.let {
                    when (it) {
                        ElementType.DocumentLogo -> ItemViewType.LogoHeader.id
                        ElementType.Spacer,
                        ElementType.Unknown -> ItemViewType.SpaceElement.id
                        else -> ItemViewType.PhraseElement.id
                    }
                } ?: ItemViewType.SpaceElement.id
            }
        }
    }

    /**
     * Phrase rows and picture rows share one layout, and the holder hides the picture container
     * for phrase rows.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ElementViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            when (viewType) {
                ItemViewType.LogoHeader.id -> R.layout.document_element_header
                ItemViewType.SpaceElement.id -> R.layout.document_element_spacer
                else -> R.layout.document_element
            },
            viewGroup,
            false
        )
        return ElementViewHolder(view, behaviorMode, viewType)
    }

    /**
     * The item must be set before the bind call, because every bind method reads elementViewItem
     * from the holder. The mode background is applied first, and in picture modes
     * bindBackgroundColor later overwrites it with the audio-state color.
     */
    override fun onBindViewHolder(viewHolder: ElementViewHolder, position: Int) {
        viewHolder.elementViewItem = getElementViewItemAt(position)
        viewHolder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                viewHolder.itemView.context,
                when (behaviorMode) {
                    BehaviorMode.PictureCollection,
                    BehaviorMode.PictureDocument -> R.color.element_card_background_color_picture
                    else -> R.color.element_card_background_color_phrase
                }
            )
        )

        // Spacer rows need nothing beyond the item and the background.
        when (viewHolder.viewType) {
            ItemViewType.LogoHeader.id -> viewHolder.bindLogoHeader()
            ItemViewType.SpaceElement.id -> {
            }
            ItemViewType.PictureElement.id -> viewHolder.bindPictureElement()
            ItemViewType.PhraseElement.id -> viewHolder.bindPhraseElement()
        }
    }

    /**
     * Each constant has exactly one of isDocument or isCollection set, and only the collection
     * constants allow drag and swipe.
     */
    enum class BehaviorMode(
        val isDocument: Boolean,
        val isCollection: Boolean,
        val isDragAndDropEnabled: Boolean,
        val isSwipeEnabled: Boolean
    ) {
        PhraseDocument(isDocument = true, isCollection = false, isDragAndDropEnabled = false, isSwipeEnabled = false),
        PictureDocument(isDocument = true, isCollection = false, isDragAndDropEnabled = false, isSwipeEnabled = false),
        PhraseCollection(isDocument = false, isCollection = true, isDragAndDropEnabled = true, isSwipeEnabled = true),
        PictureCollection(isDocument = false, isCollection = true, isDragAndDropEnabled = true, isSwipeEnabled = true),
    }

    /**
     * The header, spacer and picture view types reuse ElementType ids, and PhraseElement uses -1.
     * getItemViewType, onCreateViewHolder and the holder's init all compare against these ids.
     */
    enum class ItemViewType(val id: Int) {
        LogoHeader(ElementType.DocumentLogo.id),
        SpaceElement(ElementType.Spacer.id),
        PictureElement(ElementType.Picture.id),
        PhraseElement(-1)
    }

    /**
     * Holds one row's views. Which fields get looked up depends on viewType, so fields for other
     * types stay null and every bind step uses safe calls. The item is replaced on each bind, and
     * every listener reads it when the click happens, not when the listener is set.
     */
    class ElementViewHolder(
        itemView: View,
        behaviorMode: BehaviorMode,
        val viewType: Int
    ) : RecyclerView.ViewHolder(itemView),
        DraggableViewHolder {

        /**
         * Kept as a property so the bind methods can read the mode after construction.
         */
        private val behaviorMode = behaviorMode

        // ===  D O C U M E N T   H E A D E R   P A G E  ===
        private var headerLogo: ImageView? = null
        /**
         * Shown only when the bound result holds a landscape background: a faint, stretched copy
         * of the logo.
         */
        private var headerLogoBackground: ImageView? = null

        // ===  S P A C E R  ===
        private var elementSpacer: View? = null

        // ===  D O C U M E N T   L A N G U A G E   E L E M E N T ===
        private var elementCardIndent: Space? = null
        /**
         * Visible only for picture rows, and bindPictureElement sizes and fills it.
         */
        private var pictureContainer: RelativeLayout? = null
        /**
         * Takes the audio-state background color in phrase modes. Picture modes color the whole
         * row instead.
         */
        private var elementRightLayout: ViewGroup? = null
        /**
         * The primary and secondary texts show or hide by their content. The target, romanized and
         * auxiliary texts below follow the rules in bindPhraseElement.
         */
        private var elementPrimaryText: TextView? = null
        private var elementSecondaryText: TextView? = null
        private var elementTargetText: TextView? = null
        private var elementRomanizedText: TextView? = null
        private var elementAuxiliaryText: TextView? = null
        private var elementRomanizedAuxiliaryText: TextView? = null
        /**
         * Shown only for element types whose isFlashcard is true.
         */
        private var elementCardIconContainer: RelativeLayout? = null

        // Document elements
        private var elementCardIconLayoutDocument: ViewGroup? = null
        /**
         * Its icon is filled when the item is already used in collections and outlined otherwise.
         */
        private var elementCardCollectionButton: ImageButton? = null
        private var elementCardCopyButton: ImageButton? = null

        // Collection elements
        private var elementCardIconLayoutCollection: ViewGroup? = null
        /**
         * Opens a popup menu that is built anew on every click.
         */
        private var elementCardOverflowButton: ImageButton? = null
        private var elementCardDragIcon: ImageView? = null

        // Selection mode elements
        private var elementCardIconLayoutSelectionMode: ViewGroup? = null
        /**
         * Its checked state is set from the item's isSelected on each bind. A click does not
         * change the item here but forwards a tap, just as tapping the card does.
         */
        private var elementCardSelectedCheckbox: MaterialCheckBox? = null

        // Common elements
        var elementViewItem: ElementViewItem? = null

        /**
         * Runs once per holder. The viewType passed from onCreateViewHolder decides which views
         * are looked up and which listeners are attached.
         */
        init {
            when (viewType) {
                ItemViewType.LogoHeader.id -> {
                    headerLogoBackground = itemView.findViewById(R.id.docElementHeaderLogoBackground)
                    headerLogo = itemView.findViewById(R.id.docElementHeaderLogo)
                }
                ItemViewType.SpaceElement.id -> elementSpacer = itemView.findViewById(R.id.docElementSpacerImageView)
                ItemViewType.PhraseElement.id,
                ItemViewType.PictureElement.id -> {
                    elementCardIndent = itemView.findViewById(R.id.elementCardIndent)
                    pictureContainer = itemView.findViewById(R.id.pictureContainer)
                    // Phrase and picture rows share the layout, so the picture area is hidden for
                    // phrase rows.
                    pictureContainer?.visibility =
                        if (viewType == ItemViewType.PictureElement.id) View.VISIBLE
                        else View.GONE
                    elementRightLayout = itemView.findViewById(R.id.docElementRightLayout)
                    elementPrimaryText = itemView.findViewById(R.id.docElementPrimaryText)
                    elementSecondaryText = itemView.findViewById(R.id.docElementSecondaryText)
                    elementTargetText = itemView.findViewById(R.id.docElementTargetText)
                    elementRomanizedText = itemView.findViewById(R.id.docElementRomanizedText)
                    elementAuxiliaryText = itemView.findViewById(R.id.docElementAuxiliaryText)
                    elementRomanizedAuxiliaryText = itemView.findViewById(R.id.docElementRomanizedAuxiliaryText)
                    elementCardIconContainer = itemView.findViewById(R.id.elementCardIconContainer)

                    // Document elements
                    elementCardIconLayoutDocument = itemView.findViewById(R.id.elementCardIconLayoutDocument)
                    elementCardCollectionButton = itemView.findViewById(R.id.elementCardCollectionButton)
                    // Ignores clicks while the holder has no pair; addToCollection checks the same
                    // again.
                    elementCardCollectionButton?.setOnClickListener {
                        if (elementViewItem?.elementPairView == null) return@setOnClickListener

                        addToCollection()
                    }
                    elementCardCopyButton = itemView.findViewById(R.id.elementCardCopyButton)
                    elementCardCopyButton?.setOnClickListener {
                        copyToClipboard()
                    }

                    // Collection elements
                    elementCardIconLayoutCollection = itemView.findViewById(R.id.elementCardIconLayoutCollection)
                    elementCardIconLayoutCollection?.visibility =
                        if (behaviorMode.isCollection) View.VISIBLE else View.GONE

                    elementCardOverflowButton = itemView.findViewById(R.id.elementCardOverflowButton)
                    // On every click a new PopupMenu is created, inflated, labeled in the current
                    // UI language and shown. Items with no matching id return false, so the menu
                    // does not consume them.
                    elementCardOverflowButton?.setOnClickListener { v ->
                        // Setup popup menu
                        val popupMenu = PopupMenu(v.context, v)
                        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                            when (item.getItemId()) {
                                R.id.card_action_add_to_collection -> {
                                    addToCollection()
                                    true
                                }
                                R.id.card_action_copy_to_clipboard -> {
                                    copyToClipboard()
                                    true
                                }
                                R.id.card_action_remove_from_collection -> {
                                    removeFromCollection()
                                    true
                                }
                                else -> false
                            }
                        }
                        // The listener set above survives inflation. Inflating adds the three
                        // items that findItem looks up next; before this, those lookups would find
                        // nothing.
                        popupMenu.inflate(R.menu.card_menu)

                        // Set menu icons
                        popupMenu.menu.findItem(R.id.card_action_add_to_collection).also {
                            it.icon = ContextCompat.getDrawable(
                                v.context, R.drawable.ic_folder_special_black_24dp_54pct
                            )
                            it.title = LanguageState.getTranslatedString(AppStringKey.COLLECTION_ADD_TO)
                        }
                        popupMenu.menu.findItem(R.id.card_action_remove_from_collection).also {
                            it.icon = ContextCompat.getDrawable(
                                v.context, R.drawable.ic_delete_black_24dp_54pct
                            )
                            it.title = LanguageState.getTranslatedString(AppStringKey.COMMON_REMOVE)
                        }
                        popupMenu.menu.findItem(R.id.card_action_copy_to_clipboard).also {
                            it.icon = ContextCompat.getDrawable(
                                v.context, R.drawable.ic_content_copy_black_24dp_54pct
                            )
                            it.title = LanguageState.getTranslatedString(AppStringKey.COMMON_COPY)
                        }

                        // The icons set above only show after this call.
                        AppUtils.forcePopupMenuToShowIcons(popupMenu)

                        // Show popup menu
                        popupMenu.show()
                    }
                    elementCardDragIcon = itemView.findViewById(R.id.elementCardDragIcon)

                    // Selection mode elements
                    elementCardIconLayoutSelectionMode = itemView.findViewById(R.id.elementCardIconLayoutSelectionMode)
                    elementCardSelectedCheckbox = itemView.findViewById(R.id.elementCardSelectedCheckbox)
                    // Takes the same path as tapping the card, so only flashcards react.
                    elementCardSelectedCheckbox?.setOnClickListener {
                        onElementTapped()
                    }

                    // On card press
                    itemView.setOnClickListener {
                        onElementTapped()
                    }

                    // On long press, copy element content to clipboard (unless in flashcard selection mode)
                    if (behaviorMode.isDocument) {
                        itemView.setOnLongClickListener {
                            // Returning false leaves the long press unconsumed while the row is in
                            // selection mode.
                            if (elementViewItem?.isInSelectionMode == true) return@setOnLongClickListener false

                            copyToClipboard()
                            true
                        }
                    }
                }
            }
        }

        /**
         * Drag and swipe depend only on the mode, never on the item.
         */
        override fun canBeDragged(): Boolean {
            return behaviorMode.isDragAndDropEnabled
        }

        override fun onMoveOrSwipeStarted() {
            // Do nothing
        }

        override fun onMoveOrSwipeFinished() {
            // Do nothing
        }

        override fun canBeSwiped(): Boolean {
            return behaviorMode.isSwipeEnabled
        }

        private fun onElementTapped() {
            // Only flashcard elements react to taps
            val viewItem = elementViewItem ?: return
            // Non-flashcard rows, such as headings or descriptions, send nothing.
            if (!viewItem.isFlashcard()) return

            MessageMediatorFactory.forElementUiListeners().forwardMessage()
                .onElementTapped(viewItem)
        }

        /**
         * Does nothing when the holder has no pair.
         */
        private fun copyToClipboard() {
            val elementPairView = elementViewItem?.elementPairView
            if (elementPairView != null) {
                MessageMediatorFactory.forElementUiListeners().forwardMessage()
                    .copyElementToClipboard(elementPairView)
            }
        }

        private fun addToCollection() {
            val elementPairView = elementViewItem?.elementPairView
            if (elementPairView != null) {
                MessageMediatorFactory.forElementUiListeners().forwardMessage()
                    .addElementToDeck(elementPairView)
            }
        }

        /**
         * Uses removeFlashcardsFromDeck, while a swipe uses the variant without confirmation.
         */
        private fun removeFromCollection() {
            val elementPairView = elementViewItem?.elementPairView
            if (elementPairView != null) {
                MessageMediatorFactory.forElementUiListeners().forwardMessage()
                    .removeFlashcardsFromDeck(elementPairView)
            }
        }

        /**
         * Returns quietly when the item, the pair or the document id is missing. On the io
         * scheduler it looks up the logo file id, loads a bitmap at headerLogoWidth by half that
         * width, and sizes it for the screen. The result is then applied on the main thread.
         */
        internal fun bindLogoHeader() {
            val thisElementViewItem = elementViewItem ?: return
            val elementPairView = thisElementViewItem.elementPairView ?: return
            val documentId = elementPairView.documentId ?: return

            // The display size can be null, and then both dimensions stay 0.
            val displaySizeInPixels = DeviceUtil.getDisplaySizeInPixels(true)
            val screenWidth = displaySizeInPixels?.first ?: 0
            val screenHeight = displaySizeInPixels?.second ?: 0
            val headerLogoWidth = thisElementViewItem.headerLogoWidth
            // Share of the screen height used for the landscape logo and background: a screen 1080
            // px tall gives 648.
            val landscapeScreenSizeRatio = 0.6

            Observable.just(documentId)
                .map {
                    val logoFileId = RepositoryFactory.documentRepository.getLogoFileIdForDocument(documentId)
                    // A missing bitmap gives three nulls, which hides both the logo and the
                    // background.
                    val bitmap = RepositoryFactory.bitmapRepository
                        .getBitmap(logoFileId, headerLogoWidth, headerLogoWidth / 2)
                        ?: return@map Triple<Bitmap?, Pair<Int, Int>?, Bitmap?>(null, null, null)

                    // Landscape keeps the original bitmap, portrait scales it to the full screen width
                    val isLandscape = screenWidth > screenHeight
                    val resultingBitmap: Bitmap?
                    val resultingHeight: Int
                    // Example: a 1920x1080 landscape screen gives a height of 648 and keeps the
                    // loaded bitmap unscaled. That height is only applied to the view through its
                    // layout params.
                    if (isLandscape) {
                        resultingHeight = (screenHeight * landscapeScreenSizeRatio).toInt()
                        resultingBitmap = bitmap
                    } else {
                        // Portrait keeps the aspect ratio at full width. A bitmap of 800x400 on a
                        // screen 1080 wide gives 400 * (1080 / 800) = 540, scaled to 1080x540. A
                        // failed scale leaves the logo null, and an out-of-memory error also calls
                        // AppUtils.freeMemory.
                        resultingHeight = (bitmap.height * (screenWidth.toFloat() / bitmap.width)).toInt()
                        resultingBitmap = try {
                            Bitmap.createScaledBitmap(bitmap, screenWidth, resultingHeight, true)
                        } catch (e: OutOfMemoryError) {
                            Timber.e("OutOfMemoryError when scaling bitmap")
                            AppUtils.freeMemory()
                            null
                        } catch (e: Exception) {
                            Timber.e(e, "Exception when scaling bitmap")
                            null
                        }
                    }

                    // For landscape orientation, also scale a version for the background
                    val bitmapToBeBlurred = when (isLandscape) {
                        false -> null
                        true -> try {
                            Bitmap.createScaledBitmap(
                                bitmap,
                                screenWidth,
                                (screenHeight * landscapeScreenSizeRatio).toInt(),
                                true
                            )
                        } catch (e: OutOfMemoryError) {
                            Timber.e("OutOfMemoryError when scaling bitmap")
                            AppUtils.freeMemory()
                            null
                        }
                    }

                    // first is the logo bitmap or null; second is the width and height for the
                    // logo view; third is the background bitmap, which is present only in
                    // landscape.
                    Triple<Bitmap?, Pair<Int, Int>?, Bitmap?>(
                        resultingBitmap,
                        Pair(screenWidth, resultingHeight),
                        bitmapToBeBlurred
                    )
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    headerLogoBackground?.let { imageBackground ->
                        imageBackground.visibility =
                            if (result.third != null) View.VISIBLE
                            else View.GONE

                        result.third?.let {
                            imageBackground.setImageBitmap(result.third)
                            // An image alpha of 30 out of 255 keeps the background faint behind
                            // the logo.
                            imageBackground.imageAlpha = 30

                            // Resize to the full screen width
                            if (screenWidth != 0 || screenHeight != 0) {
                                imageBackground.layoutParams.width = screenWidth
                                imageBackground.layoutParams.height =
                                    (screenHeight * landscapeScreenSizeRatio).toInt()
                            }
                        }
                    }

                    // A null logo hides the view. Otherwise the size from the second part goes
                    // onto the layout params.
                    headerLogo?.let { imageLogo ->
                        result.first.let {
                            imageLogo.visibility =
                                if (it == null) View.GONE
                                else View.VISIBLE
                            imageLogo.setImageBitmap(it)
                            result.second?.let { p ->
                                imageLogo.layoutParams.width = p.first
                                imageLogo.layoutParams.height = p.second
                            }
                        }
                    }
                }
        }

        /**
         * Sizes the picture area, checks in the background whether the picture file is installed,
         * then builds the SVG into the container. The text part is bound at once through
         * bindPhraseElement, before that check returns.
         */
        internal fun bindPictureElement() {
            val thisElementViewItem = elementViewItem ?: return
            val elementPairView = thisElementViewItem.elementPairView ?: return
            // Connectivity is read when the row is bound. A later change reaches this row only
            // through the adapter's full redraw.
            val isConnected = thisElementViewItem.isConnected

            val resources = itemView.context.resources
            val pictureWidth = resources.getDimension(R.dimen.picture_element_image_width).toInt()
            val pictureHeight = resources.getDimension(R.dimen.picture_element_image_height).toInt()

            // Resize picture container
            var layoutParams = RelativeLayout.LayoutParams(pictureWidth, pictureHeight).also {
                // Align to the start and center vertically
                it.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                it.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            }
            // Gives the container a fixed size from the dimens, aligned to the start and centered
            // vertically.
            pictureContainer?.let { container ->
                container.layoutParams = layoutParams
                container.minimumWidth = pictureWidth
                container.minimumHeight = pictureHeight
            }

            // Set a specific picture background color for not-yet-downloaded ones
            Single.fromCallable {
                RepositoryFactory.cmsFileRepository.isFileInstalled(elementPairView.pictureFileCmsFileId)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isPictureFileInStorage ->
                    pictureContainer?.let { container ->
                        // Set background color
                        container.setBackgroundColor(ContextCompat.getColor(
                            itemView.context,
                            when {
                                // The placeholder color is used only when the file is missing and
                                // there is no network. A missing file while online stays
                                // transparent.
                                !isPictureFileInStorage && !isConnected -> R.color.logo_placeholder_color
                                else -> android.R.color.transparent
                            }
                        ))

                        // Clears the previous picture first, so a recycled holder does not stack
                        // SVG views.
                        container.removeAllViews()
                        // The task runs directly with call() inside this main-thread subscriber,
                        // and success and failure need no action here.
                        BuildSvgImageViewTask(
                            container = container,
                            element = elementPairView,
                            svgDocumentWidth = pictureWidth,
                            svgDocumentHeight = pictureHeight,
                            centerAligned = true,
                            scaleType = ImageView.ScaleType.CENTER_INSIDE,
                            onSuccess = {
                                // On load completed
                            },
                            onFailure = {
                                // On load failed
                            }).call()
                    }
                }

            // Act like a simple phrase element, too
            bindPhraseElement()
        }

        /**
         * Sets the text, visibility and padding of up to six text views. It then reads the audio
         * state once and applies background, text styles and icons in that order.
         */
        internal fun bindPhraseElement() {
            val elementPairView = elementViewItem?.elementPairView ?: return

            // Read from the item's flag, which refresh sets from the app setting.
            val showRomanizedVersion = elementViewItem?.isRomanizedTextVisible ?: false
            val elementType = elementPairView.elementType
            val defaultPadding = itemView.resources.getDimension(R.dimen.default_text_padding).toInt()
            val defaultHalfPadding = itemView.resources.getDimension(R.dimen.default_text_padding_half).toInt()
            // Picture modes use a wider horizontal text padding, and a larger one again on
            // extra-large tablets.
            val isPictureElement = behaviorMode == BehaviorMode.PictureCollection || behaviorMode == BehaviorMode.PictureDocument
            val pictureHorizontalPadding =
                itemView.resources.getDimension(
                    if (DeviceUtil.isDeviceSizeTabletXLarge)
                        R.dimen.picture_text_padding_horizontal_tablet_xlarge
                    else
                        R.dimen.picture_text_padding_horizontal
                ).toInt()

            // Primary (or main) and secondary texts with text styles
            val secondaryTextContent = elementPairView.secondaryTextContent
            // When secondary text is present, the primary text gets no bottom padding, so the two
            // lines sit together. Without it, the primary text gets half padding.
            val hasSecondaryTextContent = secondaryTextContent.isNullOrBlank().not()
            elementPrimaryText?.let { textView ->
                textView.text = elementPairView.primaryTextContent
                textView.showOrHideBasedOnText()
                textView.supportRtlTextDirection()
                textView.adjustLineSpacing()
                textView.setPadding(
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    defaultPadding,
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    if (hasSecondaryTextContent) { 0 } else { defaultHalfPadding }
                )
            }
            elementSecondaryText?.let { textView ->
                textView.text = secondaryTextContent
                textView.showOrHideBasedOnText()
                textView.supportRtlTextDirection()
                textView.adjustLineSpacing()
                textView.setPadding(
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    0,
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    defaultHalfPadding
                )
            }

            // Target text
            val targetTextContent = elementPairView.targetTextContent
            // Target text is hidden for Description and HeadingWithoutTranslation even when
            // present, and also when it is blank or null.
            val showTargetTextContent = targetTextContent.isNullOrBlank().not() &&
                    ElementType.Description != elementType &&
                    ElementType.HeadingWithoutTranslation != elementType

            // Romanized text
            val romanizedTextContent = elementPairView.romanizedTextContent
            // A romanized line needs both the setting turned on and non-blank content, with the
            // same element-type exclusions.
            val showRomanizedTextContent = (showRomanizedVersion && romanizedTextContent.isNullOrBlank().not()) &&
                    ElementType.Description != elementType &&
                    ElementType.HeadingWithoutTranslation != elementType

            // Romanized auxiliary text
            val romanizedAuxiliaryTextContent = elementPairView.romanizedAuxiliaryTextContent
            val showRomanizedAuxiliaryTextContent = (showRomanizedVersion && romanizedAuxiliaryTextContent.isNullOrBlank().not()) &&
                    ElementType.Description != elementType &&
                    ElementType.HeadingWithoutTranslation != elementType

            // Target text
            elementTargetText?.let { textView ->
                textView.text = targetTextContent
                textView.visibility =
                    if (showTargetTextContent) View.VISIBLE
                    else View.GONE
                textView.supportRtlTextDirection()
                textView.adjustLineSpacing(false)
                // Bottom padding is 0 when a romanized line follows, so that line stays attached.
                // Otherwise it is half padding for picture rows and full padding for phrase rows;
                // for example, a phrase row without romanization gets defaultPadding.
                textView.setPadding(
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    defaultHalfPadding,
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    when (showRomanizedTextContent) {
                        true -> 0
                        false -> when(isPictureElement) {
                            true -> defaultHalfPadding
                            false -> defaultPadding
                        }
                    }
                )
            }

            // Romanized text
            elementRomanizedText?.let { textView ->
                textView.text = romanizedTextContent
                textView.visibility =
                    if (showRomanizedTextContent) View.VISIBLE
                    else View.GONE
                textView.supportRtlTextDirection()
                textView.setPadding(
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    0,
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    defaultPadding
                )
            }

            // The auxiliary line follows the same visibility rules as the target text. The
            // romanization setting does not affect whether it shows, only its bottom padding,
            // which drops to 0 when its romanized line follows.
            elementAuxiliaryText?.let { textView ->
                // Target auxiliary text
                val targetTextAuxiliaryTextContent = elementPairView.targetAuxiliaryTextContent
                val showTargetAuxiliaryTextContent = targetTextAuxiliaryTextContent.isNullOrBlank().not() &&
                        ElementType.Description != elementType &&
                        ElementType.HeadingWithoutTranslation != elementType

                textView.text = targetTextAuxiliaryTextContent
                textView.visibility =
                    if (showTargetAuxiliaryTextContent) View.VISIBLE
                    else View.GONE
                textView.supportRtlTextDirection()
                textView.setPadding(
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    defaultHalfPadding,
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    when (showRomanizedAuxiliaryTextContent) {
                        true -> 0
                        false -> when(isPictureElement) {
                            true -> defaultHalfPadding
                            false -> defaultPadding
                        }
                    }
                )
            }

            // Romanized auxiliary text
            elementRomanizedAuxiliaryText?.let { textView ->
                textView.text = romanizedAuxiliaryTextContent
                textView.visibility =
                    if (showRomanizedAuxiliaryTextContent) View.VISIBLE
                    else View.GONE
                textView.supportRtlTextDirection()
                textView.setPadding(
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    0,
                    if (isPictureElement) { pictureHorizontalPadding } else { defaultPadding },
                    defaultPadding
                )
            }

            // Indent space if document element is in an example context. Do NOT indent if document is in a collection mode.
            elementCardIndent?.let { space ->
                space.visibility =
                    if (elementType == ElementType.Example && behaviorMode.isDocument) View.VISIBLE
                    else View.GONE
            }

            // Adjust icons etc. based on audio state
            val audioState = getAudioState(this)
            // All three calls use the same state, so a row's color, text styles and icon tints
            // always agree.
            bindBackgroundColor(audioState)
            bindTextAppearance(audioState)
            bindIcons(audioState)
        }

        /**
         * The background color comes from the audio state's colorID. In document modes, a stopped
         * Title, Heading or HeadingWithoutTranslation uses the heading color instead.
         */
        private fun bindBackgroundColor(audioServiceState: AudioServiceState) {
            val elementPairView = elementViewItem?.elementPairView ?: return
            var backgroundColorResId = audioServiceState.colorID

            // If in "stopped" mode, check if this could possibly be a text heading
            if (audioServiceState == AudioServiceState.STOPPED &&
                behaviorMode.isDocument &&
                (ElementType.Title == elementPairView.elementType ||
                        ElementType.Heading == elementPairView.elementType ||
                        ElementType.HeadingWithoutTranslation == elementPairView.elementType)) {
                // Text headings in "stopped" mode use the heading background color
                backgroundColorResId = R.color.document_element_background_color_text_heading
            }

            val color = ContextCompat.getColor(itemView.context, backgroundColorResId)
            val isPictureElement = behaviorMode == BehaviorMode.PictureCollection || behaviorMode == BehaviorMode.PictureDocument
            // Picture rows color the whole row, which overwrites the color set in
            // onBindViewHolder. Phrase rows color only the right layout.
            if (isPictureElement) {
                itemView.setBackgroundColor(color)
            } else {
                elementRightLayout?.setBackgroundColor(color)
            }
        }

        /**
         * Unknown and Spacer types get no style change. Every style below has a stopped variant
         * and an audible variant, chosen by whether the audio state is STOPPED.
         */
        private fun bindTextAppearance(audioServiceState: AudioServiceState) {
            val elementPairView = elementViewItem?.elementPairView ?: return
            val isConnected = elementViewItem?.isConnected ?: false

            // Text styles for primary (or main), secondary and auxiliary texts
            val elementType = elementPairView.elementType
            if ((elementType != ElementType.Unknown) && (elementType != ElementType.Spacer)) {
                val isStoppedState = audioServiceState == AudioServiceState.STOPPED
                // Audio counts as reachable when the device is online or the audio is installed.
                val isAudioInStorage = isConnected || elementPairView.isAudioInstalled(false)
                // This includes PictureDocument, so picture documents, like both collection modes,
                // always use the paragraph styles whatever the element type.
                val isCollectionMode = (behaviorMode == BehaviorMode.PhraseCollection) ||
                        (behaviorMode == BehaviorMode.PictureCollection) ||
                        (behaviorMode == BehaviorMode.PictureDocument)

                // In phrase documents the style follows the element type. For example, a Heading
                // while playing gets the Heading Audible style, and types that are not listed fall
                // back to paragraph.
                var primaryTextStyleResId = R.style.JwlText_PubElement_Primary_Paragraph
                if (isCollectionMode) {
                    if (isStoppedState) {
                        primaryTextStyleResId = R.style.JwlText_PubElement_Primary_Paragraph
                    } else {
                        primaryTextStyleResId = R.style.JwlText_PubElement_Primary_Paragraph_Audible
                    }
                } else {
                    primaryTextStyleResId = when (elementType) {
                        ElementType.Title -> {
                            if (isStoppedState) {
                                R.style.JwlText_PubElement_Primary_Title
                            } else {
                                R.style.JwlText_PubElement_Primary_Title_Audible
                            }
                        }
                        ElementType.Description -> {
                            if (isStoppedState) {
                                R.style.JwlText_PubElement_Primary_Description
                            } else {
                                R.style.JwlText_PubElement_Primary_Description_Audible
                            }
                        }
                        ElementType.Heading -> {
                            if (isStoppedState) {
                                R.style.JwlText_PubElement_Primary_Heading
                            } else {
                                R.style.JwlText_PubElement_Primary_Heading_Audible
                            }
                        }
                        ElementType.HeadingWithoutTranslation -> {
                            if (isStoppedState) {
                                R.style.JwlText_PubElement_Primary_Heading_NoTranslation
                            } else {
                                R.style.JwlText_PubElement_Primary_Heading_NoTranslation_Audible
                            }
                        }
                        ElementType.Example -> {
                            if (isStoppedState) {
                                R.style.JwlText_PubElement_Primary_Example
                            } else {
                                R.style.JwlText_PubElement_Primary_Example_Audible
                            }
                        }
                        else -> {
                            if (isStoppedState) {
                                R.style.JwlText_PubElement_Primary_Paragraph
                            } else {
                                R.style.JwlText_PubElement_Primary_Paragraph_Audible
                            }
                        }
                    }
                }
                elementPrimaryText?.let {
                    TextViewCompat.setTextAppearance(it, primaryTextStyleResId)
                }
                elementSecondaryText?.let {
                    TextViewCompat.setTextAppearance(
                        it,
                        if (isStoppedState) {
                            R.style.JwlText_PubElement_Secondary
                        } else {
                            R.style.JwlText_PubElement_Secondary_Audible
                        }
                    )
                }

                // When stopped, the target text uses the connected or disconnected style depending
                // on whether its audio is reachable. While audible, a single audible style
                // applies.
                val targetTextStyleResId = if (isStoppedState) {
                    when (isConnected || isAudioInStorage) {
                        true -> R.style.JwlText_PubElement_Target_Connected
                        false -> R.style.JwlText_PubElement_Target_Disconnected
                    }
                } else {
                    R.style.JwlText_PubElement_Target_Audible
                }
                elementTargetText?.let {
                    TextViewCompat.setTextAppearance(it, targetTextStyleResId)
                }

                elementRomanizedText?.let {
                    TextViewCompat.setTextAppearance(
                        it,
                        if (isStoppedState) {
                            R.style.JwlText_PubElement_Romanized
                        } else {
                            R.style.JwlText_PubElement_Romanized_Audible
                        }
                    )
                }

                // Makes the same connected or disconnected choice as the target text.
                val auxiliaryTextStyleResId = if (isStoppedState) {
                    when (isConnected || isAudioInStorage) {
                        true -> R.style.JwlText_PubElement_Auxiliary_Connected
                        false -> R.style.JwlText_PubElement_Auxiliary_Disconnected
                    }
                } else {
                    R.style.JwlText_PubElement_Auxiliary_Audible
                }
                elementAuxiliaryText?.let {
                    TextViewCompat.setTextAppearance(it, auxiliaryTextStyleResId)
                }

                elementRomanizedAuxiliaryText?.let {
                    TextViewCompat.setTextAppearance(
                        it,
                        if (isStoppedState) {
                            R.style.JwlText_PubElement_Auxiliary_Romanized
                        } else {
                            R.style.JwlText_PubElement_Auxiliary_Romanized_Audible
                        }
                    )
                }
            }
        }

        /**
         * Shows or hides the three icon layouts and tints the icons for the audio state. The
         * document layout shows only in document modes outside selection mode, the collection
         * layout only in collection modes outside selection mode, and the selection layout only in
         * selection mode.
         */
        private fun bindIcons(audioServiceState: AudioServiceState) {
            val thisElementViewItem = elementViewItem ?: return
            val elementPairView = thisElementViewItem.elementPairView ?: return
            val inSelectionMode = thisElementViewItem.isInSelectionMode
            val isStoppedState = audioServiceState == AudioServiceState.STOPPED

            // Adjust icon container visibility
            elementCardIconContainer?.visibility =
                if (elementPairView.elementType.isFlashcard) View.VISIBLE
                else View.GONE

            // Bind document-specific elements
            elementCardIconLayoutDocument?.visibility =
                if (!inSelectionMode && behaviorMode.isDocument) View.VISIBLE
                else View.GONE
            // Stopped rows get black icons at 54 percent opacity, and any other state gives white
            // icons at full opacity.
            val colorIntForIcon = ContextCompat.getColor(
                itemView.context,
                when (isStoppedState) {
                    true -> R.color.black
                    false -> R.color.white
                }
            )
            val alphaFloatForIcon = when (isStoppedState) {
                true -> 0.54F  /* 54% */
                false -> 1.0F
            }
            elementCardCollectionButton?.tintDrawable(
                when(thisElementViewItem.isUsedInCollections) {
                    true ->  R.drawable.ic_baseline_folder_special_24
                    false -> R.drawable.ic_outline_folder_special_24
                },
                colorIntForIcon,
                alphaFloatForIcon
            )
            elementCardCopyButton?.tintDrawable(
                R.drawable.ic_baseline_content_copy_24,
                colorIntForIcon,
                alphaFloatForIcon
            )

            // Bind collection-specific elements
            elementCardIconLayoutCollection?.visibility =
                if (!inSelectionMode && behaviorMode.isCollection) View.VISIBLE
                else View.GONE
            elementCardOverflowButton?.tintDrawable(
                R.drawable.ic_baseline_more_vert_24,
                colorIntForIcon,
                alphaFloatForIcon
            )
            elementCardDragIcon?.tintDrawable(
                R.drawable.ic_baseline_drag_handle_24,
                colorIntForIcon,
                alphaFloatForIcon
            )

            // Bind selection-mode elements
            elementCardIconLayoutSelectionMode?.visibility =
                if (inSelectionMode) View.VISIBLE
                else View.GONE
            // Set from the item on every bind, so a recycled holder shows the right state.
            elementCardSelectedCheckbox?.isChecked = thisElementViewItem.isSelected
        }
    }

    companion object {
        @JvmStatic
        fun createForDocument(elementViewItems: List<ElementViewItem>): ElementViewAdapter {
            return ElementViewAdapter(BehaviorMode.PhraseDocument, elementViewItems)
        }

        @JvmStatic
        fun createForPictureDocument(elementViewItems: List<ElementViewItem>): ElementViewAdapter {
            return ElementViewAdapter(BehaviorMode.PictureDocument, elementViewItems)
        }

        @JvmStatic
        fun createForDeck(elementViewItems: List<ElementViewItem>): ElementViewAdapter {
            return ElementViewAdapter(BehaviorMode.PhraseCollection, elementViewItems)
        }

        @JvmStatic
        fun createForPictureDeck(elementViewItems: List<ElementViewItem>): ElementViewAdapter {
            return ElementViewAdapter(BehaviorMode.PictureCollection, elementViewItems)
        }

        /**
         * Falls back to STOPPED when the holder has no item or pair, or when no audio controller
         * exists, so binding always has a state.
         */
        private fun getAudioState(viewHolder: ElementViewHolder): AudioServiceState {
            return viewHolder.elementViewItem?.elementPairView?.let { elementPairView ->
                App.getAudioServiceController()?.getAudioServiceState(elementPairView, false)
                    ?: AudioServiceState.STOPPED
            } ?: AudioServiceState.STOPPED
        }
    }
}
