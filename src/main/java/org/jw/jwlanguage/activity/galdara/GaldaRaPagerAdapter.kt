/*
 * Supplies one GaldaRaPage per card in lessonCards, in list order. Each page gets the card's id
 * and inverse flag plus the romanization setting. instantiateItem and destroyItem keep
 * registeredFragments in step with the pages the pager currently holds, so getPage finds only live
 * pages. saveState returns null, so the adapter hands the pager no saved fragment state.
 */
package org.jw.jwlanguage.activity.galdara

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.TreeMap

import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.repository.RepositoryFactory

internal class GaldaRaPagerAdapter(fragmentManager: FragmentManager, private val lessonCards: List<Card>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keyed by pager position and holding only pages between instantiateItem and destroyItem.
     */
    private val registeredFragments = TreeMap<Int, GaldaRaPage>()

    /**
     * Read once when the adapter is built, so a change to the setting afterwards does not reach
     * pages created later by this adapter.
     */
    private val showRomanizationAppSetting = RepositoryFactory.appSettingRepository.isRomanizationVisible

    // --- FragmentStatePagerAdapter ---
    override fun getCount(): Int {
        return lessonCards.size
    }

    override fun getItem(position: Int): Fragment {
        // The !! throws if position falls outside lessonCards.
        val card = getCard(position)!!
        return GaldaRaPage.newInstance(card.cardID, card.inverse, showRomanizationAppSetting)
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as GaldaRaPage
        registeredFragments[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    fun getCard(position: Int): Card? {
        return lessonCards.getOrNull(position)
    }

    fun getPositionOfCard(cardId: Int): Int {
        // Gives the first matching index, or 0 when no card matches. For ids [7, 9, 7], cardId 7
        // gives 0, 9 gives 1, and 4 gives 0.
        return (lessonCards.withIndex().find { it.value.cardID == cardId }?.index) ?: 0
    }

    fun getPage(position: Int): GaldaRaPage? {
        return registeredFragments[position]
    }
}
