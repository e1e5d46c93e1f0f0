/*
 * Turns a list of carousel items into the pages of a CarouselView, one tile per item. `bootstrap`
 * stores the list and installs a `ViewListener`. For each requested position, the listener
 * inflates a tile, fills in its two texts and hands it to a hydrate method chosen by item type
 * and, for features, by feature type. Most of these methods run a view-model query on the io
 * scheduler, then update the tile on the main thread, putting every subscription into the shared
 * `CompositeDisposable`. When a logo or picture is not yet available, a page-change listener is
 * kept on the carousel while the tile is attached, and it fetches the image again each time that
 * page is selected. Clicks open content through `Conductor` and record a tile-opened analytics
 * event.
 */
package org.jw.jwlanguage.view.presenter.home

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ViewListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.createImageViewForPictureElement
import org.jw.jwlanguage.data.model.publication.CarouselItem
import org.jw.jwlanguage.data.model.publication.CarouselItemType
import org.jw.jwlanguage.data.model.publication.CarouselTileType
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.FeatureType
import org.jw.jwlanguage.data.model.ui.LearningActivity
import org.jw.jwlanguage.loadBitmapIntoImageView
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor

import timber.log.Timber

/**
 * Every subscription made here, including those started later from page selections and clicks, is
 * added to `disposables`, so disposing it stops pending tile updates and launches.
 */
