/*
 * Builds a scrolling home screen: a carousel from the layout, followed by six horizontal sections
 * that createContentContainer creates in code and appends to homeViewAllRecyclerContainer in call
 * order. Every section follows the same path. A LiveData from HomeViewModelAll reports an
 * in-flight or finished result, and the observer either shows a spinner or puts a new adapter
 * holding the loaded list into the section's RecyclerView before fading the content in. The
 * recyclerViews map lets a connectivity change redraw every section. onResume refreshes the view
 * model on every resume after the first. After three seconds it may show a sticky snackbar
 * offering to download all content for the target language.
 */
package org.jw.jwlanguage.view.presenter.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synnapps.carouselview.CarouselView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.ContentState.hasState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck
import org.jw.jwlanguage.data.model.ui.LanguageState.getTranslatedString
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.recyclerview.DecksAdapter
import org.jw.jwlanguage.view.recyclerview.DocumentsAdapter
import org.jw.mobile.android.core.animation.AnimationUtil
import org.jw.mobile.android.core.useBorderlessTransparentBackground

class HomeViewAll : MainActivityFragment() {

    /**
     * Views that createContentContainer builds for one section. containerLayout is a FrameLayout
     * that stacks progressBarLayout and contentLayout, and contentLayout holds the header and
     * recyclerView. Observers hide a section by setting all three layouts to GONE.
     */
    private inner class ContentContainer(
        var containerLayout: FrameLayout,
        var progressBarLayout: LinearLayout,
        var contentLayout: LinearLayout,
        var recyclerView: RecyclerView
    )

    /**
     * RecyclerViews keyed by their section title key, in insertion order. The connectivity
     * observer walks this map. If two sections used the same key, the later put would replace the
     * earlier recycler, and only the later one would be redrawn.
     */
    private val recyclerViews = LinkedHashMap<AppStringKey, RecyclerView>()
    /**
     * Assigned in onCreate, so it exists before onViewCreated binds every observer to it.
     */
    private lateinit var viewModel: HomeViewModelAll
    /**
     * Created once per view. Each finished carousel result, including an empty list, is passed to
     * its bootstrap.
     */
    private lateinit var carouselViewDelegate: CarouselViewDelegate
    /**
     * Must be assigned before any createContentContainer call, because that method reads its
     * context and resources and appends sections to it.
     */
    private lateinit var homeViewAllRecyclerContainer: LinearLayout
    private lateinit var homeViewAllCarouselContainer: FrameLayout
    private lateinit var homeViewAllCarouselContainerSpinner: ProgressBar
    private lateinit var carouselView: CarouselView
    /**
     * Stays false until the first onResume. From then on, each resume triggers
     * viewModel.refresh().
     */
    private var refreshOnResume = false
    /**
     * The sticky snackbar views are looked up in onViewCreatedForStickySnackbar.
     * showStickySnackbar expands, fills and collapses them.
     */
    private lateinit var stickySnackbarLayout: ViewGroup
    private lateinit var stickySnackbarText: TextView
    private lateinit var stickySnackbarActionText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is obtained through JWLViewModelProvider with this fragment as owner, and
        // analyticsService is passed in the argument array.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService)).get(HomeViewModelAll::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflateRootView is expected to set rootView; the !! throws a NullPointerException if it
        // is still null.
        inflateRootView(inflater, container, savedInstanceState, R.layout.home_view_all)

        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first because the carousel lookup and every section builder below depend on
        // this container.
        homeViewAllRecyclerContainer = view.findViewById(R.id.homeViewAllRecyclerContainer)

        // Call order decides on-screen order: each section builder appends its FrameLayout to the
        // end of homeViewAllRecyclerContainer. The result is collections, recent, pictures,
        // phrases, videos, then web links.
        onViewCreatedForCarousel()
        onViewCreatedForCollections()
        onViewCreatedForRecentDocuments()
        onViewCreatedForSuggestedPictureDocuments()
        onViewCreatedForSuggestedPhraseDocuments()
        onViewCreatedForVideos()
        onViewCreatedForWebLinks()
        onViewCreatedForStickySnackbar(view)

