/*
 * Base for the app's fragments, tying each one to the hosting MainActivity for the toolbar, title,
 * floating action button, ranking widget and current deck. onAttach stores the activity.
 * Subclasses call the four-argument onCreateView from their own onCreateView; it inflates the
 * layout, applies the title and action bar from the arguments, unpacks deckID and parentName, and
 * syncs the deck with the activity. onPause writes that state back into the arguments so the next
 * unpack restores it. Page-view timing runs from onResume through onPause to onDetach and stays
 * off unless a subclass returns true from isTrackingPageViewDuration.
 */
package org.jw.jwlanguage.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.listener.FabClickedListener;

/**
 * Subclasses override onFabClicked and the page-view callbacks, which are empty here.
 */
public abstract class BaseFragment extends Fragment implements PageViewTrackable, FabClickedListener {

    /**
     * Key shared by the subclasses' createBundle methods and by pack and unpack here; reading it
     * back gives 0 when the key is absent.
     */
    protected static final String BUNDLE_KEY_DECK_ID = "deckID";
    private static final String BUNDLE_KEY_FRAGMENT_PAGE_VIEW = "fragmentPageView";

    protected String title;
    protected String parentName;
    protected int deckID;

    private View rootView;
    private MainActivity mainActivity;
    private FragmentPageViewParcel fragmentPageViewParcel;

    private String currentElementId;

