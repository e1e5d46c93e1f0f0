/*
 * Shows a flashcard lesson for one deck as a swipeable pager with one LessonFragmentPage per
 * lesson card, and keeps counts of cards viewed, revealed and ranked for a lesson analytics event.
 * refresh starts LoadDataTask, which loads the deck and its lesson cards off the main thread;
 * updateUI then builds a fresh CardPagerAdapter and restores the saved page index. Ranking,
 * settings and lesson-state messages arrive through three mediators registered in onCreateView and
 * unregistered in onDestroy. A ranking runs RankCardTask, which stores the rank and then advances
 * to the next card, wrapping from the last card to the first. The analytics parcel is created at
 * the first updateUI of a tracking period, then filled, recorded and cleared when the period
 * stops.
 */
package org.jw.jwlanguage.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v13.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.PageViewLesson;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.CardRankingWidgetListener;
import org.jw.jwlanguage.listener.LessonSettingListener;
import org.jw.jwlanguage.listener.LessonStateListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.CardRankingMessageMediator;
import org.jw.jwlanguage.util.LessonSettingMessageMediator;
import org.jw.jwlanguage.util.LessonState;
import org.jw.jwlanguage.util.LessonStateMessageMediator;

public class LessonFragment extends BaseFragment implements DeckConsumer, CardRankingWidgetListener, LessonSettingListener, LessonStateListener, PageViewTrackable {

    /**
     * Tag string taken from the class's simple name.
     */
    public static String TAG = LessonFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_CURRENT_PAGE_INDEX = "currentPageIndex";
    private static final String BUNDLE_KEY_LESSON_ANALYTICS = "lessonAnalytics";
    private static final String BUNDLE_KEY_LESSON_ANALYTICS_CARDS_VIEWED = "lessonAnalyticsCardsViewed";
    private static final String BUNDLE_KEY_LESSON_ANALYTICS_CARDS_REVEALED = "lessonAnalyticsCardsRevealed";
    private static final String BUNDLE_KEY_LESSON_ANALYTICS_CARDS_RANKED = "lessonAnalyticsCardsRanked";

    private ViewGroup fragmentProgress;
    private ViewGroup notAvailableLayout;
    private ViewPager viewPager;

    private Deck deck;
    private List<Card> lessonCards = new ArrayList<>();
    private CardPagerAdapter cardPagerAdapter;
    private int currentPageIndex = 0;
    private LessonAnalyticsParcel lessonAnalyticsParcel;
    private boolean startPageViewTracking = true;
    private int cardsViewed;
    private int cardsRevealed;
    private int cardsRanked;

