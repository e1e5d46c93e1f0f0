/*
 * Feeds a two-page ViewPager with lesson settings fragments for one deck: page 0 is flashcards,
 * page 1 is audio. refresh sets the deck and forces both pages to be rebuilt.
 */
package org.jw.jwlanguage.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.fragment.LessonSettingsFragmentAudioPage;
import org.jw.jwlanguage.fragment.LessonSettingsFragmentFlashcardPage;
import org.jw.jwlanguage.util.AppUtils;

public class LessonSettingsPagerAdapter extends FragmentPagerAdapter {
    private int deckID;

    public LessonSettingsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void refresh(int deckID) {
        this.deckID = deckID;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // deckID is read when the fragment is created, so refresh must run first for the pages to
        // show the intended deck.
        return position == 0 ? LessonSettingsFragmentFlashcardPage.newInstance(deckID) :
                LessonSettingsFragmentAudioPage.newInstance(deckID);
    }

    @Override
    public long getItemId(int position) {
        // Puts the deck ID in the high 32 bits and the page in the low bits, so each deck gets its
        // own fragment IDs; deck 5, page 1 gives 5<<32 | 1 = 21474836481.
        return ((long) deckID << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate both pages on notifyDataSetChanged,
        // so a new deck never keeps the old fragments.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_LESSON_FLASHCARDS) :
                AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_LESSON_AUDIO);
    }
}