    /**
     * Needs mainActivity to be set by onAttach, because it is used here without a null check.
     * Title setup reads the raw arguments first, and unpackBundle must come before syncDeckID so
     * the deck being synced is the one from the arguments.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int baseLayoutResourceId) {
        setRootView(inflater.inflate(baseLayoutResourceId, container, false));

        initTitle();

        // Elevation is off only for the exact classes listed; a subclass of one of them still gets
        // elevation, because equals compares the runtime class.
        boolean showToolbarElevation = !getClass().equals(HomeFragment.class)
                && !getClass().equals(CategoryFragment.class)
                && !getClass().equals(VideosFragment.class)
                && !getClass().equals(LinksFragment.class)
                && !getClass().equals(LessonSettingsFragment.class)
                && !getClass().equals(LessonSettingsFragmentFlashcardPage.class)
                && !getClass().equals(LessonSettingsFragmentAudioPage.class);


        getMainActivity().toggleToolbarElevation(showToolbarElevation);
        unpackBundle(savedInstanceState);

        syncDeckID();

        return getRootView();
    }

    /**
     * A deck consumer with no deck of its own (deckID below 1) adopts the activity's deck, so 0
     * becomes 5 if the activity holds 5. A consumer that has a deck pushes it to the activity
     * instead. Any other fragment resets the activity's deck to 0.
     */
    private void syncDeckID() {
        if(getMainActivity() != null) {
            boolean isDeckConsumer = this instanceof DeckConsumer;
            if(isDeckConsumer) {
                if(deckID < 1) {
                    deckID = getMainActivity().getDeckID();
                }
                else {
                    getMainActivity().setDeckID(deckID);
                }
            }
            else {
                getMainActivity().setDeckID(0);
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MainActivity getMainActivity() { return mainActivity; }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public String getCurrentElementId() { return currentElementId; }

    public void setCurrentElementId(String currentElementId) {
        this.currentElementId = currentElementId;
    }

    /**
     * A missing hideActionBar key reads as false, so the action bar is shown; a null or empty
     * bundle also shows it. The title is replaced only by a non-empty value, and the search view
     * is collapsed whenever a title is applied.
     */
    private void initTitle() {
        final ActionBar actionBar = getMainActivity().getSupportActionBar();
        Bundle fragmentBundle = getArguments();
        if (fragmentBundle != null && !fragmentBundle.isEmpty()) {
            boolean hideActionBar = fragmentBundle.getBoolean("hideActionBar");
            if (actionBar != null) {
                if (hideActionBar) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
            String title = fragmentBundle.getString("title");
            if (StringUtils.isNotEmpty(title))
                setTitle(title);
            MainActivity activity = getMainActivity();
            if (activity != null && getTitle() != null) {
                activity.setTitle(getTitle());
                if (activity.getSearchView() != null) {
                    activity.getSearchView().onActionViewCollapsed();
                    activity.getSearchView().clearFocus();
                }
            }
        }
        else if(actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
         // The host must be a MainActivity, or this cast throws ClassCastException.
         mainActivity = (MainActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        unpackBundle(savedInstanceState);
    }

    @Override
    public void onPause() {
        pausePageViewDuration();
        // Saving into the arguments rather than a saved-state bundle lets unpackBundle find these
        // values again, since it prefers the arguments.
        packBundle(getArguments());

        super.onPause();
    }

    @Override
    public void onDetach() {
        stopPageViewDuration();

        super.onDetach();
    }

    @Override
    public void onResume() {
        startOrResumePageViewDuration();

        super.onResume();
    }

    /**
     * Non-null arguments win even when they are empty. In that case the saved state is ignored and
     * unpackBundle reads nothing.
     */
    protected Bundle getArgumentsOrSavedInstanceState(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle == null) {
            bundle = savedInstanceState;
        }

        return bundle;
    }

    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        if (bundle != null && !bundle.isEmpty()) {
            parentName = bundle.getString("parent");
            // getInt returns 0 for a missing key, which syncDeckID treats as having no deck.
            deckID = bundle.getInt(BUNDLE_KEY_DECK_ID);

            if (isTrackingPageViewDuration()) {
                fragmentPageViewParcel = bundle.getParcelable(BUNDLE_KEY_FRAGMENT_PAGE_VIEW);
            }
        }
    }

    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("parent", parentName);
            bundle.putInt(BUNDLE_KEY_DECK_ID, deckID);

            if (isTrackingPageViewDuration()) {
                bundle.putParcelable(BUNDLE_KEY_FRAGMENT_PAGE_VIEW, fragmentPageViewParcel);
            }
        }
    }

    /**
     * Returns the display size, or null when no activity or window manager is available, so
     * callers must check for null.
     */
    public Point calculatePoint() {
        Point point;
        // Calculate using the activity's display size
        if (getMainActivity() != null && getMainActivity().getWindowManager() != null) {
            point = new Point();
            Display defaultDisplay = getMainActivity().getWindowManager().getDefaultDisplay();
            defaultDisplay.getSize(point);
        } else {
            point = null;
        }
        return point;
    }

    /**
     * The base class handles no back press and returns false; subclasses override this to return
     * their own result.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showHideFab(boolean show) {
        getMainActivity().showHideFab(show);
    }

    @Override
    public void onFabClicked() {
        // Not implemented. Override to handle click.
    }

    /**
     * Puts the FAB back to its single-check icon, then hides both the FAB and the ranking widget.
     */
    public void resetFabAndRankingWidget() {
        toggleFabIcon(FabIcon.CHECKMARK_SINGLE);
        showHideFab(false);
        getMainActivity().getCardRankingWidget().showHide(false);
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset is always between 0.0f and 1.0f, enabling us to fade the fab out
        // progressively according to the slideOffset of the drawer
        getMainActivity().toggleFabAlpha(1.0f - slideOffset);
        getMainActivity().toggleCardRankingWidgetAlpha(1.0f - slideOffset);
    }

    /**
     * Each constant carries the drawable that toggleFabIcon sets on the activity's FAB.
     */
    public enum FabIcon {
        CHECKMARK_SINGLE(R.drawable.ic_done_white_24dp),
        CHECKMARK_MULTIPLE(R.drawable.ic_done_all_white_24dp),
        ARROW_FORWARD(R.drawable.ic_arrow_forward_white_24dp);

        private int imageResourceID;

        FabIcon(int imageResourceID) {
            this.imageResourceID = imageResourceID;
        }

        public int getImageResourceID() {
            return imageResourceID;
        }
    }

    public void toggleFabIcon(FabIcon fabIcon) {
        getMainActivity().getFab().setImageResource(fabIcon.getImageResourceID());
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return false;
    }

    @Override
    public void onPageViewDurationStarted() {
        // Not implemented in super class. Override to handle callback.
    }

    @Override
    public void onPageViewDurationResumed() {
        // Not implemented in super class. Override to handle callback.
    }

    @Override
    public void onPageViewDurationPaused() {
        // Not implemented in super class. Override to handle callback.
    }

    @Override
    public void onPageViewDurationStopped(int seconds) {
        // Not implemented in super class. Override to handle callback.
    }

    /**
     * The first resume creates a parcel stamped with the current time and reports a start. Later
     * resumes, including after the parcel is restored from the bundle, resume the existing parcel.
     */
    private void startOrResumePageViewDuration() {
        if (isTrackingPageViewDuration()) {
            if (fragmentPageViewParcel == null) {
                fragmentPageViewParcel = FragmentPageViewParcel.newInstance(System.currentTimeMillis());
                onPageViewDurationStarted();
            } else {
                fragmentPageViewParcel.resume();
                onPageViewDurationResumed();
            }
        }
    }

    private void pausePageViewDuration() {
        if (isTrackingPageViewDuration()) {
            // Relies on the parcel already existing, which holds once onResume has run
            // startOrResumePageViewDuration.
            fragmentPageViewParcel.pause();
            onPageViewDurationPaused();
        }
    }

    private void stopPageViewDuration() {
        // Skipped while the activity is changing configurations, so a rotation does not end the
        // measured view.
        if (isTrackingPageViewDuration() && !getMainActivity().isChangingConfigurations()) {
            if (fragmentPageViewParcel == null) {
                // Even with a null argument, unpack still reads the arguments, which hold the
                // parcel packed in onPause.
                unpackBundle(null);
            }

            int elapseTimeInSecond = 0;

            if (fragmentPageViewParcel != null) {
                // The value from stop is divided by 1000 and cast to int, so 2999 becomes 2.
                // Without a parcel, 0 is reported.
                elapseTimeInSecond = (int) (fragmentPageViewParcel.stop() / 1000);
            }

            onPageViewDurationStopped(elapseTimeInSecond);
        }
    }
}