    /**
     * Builds the fragment's arguments; the page index always starts at 0 and is later overwritten
     * in these same arguments by saveCurrentPageIndex.
     */
    public static Bundle createBundle(int deckID, String deckLabel, String parentName) {
        Bundle args = new Bundle();
        // Falls back to a fixed parent label when parentName is null or empty.
        args.putString("parent", !StringUtils.isNotEmpty(parentName) ? "JW Language" : parentName);
        args.putString("title", deckLabel);
        args.putInt("deckID", deckID);
        args.putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, 0);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_lesson_pager));

        viewPager = (ViewPager) getRootView().findViewById(R.id.cardViewPager);
        // ViewPager raises any limit below 1 to 1, so the neighbouring pages are still created and
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Four edge callbacks during one drag are needed before the pager wraps to the other
            // end; the counters below live for as long as this listener does.
            final int NBR_ATTEMPTS = 4;
            int scrollState = 0;
            int attemptsToScrollPastEnd = 0;
            int attemptsToScrollPastStart = 0;

            @Override
            public void onPageSelected(int position) {

                //only count a view and stop the audio when the page actually changed
                int oldPageIndex = currentPageIndex;
                // Writes the new index to the field and the arguments before comparing, so
                // oldPageIndex must be read first.
                saveCurrentPageIndex(position);

                // Does nothing if the selected page is not currently registered in the adapter.
                cardPagerAdapter.refreshPage(position);

                // A repeated selection of the same position adds no view and leaves the audio
                // playing.
                boolean pageIndexChanged = (oldPageIndex != currentPageIndex);
                if (pageIndexChanged) {
                    cardsViewed++;
                    App.stopAudio();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // While dragging, a zero offset at position 0 means the user is pulling beyond the
                // first card; each such scroll callback adds one attempt, so one long pull can add
                // several.
                boolean scrollingPastStart = (scrollState == ViewPager.SCROLL_STATE_DRAGGING) && (position == 0) && (positionOffset == 0) && (positionOffsetPixels == 0);
                // The same test at the last index, count - 1, detects pulling beyond the final
                // card.
                boolean scrollingPastEnd = (scrollState == ViewPager.SCROLL_STATE_DRAGGING) && (position == cardPagerAdapter.getCount() - 1) && (positionOffset == 0) && (positionOffsetPixels == 0);
                if (scrollingPastStart) {
                    attemptsToScrollPastStart++;
                }

                if (scrollingPastEnd) {
                    attemptsToScrollPastEnd++;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                scrollState = state;
                // Attempts are judged only when the gesture settles; the start edge is checked
                // first, so four or more pulls past card 0 jump to the last card.
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    if (attemptsToScrollPastStart >= NBR_ATTEMPTS) {
                        navigateToPage(cardPagerAdapter.getCount() - 1);
                    } else if (attemptsToScrollPastEnd >= NBR_ATTEMPTS) {
                        navigateToPage(0);
                    }

                    // Both counters reset on every idle state, so attempts from separate gestures
                    // never add up.
                    attemptsToScrollPastStart = 0;
                    attemptsToScrollPastEnd = 0;
                }
            }
        });

        fragmentProgress = (ViewGroup) getRootView().findViewById(R.id.fragmentProgress);
        notAvailableLayout = (ViewGroup) getRootView().findViewById(R.id.notAvailableLayout);
        TextView noPhrasesFoundText = (TextView) getRootView().findViewById(R.id.noPhrasesFoundText);
        noPhrasesFoundText.setText(AppUtils.getTranslatedString(LocalizationTableKey.LESSON_ZERO_CARDS_FROM_SETTINGS));

        TextView updateYourSettingsText = (TextView) getRootView().findViewById(R.id.updateYourSettingsText);
        updateYourSettingsText.setText(AppUtils.getTranslatedString(LocalizationTableKey.LESSON_ZERO_CARDS_UPDATE_SETTINGS));
        updateYourSettingsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            // Opens the lesson settings for this deck, the usual way out of an empty lesson.
            getMainActivity().showLessonSettingsPage(deckID);
            }
        });

        // These registrations stay active until onDestroy, not onDestroyView.
        CardRankingMessageMediator.getInstance().registerListener(this);
        LessonSettingMessageMediator.getInstance().registerListener(this);
        LessonStateMessageMediator.getInstance().registerListener(this);

        // Loading starts only after the views above are found, because the task's callbacks use
        // them.
        refresh();

        return getRootView();
    }

    @Override
    public void onDestroyView() {
        resetFabAndRankingWidget();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        CardRankingMessageMediator.getInstance().unregisterListener(this);
        LessonSettingMessageMediator.getInstance().unregisterListener(this);
        LessonStateMessageMediator.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    private CardPagerAdapter createPagerAdapter() {
        // getChildFragmentManager exists only from API 17, so older devices host the card pages in
        // this fragment's own manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return new CardPagerAdapter(getChildFragmentManager());
        else
            return new CardPagerAdapter(getFragmentManager());
    }

    private void refresh() {

        // With a deckID of 0 or less nothing is loaded and the view stays as inflated.
        if (deckID > 0) {
            new LoadDataTask().execute();
        }
    }

    protected void showHideProgress(boolean showProgress) {

        if (showProgress) {

            fragmentProgress.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);

        } else {

            fragmentProgress.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void updateUI() {

        // The analytics parcel is built once per tracking period; later reloads from a settings
        // change or a shuffle leave it alone until onPageViewDurationStarted sets the flag again.
        // This runs even when the lesson turns out to be empty.
        if (startPageViewTracking) {

            startPageViewTracking = false;
            recordPageViewStartedData();
        }

        if ((deck != null) && (lessonCards != null) && (!lessonCards.isEmpty())) {

            // The index is copied before the adapter swap and written back afterwards, so the
            // stored index ends at the value held before the pager is reset.
            int realPageIndex = currentPageIndex;
            // A new adapter each load starts with an empty page registry and makes the pager
            // request every page from getItem again.
            cardPagerAdapter = createPagerAdapter();
            cardPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(cardPagerAdapter);

            saveCurrentPageIndex(realPageIndex);
            viewPager.setCurrentItem(currentPageIndex, true);

            // The first card shown after loading counts as viewed, because onPageSelected counts
            // only changes of page.
            cardsViewed++;
            notAvailableLayout.setVisibility(View.GONE);
            showHideProgress(false);

        } else {

            // No deck or no lesson cards: the pager is removed from layout and the message
            // pointing to the settings is shown instead.
            fragmentProgress.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.GONE);
            notAvailableLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {

        // Missing keys read as 0 for the ints and null for the parcel, so a first start begins
        // with empty counters and no parcel.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundle != null && !bundle.isEmpty()) {
            currentPageIndex = bundle.getInt(BUNDLE_KEY_CURRENT_PAGE_INDEX);
            lessonAnalyticsParcel = bundle.getParcelable(BUNDLE_KEY_LESSON_ANALYTICS);
            cardsViewed = bundle.getInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_VIEWED);
            cardsRevealed = bundle.getInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_REVEALED);
            cardsRanked = bundle.getInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_RANKED);
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {

        if (bundle != null) {
            bundle.putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, currentPageIndex);
            bundle.putParcelable(BUNDLE_KEY_LESSON_ANALYTICS, lessonAnalyticsParcel);
            bundle.putInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_VIEWED, cardsViewed);
            bundle.putInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_REVEALED, cardsRevealed);
            bundle.putInt(BUNDLE_KEY_LESSON_ANALYTICS_CARDS_RANKED, cardsRanked);
        }

        super.packBundle(bundle);
    }

    private void saveCurrentPageIndex(int newValue) {

        currentPageIndex = newValue;
        // Mirroring the index into the arguments requires getArguments to be non-null, as it is
        // when the fragment is created with createBundle.
        getArguments().putInt(BUNDLE_KEY_CURRENT_PAGE_INDEX, currentPageIndex);
    }

    @Override
    public void onLessonSettingsChanged() {
        // The card list may differ after a settings change, so the lesson restarts at its first
        // card.
        saveCurrentPageIndex(0);
        refresh();
    }

    @Override
    public void onDeckShuffled() {
        refresh();
    }

    @Override
    public void onPause() {
        reset();
        super.onPause();
    }

    private void reset() {

        // Hide the ranking widget and the fab, but only if the fragment is not visible.
        if (!isVisible()) {
            getMainActivity().getCardRankingWidget().showHide(false);
            showHideFab(false);
            toggleFabIcon(FabIcon.CHECKMARK_SINGLE);
        }
    }

    @Override
    public void onFabClicked() {

        // The fab goes to the page registered for the current index; if that page has no
        // registered instance, the base behaviour runs instead.
        LessonFragmentPage lessonFragmentPage = cardPagerAdapter.getLessonFragmentPage(currentPageIndex);
        if (lessonFragmentPage != null) {
            lessonFragmentPage.onFabClicked();
        } else {
            super.onFabClicked();
        }
    }

    private void navigateToPage(int position) {

        // The page being left is fetched before moving so it can be put back into the DEFAULT
        // state.
        LessonFragmentPage currentPage = cardPagerAdapter.getLessonFragmentPage(currentPageIndex);
        viewPager.setCurrentItem(position, true);
        if (currentPage != null) {
            currentPage.setLessonState(LessonState.DEFAULT);
        }
    }

    private void navigateToNextPage() {

        // Wraps at the end: with 5 cards at index 4, nextIndex is 5, which is not below 5, so it
        // becomes 0.
        int nextIndex = currentPageIndex + 1;
        if (nextIndex >= cardPagerAdapter.getCount()) {
            nextIndex = 0;
        }

        navigateToPage(nextIndex);
    }

    private void rankCurrentCard(RankingValue rankingValue) {
        // The rank is written off the main thread; RankCardTask then advances the pager.
        new RankCardTask().execute(rankingValue);
    }

    @Override
    public void onRankEasy() {
        rankCurrentCard(RankingValue.EASY);
    }

    @Override
    public void onRankMedium() {
        rankCurrentCard(RankingValue.MEDIUM);
    }

    @Override
    public void onRankHard() {
        rankCurrentCard(RankingValue.HARD);
    }

    @Override
    public void onLessonStateChanged(LessonState oldLessonState, LessonState newLessonState) {

        // Only moving forward and revealing the target matter here; revealing adds to the
        // analytics count.
        switch (newLessonState) {
            case NAVIGATE_FORWARD:
                navigateToNextPage();
                break;
            case REVEAL_TARGET:
                cardsRevealed++;
                break;
            default:
                // don't care about any other states.
                break;
        }
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return true;
    }

    @Override
    public void onPageViewDurationStarted() {
        startPageViewTracking = true;
    }

    @Override
    public void onPageViewDurationStopped(int pageViewDuration) {

        // The parcel is null when no tracking period began since the last recording; clearing it
        // afterwards sends at most one event per period.
        if (lessonAnalyticsParcel != null) {

            lessonAnalyticsParcel.setCardsViewed(cardsViewed);
            lessonAnalyticsParcel.setCardsRevealed(cardsRevealed);
            lessonAnalyticsParcel.setCardsRanked(cardsRanked);
            lessonAnalyticsParcel.setEndingScore(calculateAnalyticsScore());

            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(PageViewLesson.create(lessonAnalyticsParcel, pageViewDuration));
            lessonAnalyticsParcel = null;
        }

        // Lets the next updateUI begin a new parcel.
        startPageViewTracking = true;
    }

    private void recordPageViewStartedData() {
        Map<AppSettingType, AppSetting> deckSettings = DataManagerFactory.getAppSettingManager().getFlashcardSettingsForDeck(deckID);
        // A setting value of 1 means the direction is on; both direction entries are expected in
        // the returned map.
        boolean directionPrimary = deckSettings.get(AppSettingType.DIRECTION_PRIMARY_TO_TARGET).getValue() == 1;
        boolean directionTarget = deckSettings.get(AppSettingType.DIRECTION_TARGET_TO_PRIMARY).getValue() == 1;
        // Records the full deck size beside the lesson size, using 0 cards when the deck has not
        // loaded, and the starting score.
        lessonAnalyticsParcel = LessonAnalyticsParcel.newInstance(directionPrimary, directionTarget, deck != null ? deck.getCards().size() : 0,
                                                                  lessonCards.size(), calculateAnalyticsScore());
    }

    /**
     * Sums each lesson card's ranking score, giving 0 for an empty lesson; it is called once at
     * the start and once at the end of a tracking period, which gives the starting and ending
     * scores.
     */
    private int calculateAnalyticsScore() {

        int score = 0;
        for (Card lessonCard : lessonCards) {
            score += lessonCard.getRankingValue().getAnalyticsScore();
        }

        return score;
    }

    private class LoadDataTask extends AsyncTask<Void, Void, List<Card>> {

        @Override
        protected void onPreExecute() {
            showHideProgress(true);
        }

        @Override
        protected List<Card> doInBackground(Void... params) {

            // The deck field is set on the background thread and read on the main thread in
            // onPostExecute via updateUI.
            deck = DataManagerFactory.getDeckManager().getDeck(deckID);
            // A missing deck yields an empty list, which leads updateUI to the not-available
            // layout.
            List<Card> cards = deck != null ? deck.getCardsForFlashcardLesson() : new ArrayList<Card>();
            return cards;
        }

        @Override
        protected void onPostExecute(List<Card> lessonCards) {
            // AsyncTask's own onPostExecute does nothing, so passing null has no effect.
            super.onPostExecute(null);
            // Clearing and refilling keeps the same list instance that the adapter reads from.
            LessonFragment.this.lessonCards.clear();
            LessonFragment.this.lessonCards.addAll(lessonCards);
            updateUI();
        }

    }

    private class RankCardTask extends AsyncTask<RankingValue, Void, Void> {

        @Override
        protected Void doInBackground(RankingValue... params) {

            if (deck != null && cardPagerAdapter != null && params != null && params.length > 0) {

                // Reads currentPageIndex when the background work runs, which is the card on
                // screen at that moment.
                Card card = cardPagerAdapter.getCard(currentPageIndex);
                if (card != null) {
                    deck.rankCard(cardPagerAdapter.getCard(currentPageIndex), params[0]);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            // The counter and the move to the next card happen after doInBackground returns,
            // whether or not a card was ranked.
            cardsRanked++;
            navigateToNextPage();
        }
    }

    public class CardPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds only the pages the pager has instantiated, keyed by position; entries come and go
         * with instantiateItem and destroyItem, so lookups for off-screen pages return null.
         */
        private Map<Integer, LessonFragmentPage> registeredFragments = new TreeMap<Integer, LessonFragmentPage>();

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null or empty card list gives 0 pages.
            return (lessonCards != null && !lessonCards.isEmpty()) ? lessonCards.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {

            // Relies on deck being loaded and position being within the card list, which holds
            // because pages exist only when getCount is above 0.
            Card card = getCard(position);
            return LessonFragmentPage.newInstance(deck.getLabel(), deck.getDeckID(), card.getCardID(),
                    card.isInverse(), position, lessonCards.size(), card.getPublicationElementView().getPublicationName());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return an existing fragment for this position, and it is
            // registered again either way.
            LessonFragmentPage fragment = (LessonFragmentPage) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        // the pager state is not saved
        @Override
        public Parcelable saveState() {
            // With no saved state, the pages are rebuilt through getItem after a restore instead
            // of being restored from the fragment manager.
            return null;
        }

        public Card getCard(int position) {
            // Out-of-range positions are not checked, so List.get throws for them.
            return (lessonCards != null && !lessonCards.isEmpty()) ? lessonCards.get(position) : null;
        }

        public LessonFragmentPage getLessonFragmentPage(int position) {

            return registeredFragments.get(position);
        }

        /**
         * Only a page that is currently instantiated is refreshed; otherwise the call is ignored.
         */
        public void refreshPage(int position) {

            LessonFragmentPage page = getLessonFragmentPage(position);
            if (page != null) {
                page.refresh();
            }
        }
    }
}