        // The emitted connectivity value is ignored. Any change makes every section adapter rebind
        // all of its rows.
        viewModel.internetConnectivityLiveData.observe(this.viewLifecycleOwner) {
            for (recyclerView in recyclerViews.values) {
                val adapter = recyclerView.adapter
                // notifyDataSetChanged is skipped when a recycler has no adapter.
                adapter?.let { adapter.notifyDataSetChanged() }
            }
        }
    }

    override fun showToolbarElevation(): Boolean = false

    override fun onResume() {
        super.onResume()

        // The first resume only arms the flag, so the initial load is not followed at once by a
        // second refresh.
        if (!refreshOnResume) {
            refreshOnResume = true
        } else {
            viewModel.refresh()
        }

        // Each resume schedules one check: wait three seconds on the io scheduler, switch to the
        // main thread, then show the snackbar and the deprecation dialog only if the content
        // update state is IDLE. The subscription is passed to disposeOnDetach.
        disposeOnDetach(
            Observable.just(Unit)
                .delaySubscription(3, TimeUnit.SECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // If the state is anything other than IDLE when the delay ends, nothing is
                    // shown until the next resume schedules another check.
                    val contentUpdateState = hasState(ContentUpdateState.IDLE)
                    if (contentUpdateState) {
                        showStickySnackbar()
                        AppUtils.showAndroidVersionDeprecatedDialog()
                    }
                })
    }

    private fun onViewCreatedForStickySnackbar(view: View) {
        stickySnackbarLayout= view.findViewById(R.id.stickySnackbarLayout)
        stickySnackbarText = view.findViewById(R.id.stickySnackbarText)
        stickySnackbarActionText = view.findViewById(R.id.stickySnackbarActionText)
    }

    /**
     * The carousel lives in the inflated layout rather than in a createContentContainer section.
     * Its container, spinner and CarouselView are found inside homeViewAllRecyclerContainer.
     */
    private fun onViewCreatedForCarousel() {
        // Bind to the view model.
        homeViewAllCarouselContainer = homeViewAllRecyclerContainer.findViewById(R.id.homeViewAllCarouselContainer)
        homeViewAllCarouselContainerSpinner = homeViewAllCarouselContainer.findViewById(R.id.homeViewAllCarouselContainerSpinner)
        carouselView = homeViewAllCarouselContainer.findViewById(R.id.carouselView)

        // The delegate shares the view model, analytics and lifecycleDisposables with the
        // fragment.
        carouselViewDelegate =
            CarouselViewDelegate(viewModel, carouselView, analyticsService, lifecycleDisposables)

        viewModel.carouselItemsLiveData.observe(viewLifecycleOwner) { carouselItemsAsync ->
            if (carouselItemsAsync.isInFlight()) {
                // While loading, the container shows only the spinner, and the carousel stays GONE
                // until items arrive.
                homeViewAllCarouselContainer.visibility = View.VISIBLE
                carouselView.visibility = View.GONE
                homeViewAllCarouselContainerSpinner.visibility = View.VISIBLE

            } else {
                // A result with no success value is treated as an empty list. The delegate is
                // still bootstrapped with it.
                val carouselItems = carouselItemsAsync.successValue ?: listOf()
                carouselViewDelegate.bootstrap(carouselItems)
                // With items, the spinner fades out (ending GONE) and the carousel fades in; with
                // none, the whole carousel block is removed from the layout.
                if (carouselItems.isNotEmpty()) {
                    homeViewAllCarouselContainer.visibility = View.VISIBLE
                    AnimationUtil.crossfadeViews(
                        homeViewAllCarouselContainerSpinner,
                        250,
                        View.GONE,
                        carouselView,
                        500
                    )
                } else {
                    homeViewAllCarouselContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Collections section, whose More link calls Conductor.showDecks(). Unlike the other sections
     * it is never hidden when empty. Instead it swaps to an inflated empty-state view carrying the
     * translated collections title and help text.
     */
    private fun onViewCreatedForCollections() {
        val collectionsContainer = createContentContainer(
            AppStringKey.COMMON_COLLECTIONS,
            DecksAdapter(ArrayList())
        ) { Conductor.showDecks() }
        val containerLayout = collectionsContainer.containerLayout
        val progressBarLayout = collectionsContainer.progressBarLayout
        val contentLayout = collectionsContainer.contentLayout
        val recyclerView = collectionsContainer.recyclerView
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the root's XML layout params are not applied. The
        // addView below supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        val containerLayoutEmptyState = inflater.inflate(R.layout.home_view_all_decks_empty, null)
        val emptyDecksTitleTextView: TextView =
            containerLayoutEmptyState.findViewById(R.id.homeViewAllEmptyDecksTitleText)
        emptyDecksTitleTextView.text =
            getTranslatedString(AppStringKey.COMMON_COLLECTIONS)

        // Introductory text displayed in the view container when there are no decks.
        val emptyDecksTextView: TextView =
            containerLayoutEmptyState.findViewById(R.id.homeViewAllEmptyDecksEmptyStateText)
        emptyDecksTextView.text =
            getTranslatedString(AppStringKey.COLLECTIONS_HELP_DESCRIPTION)

        // Add the container layout.
        containerLayout.addView(containerLayoutEmptyState, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Content and empty state both start hidden. progressBarLayout also starts GONE, so the
        // section shows nothing until the first LiveData value.
        contentLayout.visibility = View.GONE
        containerLayoutEmptyState.visibility = View.GONE

        // Bind to the view model.
        viewModel.decksLiveData.observe(viewLifecycleOwner) { decksLiveDataAsync ->
            val view : View

            // In flight: only the spinner is visible. This also resets a section that earlier
            // showed content or the empty state.
            if (decksLiveDataAsync.isInFlight()) {
                progressBarLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                containerLayoutEmptyState.visibility = View.GONE

            } else {
                // A missing success value becomes an empty list, so a failed load shows the
                // empty-state view.
                val decks = decksLiveDataAsync.successValue?.toMutableList() ?: mutableListOf()

                // A new DecksAdapter replaces the old one. Passing true to swapAdapter removes and
                // recycles the existing item views.
                recyclerView.swapAdapter(DecksAdapter(decks), true)
                // The target view is chosen by list size. For example, 3 decks fade in
                // contentLayout, and 0 decks fade in the empty-state view.
                view = when {
                    decks.isNotEmpty() -> {
                        contentLayout
                    }
                    else -> {
                        containerLayoutEmptyState
                    }
                }

                // The spinner fades out to GONE while the chosen view fades in.
                AnimationUtil.crossfadeViews(progressBarLayout, 250, View.GONE, view, 500)
            }
        }
    }

    /**
     * Recent documents section, with no More link. Card size comes from AppUtils.convertPxToDp
     * applied to the dynamic_card_size_200 dimension, and the same value is recomputed for every
     * new adapter.
     */
    private fun onViewCreatedForRecentDocuments() {
        // Bind to the view model.
        val recentDocumentsContainer = createContentContainer(
            AppStringKey.COMMON_RECENT,
            DocumentsAdapter(false, ArrayList(), AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService), null)
        val containerLayout = recentDocumentsContainer.containerLayout
        val progressBarLayout = recentDocumentsContainer.progressBarLayout
        val contentLayout = recentDocumentsContainer.contentLayout
        val recyclerView = recentDocumentsContainer.recyclerView
        // Content stays hidden until the first loaded list arrives.
        contentLayout.visibility = View.GONE
        viewModel.recentDocumentsLiveData.observe(viewLifecycleOwner) { documentsAsync ->
            if (documentsAsync.isInFlight()) {
                // containerLayout is made visible again because an earlier empty result may have
                // set it to GONE.
                containerLayout.visibility = View.VISIBLE
                progressBarLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            } else {
                // A missing success value becomes an empty list, so a failed load hides the
                // section below.
                val documents = documentsAsync.successValue?.toMutableList() ?: mutableListOf()

                // Each finished result gets a new DocumentsAdapter built with the same false flag,
                // card size and analytics service as the placeholder adapter.
                recyclerView.swapAdapter(DocumentsAdapter(false, documents, AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService), true)
                // Non-empty lists fade the spinner out (ending GONE) and the content in.
                if (documents.isNotEmpty()) {
                    containerLayout.visibility = View.VISIBLE
                    AnimationUtil.crossfadeViews(
                        progressBarLayout,
                        250,
                        View.GONE,
                        contentLayout,
                        500
                    )
                } else {
                    // An empty list sets all three layouts to GONE, so neither the header nor the
                    // spinner takes space.
                    containerLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pictures section, which mirrors recent documents except that its More link calls
     * Conductor.showPictures(false).
     */
    private fun onViewCreatedForSuggestedPictureDocuments() {
        // Bind to the view model.
        val picturesContainer = createContentContainer(
            AppStringKey.COMMON_PICTURES,
            DocumentsAdapter(false, ArrayList(), AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService)
        ) { Conductor.showPictures(false) }
        val containerLayout = picturesContainer.containerLayout
        val progressBarLayout = picturesContainer.progressBarLayout
        val contentLayout = picturesContainer.contentLayout
        val recyclerView = picturesContainer.recyclerView
        contentLayout.visibility = View.GONE
        // Same in-flight, empty and content handling as the recent section.
        viewModel.suggestedPictureDocumentsLiveData.observe(viewLifecycleOwner) { documentsAsync ->
            if (documentsAsync.isInFlight()) {
                containerLayout.visibility = View.VISIBLE
                progressBarLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            } else {
                // A missing success value becomes an empty list and removes the section from the
                // layout.
                val documents = documentsAsync.successValue?.toMutableList() ?: mutableListOf()

                // A new DocumentsAdapter per result, with the same card size as the placeholder
                // adapter.
                recyclerView.swapAdapter(DocumentsAdapter(false, documents, AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService), true)

                if (documents.isNotEmpty()) {
                    containerLayout.visibility = View.VISIBLE
                    AnimationUtil.crossfadeViews(
                        progressBarLayout,
                        250,
                        View.GONE,
                        contentLayout,
                        500
                    )
                } else {
                    containerLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Phrases section, titled with COLLECTION_PHRASES, whose More link calls
     * Conductor.showPhrases(false). It otherwise mirrors the pictures section.
     */
    private fun onViewCreatedForSuggestedPhraseDocuments() {
        // Bind to the view model.
        val phrasesContainer = createContentContainer(
                AppStringKey.COLLECTION_PHRASES,
                DocumentsAdapter(false, ArrayList(), AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService)
        ) { Conductor.showPhrases(false) }
        val containerLayout = phrasesContainer.containerLayout
        val progressBarLayout = phrasesContainer.progressBarLayout
        val contentLayout = phrasesContainer.contentLayout
        val recyclerView = phrasesContainer.recyclerView
        contentLayout.visibility = View.GONE
        viewModel.suggestedPhraseDocumentsLiveData.observe(viewLifecycleOwner) { documentsAsync ->
            if (documentsAsync.isInFlight()) {
                containerLayout.visibility = View.VISIBLE
                progressBarLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            } else {
                // A missing success value becomes an empty list and hides the whole section.
                val documents = documentsAsync.successValue?.toMutableList() ?: mutableListOf()

                // A new DocumentsAdapter per result, using the dynamic_card_size_200 card size.
                recyclerView.swapAdapter(DocumentsAdapter(false, documents, AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService), true)

                if (documents.isNotEmpty()) {
                    containerLayout.visibility = View.VISIBLE
                    AnimationUtil.crossfadeViews(
                            progressBarLayout,
                            250,
                            View.GONE,
                            contentLayout,
                            500
                    )
                } else {
                    containerLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Videos section, with no More link. VideosAdapter receives the card size, analytics and
     * lifecycleDisposables.
     */
    private fun onViewCreatedForVideos() {
        // Bind to the view model.
        val videosContainer = createContentContainer(
            AppStringKey.COMMON_VIDEOS,
            VideosAdapter(
                ArrayList(),
                AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService, lifecycleDisposables
            ), null)
        val containerLayout = videosContainer.containerLayout
        val progressBarLayout = videosContainer.progressBarLayout
        val contentLayout = videosContainer.contentLayout
        val recyclerView = videosContainer.recyclerView
        contentLayout.visibility = View.GONE
        viewModel.videosLiveData.observe(viewLifecycleOwner) { videosAsync ->
            if (videosAsync.isInFlight()) {
                containerLayout.visibility = View.VISIBLE
                progressBarLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            } else {
                // A missing success value becomes an empty list and hides the section.
                val videos = videosAsync.successValue?.toMutableList() ?: mutableListOf()

                // Every finished result builds a new VideosAdapter with the same
                // lifecycleDisposables as the placeholder adapter.
                recyclerView.swapAdapter(VideosAdapter(videos, AppUtils.convertPxToDp(context, resources.getDimension(R.dimen.dynamic_card_size_200).toInt()), analyticsService, lifecycleDisposables), true)
                if (videos.isNotEmpty()) {
                    containerLayout.visibility = View.VISIBLE
                    AnimationUtil.crossfadeViews(
                        progressBarLayout,
                        250,
                        View.GONE,
                        contentLayout,
                        500
                    )
                } else {
                    containerLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Web links section, with no More link. WebLinksAdapter takes only the list and the analytics
     * service, with no card size.
     */
    private fun onViewCreatedForWebLinks() {
        // Bind to the view model.
        val webLinksContainer = createContentContainer(
            AppStringKey.COMMON_ONLINE,
            WebLinksAdapter(ArrayList(), analyticsService), null)
        val containerLayout = webLinksContainer.containerLayout
        val progressBarLayout = webLinksContainer.progressBarLayout
        val contentLayout = webLinksContainer.contentLayout
        val recyclerView = webLinksContainer.recyclerView
        contentLayout.visibility = View.GONE
        viewModel.webLinksLiveData.observe(viewLifecycleOwner) { webLinksAsync ->
            if (webLinksAsync.isInFlight()) {
                containerLayout.visibility = View.VISIBLE
                progressBarLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            } else {
                // A missing success value becomes an empty list and hides the section.
                val webLinks = webLinksAsync.successValue?.toMutableList() ?: mutableListOf()

                // A new WebLinksAdapter per result replaces the current one, and existing item
                // views are recycled.
                recyclerView.swapAdapter(WebLinksAdapter(webLinks, analyticsService), true)
                if (webLinks.isNotEmpty()) {
                    containerLayout.visibility = View.VISIBLE
                    AnimationUtil.crossfadeViews(
                        progressBarLayout,
                        250,
                        View.GONE,
                        contentLayout,
                        500
                    )
                } else {
                    containerLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs the size check off the main thread and updates the bar on the main thread. If the check
     * yields less than 1, a visible bar collapses. Otherwise the bar is filled, expanded, and set
     * to collapse itself after ten seconds.
     */
    private fun showStickySnackbar() {
        disposeOnDetach(
            Single.fromCallable {
                // Despite the variable name, this reads whether the user was already prompted for
                // this target language. Once the prompt is acknowledged, the check yields -1.
                val contentAlreadyFullyDownloaded = AppUtils.userHasBeenPromptedToDownloadAllContent(targetLanguageCode)
                val connected = App.networkInfo.isConnected
                // All three conditions must hold before the repository size lookup runs on the io
                // thread. If any fails, the result is -1.
                if (hasPrimaryAndTargetLanguages && !contentAlreadyFullyDownloaded && connected) {
                    RepositoryFactory.languageRepository.getLanguageContentSize(targetLanguageCode).availableSizeMBsPracticalValue
                } else {
                    -1
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contentSizeMBs ->
                    if (contentSizeMBs < 1) {
                        // Results below 1 (the -1 sentinel, or a size of 0) only collapse the bar,
                        // and only if it is currently visible.
                        if (stickySnackbarLayout.visibility == View.VISIBLE) {
                            stickySnackbarLayout.startAnimation(AnimationUtil.collapse(stickySnackbarLayout, 10))
                        }

                    } else {
                        // This local String shadows the TextView field of the same name, which is
                        // why the assignment below uses this.stickySnackbarText.
                        var stickySnackbarText = getTranslatedString(AppStringKey.DOWNLOAD_ALL_CONTENT_DESCRIPTION)
                        // A two-step {0} substitution with case-sensitive replace. For a size of
                        // 250, COMMON_MB_FORMATTED has its {0} replaced with "250", and that
                        // result replaces {0} in the description.
                        val contentSizeMBsString = getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", contentSizeMBs.toString(), false)
                        stickySnackbarText = stickySnackbarText.replace("{0}", contentSizeMBsString, false)
                        this.stickySnackbarText.text = stickySnackbarText
                        AppUtils.setTextAppearance(
                            this.stickySnackbarText,
                            R.style.JwlText_StickySnackbar_Text
                        )

                        stickySnackbarActionText.text = getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL)
                        AppUtils.setTextAppearance(
                            stickySnackbarActionText,
                            R.style.JwlText_StickySnackbar_ActionText
                        )
                        // Tapping the action closes the drawer and records the prompt as
                        // acknowledged before the download starts. The size check then yields -1
                        // on later resumes.
                        stickySnackbarActionText.setOnClickListener {
                            App.currentMainActivity?.closeDrawer()

                            AppUtils.acknowledgeUserHasBeenPromptedToDownloadAllContent(targetLanguageCode)

                            // The first lambda shows the no-internet snackbar, and the trailing
                            // lambda collapses the bar. The returned subscription goes to
                            // disposeOnDetach.
                            disposeOnDetach(FileDownloadCheck.downloadAllContentFor(
                                targetLanguageCode,
                                analyticsService,
                                { SnackbarUtil.showSnackbarNoInternet() }
                            ) {
                                stickySnackbarLayout.startAnimation(
                                    AnimationUtil.collapse(
                                        stickySnackbarLayout, 10
                                    )
                                )
                            })
                        }

                        // Expands the bar, then schedules a collapse on the main thread ten
                        // seconds later.
                        stickySnackbarLayout.startAnimation(AnimationUtil.expand(stickySnackbarLayout, 10))
                        AndroidSchedulers.mainThread()
                            .scheduleDirect({
                                // If the bar is still visible after ten seconds, it collapses and
                                // the prompt is recorded as acknowledged, so it counts as shown
                                // even without a tap.
                                if (stickySnackbarLayout.visibility == View.VISIBLE) {
                                    val animationUtil = AnimationUtil.collapse(stickySnackbarLayout, 10)
                                    stickySnackbarLayout.startAnimation(animationUtil)
                                    AppUtils.acknowledgeUserHasBeenPromptedToDownloadAllContent(targetLanguageCode)
                                }
                            }, 10, TimeUnit.SECONDS)
                    }
                })
    }

    /**
     * Builds one section and appends it to the end of homeViewAllRecyclerContainer. A FrameLayout
     * overlays a centered spinner and a vertical content layout holding a title header, an
     * optional More link and a horizontal RecyclerView. The recycler is registered in
     * recyclerViews under the title key, and the views are returned for the caller's observer.
     */
    private fun createContentContainer(
        recyclerViewTitle: AppStringKey,
        recyclerViewAdapter: RecyclerView.Adapter<*>,
        moreOnClickListener: View.OnClickListener?
    ): ContentContainer {

        // Create the container.
        val context = homeViewAllRecyclerContainer.context
        val resources = homeViewAllRecyclerContainer.resources // Needed below.
        val defaultPadding = resources.getDimension(R.dimen.default_text_padding).toInt()
        val defaultPaddingHalfValue =
            resources.getDimension(R.dimen.default_text_padding_half).toInt()
        val defaultPaddingQuarterValue =
            resources.getDimension(R.dimen.default_text_padding_quarter).toInt()
        val progressBarLayout = LinearLayout(context)
        // Hidden until an observer sees an in-flight result.
        progressBarLayout.visibility = View.GONE
        // The ContextThemeWrapper applies the circular indeterminate progress style to the
        // spinner, with no attrs and a defStyleAttr of 0.
        val progressBar = ProgressBar(
            ContextThemeWrapper(
                context,
                R.style.JwlProgressBar_Circular_Indeterminate
            ), null, 0
        )
        progressBar.isIndeterminate = true
        val progressBarLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressBarLayoutParams.gravity = Gravity.CENTER
        progressBarLayout.addView(progressBar, progressBarLayoutParams)
        val contentLayout = LinearLayout(context)
        contentLayout.orientation = LinearLayout.VERTICAL // Header & content.
        val headerLayout = RelativeLayout(context)

        // Set up the header.
        val recyclerViewTitleText = TextView(context)
        // setPadding takes left, top, right, bottom: a quarter padding at the left, full padding
        // on top, and half padding on the right and bottom.
        recyclerViewTitleText.setPadding(
            defaultPaddingQuarterValue,
            defaultPadding,
            defaultPaddingHalfValue,
            defaultPaddingHalfValue
        )
        recyclerViewTitleText.text = getTranslatedString(recyclerViewTitle)
        AppUtils.setTextAppearance(
            recyclerViewTitleText,
            R.style.JwlRecycler_Title
        )
        val titleTextViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The title sits at the bottom start of the header, and the "More" link at the bottom end.
        titleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        titleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        headerLayout.addView(recyclerViewTitleText, titleTextViewParams)
        // The More link is added only when a listener is given. The recent, videos and web links
        // sections pass null, so their header holds only the title.
        if (moreOnClickListener != null) {
            val moreTextView = TextView(context)
            moreTextView.useBorderlessTransparentBackground()
            // Padding is full on the left and top, three quarters on the right and half on the
            // bottom. Both views are bottom-aligned in the header.
            moreTextView.setPadding(
                defaultPadding,
                defaultPadding,
                resources.getDimension(R.dimen.default_text_padding_three_quarters)
                    .toInt(),
                defaultPaddingHalfValue
            )
            moreTextView.text =
                getTranslatedString(AppStringKey.COMMON_MORE)
            AppUtils.setTextAppearance(
                moreTextView,
                R.style.JwlRecycler_Title_More
            )
            moreTextView.setOnClickListener(moreOnClickListener)
            val moreTextViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            moreTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            moreTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            headerLayout.addView(moreTextView, moreTextViewParams)
        }

        // Set up the content.
        val recyclerView = RecyclerView(context)
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        // Items scroll horizontally and are not laid out in reverse.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = recyclerViewAdapter
        recyclerView.isFocusableInTouchMode = true
        recyclerView.setHasFixedSize(false)
        recyclerView.setItemViewCacheSize(recyclerViewAdapter.itemCount)

        // Glue the header and content together.
        val headerLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The top margin on the header spaces each section from the one above it.
        headerLayoutParams.setMargins(0, resources.getDimension(R.dimen.home_view_all_vertical_spacing).toInt(), 0, 0)
        contentLayout.addView(headerLayout, headerLayoutParams)
        contentLayout.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Put progress bar and entire content together in a frame layout for cleaner animations.
        val containerLayout = FrameLayout(context)
        // Both children overlap in the FrameLayout, so the crossfade swaps them in place. The
        // fixed progress height gives the spinner room while content is GONE.
        containerLayout.addView(
            progressBarLayout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimension(R.dimen.home_view_all_progress_layout_height)
                    .toInt()
            )
        )
        containerLayout.addView(contentLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val containerLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Appending here is why the call order in onViewCreated sets the on-screen order of the
        // sections.
        homeViewAllRecyclerContainer.addView(containerLayout, containerLayoutParams)

        // Track all the pieces so we can talk to each recycler individually.
        recyclerViews.put(recyclerViewTitle, recyclerView)

        // Send it all back.
        return ContentContainer(
            containerLayout,
            progressBarLayout,
            contentLayout,
            recyclerView
        )
    }
}
