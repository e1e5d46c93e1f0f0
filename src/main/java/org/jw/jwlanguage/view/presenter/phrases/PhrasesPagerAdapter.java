/*
 * Supplies the two pages of the phrases screen, mapping position 0 to the ALL content type and
 * position 1 to DOWNLOADED. The same sorted map decides the page count, the page titles and which
 * fragment getItem creates. getItem always builds a fresh fragment, but instantiateItem records
 * whichever fragment the FragmentManager actually returns, including a restored one. As a result,
 * getPhrasesViewAll and getPhrasesViewDownloaded return null until the pager has instantiated that
 * page. Only the current page's fragment is resumed, as set in the constructor.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.CuratedContentType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.view.MainActivityFragment;

class PhrasesPagerAdapter extends FragmentPagerAdapter {

    private PhrasesViewAll phrasesViewAll;
    private PhrasesViewDownloaded phrasesViewDownloaded;
    /**
     * TreeMap keeps positions in ascending order; getCount is the number of entries, so a new page
     * needs an entry here plus a case in getItem and instantiateItem.
     */
    private Map<Integer, CuratedContentType> curatedContentTypesByPosition = new TreeMap<>();

    PhrasesPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        curatedContentTypesByPosition.put(0, CuratedContentType.ALL);
        curatedContentTypesByPosition.put(1, CuratedContentType.DOWNLOADED);
    }

    CuratedContentType getCuratedContentType(int position) {
        // Returns null for any position that has no entry in the map.
        return curatedContentTypesByPosition.get(position);
    }

    PhrasesViewAll getPhrasesViewAll() {
        return phrasesViewAll;
    }

    PhrasesViewDownloaded getPhrasesViewDownloaded() {
        return phrasesViewDownloaded;
    }

    @Override
    public Fragment getItem(int position) {
        CuratedContentType curatedContentType = curatedContentTypesByPosition.get(position);
        if (curatedContentType != null) {
            switch (curatedContentType) {
                case ALL:
                    return new PhrasesViewAll();
                case DOWNLOADED:
                    return new PhrasesViewDownloaded();
            }
        }
        // Reached only for a position outside the map.
        return null;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // The base class may return an existing fragment found in the FragmentManager instead of
        // calling getItem, which is why the references are captured here; the cast requires every
        // page to be a MainActivityFragment.
        MainActivityFragment mainActivityFragment = (MainActivityFragment) super.instantiateItem(viewGroup, position);
        CuratedContentType curatedContentType = curatedContentTypesByPosition.get(position);
        if (curatedContentType != null) {
            switch(curatedContentType) {
                case ALL:
                    phrasesViewAll = (PhrasesViewAll) mainActivityFragment;
                    break;
                case DOWNLOADED:
                    phrasesViewDownloaded = (PhrasesViewDownloaded) mainActivityFragment;
                    break;
            }
        }
        return mainActivityFragment;
    }

    @Override
    public int getCount() {
        return curatedContentTypesByPosition.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CuratedContentType curatedContentType = curatedContentTypesByPosition.get(position);

        AppStringKey appStringKey = null;
        if (curatedContentType != null) {
            appStringKey = curatedContentType.getAppStringKeyWordsPhrases();
        }
        // Gives a null title when the position has no content type or the type has no string key.
        return appStringKey != null ? LanguageState.INSTANCE.getTranslatedString(appStringKey) : null;
    }

}
