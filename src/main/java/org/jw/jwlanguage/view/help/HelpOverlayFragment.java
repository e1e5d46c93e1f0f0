/*
 * Hosts the help overlay as a ViewPager of HelpOverlayFragmentPage pages and remembers the page
 * index in both the fragment arguments and a per-overlay user preference. createBundle seeds the
 * arguments, and onCreateView unpacks them, builds the adapter and restores the page. A
 * page-change listener then keeps currentPageIndex, the arguments and the preference in step.
 * Pages talk back through HelpOverlayListener: the fragment registers itself with the mediator in
 * onCreateView and unregisters in onDestroy, moving forward on Next and finishing the activity on
 * Done. The inner adapter tracks live pages by position so that onResume and onDoneButtonClicked
 * can reach them.
 */
package org.jw.jwlanguage.view.help;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v13.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.HelpOverlay;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.HelpOverlayListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;

public class HelpOverlayFragment extends Fragment implements HelpOverlayListener {
    public static String TAG = HelpOverlayFragment.class.getSimpleName();
    /**
     * Both keys are written and read by createBundle, unpackBundle, packBundle and
     * saveCurrentPageIndex, so the arguments bundle carries the overlay name and page index
     * through the lifecycle.
     */
    private static final String BUNDLE_KEY_HELP_OVERLAY = "helpOverlay";
    private static final String BUNDLE_KEY_CURRENT_PAGE_INDEX = "currentPageIndex";

    private HelpOverlay helpOverlay;
    private HelpPagerAdapter helpPagerAdapter;
    private ViewPager viewPager;
    private int currentPageIndex = 0;
    /**
     * True only while onCreateView builds the adapter; while it is set, onPageSelected does not
     * save the position.
     */
    private boolean ignoreCurrentPageIndex = false;

