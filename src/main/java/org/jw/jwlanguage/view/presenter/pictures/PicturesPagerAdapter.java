/*
 * Supplies a two-page pager whose positions are fixed in a map: position 0 is the ALL content type
 * and position 1 is DOWNLOADED. getItem builds a new fragment only when the FragmentManager has
 * none for a position. instantiateItem records whichever fragment is actually used, new or
 * restored, so the getters can reach the live pages. Page titles come from the content type's
 * translated string. Only the page in view is moved to the resumed state.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.CuratedContentType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.view.MainActivityFragment;

class PicturesPagerAdapter extends FragmentPagerAdapter {

    private PicturesViewAll picturesViewAll;
    private PicturesViewDownloaded picturesViewDownloaded;

    /**
     * Keyed by page position; getCount returns the map's size, so each entry added here becomes
     * one more page.
     */
    private Map<Integer, CuratedContentType> curatedContentTypesByPosition;

    PicturesPagerAdapter(FragmentManager fm) {
        // With this behavior only the current page reaches onResume; the other pages stop at
        // started, which is why PicturesViewDownloaded.onResume runs only when its tab is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        curatedContentTypesByPosition = new TreeMap<>();

        curatedContentTypesByPosition.put(0, CuratedContentType.ALL);
        curatedContentTypesByPosition.put(1, CuratedContentType.DOWNLOADED);
    }

    /**
     * Returns null for any position other than 0 or 1.
     */
    CuratedContentType getCuratedContentType(int position) {
        return curatedContentTypesByPosition.get(position);
    }

    /**
     * Stays null until instantiateItem has run for position 0.
     */
    PicturesViewAll getPicturesViewAll() {
        return picturesViewAll;
    }

    /**
     * Stays null until instantiateItem has run for position 1.
     */
    PicturesViewDownloaded getPicturesViewDownloaded() {
        return picturesViewDownloaded;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager holds no fragment for this position; an unknown
        // position yields null.
        CuratedContentType curatedContentType = curatedContentTypesByPosition.get(position);
        if (curatedContentType != null) {
            switch (curatedContentType) {
                case ALL: {
                    return new PicturesViewAll();
                }
                case DOWNLOADED: {
                    return new PicturesViewDownloaded();
                }
            }
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment the FragmentManager restored without calling getItem, so
        // the fields are set here rather than in getItem to keep them pointing at the fragment on
        // screen. The cast requires every page to be a MainActivityFragment.
        MainActivityFragment fragment = (MainActivityFragment) super.instantiateItem(container, position);

        CuratedContentType curatedContentType = curatedContentTypesByPosition.get(position);
        if (curatedContentType != null) {
            switch (curatedContentType) {
                case ALL: {
                    picturesViewAll = (PicturesViewAll) fragment;
                    break;
                }
                case DOWNLOADED: {
                    picturesViewDownloaded = (PicturesViewDownloaded) fragment;
                    break;
                }
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return curatedContentTypesByPosition.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CuratedContentType curatedContentType = curatedContentTypesByPosition.get(position);
        // An unknown position or a type without a key gives a null title rather than an exception.
        AppStringKey titleKey = curatedContentType != null ? curatedContentType.getAppStringKeyWordsPhrases() : null;
        return titleKey != null ? LanguageState.INSTANCE.getTranslatedString(titleKey) : null;
    }
}
