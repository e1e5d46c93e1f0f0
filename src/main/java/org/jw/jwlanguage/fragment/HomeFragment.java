/*
 * Builds the tabbed home screen, where each tab is a menu item shown through CategoryPagerAdapter
 * in a ViewPager. LoadDataTask gathers the navigation sub-items of App's menu items, plus the UI
 * menu items for which isVideos or isMoreOnJwOrg is true, off the UI thread. loadPage then fills
 * the adapter, binds the tabs and selects the tab whose menu ID equals landingMenuItemID. That ID
 * follows every page change and is written back in packBundle and onPause, so a rebuilt screen
 * opens on the same tab.
 */
package org.jw.jwlanguage.fragment;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.CategoryPagerAdapter;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.data.publication.impl.NavigationSubItem;
import org.jw.jwlanguage.util.AppUtils;

public class HomeFragment extends BaseFragment {

    public static String TAG = HomeFragment.class.getSimpleName();
    public static final String BUNDLE_KEY_LANDING_ITEM_ID = "landingItemID";

    private CategoryPagerAdapter categoryPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int selectedTabIndex = -1;
    private String landingMenuItemID;

    private List<MenuItem> menuItems = new ArrayList<>();

    public static Bundle createBundle(String title, String homeLanding) {
        Bundle bundle = new Bundle();
        // A null or empty title falls back to the fixed app name; the landing ID is stored as
        // given, even if null.
        title = StringUtils.isNotEmpty(title) ? title : "JW Language";
        bundle.putString("title", title);
        bundle.putString(HomeFragment.BUNDLE_KEY_LANDING_ITEM_ID, homeLanding);

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home));

        // Saved state is consulted only when unpackBundle found no landing ID.
        if (StringUtils.isEmpty(landingMenuItemID) && savedInstanceState != null) {
            landingMenuItemID = savedInstanceState.getString(BUNDLE_KEY_LANDING_ITEM_ID);
        }

        viewPager = (ViewPager) getRootView().findViewById(R.id.tabViewPager);
        tabLayout = (TabLayout) getRootView().findViewById(R.id.tabLayout);

        // From API 17 the pages are hosted by the child fragment manager, below that by the
        // fragment's own manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            categoryPagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        } else {
            categoryPagerAdapter = new CategoryPagerAdapter(getFragmentManager());
        }

        viewPager.setAdapter(categoryPagerAdapter);

        // View elevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(AppUtils.getToolbarElevation());
        }

        new LoadDataTask().execute();

        return getRootView();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        if (bundle != null && !bundle.isEmpty()) {

            landingMenuItemID = bundle.getString(BUNDLE_KEY_LANDING_ITEM_ID);
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putString(BUNDLE_KEY_LANDING_ITEM_ID, landingMenuItemID);
        }
        super.packBundle(bundle);
    }

    private void loadPage() {
        // The adapter is filled before setupWithViewPager so tabs are created from the loaded
        // pages.
        categoryPagerAdapter.refresh(menuItems);

        tabLayout.setupWithViewPager(viewPager);

        // Keeps landingMenuItemID in step with the page the user is on, so onPause and packBundle
        // save the latest tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MenuItem selectedMenuItem = categoryPagerAdapter.getMenuItem(position);

                if (selectedMenuItem != null) {
                    landingMenuItemID = selectedMenuItem.getMenuID();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tags each tab with its menu ID and records the index of the one matching the landing ID;
        // if several match, the last wins, and if none match selectedTabIndex keeps its previous
        // value, -1 at first.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            MenuItem menuItem = categoryPagerAdapter.getMenuItem(i);
            if (tab != null) {
                tab.setTag(menuItem.getMenuID());
            }

            if (StringUtils.equals(menuItem.getMenuID(), landingMenuItemID)) {
                selectedTabIndex = i;
            }
        }

        selectTab();
    }

    private void selectTab() {
        // Select the landing tab in a later pass of the main loop
        if (selectedTabIndex > -1) {
            // The selection is posted to the main looper with no delay, so it runs after the tab
            // setup above has finished.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads selectedTabIndex when the post runs, not when it was
                            // scheduled.
                            TabLayout.Tab tab = tabLayout.getTabAt(selectedTabIndex);

                            if (tab != null) {
                                tab.select();
                            }
                        }
                    });
                }
            }, 0L);
        }
    }

    @Override
    public void onPause() {
        // Also written into the arguments so a fragment recreated from them opens on the last
        // viewed tab.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(BUNDLE_KEY_LANDING_ITEM_ID, landingMenuItemID);
        }

        super.onPause();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // The list is cleared and refilled on the background thread; it is read only after
            // this, in onPostExecute.
            menuItems.clear();
            for (org.jw.jwlanguage.data.publication.impl.MenuItem menuItem : App.getMenuItems()) {

                for (NavigationSubItem item : menuItem.getNavigationSubItems()) {
                    // Null sub-items are skipped; each added sub-item becomes a tab.
                    if (item != null) {
                        menuItems.add(item);
                    }
                }
            }

            for (MenuItem menuItem : App.getUiMenuItems()) {

                // Only the videos and "more" entries of the UI menu become tabs, placed after all
                // navigation sub-items.
                if (menuItem.isVideos() || menuItem.isMoreOnJwOrg()) {
                    menuItems.add(menuItem);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void v) {
            super.onPostExecute(v);
            loadPage();
        }
    }

}