    /**
     * Needs a non-null overlay. The starting index is whatever integer the preference holds, and
     * onDoneButtonClicked writes -1 for each overlay shown, so an overlay already finished starts
     * at -1 rather than at a real page.
     */
    public static Bundle createBundle(HelpOverlay helpOverlay) {
        Bundle args = new Bundle();
        args.putString(HelpOverlayFragment.BUNDLE_KEY_HELP_OVERLAY, helpOverlay.name());

        // Start at the page index last saved for this help overlay.
        int helpOverlayViewCount = DataManagerFactory.INSTANCE.getUserPreferenceManager()
                .getUserPreferenceAsInteger(helpOverlay.getUserPreference());

        args.putInt(HelpOverlayFragment.BUNDLE_KEY_CURRENT_PAGE_INDEX, helpOverlayViewCount);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it sets helpOverlay, which getCount and saveCurrentPageIndex both read,
        // and it sets the index to restore.
        unpackBundle(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_help_overlay_pager, container, false);

        // The unpacked index is kept aside and the adapter is built with page saving suppressed.
        // The index is then written back to the arguments and the preference; for example, a
        // bundle holding 2 ends with currentPageIndex 2 and preference 2.
        int realPageIndex = currentPageIndex;
        ignoreCurrentPageIndex = true;
        helpPagerAdapter = createPagerAdapter();
        helpPagerAdapter.notifyDataSetChanged();
        ignoreCurrentPageIndex = false;
        saveCurrentPageIndex(realPageIndex);

        viewPager = (ViewPager) view.findViewById(R.id.helpOverlayViewPager);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each swipe or programmatic move is recorded through saveCurrentPageIndex; this
                // is also how a move made by onNextButtonClicked reaches currentPageIndex.
                if (! ignoreCurrentPageIndex)
                    saveCurrentPageIndex(position);
            }
        });

        viewPager.setAdapter(helpPagerAdapter);
        // Restores the remembered page with a smooth scroll; ViewPager clamps a negative index
        // such as -1 to the first page.
        viewPager.setCurrentItem(currentPageIndex, true);

        // Paired with the unregister call in onDestroy, so that Next and Done on the pages reach
        // this fragment through the mediator while it exists.
        MessageMediatorFactory.forHelpOverlayListeners().registerListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a short delay, show the video only on the current page.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<HelpOverlayFragmentPage> fragmentPages = helpPagerAdapter.getAllHelpFragmentPages();

                        if (fragmentPages.size() > 1) {
                            HelpOverlayFragmentPage fragmentPage = helpPagerAdapter.getHelpFragmentPage(currentPageIndex);
                            for (HelpOverlayFragmentPage helpOverlayFragmentPage : fragmentPages) {
                                helpOverlayFragmentPage.showHideVideo(helpOverlayFragmentPage == fragmentPage);
                            }
                        }
                    }
                });
            }}, 100L);
    }

    @Override
    public void onPause() {
        // Copies the live overlay and page index into the arguments, so a recreated fragment
        // unpacks the latest state.
        packBundle(getArguments());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MessageMediatorFactory.forHelpOverlayListeners().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onNextButtonClicked() {
        // Moves one page forward; currentPageIndex itself changes only when onPageSelected fires
        // for the new page.
        viewPager.setCurrentItem(currentPageIndex + 1, true);
    }

    @Override
    public void onDoneButtonClicked() {
        // Reset the page index.
        saveCurrentPageIndex(0);

        // finish only requests that the activity end, so the preference writes and the prompt
        // below still run.
        getActivity().finish();

        // Store -1 for each help overlay that was shown.
        for (HelpOverlay helpOverlay : helpPagerAdapter.getHelpOverlays()) {
            // Runs after saveCurrentPageIndex(0), so for a registered overlay the preference ends
            // at -1 while the arguments keep 0; createBundle then starts that overlay at -1 next
            // time.
            DataManagerFactory.INSTANCE.getUserPreferenceManager()
                    .saveUserPreference(helpOverlay.getUserPreference(), -1);
        }

        // The download-all prompt appears here only when the sticky download-all item is not in
        // use.
        if (! App.useStickyItemForDownloadAll) {
            AppUtils.promptUserToDownloadAllContent(LanguageState.INSTANCE.getTargetLanguageCode(), true);
        }
    }

    private HelpPagerAdapter createPagerAdapter() {
        // getChildFragmentManager exists from API 17 (JELLY_BEAN_MR1); older devices fall back to
        // the activity's fragment manager.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? new HelpPagerAdapter(getChildFragmentManager())
                : new HelpPagerAdapter(getFragmentManager());
    }

    /**
     * Updates the field, the arguments and the per-overlay preference together. Needs helpOverlay
     * set and arguments present.
     */
    private void saveCurrentPageIndex(int newValue) {
        currentPageIndex = newValue;
        getArguments().putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, currentPageIndex);

        DataManagerFactory.INSTANCE.getUserPreferenceManager().saveUserPreference(helpOverlay.getUserPreference(), currentPageIndex);
    }

    /**
     * Arguments win; the saved state is used only when the fragment has no arguments.
     */
    private Bundle getArgumentsOrSavedInstanceState(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) bundle = savedInstanceState;
        return bundle;
    }

    private void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        // A null or empty bundle leaves the fields unchanged, with the index at its default of 0.
        // Enum.valueOf throws if the stored name is null or is not a HelpOverlay constant.
        if (bundle != null && ! bundle.isEmpty()) {
            helpOverlay = HelpOverlay.valueOf(bundle.getString(HelpOverlayFragment.BUNDLE_KEY_HELP_OVERLAY));
            currentPageIndex = bundle.getInt(HelpOverlayFragment.BUNDLE_KEY_CURRENT_PAGE_INDEX);
        }
    }

    private void packBundle(Bundle bundle) {
        // Needs helpOverlay non-null, because name() is called on it.
        if (bundle != null) {
            bundle.putString(HelpOverlayFragment.BUNDLE_KEY_HELP_OVERLAY, helpOverlay.name());
            bundle.putInt(HelpOverlayFragment.BUNDLE_KEY_CURRENT_PAGE_INDEX, currentPageIndex);
        }
    }

    /**
     * Pages come from getItem and stay in registeredFragments while instantiated, keyed by
     * position; the TreeMap returns values in ascending position order.
     */
    private class HelpPagerAdapter extends FragmentStatePagerAdapter {
        private Map<Integer, HelpOverlayFragmentPage> registeredFragments = new TreeMap<>();

        HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Zero pages until helpOverlay is unpacked, and one afterwards.
         */
        @Override
        public int getCount() {
            // A single page is shown for the current help overlay.
            return helpOverlay != null ? 1 : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Only ONBOARDING and COLLECTIONS produce a page; any other value returns null.
            HelpOverlayFragmentPage newInstance = null;

            if (helpOverlay != null) {
                switch (helpOverlay) {
                    case ONBOARDING:
                        newInstance = HelpOverlayFragmentPage.newInstance(HelpOverlay.ONBOARDING);
                        break;
                    case COLLECTIONS:
                        newInstance = HelpOverlayFragmentPage.newInstance(HelpOverlay.COLLECTIONS);
                        break;
                }
            }

            return newInstance;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call returns either an existing fragment or a new one from getItem;
            // recording it lets onResume and onDoneButtonClicked reach the live pages.
            HelpOverlayFragmentPage fragment = (HelpOverlayFragmentPage) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the entry on destroy keeps the map limited to pages the pager still holds.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no page state, so after recreation the pages are built again
            // through getItem.
            return null;
        }

        List<HelpOverlay> getHelpOverlays() {
            List<HelpOverlay> helpOverlays = new ArrayList<>();
            // The list follows page position because the map is sorted by key.
            for (HelpOverlayFragmentPage fragment : registeredFragments.values()) {
                helpOverlays.add(fragment.getHelpOverlay());
            }
            return helpOverlays;
        }

        HelpOverlayFragmentPage getHelpFragmentPage(int position) {
            return registeredFragments.get(position);
        }

        List<HelpOverlayFragmentPage> getAllHelpFragmentPages() {
            // Returns a copy, so callers iterating the list are not affected by later put or
            // remove calls on the map.
            List<HelpOverlayFragmentPage> fragmentPages = new ArrayList<>(registeredFragments.values());
            return fragmentPages;
        }
    }
}
