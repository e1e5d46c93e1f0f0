/*
 * Builds and shows the rows of a navigation drawer: one fixed language header row followed by menu
 * entries and headings. refresh() decides on an IO thread which entries to include from repository
 * content checks, then swaps the list and redraws on the main thread. Adapter positions are
 * shifted by one for the header, so position p shows list index p - 1. Each item row's view holder
 * may load a downloadable icon, and when that file is not yet installed it listens on
 * ProgressMonitor until the install finishes, then asks the adapter to redraw its own row.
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
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.DrawerNavigationItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.DrawerNavigationItemListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.listener.progress.CmsFileProgress
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.loadBitmapIntoImageView
import org.jw.jwlanguage.util.AppUtils
import timber.log.Timber

/**
 * Item taps go to the given listener, and every Rx subscription made here or in the holders is
 * added to the shared CompositeDisposable, so disposing it stops pending work.
 */
class NavigationDrawerAdapter(
    private val drawerNavigationItemListener: DrawerNavigationItemListener,
    private val disposables: CompositeDisposable
) : RecyclerView.Adapter<NavigationDrawerAdapter.MenuItemViewHolder>() {

    /**
     * Holds only the menu entries, not the header; it is changed only in refresh()'s main-thread
     * callback.
     */
    private val drawerNavigationItems: MutableList<DrawerNavigationItem>
    /**
     * Number of leading rows (the header) that come before list index 0.
     */
    private val positionOffset = 1

    init {
        drawerNavigationItems = ArrayList()
    }

    /**
     * Home, Settings and Help are always added; the other entries appear only when their
     * repository check returns true. If any check throws, the drawer falls back to an empty list,
     * leaving just the header row.
     */
    fun refresh() {
        disposables.add(
            // Build the list on a background thread (repository checks)
            Single.fromCallable<List<DrawerNavigationItem>> {
                val drawerItems = mutableListOf<DrawerNavigationItem>()

                drawerItems.add(DrawerNavigationItem.createForHome())

                val documentsExist = RepositoryFactory.documentRepository.documentsExist()
                if (documentsExist) {
                    drawerItems.add(DrawerNavigationItem.createForCollections())
                }

                if (RepositoryFactory.documentRepository.hasPhraseDocuments()) {
                    drawerItems.add(DrawerNavigationItem.createForWordsAndPhrases())
                }
                if (RepositoryFactory.documentRepository.hasPictureDocuments()) {
                    drawerItems.add(DrawerNavigationItem.createForPictures())
                }
                val sentenceRepository = RepositoryFactory.sentenceRepository
                if (sentenceRepository.hasAvailableSentences()) {
                    drawerItems.add(DrawerNavigationItem.createForGrammar())
                }
                drawerItems.add(DrawerNavigationItem.createForSettings())
                drawerItems.add(DrawerNavigationItem.createForHelp())
                // Display order comes from DrawerNavigationItem's own comparison, not from the
                // order the entries were added above.
                drawerItems.sort()
                drawerItems.toList()
            }
                .onErrorReturnItem(emptyList()) // If an exception happens, just use empty list.
                .subscribeOn(Schedulers.io()) // Query on background thread
                .observeOn(AndroidSchedulers.mainThread()) // Update UI on main thread
                .subscribe { drawerItems ->
                    // Update data source
                    drawerNavigationItems.clear()
                    // Clear plus addAll replaces the contents in place, so the list reference
                    // shared by all bind calls stays the same.
                    drawerNavigationItems.addAll(drawerItems)

                    // Refresh UI
                    notifyDataSetChanged()
                }
        )
    }

    override fun getItemCount(): Int {
        // The header row is always counted, so an empty list still gives a count of 1.
        return drawerNavigationItems.size + positionOffset
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isPositionDrawerHeader(position) -> MenuItemViewType.HEADER.ordinal
            // Maps an adapter position to a list index, for example position 3 to index 2.
            drawerNavigationItems[position - positionOffset].isHeading -> MenuItemViewType.ITEM_HEADING.ordinal
            else -> MenuItemViewType.ITEM.ordinal
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MenuItemViewHolder {
        // Picks one of three layouts by the ordinal from getItemViewType; any value that is not
        // HEADER or ITEM_HEADING gets the plain item layout.
        val view = when {
            viewType == MenuItemViewType.HEADER.ordinal -> {
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.nav_drawer_header_navigation, viewGroup, false)
            }
            viewType == MenuItemViewType.ITEM_HEADING.ordinal -> {
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.nav_drawer_menu_item_heading, viewGroup, false)
            }
            else -> {
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.nav_drawer_menu_item, viewGroup, false)
            }
        }
        // The view type is stored in the holder, so the holder finds only the views that exist in
        // its layout.
        return MenuItemViewHolder(
            view,
            viewType,
            this,
            drawerNavigationItemListener,
            disposables
        )
    }

    override fun onBindViewHolder(
        viewHolder: MenuItemViewHolder,
        position: Int
    ) {
        // The dimensions are truncated to whole pixels, so 12.7px becomes 12.
        val resources = viewHolder.itemView.resources
        val drawerItemMargin = resources.getDimension(R.dimen.default_drawer_item_margin).toInt()
        val defaultTextPadding = resources.getDimension(R.dimen.default_text_padding).toInt()
        val drawerItemExtraPaddingRight = resources.getDimension(R.dimen.drawer_item_extra_right_padding).toInt()
        when (viewHolder.viewType) {
            MenuItemViewType.HEADER.ordinal -> {
                val languagePair = LanguageState.getLanguagePair()
                // Shows an empty label when no language pair is set yet.
                viewHolder.headerLanguageTextView!!.text = languagePair?.targetLanguageNameOrEmpty ?: ""
                viewHolder.headerLanguageTextView!!.setPadding(drawerItemMargin, defaultTextPadding, defaultTextPadding, defaultTextPadding)
            }
            else -> {
                // Keeps the index in range: with 5 entries, only positions 1 to 5 are bound, which
                // are indexes 0 to 4.
                if (drawerNavigationItems.isNotEmpty() && position <= drawerNavigationItems.size) {
                    val drawerNavigationItem =
                        drawerNavigationItems[position - 1] // -1 because of header
                    if (MenuItemViewType.ITEM_HEADING.ordinal == viewHolder.viewType) {
                        viewHolder.headingTextView!!.text = drawerNavigationItem.label
                        viewHolder.headingTextView!!.setPadding(0, 0, defaultTextPadding, 0)
                        // The margins are changed on the existing params object, and then the
                        // params are assigned back so the view picks up the change.
                        val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                        params.setMargins(drawerItemMargin, 0, 0, 0)
                        viewHolder.itemView.layoutParams = params
                    } else {
                        // Needs to be set before bindData, because bindData's install check and
                        // the click listener both read this field.
                        viewHolder.drawerNavigationItem = drawerNavigationItem
                        viewHolder.textView!!.text = drawerNavigationItem.label
                        viewHolder.textView!!.setPadding(
                            0,
                            defaultTextPadding,
                            defaultTextPadding + drawerItemExtraPaddingRight,
                            defaultTextPadding)
                        val imageView = viewHolder.imageView!!
                        val imageFileId = drawerNavigationItem.imageFileId
                        // A non-blank file id means a downloadable icon; otherwise the bundled
                        // drawable resource is used.
                        if (!imageFileId.isNullOrBlank()) {
                            // Clears any bitmap left over from a recycled row so the old icon does
                            // not show while the new one loads.
                            imageView.setImageBitmap(null)
                            viewHolder.bindData(imageFileId)
                            Timber.d("\n\n\tLoading imageFileId: " + imageFileId)
                            imageView.loadBitmapIntoImageView(imageFileId, true)
                        } else {
                            imageView.setImageResource(drawerNavigationItem.imageResourceId)
                        }
                        // A lone entry is both first and last; the first branch wins, so it gets
                        // only the top margin.
                        val isFirst = position == 1
                        val isLast = position == drawerNavigationItems.size
                        val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                        if (isFirst) {
                            params.setMargins(drawerItemMargin, drawerItemMargin, 0, 0)
                        } else if (isLast) {
                            params.setMargins(drawerItemMargin, 0, 0, drawerItemMargin)
                        } else {
                            params.setMargins(drawerItemMargin, 0, 0, 0)
                        }
                        viewHolder.itemView.layoutParams = params
                    }
                }
            }
        }
    }

    private fun isPositionDrawerHeader(position: Int): Boolean {
        return position == 0
    }

    private enum class MenuItemViewType {
        HEADER, ITEM_HEADING, ITEM
    }

    /**
     * One holder class serves all three row types, and only the views for its own type are
     * non-null. It also listens for file progress so it can redraw its row once its icon download
     * is installed.
     */
    class MenuItemViewHolder internal constructor(
        itemView: View,
        val viewType: Int,
        private val recyclerViewAdapter: RecyclerView.Adapter<*>,
        drawerNavigationItemListener: DrawerNavigationItemListener?,
        private val disposables: CompositeDisposable
    ) : RecyclerView.ViewHolder(itemView), CmsFileProgressListener {

        /**
         * Null until an item row is bound; header and heading rows never set it.
         */
        var drawerNavigationItem: DrawerNavigationItem? = null
        var headerLanguageTextView: TextView? = null
        var headingTextView: TextView? = null
        var imageView: ImageView? = null
        var textView: TextView? = null
        /**
         * The icon id this holder waits for, matched against completed install events in
         * onProgressCompleted.
         */
        private var iconFileId: String? = null

        init {
            if (viewType == MenuItemViewType.HEADER.ordinal) {
                // Taps on the whole header, its label and the arrow button all send the same
                // language-button message through the mediator.
                headerLanguageTextView = itemView.findViewById(R.id.nav_header_language_text)
                val expandButton = itemView.findViewById<ImageButton>(R.id.nav_header_language_button_down)
                val expandButtonClickListener = View.OnClickListener {
                    MessageMediatorFactory.forLanguageSelectorProviders()
                        .forwardMessage()
                        .onLanguageButtonClicked()
                }
                itemView.setOnClickListener(expandButtonClickListener)
                headerLanguageTextView!!.setOnClickListener(expandButtonClickListener)
                expandButton.setOnClickListener(expandButtonClickListener)
            } else if (viewType == MenuItemViewType.ITEM_HEADING.ordinal) {
                headingTextView = itemView.findViewById(R.id.nav_item_heading_title_text)
            } else {
                val onClickListener = View.OnClickListener {
                    // Taps on untappable entries, or with no listener, do nothing.
                    if (drawerNavigationItem!!.isTappable && drawerNavigationItemListener != null) {
                        drawerNavigationItemListener
                            .onDrawerNavigationItemSelected(drawerNavigationItem)
                    }
                }
                imageView = itemView.findViewById(R.id.nav_item_image_view)
                imageView!!.setOnClickListener(onClickListener)
                textView = itemView.findViewById(R.id.nav_item_title_text)
                textView!!.setOnClickListener(onClickListener)
            }
        }

        /**
         * Checks whether the icon file is already installed on an IO thread; if the check throws,
         * the file is treated as not installed. When it is missing, the holder registers for
         * progress so it can redraw once the install finishes.
         */
        fun bindData(iconFileId: String?) {
            this.iconFileId = iconFileId
            disposables.add(
                Single.fromCallable {
                    val cmsFileRepository = RepositoryFactory.cmsFileRepository
                    // Reads the id from the bound item rather than from the argument;
                    // onBindViewHolder passes that same id.
                    cmsFileRepository.isImageFileInstalled(drawerNavigationItem?.imageFileId)
                }
                    .onErrorReturnItem(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { isInstalled ->
                        if (!isInstalled) {
                            registerForLogoFileProgress()
                        }
                    }
            )
        }

        private fun registerForLogoFileProgress() {
            ProgressMonitor.getInstance().registerCmsFileProgressListener(this)
        }

        /**
         * Reacts only to a completed install of the file this holder is waiting for; it then stops
         * listening and refreshes its current adapter position.
         */
        override fun onProgressCompleted(progress: CmsFileProgress) {
            if (!iconFileId.isNullOrBlank()
                && progress.isProgressTypeInstall
                && progress.isCompleted
                && RepositoryFactory.cmsFileRepository.matchByFileId(progress.cmsFileId, iconFileId)) {
                ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this)
                AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, adapterPosition)
            }
        }

        /**
         * Only completion matters here, so intermediate progress and cancellation are ignored.
         */
        override fun onProgressChanged(progress: CmsFileProgress) {
            // no-op
        }

        override fun onProgressCanceled(progress: CmsFileProgress) {
            // no-op
        }

    }
}
