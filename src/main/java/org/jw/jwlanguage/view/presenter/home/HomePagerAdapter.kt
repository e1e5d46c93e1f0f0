/*
 * Supplies the home pager's fragments, one page per CuratedContentType constant, using the
 * constant's ordinal as its position. getItem builds a new HomeViewAll or HomeViewDownloaded.
 * instantiateItem keeps a reference to whichever fragment the pager actually shows, so the
 * presenter can reach the downloaded page through homeViewDownloaded. Tab titles are translated
 * strings looked up from each type's home key.
 */
package org.jw.jwlanguage.view.presenter.home

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.jw.jwlanguage.data.model.ui.CuratedContentType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.view.MainActivityFragment

class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var homeViewDownloaded: HomeViewDownloaded? = null
        private set
    /**
     * Keyed by ordinal, so getCount equals the number of enum constants and position 0 is the
     * first declared constant.
     */
    private val curatedContentTypesByPosition: Map<Int, CuratedContentType> = CuratedContentType.values().associateBy { it.ordinal }
    private var homeViewAll: HomeViewAll? = null

    fun getCuratedContentType(position: Int): CuratedContentType {
        val curatedContentType = curatedContentTypesByPosition[position]
        // A position with no entry, such as 5, falls back to ALL.
        return curatedContentType ?: CuratedContentType.ALL
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass can return a fragment the fragment manager already holds instead of
        // calling getItem, so the references are captured here rather than in getItem.
        val mainActivityFragment = super.instantiateItem(container, position) as MainActivityFragment
        when (getCuratedContentType(position)) {
            CuratedContentType.ALL -> homeViewAll = mainActivityFragment as HomeViewAll
            CuratedContentType.DOWNLOADED -> homeViewDownloaded = mainActivityFragment as HomeViewDownloaded
            else -> {}
        }
        return mainActivityFragment
    }

    override fun getItem(position: Int): Fragment {
        return when (getCuratedContentType(position)) {
            CuratedContentType.ALL -> HomeViewAll()
            CuratedContentType.DOWNLOADED -> HomeViewDownloaded()
        }
    }

    override fun getCount(): Int {
        return curatedContentTypesByPosition.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return LanguageState.getTranslatedString(getCuratedContentType(position).appStringKeyHome)
    }
}
