/*
 * Supplies one GaldaRaPage per card, in list order, and records the pages currently instantiated
 * by position so that callers can find or refresh a live page. Each page is built from its card's
 * id and inverse flag. registeredFragments gains an entry in instantiateItem and loses it in
 * destroyItem. saveState returns null, so this adapter hands back no saved state.
 */
package org.jw.jwlanguage.view.presenter.learningactivity.galdara;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.os.Parcelable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.model.user.Card;

class GaldaRaPagerAdapter extends FragmentStatePagerAdapter {
    private List<Card> lessonCards = new ArrayList<>();
    private Map<Integer, GaldaRaPage> registeredFragments = new TreeMap<>();
    // constructors
    GaldaRaPagerAdapter(FragmentManager fm, List<Card> lessonCards) {
        super(fm);
        this.lessonCards = lessonCards;
    }

    // overridden methods
    @Override
    public int getCount() {
        // A null list and an empty list both count as zero pages.
        return (lessonCards == null || lessonCards.isEmpty()) ? 0 : lessonCards.size();
    }

    @Override
    public Fragment getItem(int position) {
        Card card = getCard(position);
        return GaldaRaPage.newInstance(card.getCardID(), card.getInverse());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GaldaRaPage fragment = (GaldaRaPage) super.instantiateItem(container, position);
        // super may hand back an existing fragment instead of a new one; either way it is recorded
        // at this position.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public Card getCard(int position) {
        Card result = null;
        if (lessonCards != null && !lessonCards.isEmpty()) {
            result = lessonCards.get(position);
        }
        return result;
    }

    int getPositionOfCard(int cardID) {
        // Returns the first position whose card id matches, or 0 when none matches or the list is
        // empty; for example, with ids [5, 9], 9 gives 1 and 7 gives 0.
        int result = 0;

        if (lessonCards != null && !lessonCards.isEmpty()) {
            for (int i = 0; i < lessonCards.size(); i++ ) {
                if (getCard(i).getCardID() == cardID) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    GaldaRaPage getPage(int position) {
        // Returns null for positions that are not currently instantiated, and refreshPage then
        // does nothing.
        return registeredFragments.get(position);
    }

    void refreshPage(int position) {
        GaldaRaPage page = getPage(position);
        if (page != null) {
            page.refresh();
        }
    }
}
