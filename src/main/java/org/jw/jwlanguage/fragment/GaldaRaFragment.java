/*
 * Shows a deck's lesson cards as pages in a ViewPager and controls audio through the shared
 * GaldaRaPlayback singleton, whose state can outlive this fragment. onCreateView registers with
 * the audio service and both mediators, wires the toolbar and pager, then starts LoadDataTask. The
 * task's onPostExecute copies cards and ZentaBex items into the fragment and calls updateUI, which
 * builds a new adapter, restores the page and prepares playback. Selecting a page resets playback
 * and, in automatic mode, plays again after a delay, while a completed ZentaBex moves to the next
 * page and wraps to the first after the last.
 */
package org.jw.jwlanguage.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.PageViewGaldaRa;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.GaldaRaListener;
import org.jw.jwlanguage.listener.LessonSettingListener;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.GaldaRaMessageMediator;
import org.jw.jwlanguage.util.GaldaRaPlayback;
import org.jw.jwlanguage.util.LessonSettingMessageMediator;

/**
 * Hosts one audio lesson for a deck as a pager of card pages, with a toolbar driving the shared
 * GaldaRaPlayback. It keeps the current page index in both the fragment arguments and the
 * saved state, and reports a page-view analytics event carrying the number of cards played.
 */
public class GaldaRaFragment extends BaseFragment implements DeckConsumer, LessonSettingListener, AudioServiceListener, GaldaRaListener, PageViewTrackable {

    public static String TAG = GaldaRaFragment.class.getSimpleName();
    /**
     * Read by unpackBundle from the arguments or saved state. Written into the arguments by
     * saveCurrentPageIndex and into outState by packBundle.
     */
    private static final String BUNDLE_KEY_CURRENT_PAGE_INDEX = "currentPageIndex";
    private static final String BUNDLE_KEY_AUDIO_LESSON_ANALYTICS = "galdaRaAnalytics";
    private static final String BUNDLE_KEY_LESSON_ANALYTICS_CARDS_PLAYED = "galdaRaAnalyticsCardsPlayed";

    private Deck deck;
    /**
     * Changed only in place, by clear and addAll in LoadDataTask.onPostExecute, so the adapter
     * reads the same list and sees the new count after notifyDataSetChanged.
     */
    private List<Card> lessonCards = new ArrayList<>();
    private List<ZentaBexItem> zentaBexItems = new ArrayList<>();

    /**
     * Zero-based position in lessonCards. It also keys the adapter's registered pages and picks
     * the card whose audio is prepared.
     */
    private int currentPageIndex = 0;

    private ViewPager viewPager;
    private GaldaRaFragment.CardPagerAdapter cardPagerAdapter;

    private ProgressBar galdaRaProgressBar;
    private ViewGroup galdaRaContainer;
    private ViewGroup fragmentProgress;
    private ViewGroup notAvailableLayout;
    /**
     * Set true by both page-view duration callbacks and cleared by updateUI, so start data for
     * analytics is collected once per tracking period, on the next finished load.
     */
    private boolean startPageViewTracking = true;

    private ViewGroup audioToolbar;
    private ImageView audioToolbarPreviousIcon;
    private ImageView audioToolbarPlayIcon;
    private ImageView audioToolbarNextIcon;

    /**
     * Registered in onCreateView and unregistered in onDestroy, which is how audio state events
     * can reach audioServiceStateChanged in between.
     */
    private final AudioServiceHandler audioServiceHandler =
            new AudioServiceHandler(this);

    /**
     * Built by recordPageViewStartedData, kept in saved state, then sent and set to null in
     * onPageViewDurationStopped. Null means no event is pending.
     */
    private GaldaRaAnalyticsParcel galdaRaAnalyticsParcel;
    /**
     * Incremented in onZentaBexCompleted, restored from the bundle, and copied into the parcel
     * when the page view stops.
     */
    private int cardsPlayed;

