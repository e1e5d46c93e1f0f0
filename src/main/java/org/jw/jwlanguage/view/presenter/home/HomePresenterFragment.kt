/*
 * Hosts the home screen: a ViewPager of curated-content pages, linked to a TabLayout and fed by
 * HomePagerAdapter over the child fragment manager. The selected type's natural key is the shared
 * state. Page selection writes it, packBundle, onPause and unpackBundle carry it across
 * recreation, and onCreateView maps it back to a tab index to reselect. Overflow selection mode,
 * select-mode clicks and back presses go to the downloaded page only while that type is selected.
 */
package org.jw.jwlanguage.view.presenter.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.CuratedContentType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.BundleKey
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.presenter.PresenterType

class HomePresenterFragment : MainActivityFragment(), HomePresenter {
    private lateinit var homePagerAdapter: HomePagerAdapter
    private lateinit var homeTabLayout: TabLayout
    /**
     * Natural key of the selected CuratedContentType; null until a page is selected or a key is
     * restored.
     */
    private var selectedCuratedContentType: String? = null
    /**
     * Stays -1 when no tab matches the stored key, which makes selectTab do nothing.
     */
    private var selectedTabIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflateRootView(inflater, container, savedInstanceState, R.layout.home_presenter)
        val view = rootView as ViewGroup
        val homeViewPager = view.findViewById<ViewPager>(R.id.homeViewPager)
        homeTabLayout = view.findViewById(R.id.homeTabLayout)
        homePagerAdapter = HomePagerAdapter(childFragmentManager)
        homeViewPager.adapter = homePagerAdapter
        homeTabLayout.setupWithViewPager(homeViewPager)
        homeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val curatedContentType = homePagerAdapter.getCuratedContentType(position)
                selectedCuratedContentType = curatedContentType.naturalKey
                // Selecting the downloaded page resets it. The overflow menu is refreshed because
                // showOverflowSelectionMode depends on the new selection.
                if (curatedContentType === CuratedContentType.DOWNLOADED) {
                    val homeViewDownloaded = homePagerAdapter.homeViewDownloaded
                    homeViewDownloaded?.reset()
                }
                AppUtils.refreshOverflowMenu()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        if (homeTabLayout.tabCount > 0) {
            // Tags each tab with its type's natural key and finds the tab whose key equals the
            // stored one. StringUtils.equals treats two nulls as equal, but a null never matches a
            // non-null key.
            for (tabIndex in 0 until homeTabLayout.tabCount) {
                val tab = homeTabLayout.getTabAt(tabIndex)
                val curatedContentType = homePagerAdapter.getCuratedContentType(tabIndex)
                tab?.tag = curatedContentType.naturalKey
                if (StringUtils.equals(curatedContentType.naturalKey, selectedCuratedContentType)) {
                    selectedTabIndex = tabIndex
                }
            }
        }
        selectTab()
        AppUtils.setElevation(homeTabLayout, R.dimen.tab_layout_elevation)
        // The translated title is looked up on the io scheduler and applied on the main thread.
        disposeOnDetach(Observable.just<Unit>(Unit)
                .map { LanguageState.getTranslatedString(AppStringKey.COMMON_HOME) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { title: String -> setActivityTitle(title) })
        return view
    }

    override fun getPresenterType(): PresenterType {
        return PresenterType.HOME
    }

    override fun unpackBundle(savedInstanceState: Bundle?) {
        // Reads the stored key only when a bundle is present, so a missing bundle leaves the
        // current value unchanged.
        val bundle = getArgumentsOrSavedInstanceState(savedInstanceState)
        if (bundle != null) {
            selectedCuratedContentType = bundle.getString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name)
        }
        super.unpackBundle(savedInstanceState)
    }

    override fun packBundle(outState: Bundle?) {
        outState?.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name, selectedCuratedContentType)
        super.packBundle(outState)
    }

    override fun onPause() {
        val arguments = arguments
        // Also writes the key into the fragment's arguments, when it has any, so those arguments
        // carry the latest selection.
        arguments?.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name, selectedCuratedContentType)
        super.onPause()
    }

    private fun isDownloadedViewSelected(): Boolean {
        val curatedContentType = CuratedContentType.valueOfNaturalKey(selectedCuratedContentType)
        return CuratedContentType.DOWNLOADED == curatedContentType
    }

    override fun showOverflowSelectionMode(): Boolean {
        val isDownloadedViewSelected = isDownloadedViewSelected()
        if (isDownloadedViewSelected) {
            val viewModel = homePagerAdapter.homeViewDownloaded?.viewModel
            // False when the downloaded page has not been instantiated yet or its view model
            // reports no downloaded items.
            return viewModel?.hasDownloadedItems() == true
        }
        return false
    }

    override fun onSelectModeClicked() {
        if (isDownloadedViewSelected()) {
            val homeViewDownloaded = homePagerAdapter.homeViewDownloaded
            homeViewDownloaded?.onSelectModeClicked()
        }
    }

    override fun onBackPressed(): Boolean {
        if (isDownloadedViewSelected()) {
            val homeViewDownloaded = homePagerAdapter.homeViewDownloaded
            if (homeViewDownloaded != null) {
                // Returns the downloaded page's own answer and does not fall back to the
                // superclass handling.
                return homeViewDownloaded.onBackPressed()
            }
        }
        return super.onBackPressed()
    }

    private fun selectTab() {
        if (selectedTabIndex > -1) {
            // Posted to the main-thread scheduler, so it runs after onCreateView has returned. The
            // overflow menu is then refreshed for the newly selected tab.
            AndroidSchedulers.mainThread().scheduleDirect {
                val selectedTab = homeTabLayout.getTabAt(selectedTabIndex)
                selectedTab?.select()
                AppUtils.refreshOverflowMenu()
            }
        }
    }

    override fun refresh() {
        // do nothing
    }

    /**
     * The tab layout gets its own elevation in onCreateView instead.
     */
    override fun showToolbarElevation(): Boolean {
        return false
    }
}