class CarouselViewDelegate(
    val viewModel: HomeViewModelAll,
    private val carouselView: CarouselView,
    private val analyticsService: JWLAnalyticsService,
    private val disposables: CompositeDisposable
) {
    /**
     * Lets `bootstrap` run only once, so the listener and page count are set a single time and
     * later calls are ignored even with a different list.
     */
    private var isBootstrapped = false
    /**
     * The two carousel text styles; each hydrate method decides which of the top and bottom texts
     * gets which one, e.g. picture tiles style the top text with the second and scene tiles style
     * it with this one.
     */
    private val textStyleJwlTextCarouselLess = R.style.JwlText_Carousel_Less
    private val textStyleJwlTextCarouselMore = R.style.JwlText_Carousel_More
    /**
     * Starts empty and is replaced once by `bootstrap`; the view listener reads it by page
     * position.
     */
    private var carouselItems = listOf<CarouselItem>()

    init {
        // The dimension resource is converted to whole pixels by truncation before being used as
        // the indicator margin.
        carouselView.indicatorMarginVertical = carouselView.context.resources.getDimension(R.dimen.default_text_padding_half).toInt()
        carouselView.indicatorGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    /**
     * The items are stored before the listener and page count are set, so the listener has the
     * list when pages are requested. An empty list gives a page count of zero and still marks the
     * delegate as bootstrapped.
     */
    fun bootstrap(carouselItems: List<CarouselItem>) {
        if (isBootstrapped) {
            return
        }
        this.carouselItems = carouselItems
        val viewListener = createCarouselViewListener()
        carouselView.viewListener = viewListener
        carouselView.pageCount = carouselItems.size
        isBootstrapped = true
    }

    /**
     * Builds a fresh tile on every call rather than reusing views; tiles are returned at once and
     * filled in later by the asynchronous hydrate methods.
     */
    private fun createCarouselViewListener(): ViewListener {
        return object : ViewListener {
            override fun setViewForPosition(position: Int): View {
                // Inflated with no parent; the carousel attaches the returned view itself.
                val customView = LayoutInflater.from(carouselView.context).inflate(R.layout.carousel_item, null)

                var item: CarouselItem? = null
                // A position outside the list makes `get` throw; the error is logged and the item
                // stays null, so a bare inflated tile is shown instead of crashing.
                try {
                    item = carouselItems.get(position)
                } catch (e: Exception) {
                    Timber.e(e, "Could not get carousel item at position $position")
                }

                // Bail if there is no item at this position
                if (item == null) {
                    return customView
                }

                // One size in pixels for the square icons of activity, picture, sentence and
                // new-language tiles; scene, document and element tiles size their images from a
                // dimension resource instead.
                val iconSize = AppUtils.convertDpToPx(carouselView.context, 60)

                val carouselItemType = item.carouselItemType
                val uniqueId = item.uniqueId

                val carouselItemTopText = customView.findViewById<TextView>(R.id.carouselItemTopText)
                // Only the spacing multiplier is changed (extra spacing 0), and it depends on the
                // primary language code.
                carouselItemTopText.setLineSpacing(0f, AppUtils.getLineSpacing(viewModel.primaryLanguageCode))
                carouselItemTopText.text = item.topText
                // A null or blank text such as "  " hides the view with `GONE`, so it takes no
                // space in the layout.
                carouselItemTopText.visibility = if (item.topText?.isNotBlank() ?: false) View.VISIBLE else View.GONE

                val carouselItemBottomText = customView.findViewById<TextView>(R.id.carouselItemBottomText)
                carouselItemBottomText.setLineSpacing(0f, AppUtils.getLineSpacing(viewModel.primaryLanguageCode))
                carouselItemBottomText.text = item.bottomText
                carouselItemBottomText.visibility = if (item.bottomText?.isNotBlank() ?: false) View.VISIBLE else View.GONE

                val carouselItemImage: ImageView = customView.findViewById(R.id.carouselItemImage)

                // Element tiles get the left container instead of the image view, because their
                // picture is a newly built view inserted into that container.
                when (carouselItemType) {
                    CarouselItemType.ELEMENT -> {
                        val carouselItemImageContainer: ConstraintLayout = customView.findViewById(R.id.carouselItemLeftContainer)
                        hydrateItemForElement(carouselView, customView, carouselItemImageContainer, carouselItemTopText, carouselItemBottomText, uniqueId, position)
                    }
                    CarouselItemType.DOCUMENT -> {
                        // Featured documents record `DOCUMENT_FEATURED` when opened; the same
                        // method also serves the new-content features with other tile types.
                        hydrateItemForDocument(carouselView, customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, uniqueId, position, CarouselTileType.DOCUMENT_FEATURED)
                    }
                    CarouselItemType.ACTIVITY -> {
                        hydrateItemForLearningActivity(customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, uniqueId, iconSize)
                    }
                    CarouselItemType.FEATURE -> {
                        // For features, `uniqueId` is read as a scene id for scenes and as a
                        // document id for new-content tiles; picture, sentence and new-language
                        // tiles ignore it.
                        val featureType = item.featureType

                        when (featureType) {
                            FeatureType.PICTURES -> {
                                hydrateItemForPictureFeature(customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, iconSize)
                            }
                            FeatureType.SCENES -> {
                                hydrateItemForScenesFeature(carouselView, customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, uniqueId, position)
                            }
                            FeatureType.SENTENCES -> {
                                hydrateItemForGrammarFeature(customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, iconSize)
                            }
                            FeatureType.NEW_LANGUAGES -> {
                                hydrateItemForNewLanguagesFeature(customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, iconSize)
                            }
                            FeatureType.NEW_CONTENT_DOCUMENT, FeatureType.NEW_CONTENT_DOCUMENT_UPDATED -> {
                                // Added and updated documents render the same as featured ones and
                                // differ only in the analytics tile type, `DOCUMENT_ADDED` or
                                // `DOCUMENT_UPDATED`.
                                hydrateItemForDocument(carouselView, customView, carouselItemImage, carouselItemTopText, carouselItemBottomText, uniqueId, position,
                                    if (featureType == FeatureType.NEW_CONTENT_DOCUMENT) CarouselTileType.DOCUMENT_ADDED else CarouselTileType.DOCUMENT_UPDATED)
                            }
                            else -> {
                                // Ignore any unknown feature types
                            }
                        }
                    }
                }

                // Returned before any query completes, so the texts appear first and images,
                // styles and clicks are applied once each result arrives.
                return customView
            }
        }
    }

    /**
     * Shows a fixed collection icon at `iconWidth` square and opens a random picture document on
     * click. The click is added only when that document's element has a non-blank document id; a
     * null element leaves the tile unclickable.
     */
    private fun hydrateItemForPictureFeature(carouselItemView: View, carouselItemImage: ImageView, carouselItemTopText: TextView, carouselItemBottomText: TextView, iconWidth: Int) {
        val documentItemDisposeable =
            viewModel.getRandomPictureDocument()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { pictureDocument ->
                    // Update the carousel item
                    carouselItemImage.layoutParams.width = iconWidth
                    carouselItemImage.layoutParams.height = iconWidth
                    carouselItemImage.setImageDrawable(ContextCompat.getDrawable(carouselItemImage.context, R.drawable.ic_collections_white_green_accent))
                    AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselMore)
                    AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselLess)
                    val documentId = pictureDocument.element?.documentId

                    // Add the onClick
                    if (documentId?.isNotBlank() == true) {
                        carouselItemView.setOnClickListener {
                            Conductor.showDocument(documentId, null)
                            // The document is opened with no element id, so it starts at its
                            // default position.
                            analyticsService.record(analyticsService.createEventForCarouselTileOpened(CarouselTileType.FEATURE_PICTURES))
                        }
                    }
                }
        disposables.add(documentItemDisposeable)
    }

    /**
     * Shows the scene logo and opens the scene on click. If the logo file is known but not yet
     * loaded, it retries whenever this tile's page is selected. `position` is the tile's page
     * index and is used only for that check.
     */
    private fun hydrateItemForScenesFeature(carouselView: CarouselView, carouselItemView: View, carouselItemImage: ImageView?, carouselItemTopText: TextView, carouselItemBottomText: TextView, sceneId: String, position: Int) {
        val sceneItemDisposable =
            viewModel.getCarouselSceneItem(sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sceneItem ->
                    // Update the carousel item
                    val iconSize = carouselView.context.resources.getDimension(R.dimen.carousel_height).toInt()
                    // A negative pixel size falls back to `WRAP_CONTENT`; otherwise the same value
                    // is used for width and height, giving a square image.
                    carouselItemImage?.layoutParams?.width = if (iconSize < 0) ViewGroup.LayoutParams.WRAP_CONTENT else iconSize
                    carouselItemImage?.layoutParams?.height = if (iconSize < 0) ViewGroup.LayoutParams.WRAP_CONTENT else iconSize
                    val logoImageFile = sceneItem.logoImageFile.element
                    if (logoImageFile != null && carouselItemImage != null) {
                        carouselItemImage.loadBitmapIntoImageView(logoImageFile, true)
                    }
                    AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselLess)
                    AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselMore)

                    // Add the onClick
                    if (sceneItem.sceneExists) {
                        carouselItemView.setOnClickListener {
                            Conductor.showScene(sceneId)
                            analyticsService.record(analyticsService.createEventForCarouselTileOpened(CarouselTileType.FEATURE_SCENES))
                        }
                    }

                    // Applies only when no logo element came back but an id for the logo file
                    // exists, so there is something to look up later.
                    if (!sceneItem.logoImageFile.hasElement && sceneItem.logoImageFileId.isNotBlank()) {
                        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(selectedPosition: Int) {
                                // `position` is this tile's page captured from the hydrate call,
                                // e.g. a tile built for page 2 reacts only when page 2 becomes
                                // selected.
                                if (position == selectedPosition) {
                                    // Get the file disposeable
                                    val sceneFileMediaItemId = sceneItem.logoImageFileId
                                    // Each matching selection starts a new lookup, and each result
                                    // reloads the image, so repeated visits keep retrying until
                                    // the file has an element.
                                    val mediaItemDisposeable = viewModel.getImageFile(sceneFileMediaItemId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { imageFile ->
                                            // Load (or reload) the image
                                            if (imageFile.hasElement && carouselItemImage != null) {
                                                carouselItemImage.loadBitmapIntoImageView(imageFile.element!!, true)
                                            }
                                        }
                                    disposables.add(mediaItemDisposeable)
                                }
                            }
                        }
                        // Ties the listener to this tile's attachment, so pages that have been
                        // torn down stop reacting to selections.
                        addPageListenerWhileAttached(carouselItemView, onPageChangeListener)
                    }
                }

        disposables.add(sceneItemDisposable)
    }

    /**
     * The sentences icon and styles are always applied once the query answers; the click that
     * opens grammar is added only when sentences are available.
     */
    private fun hydrateItemForGrammarFeature(carouselItemView: View, carouselItemImage: ImageView, carouselItemTopText: TextView, carouselItemBottomText: TextView, iconWidth: Int) {
        val hasAvailableSentencesDisposable =
            viewModel.hasAvailableSentences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasAvailableSentences ->
                    // Update the carousel item
                    carouselItemImage.layoutParams.width = iconWidth
                    carouselItemImage.layoutParams.height = iconWidth
                    carouselItemImage.setImageDrawable(ContextCompat.getDrawable(carouselItemImage.context, R.drawable.ic_sentences_white_green_accent))
                    AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselMore)
                    AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselLess)

                    // Add the onClick
                    if (hasAvailableSentences) {
                        carouselItemView.setOnClickListener {
                            Conductor.showGrammar()
                            analyticsService.record(analyticsService.createEventForCarouselTileOpened(CarouselTileType.FEATURE_SENTENCES))
                        }
                    }
                }
        disposables.add(hasAvailableSentencesDisposable)
    }

    /**
     * Needs no query, so the tile is finished synchronously, unlike the other feature tiles.
     */
    private fun hydrateItemForNewLanguagesFeature(carouselItemView: View, carouselItemImage: ImageView, carouselItemTopText: TextView, carouselItemBottomText: TextView, iconWidth: Int) {
        // Update the carousel item
        carouselItemImage.layoutParams.width = iconWidth
        carouselItemImage.layoutParams.height = iconWidth
        carouselItemImage.setImageDrawable(ContextCompat.getDrawable(carouselItemImage.context, R.drawable.ic_translate_white_green_accent))
        AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselLess)
        AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselMore)

        // Add the onClick
        carouselItemView.setOnClickListener {
            val currentMainActivity = App.currentMainActivity
            // With no current main activity, the drawer is not opened, but the analytics event
            // below is still recorded.
            currentMainActivity?.openDrawer(null)
            analyticsService.record(analyticsService.createEventForCarouselTileOpened(CarouselTileType.NEW_LANGUAGES))
        }
    }

    /**
     * Shows a phrase's picture in the left container and opens its document at that element on
     * click. `position` is the tile's page, used to retry once the picture file is installed.
     */
    private fun hydrateItemForElement(carouselView: CarouselView, carouselItemView: View, carouselItemImageContainer: ConstraintLayout, carouselItemTopText: TextView, carouselItemBottomText: TextView, elementId: String, position: Int) {
        val elementDisposeable =
            viewModel.getCarouselElementItem(elementId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { elementItem ->
                    // Update the carousel item
                    AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselMore)
                    // Styles are applied before the picture check, so tiles without a picture
                    // still get styled text.
                    AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselLess)

                    // If there is no picture for this element, bail
                    if (!elementItem.pictureElement.hasElement) {
                        // Leaving here also skips the click listener, so an element without a
                        // picture is not clickable.
                        return@subscribe
                    }
                    // Relies on the `hasElement` check above to have a non-null element.
                    val pictureElement = elementItem.pictureElement.element!!

                    // If we have the image available, display it, otherwise, wait for it to download
                    if (elementItem.isPictureFileInstalled) {
                        // An installed file is shown at once; otherwise the image is added later
                        // from a page selection.
                        addPictureElementImageToLayout(pictureElement, carouselItemImageContainer)
                    } else {
                        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(selectedPosition: Int) {
                                // If the picture has downloaded
                                if (position == selectedPosition) {
                                    val pictureElementDisposeable =
                                        viewModel.isFileInstalled(pictureElement.pictureFileCmsFileId)
                                            .filter() { isInstalled -> isInstalled }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(Consumer<Boolean> {
                                                addPictureElementImageToLayout(pictureElement, carouselItemImageContainer)
                                            })
                                    disposables.add(pictureElementDisposeable)
                                }
                            }
                        }

                        // The listener stays registered on the carousel while this page is
                        // attached, so every later selection of this page checks the file again.
                        addPageListenerWhileAttached(carouselItemView, onPageChangeListener)
                    }

                    // Add the onClick
                    if (pictureElement.documentId != null) {
                        // Opens the document positioned at this element, unlike the document
                        // tiles, which pass no element id.
                        carouselItemView.setOnClickListener {
                            Conductor.showDocument(pictureElement.documentId, pictureElement.elementId)
                            analyticsService.record(analyticsService.createEventForCarouselTileOpened(CarouselTileType.PHRASE_FEATURED))
                        }
                    }
                }

        disposables.add(elementDisposeable)
    }

    /**
     * Builds a square image view for the picture and makes it the only child of the container. It
     * can run more than once for the same tile, for example after repeated selections, without
     * piling up images.
     */
    private fun addPictureElementImageToLayout(pictureElement: ElementPairView, carouselItemImageContainer: ConstraintLayout) {
        // Update the carousel item
        val iconSize = carouselView.context.resources.getDimension(R.dimen.carousel_height).toInt()
        // A negative pixel size here becomes `WRAP_CONTENT` in the constraints below rather than
        // in this call.
        val pictureElementImageView = pictureElement.createImageViewForPictureElement(carouselView.context, iconSize.toFloat(), iconSize.toFloat())
        // Remove the ImageView from any existing parent so it can be moved into the carousel
        val existingParent = pictureElementImageView.getParent()
        (existingParent as? ViewGroup)?.removeView(pictureElementImageView)
        // `ConstraintSet` addresses views by id, so the new view needs a unique id before it is
        // constrained.
        pictureElementImageView.id = View.generateViewId()
        // Clears any earlier picture so a repeated call replaces it instead of adding a second
        // one.
        carouselItemImageContainer.removeAllViews()
        carouselItemImageContainer.addView(pictureElementImageView)
        // Cloning copies the container's current constraints, so only the size of the new view
        // changes when applied.
        val constraints = ConstraintSet()
        constraints.clone(carouselItemImageContainer)
        constraints.constrainWidth(pictureElementImageView.id, if (iconSize < 0) ViewGroup.LayoutParams.WRAP_CONTENT else iconSize)
        constraints.constrainHeight(pictureElementImageView.id, if (iconSize < 0) ViewGroup.LayoutParams.WRAP_CONTENT else iconSize)
        constraints.applyTo(carouselItemImageContainer)
    }

    /**
     * Shows the document logo and opens the document on click. `carouselTileType` is used only for
     * the analytics event. `position` drives the retry of a missing logo on page selection.
     */
    private fun hydrateItemForDocument(carouselView: CarouselView, carouselItemView: View, carouselItemImage: ImageView?, carouselItemTopText: TextView, carouselItemBottomText: TextView, documentId: String, position: Int, carouselTileType: CarouselTileType) {
        val documentItemDisposeable =
            viewModel.getCarouselDocumentItem(documentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { documentItem ->
                    // Update the carousel item
                    val iconSize = carouselView.context.resources.getDimension(R.dimen.carousel_height).toInt()
                    carouselItemImage?.layoutParams?.width = if (iconSize < 0) ViewGroup.LayoutParams.WRAP_CONTENT else iconSize
                    carouselItemImage?.layoutParams?.height = if (iconSize < 0) ViewGroup.LayoutParams.WRAP_CONTENT else iconSize
                    // The logo is loaded only when an element came back; a null image view,
                    // permitted by the nullable parameter, is skipped.
                    if (documentItem.logoImageFile.hasElement && carouselItemImage != null) {
                        carouselItemImage.loadBitmapIntoImageView(documentItem.logoImageFile.element, true)
                    }

                    AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselLess)
                    AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselMore)

                    // Add the onClick
                    if (documentItem.documentExists) {
                        carouselItemView.setOnClickListener {
                            Conductor.showDocument(documentId, null)
                            analyticsService.record(analyticsService.createEventForCarouselTileOpened(carouselTileType))
                        }
                    }

                    // If there is no logo image yet, but the item has a logo image file id
                    if (!documentItem.logoImageFile.hasElement && documentItem.logoImageFileId.isNotBlank()) {
                        // The listener stays registered while this page is attached, so the logo
                        // is fetched again on every later selection of this page.
                        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(selectPosition: Int) {
                                // Compares this tile's captured page with the newly selected page,
                                // so only the matching tile starts a lookup.
                                if (position == selectPosition) {
                                    // Get the file disposeable
                                    val documentFileMediaItemId = documentItem.logoImageFileId
                                    val mediaItemDisposeable = viewModel.getImageFile(documentFileMediaItemId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { imageFile ->
                                            // Load (or reload) the image
                                            if (imageFile.hasElement && carouselItemImage != null) {
                                                carouselItemImage.loadBitmapIntoImageView(imageFile.element, true)
                                            }
                                        }
                                    // Every lookup started by a selection stays in the shared
                                    // composite until it is disposed.
                                    disposables.add(mediaItemDisposeable)
                                }
                            }
                        }
                        addPageListenerWhileAttached(carouselItemView, onPageChangeListener)
                    }
                }
        disposables.add(documentItemDisposeable)
    }

    /**
     * Adds the listener now if the page is already attached, and again each time it is attached
     * later. On detach it removes the listener from the page's `ViewPager` parent; if the parent
     * is not a `ViewPager`, nothing is removed.
     */
    private fun addPageListenerWhileAttached(pageView: View, listener: ViewPager.OnPageChangeListener) {
        if (pageView.isAttachedToWindow) {
            carouselView.addOnPageChangeListener(listener)
        }
        pageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Not called for an attachment that happened before this registration, which is why
            // the check above adds the listener directly.
            override fun onViewAttachedToWindow(v: View) {
                carouselView.addOnPageChangeListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // CarouselView can only add listeners; the page's parent is still its pager here.
                (v.parent as? ViewPager)?.removeOnPageChangeListener(listener)
            }
        })
    }

    /**
     * `name` must match a `LearningActivity` constant exactly, because `valueOf` throws on an
     * unknown name. The icon and styles are set at once. Each click queries eligibility again, and
     * the activity starts only when it is eligible.
     */
    private fun hydrateItemForLearningActivity(carouselItemView: View, carouselItemImage: ImageView, carouselItemTopText: TextView, carouselItemBottomText: TextView, name: String, iconWidth: Int) {
        // Update the carousel item
        val activity = LearningActivity.valueOf(name)
        carouselItemImage.layoutParams.width = iconWidth
        carouselItemImage.layoutParams.height = iconWidth
        // The drawable comes from the enum constant's `iconID`, so each learning activity shows
        // its own icon.
        carouselItemImage.setImageDrawable(ContextCompat.getDrawable(carouselItemImage.context, activity.iconID))
        AppUtils.setTextAppearance(carouselItemTopText, textStyleJwlTextCarouselMore)
        AppUtils.setTextAppearance(carouselItemBottomText, textStyleJwlTextCarouselLess)

        // Add the onClick
        carouselItemView.setOnClickListener {
            // Get the learning activity item disposeable
            val learningActivityDisposeable =
                viewModel.getCarouselLearningActivityItem()
                    .filter { it.isEligibleToStartLearningActivity }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { learningActivityItem ->
                        val currentMainActivity = App.currentMainActivity
                        // Without a current main activity, the activity is not started and no
                        // event is recorded.
                        currentMainActivity ?: return@subscribe
                        // The main activity is cast to `AppCompatActivity`, and the shared
                        // disposables are handed on for any subscriptions the activity start
                        // makes.
                        learningActivityItem.startLearningActivity(currentMainActivity as AppCompatActivity, analyticsService, activity, disposables)
                        analyticsService.record(analyticsService.createEventForCarouselTileOpened(CarouselTileType.ACTIVITY))
                    }

            // Each click adds another disposable to the shared composite.
            disposables.add(learningActivityDisposeable)
        }
    }
}
