/*
 * Shows a deck's primary cards one per page in a ViewPager and plays each card's audio through the
 * shared GaldaRaPlayback instance, following the items of the selected ZentaBex, with a toolbar
 * for previous, play/pause, next and shuffle. onCreateView wires the views and registers with the
 * audio service and the mediators, then refresh() runs LoadDataTask, which reads the playback
 * order, ZentaBex items, deck and sorted cards in the background before updateUI builds a new
 * pager adapter and restores the last card from a deck property. Every page change, whether
 * swiped, tapped or after a ZentaBex completes, flows through onPageSelected, which saves the
 * index and then resets playback, restarting it after a delay when playing automatically.
 * currentPageIndex, lessonCards and cardPagerAdapter are shared by all these paths, and
 * cardsPlayed and the analytics model are reported when page-view tracking stops.
 */
package org.jw.jwlanguage.view.presenter.learningactivity.galdara;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.PageViewGaldaRa;
import org.jw.jwlanguage.analytics.model.GaldaRaAnalyticsModel;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.HelpOverlay;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.ZentaBex;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.DeckProperty;
import org.jw.jwlanguage.data.model.user.DeckPropertyKey;
import org.jw.jwlanguage.listener.GaldaRaListener;
import org.jw.jwlanguage.listener.ZentaBexWidgetListener;
import org.jw.jwlanguage.listener.LessonSettingListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.DeckConsumer;
import org.jw.jwlanguage.view.PageViewTrackable;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.GaldaRaPlayback;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;
import org.jw.jwlanguage.view.util.SpotlightUtil;
import org.jw.jwlanguage.view.widget.ZentaBexWidget;

