/*
 * Hosts a tabbed ViewPager of lesson settings for one deck. The tab to open comes from the
 * arguments: index 1 when createBundle's flag is set, otherwise 0. A page listener tracks the
 * selected tab, onPause writes it back into the arguments, and unpackBundle and packBundle carry
 * it across recreation. updateUI refreshes the adapter for deckID, reattaches the tabs, replaces
 * the page listener and reselects the saved tab. It runs on view creation and again on each
 * onZentaBexChanged event from DeckEventMessageMediator, and this fragment is registered with the
 * mediator from onCreateView until onDestroyView.
 */
package org.jw.jwlanguage.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.LessonSettingsPagerAdapter;
import org.jw.jwlanguage.data.flashcard.deck.DeckEventListener;
import org.jw.jwlanguage.data.flashcard.deck.DeckEventMessageMediator;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AppUtils;

public class LessonSettingsFragment extends BaseFragment implements DeckEventListener {

    // single instance constants
    private static final String BUNDLE_KEY_SELECTED_TAB_INDEX = "selectedTabIndex";

    // members
    private int selectedTabIndex = 0;
    private String parentName;

    // views
    public static String TAG = LessonSettingsFragment.class.getSimpleName();
    private LessonSettingsPagerAdapter settingsPagerAdapter;
    private ViewPager settingsTabViewPager;
    private TabLayout settingsTabLayout;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static Bundle createBundle(final int deckID, final boolean selectGaldaRaSettings, final String parentName) {
        Bundle bundle = new Bundle();
        bundle.putInt("deckID", deckID);
        // A true flag opens the second tab (index 1); false opens the first.
        bundle.putInt(BUNDLE_KEY_SELECTED_TAB_INDEX, selectGaldaRaSettings ? 1 : 0);
        bundle.putString("parent", parentName);
        bundle.putString("title", AppUtils.getTranslatedString(LocalizationTableKey.LESSON_SETTINGS));
        return bundle;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_lesson_settings));

        this.settingsTabViewPager = (ViewPager) getRootView().findViewById(R.id.settingsTabViewPager);
        this.settingsTabLayout = (TabLayout) getRootView().findViewById(R.id.settingsTabLayout);

        // From API 17 the pages use the child fragment manager, so they are nested in this
        // fragment; older versions use the plain fragment manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.settingsPagerAdapter = new LessonSettingsPagerAdapter(getChildFragmentManager());
        } else {
            this.settingsPagerAdapter = new LessonSettingsPagerAdapter(getFragmentManager());
        }
        this.settingsTabViewPager.setAdapter(this.settingsPagerAdapter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.settingsTabLayout.setElevation(AppUtils.getToolbarElevation());
        }

        updateUI();

        DeckEventMessageMediator.getInstance().registerListener(this);

        return getRootView();
    }

    private void updateUI() {
        // The adapter is refreshed before setupWithViewPager so the tabs are built from the
        // current pages.
        this.settingsPagerAdapter.refresh(deckID);

        this.settingsTabLayout.setupWithViewPager(settingsTabViewPager);
        // The old listener is removed first, so repeated updateUI calls keep exactly one listener.
        if (pageChangeListener != null) {
            settingsTabViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is recorded; scroll callbacks are ignored.
                selectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        settingsTabViewPager.addOnPageChangeListener(pageChangeListener);

        selectTab();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        final Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundle != null && !bundle.isEmpty()) {
            this.title = bundle.getString("title");
            this.selectedTabIndex = bundle.getInt(BUNDLE_KEY_SELECTED_TAB_INDEX);
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("title", this.title);
            bundle.putInt(BUNDLE_KEY_SELECTED_TAB_INDEX, this.selectedTabIndex);
        }
        super.packBundle(bundle);
    }

    /**
     * Select the tab at the saved tab index
     */
    private void selectTab() {
        if (this.selectedTabIndex > -1) {
            // Posting with zero delay defers selection until the current main-thread work,
            // including the tab rebuild, has finished; runOnUiThread inside then runs at once
            // because it is already on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TabLayout.Tab tab = settingsTabLayout.getTabAt(selectedTabIndex);
                            // The tab is null when the saved index is past the last tab, and then
                            // the current selection is left as it is.
                            if (tab != null) {
                                tab.select();
                            }
                        }
                    });
                }
            }, 0);
        }
    }

    @Override
    public void onZentaBexChanged(final int deckID, final int zentaBexID) {
        // The deck event may arrive on any thread, so the rebuild is moved onto the UI thread.
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI();
            }
        });
    }

    @Override
    public void onPause() {
        // Storing the tab in the arguments lets a recreated view reopen the same tab through
        // unpackBundle.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt(BUNDLE_KEY_SELECTED_TAB_INDEX, this.selectedTabIndex);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so a destroyed view gets no more deck
        // events.
        DeckEventMessageMediator.getInstance().unregisterListener(this);
        super.onDestroyView();
    }
}
