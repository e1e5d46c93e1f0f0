/*
 * Hosts the phrases screen: a tab layout bound to a ViewPager whose adapter holds the All and
 * Downloaded pages. The selected tab is kept as a content-type natural key in
 * selectedCuratedContentType. That key is read in unpackBundle and updated on every page
 * selection. It is written back in packBundle and onPause, and used in onCreateView to reselect
 * the saved tab. Overflow selection mode and back presses go to the Downloaded page only while it
 * is the selected tab and the adapter has recorded it. The activity title is translated on an io
 * thread and set on the main thread.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.CuratedContentType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.presenter.PresenterType;

public class PhrasesPresenterFragment extends MainActivityFragment implements PhrasesPresenter {

    private PhrasesPagerAdapter phrasesPagerAdapter;
    private TabLayout phrasesTabLayout;
    /**
     * Null until a bundle supplies a key or a page is selected; a null key matches no tab, so no
     * tab is preselected.
     */
    private String selectedCuratedContentType;
    /**
     * -1 means there is no tab to restore, and selectTab then does nothing.
     */
    private int selectedTabIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflateRootView(inflater, container, savedInstanceState, R.layout.phrases_presenter);

        ViewGroup rootView = (ViewGroup) getRootView();

        ViewPager viewPager = rootView.findViewById(R.id.phrasesViewPager);
        phrasesTabLayout = rootView.findViewById(R.id.phrasesTabLayout);

        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        phrasesPagerAdapter = new PhrasesPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(phrasesPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, so the loop
        // below sees as many tabs as the adapter has positions.
        phrasesTabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CuratedContentType curatedContentType = phrasesPagerAdapter.getCuratedContentType(position);
                // Falls back to the ALL key when the position has no content type.
                selectedCuratedContentType = curatedContentType != null ? curatedContentType.getNaturalKey() : CuratedContentType.ALL.getNaturalKey();

                if (curatedContentType == CuratedContentType.DOWNLOADED){
                    PhrasesViewDownloaded phrasesViewDownloaded = getPhrasesViewDownloaded();
                    if (phrasesViewDownloaded != null) {
                        // The Downloaded page is reset on every selection of its tab, but only
                        // once the adapter has recorded that fragment.
                        phrasesViewDownloaded.reset();
                    }
                }

                // Rebuilds the overflow menu so showOverflowSelectionMode is checked again for the
                // new tab.
                AppUtils.refreshOverflowMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tags each tab with its content-type key and keeps the last index whose key equals the
        // restored one; for example, a saved DOWNLOADED key gives selectedTabIndex 1.
        for (int i = 0; i < phrasesTabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = phrasesTabLayout.getTabAt(i);
            CuratedContentType curatedContentType = phrasesPagerAdapter.getCuratedContentType(i);
            if (tab != null) {
                tab.setTag(curatedContentType.getNaturalKey());
            }
            if (StringUtils.equals(curatedContentType.getNaturalKey(), selectedCuratedContentType)) {
                this.selectedTabIndex = i;
            }
        }

        // Must run after the loop, since it needs selectedTabIndex.
        selectTab();

        AppUtils.setElevation(phrasesTabLayout, R.dimen.tab_layout_elevation);

        // Observable.just(Unit) only moves the translation lookup onto an io thread; the title is
        // set back on the main thread, and the subscription is handed to disposeOnDetach.
        disposeOnDetach(Observable.just(Unit.INSTANCE)
                .map(unit -> LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setActivityTitle));

        return rootView;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.PHRASES;
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundle != null && !bundle.isEmpty()) {
            // An absent or empty bundle leaves the current key untouched.
            selectedCuratedContentType = bundle.getString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name());
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name(), selectedCuratedContentType);
        }
        super.packBundle(bundle);
    }

    @Override
    public void refresh() {
    }

    @Override
    protected boolean showToolbarElevation() {
        return false;
    }

    @Override
    public boolean supportsUpNavigation() {
        return true;
    }

    @Override
    public void onPause() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Writing the key into the arguments lets a later unpackBundle restore the tab even
            // when no saved state is passed.
            arguments.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name(), selectedCuratedContentType);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        PhrasesViewDownloaded phrasesViewDownloaded = getPhrasesViewDownloaded();
        if (phrasesViewDownloaded != null) {
            // The Downloaded page's onDestroy is called explicitly before this view goes away, and
            // only if the adapter recorded that page.
            phrasesViewDownloaded.onDestroy();
        }

        super.onDestroyView();
    }

    @SuppressWarnings("WeakerAccess")
    public String getSelectedCuratedContentType() {
        return selectedCuratedContentType;
    }

    private PhrasesViewAll getPhrasesViewAll() {
        return phrasesPagerAdapter.getPhrasesViewAll();
    }

    private PhrasesViewDownloaded getPhrasesViewDownloaded() {
        return phrasesPagerAdapter.getPhrasesViewDownloaded();
    }

    private boolean isAllViewSelected() {
        // False until onCreateView has created the adapter.
        return phrasesPagerAdapter != null && CuratedContentType.ALL == CuratedContentType.Companion.valueOfNaturalKey(selectedCuratedContentType);
    }

    private boolean isDownloadedViewSelected() {
        return phrasesPagerAdapter != null && CuratedContentType.DOWNLOADED == CuratedContentType.Companion.valueOfNaturalKey(selectedCuratedContentType);
    }

    @Override
    public boolean showOverflowSelectionMode() {
        // only offer selection mode when the downloaded view has items
        return isDownloadedViewSelected() && getPhrasesViewDownloaded() != null &&
                getPhrasesViewDownloaded().getViewModel() != null && getPhrasesViewDownloaded().getViewModel().hasItems();
    }

    @Override
    public void onSelectModeClicked() {
        if (isDownloadedViewSelected()) {
            PhrasesViewDownloaded phrasesViewDownloaded = getPhrasesViewDownloaded();
            if (phrasesViewDownloaded != null) {
                phrasesViewDownloaded.onSelectModeClicked();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isDownloadedViewSelected()) {
            PhrasesViewDownloaded phrasesViewDownloaded = getPhrasesViewDownloaded();
            if (phrasesViewDownloaded != null) {
                // While the Downloaded tab is selected and present, its result alone decides
                // whether the back press was handled; otherwise the default handling applies.
                return phrasesViewDownloaded.onBackPressed();
            }
        }

        return super.onBackPressed();
    }

    /**
     * Does nothing when no saved tab matched. Selecting a tab moves the pager, because
     * setupWithViewPager links them. The overflow menu is also refreshed here, so it matches the
     * restored tab even if no page change is reported.
     */
    private void selectTab() {
        if (selectedTabIndex > -1) {
            AppUtils.runOnUiThread(() -> {
                TabLayout.Tab tab = phrasesTabLayout.getTabAt(selectedTabIndex);
                if (tab != null) {
                    tab.select();
                }
                AppUtils.refreshOverflowMenu();
            });
        }
    }
}