public class GaldaRaPresenterFragment extends BaseFragment implements GaldaRaPresenter, DeckConsumer, ZentaBexWidgetListener,
        LessonSettingListener, AudioServiceListener, GaldaRaListener, PageViewTrackable {
    private ViewPager viewPager;
    private ViewGroup audioToolbar;
    private ImageView audioToolbarPreviousIcon;
    private ImageView audioToolbarPlayIcon;
    private ImageView audioToolbarNextIcon;
    private ViewGroup audioToolbarContainer;
    private ImageView audioPlaybackOrderToggle;
    private ViewGroup galdaRaPresenterContainer;
    private ViewGroup notAvailableLayout;
    private ViewGroup animatedGifHelpScrollView;
    private IndeterminateProgressView progressView;
    /**
     * Read only from the bundle; when it is not positive, refresh() loads nothing and the inflated
     * layout stays as it is.
     */
    private int deckID;
    private Deck deck;
    /**
     * Taken from the card count of the deck, not from the primary-card list; updateUI shows the
     * help layout when it is false.
     */
    private boolean hasCards;
    private ZentaBex zentaBex;
    private ZentaBexWidget zentaBexWidget;
    private ViewGroup galdaRaContainer;
    private TextSwitcher galdaRaHeaderText;
    /**
     * Cleared and refilled by each LoadDataTask run; currentPageIndex indexes into it and into the
     * pager adapter built from it.
     */
    private List<Card> lessonCards = new ArrayList<>();
    private List<ZentaBexItem> zentaBexItems = new ArrayList<>();
    private GaldaRaPagerAdapter cardPagerAdapter;
    /**
     * Set true only while updateUI swaps the adapter, so any onPageSelected raised by setAdapter
     * does not overwrite currentPageIndex.
     */
    private boolean ignoreCurrentPageIndex = false;
    /**
     * Mirrored into the fragment arguments by saveCurrentPageIndex, so it survives recreation
     * alongside the deck property holding the card ID.
     */
    private int currentPageIndex = 0;
    private String headerText;
    private ProgressBar galdaRaProgressBar;
    private boolean isTablet;
    /**
     * True when a page-view period starts or stops; updateUI clears it after capturing the start
     * data, so that data is recorded once per period.
     */
    private boolean startPageViewTracking = true;
    private GaldaRaAnalyticsModel galdaRaAnalyticsModel;
    /**
     * Incremented once per completed ZentaBex and copied into the analytics model when the
     * page-view duration stops.
     */
    private int cardsPlayed;
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);
    private TextView noPhrasesFoundText;
    private TextView updateYourSettingsText;
    /**
     * 1 means shuffle order, with cards sorted by getSortOrderShuffle; any other value uses
     * getSortOrderList. togglePlayback flips it between 0 and 1.
     */
    private int currentPlaybackOrder = 0;

    /**
     * Refreshes the page at the given index and its header, and starts playback when playing automatically.
     */
    private void startAudioPlaybackForPage(int index) {
        // getPage may return null; onGaldaRaPageSelected then only resets playback.
        GaldaRaPage newPage = cardPagerAdapter.getPage(index);
        onGaldaRaPageSelected(newPage);
    }

    //region Overriden Fragment Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into the base fragment's root view, which getRootView returns below
        // as the container for every lookup.
        super.inflateRootView(inflater, container, savedInstanceState, R.layout.audio_lesson_presenter);

        // Registered only when the service exists; onDestroy unregisters under the same check.
        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }
        galdaRaPresenterContainer = (ViewGroup) getRootView();

        isTablet = AppUtils.isDeviceSizeTablet();
        progressView = new IndeterminateProgressView(galdaRaPresenterContainer.getContext(), galdaRaPresenterContainer);

        galdaRaContainer = (ViewGroup) galdaRaPresenterContainer.findViewById(R.id.galdaRaContainer);

        //region Header
        final Context context = galdaRaPresenterContainer.getContext();
        final int defaultPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);
        final int defaultPaddingHalf = (int) context.getResources().getDimension(R.dimen.default_text_padding_half);

        ImageView galdaRaExit = (ImageView) galdaRaPresenterContainer.findViewById(R.id.galdaRaExit);
        // Routes the exit through the GaldaRa mediator; this fragment registers with it at the end
        // of this method, and its onGaldaRaExit runs onBackPressed.
        galdaRaExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GaldaRaListener) MessageMediatorFactory.forGaldaRaListeners().forwardMessage()).onGaldaRaExit();
            }
        });

        Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

        galdaRaHeaderText = (TextSwitcher) galdaRaPresenterContainer.findViewById(R.id.galdaRaHeaderText);
        galdaRaHeaderText.setInAnimation(in);
        galdaRaHeaderText.setOutAnimation(out);
        // The TextSwitcher calls this factory for each of the two views it fades between, so both
        // views get the same padding, style and single-line ellipsis.
        galdaRaHeaderText.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(context);
                myText.setPadding(defaultPaddingHalf, defaultPadding, defaultPadding, defaultPadding);
                myText.setBackgroundColor(AppUtils.getColor(context, R.color.challenge_dark_gray));
                myText.setTextAppearance(context, isTablet ? R.style.JwlText_Lesson_Header_Tablet : R.style.JwlText_Lesson_Header);
                myText.setGravity(Gravity.CENTER_HORIZONTAL);
                myText.setSingleLine(true);
                myText.setEllipsize(TextUtils.TruncateAt.END);
                return myText;
            }
        });
        //endregion

        //region Content
        viewPager = (ViewPager) galdaRaPresenterContainer.findViewById(R.id.cardViewPager);
        // Besides tracking selection, this listener wraps around when the user keeps dragging past
        // either end of the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Number of edge-scroll callbacks within one drag that turns an overscroll into a wrap
            // to the other end.
            final int NBR_ATTEMPTS = 4;
            int scrollState = ViewPager.SCROLL_STATE_IDLE;
            int attemptsToScrollPastEnd = 0;
            int attemptsToScrollPastStart = 0;

            @Override
            public void onPageSelected(int position) {
                // Captured before saving so the comparison below can tell whether the selection
                // really moved.
                int oldPageIndex = currentPageIndex;

                // While updateUI installs a new adapter, positions reported here refer to the
                // rebuilt pager and must not replace the index being restored.
                if (!ignoreCurrentPageIndex) {
                    saveCurrentPageIndex(position);
                }

                // Starting playback only on a real change avoids a second start when updateUI
                // selects the index it has just saved, since the old and new index are then equal.
                if (oldPageIndex != currentPageIndex) {
                    startAudioPlaybackForPage(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A drag that stays at page 0 with zero offset means the user is pulling before
                // the first card; each such callback counts, and four in one drag trigger the
                // wrap.
                boolean attemptingToScrollPastStart = scrollState == ViewPager.SCROLL_STATE_DRAGGING && position == 0 && positionOffset == 0.0f && positionOffsetPixels == 0;
                // With a single card both conditions can hold at once, because the first and last
                // positions are both 0.
                boolean attemptingToScrollPastEnd = scrollState == ViewPager.SCROLL_STATE_DRAGGING && position == cardPagerAdapter.getCount() - 1 && positionOffset == 0.0f && positionOffsetPixels == 0;

                if (attemptingToScrollPastStart) {
                    attemptsToScrollPastStart++;
                }

                if (attemptingToScrollPastEnd) {
                    attemptsToScrollPastEnd++;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Remembered so onPageScrolled can tell a finger drag from settling or idle
                // scrolling.
                scrollState = state;

                // If the ViewPager was attempted to be scrolled the desired number of attempts and the user lifted their finger, then navigate to the desired page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The start check wins when both counts reach the threshold; e.g. pulling
                    // before the first of 5 cards navigates to index 4.
                    if (attemptsToScrollPastStart >= NBR_ATTEMPTS) {
                        navigateToPage(cardPagerAdapter.getCount() - 1);
                    } else if (attemptsToScrollPastEnd >= NBR_ATTEMPTS) {
                        navigateToPage(0);
                    }

                    // Counters reset on every idle so attempts from separate drags never add up.
                    attemptsToScrollPastStart = 0;
                    attemptsToScrollPastEnd = 0;
                }
            }
        });
        //endregion

        //region Toolbar
        audioToolbarContainer = (ViewGroup) galdaRaPresenterContainer.findViewById(R.id.audioToolbarContainer);
        // The widget reports edits and completed sequences back to this fragment through
        // ZentaBexWidgetListener.
        zentaBexWidget = ZentaBexWidget.create(audioToolbarContainer, this);
        audioToolbar = (ViewGroup) galdaRaPresenterContainer.findViewById(R.id.audioToolbar);

        audioPlaybackOrderToggle = (ImageView) galdaRaPresenterContainer.findViewById(R.id.audioPlaybackOrderToggle);
        audioPlaybackOrderToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        // Tablets use a wider icon margin; the same value is applied to all three toolbar icons.
        int iconMarginHorizontal = (int) context.getResources().getDimension(isTablet ? R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal_tablet : R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal);
        audioToolbarPreviousIcon = (ImageView) galdaRaPresenterContainer.findViewById(R.id.audioToolbarPreviousIcon);
        LinearLayout.LayoutParams previousIconParams = (LinearLayout.LayoutParams) audioToolbarPreviousIcon.getLayoutParams();
        // The layout params object is changed in place before the first layout pass, so no
        // setLayoutParams call is needed here.
        previousIconParams.leftMargin = iconMarginHorizontal;
        previousIconParams.rightMargin = iconMarginHorizontal;

        audioToolbarPreviousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviousCardClicked();
            }
        });

        audioToolbarPlayIcon = (ImageView) galdaRaPresenterContainer.findViewById(R.id.audioToolbarPlayIcon);
        LinearLayout.LayoutParams playIconParams = (LinearLayout.LayoutParams) audioToolbarPlayIcon.getLayoutParams();
        playIconParams.leftMargin = iconMarginHorizontal;
        playIconParams.rightMargin = iconMarginHorizontal;

        audioToolbarPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayPauseClicked();
            }
        });

        audioToolbarNextIcon = (ImageView) galdaRaPresenterContainer.findViewById(R.id.audioToolbarNextIcon);
        LinearLayout.LayoutParams nextIconParams = (LinearLayout.LayoutParams) audioToolbarNextIcon.getLayoutParams();
        nextIconParams.leftMargin = iconMarginHorizontal;
        nextIconParams.rightMargin = iconMarginHorizontal;

        audioToolbarNextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextCardClicked();
            }
        });

        // Starts hidden at zero with a 0 to 100 range; onDestroyView sets the progress back to
        // zero.
        galdaRaProgressBar = (ProgressBar) galdaRaPresenterContainer.findViewById(R.id.galdaRaProgressBar);
        galdaRaProgressBar.setProgress(0);
        galdaRaProgressBar.setMax(100);
        galdaRaProgressBar.setVisibility(View.GONE);
        //endregion

        animatedGifHelpScrollView = (ViewGroup) galdaRaPresenterContainer.findViewById(R.id.animatedGifHelpScrollView);
        notAvailableLayout = (ViewGroup) galdaRaPresenterContainer.findViewById(R.id.notAvailableLayout);
        noPhrasesFoundText = (TextView) galdaRaPresenterContainer.findViewById(R.id.noPhrasesFoundText);
        updateYourSettingsText = (TextView) galdaRaPresenterContainer.findViewById(R.id.updateYourSettingsText);

        // Both registrations are undone in onDestroy.
        MessageMediatorFactory.forLessonSettingListeners().registerListener(this);
        MessageMediatorFactory.forGaldaRaListeners().registerListener(this);

        // Loads data before the view is returned; the task finishes later on the UI thread and
        // fills the pager.
        refresh();

        return galdaRaPresenterContainer;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.AUDIO_LESSON;
    }

    @Override
    public void refresh() {
        // Each call starts a new task; with no deck ID nothing loads.
        if (deckID > 0) {
            LoadDataTask loadDataTask = new LoadDataTask();
            loadDataTask.execute();
        }
    }

    @Override
    public void onDestroyView() {
        // On a configuration change the fragment is rebuilt and playback continues; otherwise the
        // shared playback is reset and automatic play turned off so it does not outlive the
        // screen.
        if (!getMainActivity().isChangingConfigurations()) {
            if (galdaRaProgressBar != null) {
                galdaRaProgressBar.setProgress(0);
            }

            GaldaRaPlayback.getInstance().reset();
            GaldaRaPlayback.getInstance().playAutomatically(false);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onDestroyView, keeps the fragment receiving settings and exit
        // messages while its view is rebuilt.
        MessageMediatorFactory.forLessonSettingListeners().unregisterListener(this);
        MessageMediatorFactory.forGaldaRaListeners().unregisterListener(this);

        if (App.getAudioService() != null) {
            App.getAudioService().unregisterHandler(audioServiceHandler);
        }

        if (zentaBexWidget != null) {
            zentaBexWidget.onViewDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.getCurrentMainActivity().turnFullScreenModeOn();
    }

    @Override
    public boolean onBackPressed() {
        // A visible spotlight is dismissed first and the fragment stays; only a back press with no
        // spotlight leaves. The press is always reported as handled.
        if (!SpotlightUtil.INSTANCE.dismissCurrentSpotlight()) {
            GaldaRaPlayback.getInstance().reset();

            AppUtils.getCurrentMainActivity().turnFullScreenModeOff();
            getActivity().getFragmentManager().popBackStack(); // Just resume the last fragment, the top one in our case
        }

        return true;
    }

    //endregion

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Hides the content container behind the spinner until onPostExecute shows it again.
            showHideProgress(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Clearing first makes each reload replace the lists rather than append duplicate
            // cards and items.
            lessonCards.clear();
            zentaBexItems.clear();

            // The stored app setting replaces any order restored from the bundle, so a saved
            // toggle from togglePlayback takes effect here.
            currentPlaybackOrder = DataManagerFactory.INSTANCE.getAppSettingManager().getAppSettingValue(AppSettingType.PLAYBACK_ORDER);

            zentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getSelectedZentaBex();
            if (zentaBex != null) {
                zentaBexItems.addAll(zentaBex.getZentaBexItems());
            }

            if (deckID > 0) {
                deck = DataManagerFactory.INSTANCE.getDeckManager().getDeck(deckID);
                // A missing deck still gives an empty card list below, and updateUI then shows the
                // help layout.
                hasCards = DataManagerFactory.INSTANCE.getCardManager().getCardCountForDeck(deckID) > 0;

                List<Card> primaryCards;
                if (deck != null) {
                    primaryCards  = deck.getPrimaryCards();
                } else {
                    primaryCards = new ArrayList<>();
                }

                // Ascending by the chosen sort key; e.g. shuffle keys 3, 1, 2 give the order 1, 2,
                // 3, so the pager follows the order the deck manager last stored.
                Collections.sort(primaryCards, new Comparator<Card>() {
                    @Override
                    public int compare(Card o1, Card o2) {
                        if (currentPlaybackOrder == 1)
                        {
                            return ((Integer) o1.getSortOrderShuffle()).compareTo(o2.getSortOrderShuffle());
                        }
                        else
                        {
                            return ((Integer) o1.getSortOrderList()).compareTo(o2.getSortOrderList());

                        }
                    }
                });

                lessonCards.addAll(primaryCards);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread, so the pager and header can be rebuilt from the freshly
            // loaded fields.
            updateUI();
            showHideProgress(false);

            // Highlights
            SpotlightUtil.INSTANCE.showForGaldaRa(audioPlaybackOrderToggle, zentaBexWidget.getEditButtonView());
        }
    }

    /**
     * Toggles between the indeterminate spinner and the content container so only one is visible.
     */
    private void showHideProgress(boolean showProgress) {
        if (showProgress) {
            progressView.toggleVisibility(View.VISIBLE);
            galdaRaContainer.setVisibility(View.GONE);
        } else {
            progressView.toggleVisibility(View.GONE);
            galdaRaContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateUI() {
        // Captures the analytics start data once per page-view period, even when reloads call
        // updateUI again.
        if (startPageViewTracking) {
            startPageViewTracking = false;

            recordPageViewStartedData();
        }

        // Every optional layout is hidden first so only the branch chosen below decides what
        // shows.
        progressView.toggleVisibility(View.GONE);
        animatedGifHelpScrollView.setVisibility(View.GONE);
        notAvailableLayout.setVisibility(View.GONE);
        noPhrasesFoundText.setVisibility(View.GONE);
        updateYourSettingsText.setVisibility(View.GONE);

        // With no deck or no cards, the pager and container are hidden and the collections help is
        // shown instead.
        if (deck == null || !hasCards) {
            viewPager.setVisibility(View.GONE);
            galdaRaContainer.setVisibility(View.GONE);
            hydrateHelpLayout(HelpOverlay.COLLECTIONS);
            return;
        }

        // Fallback index used when the last-card property cannot be read or parsed.
        int realPageIndex = currentPageIndex;
        ignoreCurrentPageIndex = true;
        // A new adapter is built on every load so the pager reflects the freshly sorted
        // lessonCards.
        cardPagerAdapter = createPagerAdapter();
        cardPagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(cardPagerAdapter);
        ignoreCurrentPageIndex = false;

        // Any failure, such as a missing property or a non-numeric value, leaves realPageIndex at
        // the previous index.
        try {
            Map<DeckPropertyKey, DeckProperty> deckProperties = DataManagerFactory.INSTANCE.getDeckManager().getDeckProperties(deckID);
            DeckProperty deckProperty = deckProperties.get(DeckPropertyKey.AUDIO_LESSON_LAST_CARD_ID);
            int lastCardID = Integer.parseInt(deckProperty.getPropertyValue());
            realPageIndex = cardPagerAdapter.getPositionOfCard(lastCardID);
        } catch (Exception e) {
            // Do nothing
        }

        // Resolves the position through the card ID and stores it in the arguments and deck
        // property; if no card is found there, currentPageIndex keeps its value.
        saveCurrentPageIndex(realPageIndex);
        // Because the index was just saved, onPageSelected sees no change and does not start
        // playback a second time.
        viewPager.setCurrentItem(currentPageIndex, true);
        // Prepares the current card's audio without playing it, so the play button works at once.
        prepareAudioForCurrentPage();
        if (App.getAudioService() != null) {
            toggleAudioToolbar(App.getAudioService().getAudioServiceState());
        }
        refreshHeaderText();
        refreshZentaBex();
        viewPager.setVisibility(View.VISIBLE);
    }

    private GaldaRaPagerAdapter createPagerAdapter() {
        // Framework getChildFragmentManager exists from API 17, so older versions fall back to the
        // fragment's own manager.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? new GaldaRaPagerAdapter(getChildFragmentManager(), lessonCards)
                : new GaldaRaPagerAdapter(getFragmentManager(), lessonCards);
    }

    //region Unpack/Pack Bundle
    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // Either the arguments or the saved state supplies the values; an empty or null bundle
        // leaves the field defaults.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundle != null && !bundle.isEmpty()) {
            deckID = bundle.getInt(BundleKey.DECK_ID.name());
            currentPageIndex = bundle.getInt(BundleKey.CURRENT_PAGE_INDEX.name());
            headerText = bundle.getString(BundleKey.CURRENT_PAGE_HEADER_TEXT.name());
            // Only a starting value: LoadDataTask replaces it with the stored app setting.
            currentPlaybackOrder = bundle.getInt(BundleKey.CURRENT_PLAYBACK_ORDER.name());
            galdaRaAnalyticsModel = bundle.getParcelable(BundleKey.AUDIO_LESSON_ANALYTICS.name());
            cardsPlayed = bundle.getInt(BundleKey.AUDIO_LESSON_ANALYTICS_CARDS_PLAYED.name());
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState) {
        // Keys mirror unpackBundle so the same fields come back after recreation.
        if (outState != null) {
            outState.putInt(BundleKey.DECK_ID.name(), deckID);
            outState.putInt(BundleKey.CURRENT_PAGE_INDEX.name(), currentPageIndex);
            outState.putString(BundleKey.CURRENT_PAGE_HEADER_TEXT.name(), headerText);
            outState.putInt(BundleKey.CURRENT_PLAYBACK_ORDER.name(), currentPlaybackOrder);
            outState.putParcelable(BundleKey.AUDIO_LESSON_ANALYTICS.name(), galdaRaAnalyticsModel);
            outState.putInt(BundleKey.AUDIO_LESSON_ANALYTICS_CARDS_PLAYED.name(), cardsPlayed);
        }

        super.packBundle(outState);
    }

    /**
     * Goes through the card ID so the stored index matches the adapter's position for that card,
     * and persists the ID as the deck's last card for the next visit. Nothing changes before the
     * adapter exists or when no card is at that index.
     */
    private void saveCurrentPageIndex(int newValue) {
        if (cardPagerAdapter != null) {
            Card card = cardPagerAdapter.getCard(newValue);
            if (card != null) {
                int cardID = card.getCardID();
                currentPageIndex = cardPagerAdapter.getPositionOfCard(cardID);
                getArguments().putInt(BundleKey.CURRENT_PAGE_INDEX.name(), currentPageIndex);
                DataManagerFactory.INSTANCE.getDeckManager().updateDeckProperty(deckID, DeckPropertyKey.AUDIO_LESSON_LAST_CARD_ID, Integer.toString(cardID));
            }
        }
    }
    //endregion

    //region Callbacks

    @Override
    public void onLessonSettingsChanged() {
        // Settings changes reload the whole lesson, rebuilding the adapter and restoring the last
        // card.
        refresh();
    }

    @Override
    public void onDeckShuffled() {
        // Reloads so the new shuffle keys are read and the cards re-sorted.
        refresh();
    }

    @Override
    public void onGaldaRaExit() {
        // Leaving through back handling means an open spotlight is dismissed before the screen
        // closes.
        onBackPressed();
    }

    @Override
    public void onChangeZentaBex() {
        Conductor.INSTANCE.showAudioSequences();
    }

    @Override
    public void onAudioPlaybackChanging(ZentaBexItem previousItem, ZentaBexItem nextItem) {
    }

    @Override
    public void onZentaBexCompleted() {
        // Counted before advancing; the page change then restarts playback when playing
        // automatically.
        cardsPlayed++;
        navigateToNextPage();
    }

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Keeps the play/pause icon in step with service events that happen outside this fragment.
        toggleAudioToolbar(audioServiceEvent.getAudioServiceState());
    }

    //endregion

    private void togglePlayback() {
        // A missing service counts as not playing, so no pause is attempted.
        AudioServiceState audioServiceState = App.getAudioService() != null ? App.getAudioService().getAudioServiceState() : null;
        if (audioServiceState == AudioServiceState.PLAYING || audioServiceState == AudioServiceState.RESUMED) {
            // Clicking the play icon routes through onPlayPauseClicked, pausing before the order
            // changes.
            audioToolbarPlayIcon.callOnClick();
            GaldaRaPlayback.getInstance().reset();
        }

        // Stores the current card ID so the reload finds the same card at its new position.
        saveCurrentPageIndex(currentPageIndex);

        // Flips between the two orders; any value other than 0 becomes 0.
        currentPlaybackOrder = currentPlaybackOrder == 0 ? 1 : 0;
        DataManagerFactory.INSTANCE.getAppSettingManager().saveAppSetting(AppSettingType.PLAYBACK_ORDER, currentPlaybackOrder);

        if (currentPlaybackOrder == 1) {
            // New shuffle keys are made only when shuffle is turned on; turning it off just
            // returns to list order.
            DataManagerFactory.INSTANCE.getDeckManager().shuffle(deckID);
        }

        App.toast(currentPlaybackOrder == 1 ? AppStringKey.COMMON_SHUFFLE_ON : AppStringKey.COMMON_SHUFFLE_OFF, Toast.LENGTH_SHORT);

        // Runs the task directly, not through refresh(), so the deck ID check is skipped.
        new LoadDataTask().execute();
    }

    private void toggleAudioToolbar(AudioServiceState audioServiceState) {
        // Audio events can arrive before the view exists, so this does nothing until onCreateView
        // has found the toolbar.
        if (audioToolbar != null) {
            boolean playAutomatically = GaldaRaPlayback.getInstance().isPlayAutomatically();

            // A missing state is drawn as stopped.
            if (audioServiceState == null) {
                audioServiceState = AudioServiceState.STOPPED;
            }

            audioToolbar.setBackgroundColor(audioToolbar.getResources().getColor(R.color.green_accent));

            audioPlaybackOrderToggle.setImageDrawable(AppUtils.getDrawable(audioPlaybackOrderToggle.getContext(), R.drawable.ic_shuffle_white_24px));
            // Full opacity marks shuffle on; 0.26 dims the icon when off.
            audioPlaybackOrderToggle.setAlpha(currentPlaybackOrder == 1 ? 1.0f : 0.26f);

            audioToolbarPreviousIcon.setImageResource(R.drawable.ic_skip_previous_white_24dp);
            audioToolbarNextIcon.setImageResource(R.drawable.ic_skip_next_white_24dp);

            // Automatic play shows pause even while the service is idle, e.g. during the 500 ms
            // delay between cards.
            if (playAutomatically || audioServiceState == AudioServiceState.PLAYING || audioServiceState == AudioServiceState.RESUMED) {
                audioToolbarPlayIcon.setImageResource(R.drawable.ic_pause_white_24dp);
            }

            else {
                audioToolbarPlayIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            }
        }
    }

    private void onPlayPauseClicked() {
        // Prepares the current card only when playback is not already active, so a pause does not
        // re-prepare and restart it.
        if (!GaldaRaPlayback.getInstance().isActive()) {
            prepareAudioForCurrentPage();
        }

        GaldaRaPlayback.getInstance().onPlayButtonClicked();

        // Refreshes the icon right away instead of waiting for the next service event.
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

    private void onGaldaRaPageSelected(GaldaRaPage newPage) {
        // Stops the previous card's audio before the new page is refreshed.
        GaldaRaPlayback.getInstance().reset();

        if (newPage != null) {
            newPage.refresh();

            // The header reads currentPageIndex, which onPageSelected has already saved before
            // this runs.
            refreshHeaderText();

            if (GaldaRaPlayback.getInstance().isPlayAutomatically()) {
                // After 500 ms the current card is prepared and its next item played, allowing the
                // page scroll to settle.
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareAudioForCurrentPage();
                        GaldaRaPlayback.getInstance().playNextItem();
                    }
                }, 500);
            }
        }
    }

    private void refreshHeaderText() {
        // E.g. index 2 of 10 cards gives a header starting "3/10 - " followed by the card's
        // document name; without a card the previous or restored text is shown.
        Card currentCard = cardPagerAdapter.getCard(currentPageIndex);
        if (currentCard != null) {
            int cardOrder = currentPageIndex;
            int totalCards = lessonCards.size();
            String documentName = currentCard.getElementPairView().getDocumentName();
            headerText = (cardOrder + 1) + "/" + totalCards + " - " + documentName;
        }

        galdaRaHeaderText.setText(headerText);
    }

    private void refreshZentaBex() {
        zentaBexWidget.refresh(zentaBex);
    }

    private void prepareAudioForCurrentPage() {
        if (lessonCards != null && !lessonCards.isEmpty()) {
            // currentPageIndex must be a valid index into lessonCards here.
            Card currentCard = lessonCards.get(currentPageIndex);
            if (currentCard != null) {
                GaldaRaPlayback.getInstance().prepare(currentCard.getElementPairView(), zentaBexItems);
            }
        }
    }

    private GaldaRaPage getCurrentPage() {
        return cardPagerAdapter.getPage(currentPageIndex);
    }

    private void navigateToPage(int position) {
        // Smooth scroll; the resulting selection reaches onPageSelected, which saves the index and
        // handles playback.
        viewPager.setCurrentItem(position, true);
    }

    private void navigateToPreviousPage() {
        if (cardPagerAdapter != null) {
            // Wraps from the first card to the last; e.g. with 5 cards, index 0 goes to 4.
            int nextIndex = currentPageIndex - 1;

            if (nextIndex < 0) {
                nextIndex = cardPagerAdapter.getCount() - 1;
            }

            navigateToPage(nextIndex);
        }
    }

    private void navigateToNextPage() {
        if (cardPagerAdapter != null) {
            int nextIndex = currentPageIndex + 1;

            // Past the last card the index wraps to 0; e.g. with 5 cards, index 4 goes to 0.
            if (nextIndex >= cardPagerAdapter.getCount()) {
                // With one card, selecting index 0 again raises no page change, so playback for
                // that page is started directly.
                if (cardPagerAdapter.getCount() == 1) {
                    startAudioPlaybackForPage(0);
                    return;
                }

                nextIndex = 0;
            }

            navigateToPage(nextIndex);
        }
    }

    //region PageViewTrackable

    @Override
    public boolean isTrackingPageViewDuration() {
        // Tells the caller to report start and stop of the page-view duration to the two callbacks
        // below.
        return true;
    }

    @Override
    public void onPageViewDurationStarted() {
        startPageViewTracking = true;
    }

    @Override
    public void onPageViewDurationStopped(int pageViewDuration) {
        // Records only when start data exists, then clears the model so a second stop records
        // nothing.
        if (galdaRaAnalyticsModel != null) {
            galdaRaAnalyticsModel.setCardsPlayed(cardsPlayed);
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(PageViewGaldaRa.create(galdaRaAnalyticsModel, pageViewDuration));
            galdaRaAnalyticsModel = null;
        }

        // The next updateUI captures fresh start data for a new period.
        startPageViewTracking = true;
    }

    private void recordPageViewStartedData() {
        // A local list that hides the field; the selected ZentaBex is fetched again from its
        // manager instead of using the loaded one.
        List<ZentaBexItem> zentaBexItems = new ArrayList<>();

        if (deckID > 0) {
            ZentaBex zentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getSelectedZentaBex();
            if (zentaBex != null) {
                zentaBexItems.addAll(zentaBex.getZentaBexItems());
            }
        }

        List<String> items = new ArrayList<>();
        for (ZentaBexItem item : zentaBexItems) {
            items.add(item.getAnalyticsSequenceToken());
        }

        // The analytics tokens are joined with "|"; e.g. tokens "a" and "b" give "a|b".
        String sequence = StringUtils.join(items.toArray(new String[items.size()]), "|");
        int nbrTotalCards = 0;
        if (deck != null) {
            // Half the deck's full card list; e.g. 20 cards give 10.
            nbrTotalCards = deck.getCards().size() / 2;
        }
        // Pairs the total with the number of cards loaded for this lesson.
        galdaRaAnalyticsModel = GaldaRaAnalyticsModel.newInstance(sequence, nbrTotalCards, lessonCards != null ? lessonCards.size() : 0);
    }

    //endregion
}
