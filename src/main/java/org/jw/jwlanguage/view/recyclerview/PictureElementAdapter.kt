/*
 * Shows element pictures in a RecyclerView as fixed-size square cells, each filled with an SVG
 * view built from the element's picture file. The adapter keeps its own copy of the items and
 * swaps it only on the main thread. It redraws every cell when connectivity changes, when the
 * audio service reports a state change, or when elements are marked changed. Binding a cell starts
 * a background check of whether the picture file is installed, and that result plus the last known
 * connectivity decides between drawing the picture and showing a placeholder colour. All
 * subscriptions share one CompositeDisposable that onViewDestroy disposes, so any lookup started
 * after that is disposed as soon as it is added.
 */
package org.jw.jwlanguage.view.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.ElementViewItem
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ElementUiListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.task.ui.BuildSvgImageViewTask

class PictureElementAdapter(
    elementViewItems: List<ElementViewItem>,
    private var pictureWidth: Int
) :
    RecyclerView.Adapter<PictureElementAdapter.PictureElementItemViewHolder>(), ElementAdapter,
    AudioServiceListener {

    /**
     * Copied from the constructor argument, so later changes to the caller's list are not seen
     * until refresh is called.
     */
    private val elementViewItems: MutableList<ElementViewItem> = ArrayList()

    private var audioServiceHandler: AudioServiceHandler? = null
        private set

    override fun getAudioServiceHandler(): AudioServiceHandler? = audioServiceHandler

    /**
     * Read once here, then updated only by the connectivity subscription below.
     */
    private var connected = App.networkInfo.isConnected

    private val disposables = CompositeDisposable()

    init {
        this.elementViewItems.addAll(elementViewItems)

        // skip(1L) drops the first emitted value, so the read above stands until a later change
        // arrives.
        disposables.add(
            App.networkInfo.observeConnectivity().skip(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { newConnected ->
                    connected = newConnected
                    notifyDataSetChanged()
                }
        )

        // Add audio player handler
        App.getAudioServiceController()?.let { audioServiceController ->
            AndroidSchedulers.mainThread().scheduleDirect() {
                audioServiceHandler = AudioServiceHandler(this).also {
                    audioServiceController.registerHandler(it)
                }
            }
        }
    }

    /**
     * Nothing is redrawn here, so the new width only applies to cells bound after this call.
     */
    fun setPictureWidth(pictureWidth: Int) {
        this.pictureWidth = pictureWidth
    }

    fun refresh(newElementViewItems: List<ElementViewItem>) {
        // The copy is taken before scheduling, so changes the caller makes to its list before the
        // main thread runs are not picked up.
        val items = ArrayList(newElementViewItems)
        // The list is swapped and the change announced together on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect() {
            this.elementViewItems.clear()
            this.elementViewItems.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun onViewDestroy() {
        // Remove audio player handler
        App.getAudioServiceController()?.unregisterHandler(audioServiceHandler)
        // Ends the connectivity subscription and any pending picture lookups; a disposed
        // CompositeDisposable cannot be reused.
        disposables.dispose()
    }

    override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
        // Receive audio player state events
        AndroidSchedulers.mainThread().scheduleDirect() {
            notifyDataSetChanged()
        }
    }

    fun getElementViewItemAt(position: Int): ElementViewItem? {
        // A position outside the list gives null instead of throwing.
        return elementViewItems.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return elementViewItems.size
    }

    /**
     * Scans in order and returns the first match; a blank id returns -1 without scanning, and
     * items with no pair view or id are skipped.
     */
    override fun getPositionOfElement(elementId: String): Int {
        if (elementId.isNotBlank()) {
            elementViewItems.forEachIndexed { index, elementViewItem ->
                elementViewItem.elementPairView?.elementId?.let {
                    if (it == elementId) {
                        return index
                    }
                }
            }
        }

        return -1
    }

    /**
     * The id is ignored, and the whole list is rebound.
     */
    override fun elementChanged(elementId: String) {
        AndroidSchedulers.mainThread().scheduleDirect() {
            notifyDataSetChanged()
        }
    }

    override fun allElementsChanged() {
        AndroidSchedulers.mainThread().scheduleDirect() {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PictureElementItemViewHolder {
        return PictureElementItemViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.document_element_picture_no_text, viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: PictureElementItemViewHolder, position: Int) {
        // A lookup still pending from an earlier bind of this holder is cancelled and released.
        viewHolder.pictureDisposable?.let { disposables.remove(it) }
        viewHolder.pictureDisposable = null
        viewHolder.elementViewItem = getElementViewItemAt(position)
        // On a null item or pair view the method returns before setting the layout, so the cell
        // keeps its size and views from its previous bind.
        val elementViewItem = viewHolder.elementViewItem ?: return
        val elementPairView = elementViewItem.elementPairView ?: return

        // The cell is square, with height equal to width: a width of 300 gives a 300 by 300
        // container centred in its parent.
        val pictureWidth = pictureWidth
        val pictureWidthAsInt = pictureWidth
        val pictureHeightAsInt = pictureWidth

        val imageLayoutParams = RelativeLayout.LayoutParams(pictureWidth, pictureHeightAsInt)
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        viewHolder.pictureContainer.layoutParams = imageLayoutParams
        viewHolder.pictureContainer.minimumWidth = pictureWidthAsInt
        viewHolder.pictureContainer.minimumHeight = pictureHeightAsInt

        // A failed lookup counts as not installed, so the picture is still built if the device is
        // connected.
        val disposable = Single.fromCallable {
            RepositoryFactory.cmsFileRepository.isFileInstalled(elementPairView.pictureFileCmsFileId)
        }.onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fileInstalled ->
                viewHolder.pictureContainer.setBackgroundColor(
                    if (fileInstalled || connected) ContextCompat.getColor(viewHolder.itemView.context, R.color.picture_background_color)
                    else ContextCompat.getColor(viewHolder.itemView.context, R.color.logo_placeholder_color)
                )

                // Clears the container first, so a recycled holder neither shows its old picture
                // nor stacks a second one on top.
                viewHolder.pictureContainer.removeAllViews()
                if (fileInstalled || connected) {
                    val buildSvgImageViewTask = BuildSvgImageViewTask(
                        container = viewHolder.pictureContainer,
                        element = elementPairView,
                        svgDocumentWidth = pictureWidthAsInt,
                        svgDocumentHeight = pictureHeightAsInt,
                        centerAligned = true,
                        scaleType = ImageView.ScaleType.CENTER_INSIDE,
                        onSuccess = {

                        }
                    ) {

                    }

                    // The task runs through call() in the main-thread callback, and both callbacks
                    // passed to it are empty.
                    buildSvgImageViewTask.call()
                }
            }

        disposable.addTo(disposables)
        viewHolder.pictureDisposable = disposable
    }

    class PictureElementItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pictureContainer: RelativeLayout = itemView.findViewById(R.id.pictureContainer)
        var elementViewItem: ElementViewItem? = null

        var pictureDisposable: Disposable? = null

        init {
            // The listener is set once per holder, and it reads elementViewItem when tapped, so it
            // always acts on the item from the latest bind.
            itemView.setOnClickListener {
                elementViewItem?.let { elementViewItem ->
                    // Only flashcard elements are forwarded
                    if (elementViewItem.isFlashcard()) {
                        MessageMediatorFactory.forElementUiListeners().forwardMessage()
                            .onElementTapped(elementViewItem)
                    }
                }
            }
        }
    }
}