    /**
     * Builds the arguments that unpackBundle later reads. A null or empty parent name falls back
     * to a fixed default label, and the page index always starts at 0.
     */
    public static Bundle createBundle(final int deckID, final String deckLabel, final String parentName) {
        Bundle args = new Bundle();
        args.putString("parent", !StringUtils.isNotEmpty(parentName) ? "JW Language" : parentName);
        args.putString("title", deckLabel);
        args.putInt("deckID", deckID);
        args.putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, 0);
        return args;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_audio_lesson_pager));

        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }

        galdaRaContainer = (ViewGroup) getRootView().findViewById(R.id.galdaRaContainer);

        viewPager = (ViewPager) getRootView().findViewById(R.id.cardViewPager);
        // ViewPager raises a limit below 1 to 1, so one neighbouring page on each side is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Listener-local state. NBR_ATTEMPTS is the threshold of edge-drag callbacks that
            // triggers a jump, and the counters are reset whenever the pager goes idle.
            final int NBR_ATTEMPTS = 4;
            int scrollState = 0;
            int attemptsToScrollPastEnd = 0;
            int attemptsToScrollPastStart = 0;

            @Override
            public void onPageSelected(final int position) {
                // Captured before saveCurrentPageIndex overwrites the field, because the
                // comparison below needs the previous value.
                int oldPageIndex = currentPageIndex;

                saveCurrentPageIndex(position);
                cardPagerAdapter.refreshPage(position);

                // Skips playback handling when the same index is reported again, so a running
                // sequence is not reset.
                if (oldPageIndex != currentPageIndex) {
                    // Either page can be null if the adapter has not instantiated it.
                    // onGaldaRaPageSelected still resets playback in that case but starts nothing.
                    onGaldaRaPageSelected(cardPagerAdapter.getGaldaRaFragmentPage(oldPageIndex),
                            cardPagerAdapter.getGaldaRaFragmentPage(position));

                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A drag that reports position 0 with zero offset means the user is pulling before
                // the first page. onPageScrolled fires many times per drag, so one gesture can add
                // several counts.
                boolean attemptingToScrollPastStart = scrollState == ViewPager.SCROLL_STATE_DRAGGING &&
                        position == 0 &&
                        positionOffset == 0f &&
                        positionOffsetPixels == 0;

                // Same test at the last index. With a single card both conditions can be true in
                // the same callback.
                boolean attemptingToScrollPastEnd = scrollState == ViewPager.SCROLL_STATE_DRAGGING &&
                        position == cardPagerAdapter.getCount() - 1 &&
                        positionOffset == 0f &&
                        positionOffsetPixels == 0;

                if (attemptingToScrollPastStart) {
                    attemptsToScrollPastStart++;
                }

                if (attemptingToScrollPastEnd) {
                    attemptsToScrollPastEnd++;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;

                /**
                 * When the scroll state is idle, check the number of times
                 * the user silently attempted to scroll past the first or last page.
                 * If the attempt was more than the constant number of attempts,
                 * automatically navigate to the first or last page.
                 */
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The start counter is checked first, and the end counter only when the start
                    // counter is below four. For example, five edge callbacks at page 0 followed
                    // by idle call navigateToPage(count - 1), the last page.
                    if (attemptsToScrollPastStart >= NBR_ATTEMPTS) {
                        navigateToPage(cardPagerAdapter.getCount() - 1);
                    } else if (attemptsToScrollPastEnd >= NBR_ATTEMPTS) {
                        navigateToPage(0);
                    }

                    // Cleared on every idle, whether or not a jump happened, so counts never carry
                    // over to the next gesture.
                    attemptsToScrollPastStart = 0;
                    attemptsToScrollPastEnd = 0;
                }
            }
        });

        audioToolbar = (ViewGroup) getRootView().findViewById(R.id.audioToolbar);

        audioToolbarPreviousIcon = (ImageView) getRootView().findViewById(R.id.audioToolbarPreviousIcon);
        audioToolbarPreviousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviousCardClicked();
            }
        });

        audioToolbarPlayIcon = (ImageView) getRootView().findViewById(R.id.audioToolbarPlayIcon);
        audioToolbarPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayPauseClicked();
            }
        });

        audioToolbarNextIcon = (ImageView) getRootView().findViewById(R.id.audioToolbarNextIcon);
        audioToolbarNextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextCardClicked();
            }
        });

        galdaRaProgressBar = (ProgressBar) getRootView().findViewById(R.id.galdaRaProgressBar);
        galdaRaProgressBar.setProgress(0);
        galdaRaProgressBar.setMax(100);

        // Hands this view's bar to the shared playback object. After a rotation, the bar from the
        // new view is passed in again here.
        GaldaRaPlayback.getInstance().setProgressBar(galdaRaProgressBar);

        fragmentProgress = (ViewGroup) getRootView().findViewById(R.id.fragmentProgress);

        notAvailableLayout = (ViewGroup) getRootView().findViewById(R.id.notAvailableLayout);

        TextView noPhrasesFoundText = (TextView) getRootView().findViewById(R.id.noPhrasesFoundText);
        noPhrasesFoundText.setText(AppUtils.getTranslatedString(
                LocalizationTableKey.LESSON_ZERO_CARDS_FROM_SETTINGS));

        TextView updateYourSettingsText = (TextView)
                getRootView().findViewById(R.id.updateYourSettingsText);
        updateYourSettingsText.setText(AppUtils.getTranslatedString(
                LocalizationTableKey.LESSON_ZERO_CARDS_UPDATE_SETTINGS));
        updateYourSettingsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings page for this deck. Changes made there come back through
                // onLessonSettingsChanged.
                getMainActivity().showLessonSettingsPage(deckID);
            }
        });

        // Registered here but removed in onDestroy rather than onDestroyView, so callbacks can
        // arrive while no view exists. toggleAudioToolbar guards against that with its null check.
        LessonSettingMessageMediator.getInstance().registerListener(this);
        GaldaRaMessageMediator.getInstance().registerListener(this);

        // Loads only when deckID is positive. Otherwise the layouts stay as inflated and updateUI
        // is never called.
        refresh();
        return getRootView();
    }

    @Override
    public void onDestroyView() {

        // Check for rotation
        if (!getMainActivity().isChangingConfigurations()) {
            if (galdaRaProgressBar != null) {
                galdaRaProgressBar.setProgress(0);
            }
            // reset audio lesson playback if not rotating
            GaldaRaPlayback.getInstance().reset();
            // Turns automatic mode off, so the next lesson opened starts in manual mode.
            GaldaRaPlayback.getInstance().playAutomatically(false); // audio lesson is destroyed
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LessonSettingMessageMediator.getInstance().unregisterListener(this);
        GaldaRaMessageMediator.getInstance().unregisterListener(this);

        if (App.getAudioService() != null) {
            App.getAudioService().unregisterHandler(audioServiceHandler);
        }
        super.onDestroy();
    }

    /**
     * Returning false lets normal back handling go on. Only the playback is reset here, and the
     * automatic flag is left as it is.
     */
    @Override
    public boolean onBackPressed() {

        // If there's anything that needs to be handled prior to the fragment or activity
        // being destroyed, it should be done here and the boolean flag returned should be true.
        // Example: an AsyncTask used for loading data for display might be cancelled
        // in this method.

        // reset audio playback
        GaldaRaPlayback.getInstance().reset();
        return false;
    }

    private GaldaRaFragment.CardPagerAdapter createPagerAdapter() {
        // getChildFragmentManager exists from API 17, so page fragments are nested under this
        // fragment there. Older devices use the shared fragment manager.
        if (Build.VERSION.SDK_INT >= 17) {
            return new GaldaRaFragment.CardPagerAdapter(getChildFragmentManager());
        } else {
            return new GaldaRaFragment.CardPagerAdapter(getFragmentManager());
        }
    }

    /**
     * Collects results into task-local lists so the fields the adapter reads change only on the
     * main thread in onPostExecute. The deck field, however, is assigned directly inside
     * doInBackground.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        private final List<Card> loadedCards = new ArrayList<>();
        private final List<ZentaBexItem> loadedZentaBexItems = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // With no positive deckID both lists stay empty, which makes updateUI show the
            // not-available layout.
            if (deckID > 0) {

                deck = DataManagerFactory.getDeckManager().getDeck(deckID);

                // A missing deck gives an empty card list rather than a null one.
                List<Card> cards = deck != null ? deck.getCardsForGaldaRa() : new ArrayList<Card>();
                loadedCards.addAll(cards);

                // Get audio sequence data for the deck.
                ZentaBex zentaBex =
                        DataManagerFactory.getDeckManager().getZentaBexForDeck(deckID);
                loadedZentaBexItems.addAll(zentaBex.getZentaBexItems());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(null);
            // The lists are cleared and refilled instead of replaced, keeping the references the
            // adapter already holds.
            lessonCards.clear();
            lessonCards.addAll(loadedCards);
            zentaBexItems.clear();
            zentaBexItems.addAll(loadedZentaBexItems);
            // ViewPager throws if an adapter's count changes without notification, so the old
            // adapter is told before updateUI replaces it.
            if (cardPagerAdapter != null) {
                cardPagerAdapter.notifyDataSetChanged();
            }
            updateUI();
        }
    }
    private void refresh() {
        if (deckID > 0) {
            new LoadDataTask().execute();
        }
    }

    /**
     * INVISIBLE keeps each view's layout space, so the two views swap without the layout shifting.
     */
    protected void showHideProgress(boolean showHideProgress) {
        if (showHideProgress) {
            fragmentProgress.setVisibility(View.VISIBLE);
            galdaRaContainer.setVisibility(View.INVISIBLE);
        } else {
            fragmentProgress.setVisibility(View.INVISIBLE);
            galdaRaContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateUI() {

        // Placed before the empty check, so analytics start data is collected even when the lesson
        // has no cards.
        if (startPageViewTracking) {
            startPageViewTracking = false;
            recordPageViewStartedData();
        }

        // Shows only the not-available layout. Returning early leaves any previous adapter and
        // playback untouched.
        if (deck == null || (lessonCards == null || lessonCards.isEmpty())) {
            fragmentProgress.setVisibility(View.INVISIBLE);
            galdaRaContainer.setVisibility(View.INVISIBLE);
            notAvailableLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Copied before the adapter swap so the restored index is reapplied even if the pager's
        // listener rewrites currentPageIndex while the adapter changes.
        int realPageIndex = currentPageIndex;

        // A new adapter is built on every load, so all page fragments are created again from the
        // fresh card list.
        cardPagerAdapter = createPagerAdapter();
        cardPagerAdapter.notifyDataSetChanged();

        viewPager.setAdapter(cardPagerAdapter);
        saveCurrentPageIndex(realPageIndex);
        viewPager.setCurrentItem(currentPageIndex, true);

        // Prepares the current card only if nothing is prepared yet, so a rotation keeps the
        // playback that was already set up.
        if (!GaldaRaPlayback.getInstance().isPrepared()) {
            Card currentCard = lessonCards.get(currentPageIndex);
            GaldaRaPlayback.getInstance().prepare(currentCard.getPublicationElementView(), zentaBexItems);
        }

        if (App.getAudioService() != null) {
            toggleAudioToolbar(App.getAudioService().getAudioServiceState());
        }

        notAvailableLayout.setVisibility(View.GONE);
        showHideProgress(false);
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without the index starts at the
        // first page, and a missing parcel gives null.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        if (bundle != null && !bundle.isEmpty()) {
            currentPageIndex = bundle.getInt(BUNDLE_KEY_CURRENT_PAGE_INDEX);
            galdaRaAnalyticsParcel = bundle.getParcelable(BUNDLE_KEY_AUDIO_LESSON_ANALYTICS);
            cardsPlayed = bundle.getInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_PLAYED);
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState) {
        // A null outState is skipped, but the call still reaches the superclass.
        if (outState != null) {
            outState.putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, currentPageIndex);
            outState.putParcelable(BUNDLE_KEY_AUDIO_LESSON_ANALYTICS, galdaRaAnalyticsParcel);
            outState.putInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_PLAYED, cardsPlayed);
        }
        super.packBundle(outState);
    }

    private void saveCurrentPageIndex(int newValue) {
        currentPageIndex = newValue;
        // Writing into the arguments lets a recreated fragment reopen on the latest page even
        // without saved state. It needs the arguments that createBundle provides.
        getArguments().putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, currentPageIndex);
    }

    @Override
    public void onLessonSettingsChanged() {
        // Goes back to the first page because the card set may have changed size or order.
        saveCurrentPageIndex(0);
        refresh();
    }

    @Override
    public void onDeckShuffled() {
        // Keeps the current page index and reloads the reordered cards.
        refresh();
    }

    /**
     * Creates one GaldaRaFragmentPage per card. It tracks live pages by position in
     * registeredFragments so the fragment can refresh them and pass them to onGaldaRaPageSelected.
     */
    public class CardPagerAdapter extends FragmentStatePagerAdapter {

        private Map<Integer, GaldaRaFragmentPage> registeredFragments = new TreeMap<>();

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns zero for a null or empty list. That keeps the pager empty until data loads.
            return lessonCards != null && !lessonCards.isEmpty() ? lessonCards.size() : 0;

        }

        @Override
        public Fragment getItem(int position) {
            Card card = getCard(position);
            // Each page receives its own position and the total card count, together with the deck
            // and card identifiers, so it can rebuild its content on its own.
            return GaldaRaFragmentPage.newInstance(deck.getLabel(), deck.getDeckID(),
                    card.getCardID(), card.isInverse(),
                    position, lessonCards.size(), card.getPublicationElementView().getPublicationName());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either returns the existing fragment for the position or calls
            // getItem. Both cases are recorded so lookups by position work.
            GaldaRaFragmentPage fragment = (GaldaRaFragmentPage) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the entry makes lookups for discarded positions return null instead of a
            // stale fragment.
            registeredFragments.remove(Integer.valueOf(position));
            super.destroyItem(container, position, object);
        }

        @Override
        public Parcelable saveState() {
            // Returning null stores no page fragment states, so after a restore every page is
            // rebuilt from getItem.
            return null;
        }

        public Card getCard(int position) {
            // Returns null for an empty list. A position outside the list still throws from
            // List.get.
            return lessonCards != null && !lessonCards.isEmpty() ? lessonCards.get(position) : null;
        }

        public GaldaRaFragmentPage getGaldaRaFragmentPage(int position) {
            return registeredFragments.get(position);
        }

        /**
         * Does nothing when the page at that position is not instantiated.
         */
        public void refreshPage(int position) {
            GaldaRaFragmentPage fragment = getGaldaRaFragmentPage(position);
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Events from the audio service only restyle the toolbar. Page changes come from
        // onZentaBexCompleted.
        toggleAudioToolbar(audioServiceEvent.getAudioServiceState());
    }

    @Override
    public void onZentaBexCompleted() {
        // Each completed ZentaBex counts once toward analytics and then advances. Advancing from
        // the last card wraps to index 0.
        cardsPlayed++;
        navigateToNextPage();
    }

    private void toggleAudioToolbar(AudioServiceState audioServiceState) {
        // Null until onCreateView has run. Listener callbacks that arrive earlier are ignored.
        if (audioToolbar != null) {

            boolean isPlayAutomatically = GaldaRaPlayback.getInstance().isPlayAutomatically();

            // if no audio service state, treat it as stopped
            audioServiceState = (audioServiceState != null ) ? audioServiceState : AudioServiceState.STOPPED;

            // Manual and stopped gives the green bar with white icons. Every other combination
            // gives the heading colour, where PAUSED is checked first. For example, automatic mode
            // while paused shows the play icon, and automatic mode while stopped shows pause.
            if (!isPlayAutomatically && audioServiceState == AudioServiceState.STOPPED) {
                audioToolbar.setBackgroundColor(App.getAppContext().getResources().getColor(R.color.green_accent));
                audioToolbarPreviousIcon.setImageResource(R.drawable.ic_audio_back_fff);
                audioToolbarPlayIcon.setImageResource(R.drawable.ic_audio_play_fff);
                audioToolbarNextIcon.setImageResource(R.drawable.ic_audio_forward_fff);
            } else {
                audioToolbar.setBackgroundColor(App.getAppContext().getResources().getColor(R.color.lesson_background_color_heading));
                audioToolbarPreviousIcon.setImageResource(R.drawable.ic_audio_back);
                audioToolbarNextIcon.setImageResource(R.drawable.ic_audio_forward);

                if (audioServiceState == AudioServiceState.PAUSED) {
                    audioToolbarPlayIcon.setImageResource(R.drawable.ic_audio_play);
                } else if  (isPlayAutomatically ||
                        audioServiceState == AudioServiceState.PLAYING ||
                        audioServiceState == AudioServiceState.RESUMED) {
                    audioToolbarPlayIcon.setImageResource(R.drawable.ic_audio_pause);
                } else {
                    audioToolbarPlayIcon.setImageResource(R.drawable.ic_audio_play);
                }
            }
        }
    }

    private void onPlayPauseClicked() {
        // Prepares the current card only when playback is inactive, so an active run is not
        // prepared again before the button press is handled.
        if (!GaldaRaPlayback.getInstance().isActive()) {
            prepareAudioForCurrentPage();
        }
        GaldaRaPlayback.getInstance().onPlayButtonClicked();

        if (App.getAudioService() != null) {
            toggleAudioToolbar(App.getAudioService().getAudioServiceState());
        }
    }

    private void onPreviousCardClicked() {
        navigateToPreviousPage();
    }

    private void onNextCardClicked() {
        navigateToNextPage();
    }

    private void onGaldaRaPageSelected(GaldaRaFragmentPage oldPage, GaldaRaFragmentPage newPage) {
        // Always resets first, so audio from the previous card stops even when the new page is not
        // instantiated.
        GaldaRaPlayback.getInstance().reset();

        if (newPage != null) {
            boolean automaticallyPlayAudio = GaldaRaPlayback.getInstance().isPlayAutomatically();
            if (automaticallyPlayAudio) {
                // Runs 500 ms later on the main thread. It prepares the card at whatever
                // currentPageIndex holds when it runs, then plays.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prepareAudioForCurrentPage();
                        GaldaRaPlayback.getInstance().playNextItem();
                    }
                }, 500);
            }
        }
    }

    private void prepareAudioForCurrentPage() {
        // Guards against an empty list. currentPageIndex must still be below the card count.
        if (lessonCards != null && !lessonCards.isEmpty()) {
            Card currentCard = lessonCards.get(currentPageIndex);
            if (currentCard != null) {
                GaldaRaPlayback.getInstance().prepare(currentCard.getPublicationElementView(), zentaBexItems);
            }
        }
    }

    private GaldaRaFragmentPage getCurrentPage() {
        // Returns null while the current page is not instantiated.
        return cardPagerAdapter.getGaldaRaFragmentPage(currentPageIndex);
    }

    private void navigateToPage(int position) {
        // The animated move still reaches onPageSelected, so toolbar buttons and edge jumps follow
        // the same playback path as swipes.
        viewPager.setCurrentItem(position, true);
    }

    private void navigateToPreviousPage() {
        if (cardPagerAdapter != null) {
            int nextIndex = currentPageIndex - 1;

            if (nextIndex < 0) {
                // Wraps backwards. For example, index 0 with 5 cards goes to 4.
                nextIndex = cardPagerAdapter.getCount() - 1;
            }

            navigateToPage(nextIndex);
        }
    }

    private void navigateToNextPage() {
        if (cardPagerAdapter != null) {
            int nextIndex = currentPageIndex + 1;

            if (nextIndex >= cardPagerAdapter.getCount()) {
                // Wraps forwards. For example, index 4 with 5 cards goes to 0, and an empty
                // adapter also gives 0.
                nextIndex = 0;
            }

            navigateToPage(nextIndex);
        }
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        // Returning true makes the fragment take part in page-view duration tracking through the
        // two callbacks below.
        return true;
    }

    @Override
    public void onPageViewDurationStarted() {
        // Only sets the flag. The start data itself is collected by the next updateUI.
        this.startPageViewTracking = true;
    }

    @Override
    public void onPageViewDurationStopped(int pageViewDuration) {
        // Sends an event only when start data exists. Clearing the parcel afterwards keeps a
        // second stop from sending the same event again.
        if (galdaRaAnalyticsParcel != null) {
            galdaRaAnalyticsParcel.setCardsPlayed(cardsPlayed);
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(PageViewGaldaRa.create(galdaRaAnalyticsParcel, pageViewDuration));
            galdaRaAnalyticsParcel = null;
        }
        this.startPageViewTracking = true;
    }

    private void recordPageViewStartedData() {
        // A local list that shadows the field. It is reloaded from the deck manager on the calling
        // thread instead of reusing the loaded items.
        List<ZentaBexItem> zentaBexItems = new ArrayList<>();
        if (deckID > 0) {
            ZentaBex zentaBex = DataManagerFactory.getDeckManager().getZentaBexForDeck(deckID);
            zentaBexItems.addAll(zentaBex.getZentaBexItems());
        }

        List<String> sequenceTokens = new ArrayList<>();
        for (ZentaBexItem item : zentaBexItems) {
            sequenceTokens.add(item.getAnalyticsSequenceToken());
        }

        // Joins the sequence tokens with "|". For example, tokens a, b and c become "a|b|c", and
        // no items give an empty string.
        String zentaBex = StringUtils.join(sequenceTokens.toArray(new String[sequenceTokens.size()]), "|");
        int nbrPhraseSets = 0;

        if (deck != null) {
            // Counts every card in the deck, not just the lesson cards, halved with integer
            // division. For example, 7 cards give 3.
            nbrPhraseSets = deck.getCards().size() / 2;
        }

        galdaRaAnalyticsParcel = GaldaRaAnalyticsParcel.newInstance(zentaBex,
                nbrPhraseSets,
                lessonCards != null ? lessonCards.size() : 0);
    }
}
