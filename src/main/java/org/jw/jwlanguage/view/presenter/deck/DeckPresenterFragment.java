/*
 * Shows the cards of one deck and routes the user's actions on them. refresh() loads the deck and
 * its primary cards on an IO thread, builds a DeckViewModel, rebuilds a DeckView inside the root
 * view on the main thread, then subscribes to that model's audio playback events. Selection,
 * copying, removal, adding cards to another deck and starting learning activities all go through
 * deckView, its view model and the message mediators. The add-to-deck listener is registered in
 * onCreateView and again in showAddToDeckOptions, and it is dropped after one onCardsAddedToDeck.
 * The learning-activity listener is registered only while its bottom sheet is offered.
 */
package org.jw.jwlanguage.view.presenter.deck;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.Constants;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.activity.AudioServiceController;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.analytics.model.ElementPlayedAnalytics;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.listener.ElementUiListener;
import org.jw.jwlanguage.listener.InputDialogListener;
import org.jw.jwlanguage.listener.LearningActivitySelectionListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.ui.AddCardsToDeckUiTask;
import org.jw.jwlanguage.task.ui.ChooseOrCreateDeckUiTask;
import org.jw.jwlanguage.task.ui.StartActivityUiTask;
import org.jw.jwlanguage.task.ui.StreamAudioUiTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.DeckConsumer;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.dialog.LearningActivityBottomSheetDialog;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;
import org.jw.jwlanguage.view.widget.DocumentToolbarWidget;
import org.jw.mobile.android.core.model.ConsumableEvent;

public class DeckPresenterFragment extends MainActivityFragment implements
        DeckPresenter, DeckConsumer, LearningActivitySelectionListener, ElementUiListener,
        AddToDeckListener, InputDialogListener {

    /**
     * Written on IO threads by refresh() and removeCards(), and read on the main thread. It stays
     * null until the deck has loaded, or when the repository finds no deck.
     */
    private Deck deck;
    /**
     * Null until the first refresh() delivers a view model, and replaced on every refresh, so each
     * caller checks it for null first.
     */
    private DeckView deckView;
    private IndeterminateProgressView progressView;
    /**
     * Holds the subscription to the current view model's playback events. It is disposed before a
     * new one is made, so a replaced model's events no longer trigger playback.
     */
    private Disposable viewModelAudioPlaybackDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.inflateRootView(inflater, container, savedInstanceState, R.layout.deck_presenter);

        ViewGroup view = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(getContext(), view);

        // Only the add-to-deck and element-UI listeners are registered here. The learning-activity
        // listener waits until showLearningActivities().
        MessageMediatorFactory.INSTANCE.getAddToDeckMediator().registerListener(this);
        MessageMediatorFactory.forElementUiListeners().registerListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // deckView can still be null if the view is destroyed before the first refresh()
        // completes.
        if (deckView != null) {
            deckView.onDestroy();
        }

        MessageMediatorFactory.INSTANCE.getAddToDeckMediator().unregisterListener(this);
        // Also dropped here, because a bottom sheet may have been shown without any activity being
        // started, which leaves the listener registered.
        MessageMediatorFactory.forLearningActivitySelectionListeners().unregisterListener(this);
        MessageMediatorFactory.forElementUiListeners().unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Persists any reordering before reset(), so the order survives leaving the screen.
        if (deckView != null) {
            deckView.saveReorderedElements();
        }
        reset();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The deck is reloaded on every resume, so changes made elsewhere while paused show up.
        reset();

        refresh();
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.DECK;
    }

    @Override
    public void refresh() {
        // Runs on Schedulers.io(). A deck id of 0 or less, a missing deck, or a deck with no cards
        // all give an empty element list. The view model still gets the id and the picture flag.
        disposeOnDetach(Single.fromCallable(() -> {
            List<ElementViewItem> elements = new ArrayList<>();

            if (getDeckId() > 0) {
                deck = RepositoryFactory.INSTANCE.getDeckRepository().getDeck(getDeckId());

                if (deck != null && !deck.getCards().isEmpty()) {
                    // Element ids used in collections for the current language pair. An element in
                    // this set is marked as having a study note.
                    Set<String> usedElementIds = RepositoryFactory.INSTANCE.getCardRepository()
                            .getAllElementIdsUsedInCollections(getPrimaryLanguageCode(), getTargetLanguageCode());
                    // The emptiness check uses getCards(), but only primary cards become rows, and
                    // a card without an element pair view is skipped.
                    for (Card card : deck.getPrimaryCards()) {
                        ElementPairView elementPairView = card.getElementPairView();
                        if (elementPairView != null) {
                            boolean hasStudyNote = usedElementIds.contains(elementPairView.getElementId());
                            ElementViewItem elementViewItem = new ElementViewItem(elementPairView, false, false, hasStudyNote, false, false, 0);
                            elements.add(elementViewItem);
                        }
                    }
                }
            }

            return new DeckViewModel(getDeckId(), isPictureDeck(), elements);
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(() -> progressView.toggleVisibility(View.VISIBLE)))
            .subscribe(viewModel -> {
                ViewGroup view = (ViewGroup) getRootView();

                if (view != null) {
                    // The root is emptied so the new DeckView is built into a clean container
                    // instead of stacking on top of the previous one.
                    view.removeAllViews();
                }

                deckView = new DeckView(getContext(), view, this, viewModel);

                String title = deck != null ? deck.getLabel() : "";
                // A missing deck or blank label gives an empty title rather than null or
                // whitespace.
                setActivityTitle(StringUtils.isNotBlank(title) ? title : "");

                progressView.toggleVisibility(View.GONE);

                reset();

                if (viewModelAudioPlaybackDisposable != null) {
                    viewModelAudioPlaybackDisposable.dispose();
                }

                // Unconsumed events are filtered and consumed before use, so each event starts
                // playback at most once even if it is emitted again.
                viewModelAudioPlaybackDisposable = viewModel.getAudioPlaybackEvents()
                        .filter(event -> !event.isConsumed())
                        .map(ConsumableEvent::consume)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(audioPlaybackModel -> {

                    // The cast assumes every playback model from this view model carries an
                    // ElementPairView as its audio file.
                    ElementPairView audioData = (ElementPairView) audioPlaybackModel.getAudioFile();
                    AbstractActivity activity = (AbstractActivity) getActivity();

                    boolean showElementTextFirst = audioPlaybackModel.getShowElementText();
                    if (showElementTextFirst && activity != null) {
                        AppUtils.showElementTextSnackbar(activity, audioData,false);
                    }

                    // play
                    if (audioPlaybackModel.isAudioInstalled()) {
                        AudioServiceController audioServiceController = getAudioServiceController();
                        if (audioServiceController != null) {
                            Schedulers.io().scheduleDirect(() -> {
                                audioServiceController.playOrStreamPhrase(audioPlaybackModel);
                            });
                        }
                    } else if (!App.networkInfo.isConnected()) {
                        if (showElementTextFirst) {
                            Toast.makeText(getContext(),
                                    LanguageState.INSTANCE.getTranslatedString(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE),
                                    Toast.LENGTH_SHORT).show();
                        } else if (activity!= null){
                            SnackbarUtil.showSnackbarConnectForAudio(activity.getSnackbarView());
                        }
                    } else {
                        StreamAudioUiTask.Companion.execute(
                                audioData,
                                false,
                                audioPlaybackModel.getAudioServiceHandler());
                    }
                });

                // Tied to the fragment's detach, so the playback subscription does not outlive it.
                disposeOnDetach(viewModelAudioPlaybackDisposable);
            }));
    }

    private void removeCards(ElementPairView... elementPairViews) {
        // There is nothing to remove before the deck has loaded or when no elements are passed.
        if (deck == null || elementPairViews == null || elementPairViews.length < 1) {
            return;
        }

        disposeOnDetach(Single.fromCallable(() -> {
            // Collecting into a set makes an element passed twice remove its card only once.
            Set<Card> cards = new HashSet<>();
            for (ElementPairView elementPairView: elementPairViews) {
                cards.add(deck.getCardForElement(elementPairView.getElementId()));
            }
            // The repository returns the updated deck, which replaces the field before refresh()
            // reads it again.
            deck = RepositoryFactory.INSTANCE.getDeckRepository().removeCards(cards);

            return true;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (deckView != null) {
                deckView.exitSelectionMode();

                DocumentToolbarWidget documentToolbarWidget = deckView.getDocumentToolbarWidget();
                if (documentToolbarWidget != null) {
                    documentToolbarWidget.updateSummary("");
                }
            }
        }))
        .subscribe(s -> refresh()));
    }

    /**
     * Refreshes the overflow menu, then lets deckView reset its own state. It is called after
     * every load, pause, back press and finished dialog.
     */
    private void reset() {
        AppUtils.refreshOverflowMenu();
        if (deckView != null) {
            deckView.reset();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The deck view gets first chance to handle back. Only when it declines is the fragment
        // reset and back passed to the parent.
        if (deckView != null) {
            if (deckView.onBackPressed()) {
                return true;
            }
        }

        reset();
        return super.onBackPressed();
    }

    @Override
    public boolean showOverflowDownloadAll() {
        return false;
    }

    @Override
    public boolean showOverflowSelectionMode() {
        // Selection mode is offered only once a view model exists and has at least one element.
        return deckView != null &&
                deckView.getViewModel() != null &&
                deckView.getViewModel().hasElements();
    }

    @Override
    public boolean showOverflowLearningActivities() {
        return deckView != null &&
                deckView.getViewModel() != null &&
                deckView.getViewModel().hasElements();
    }

    @Override
    public void onLearningActivityStarted(LearningActivity learningActivity) {
        // Unregistered at once, so a later selection from another sheet is not handled here unless
        // showLearningActivities() registers again. A null activity starts nothing.
        MessageMediatorFactory.forLearningActivitySelectionListeners().unregisterListener(this);

        if (learningActivity != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                StartActivityUiTask.Companion.execute(activity, getAnalyticsService(), getDeckId(), learningActivity);
            }
        }
    }

    @Override
    public void onElementTapped(ElementViewItem elementViewItem) {
        // Only flashcard items with an element pair view react, and only after deckView exists.
        if (elementViewItem != null &&
                elementViewItem.getElementPairView() != null &&
                elementViewItem.isFlashcard() &&
                deckView != null) {
            ElementPairView elementPairView = elementViewItem.getElementPairView();

            // In selection mode a tap toggles the item, redraws the list and stores the element as
            // selected, or null if it was just deselected. For example, tapping a selected card
            // clears the selected element. Outside selection mode the tap goes to the view model.
            if (deckView.isSelectionMode()) {
                elementViewItem.toggleIsSelected();
                deckView.getViewModel().getAdapter().allElementsChanged();
                deckView.getViewModel().setSelectedElement( elementViewItem.isSelected() ? elementPairView : null );
                deckView.onSelectedItemsChanged();
            } else {
                deckView.getViewModel().onElementTapped(elementViewItem);
            }
        }
    }

    @Override
    public void onSelectAllElements() {
        if (deckView != null) {
            deckView.onAllElementsSelected();
        }
    }

    @Override
    public void onDeselectAllElements() {
        if (deckView != null) {
            deckView.onAllElementsDeselected();
        }
    }

    @Override
    public void onStartLearningActivityClicked() {
        if (deckView != null) {
            deckView.exitSelectionMode();
            showLearningActivities();
        }
    }

    @Override
    public void onAddPhrasesFromTemporaryDeck(int addedPhraseCount, List<String> elementIds) {
        if (deckView != null) {
            // The selected element is cleared before the deck chooser opens. The count and the id
            // list are not used here.
            deckView.getViewModel().setSelectedElement(null);
        }

        ChooseOrCreateDeckUiTask.Companion.execute(isPictureDeck());
    }

    @Override
    public void onCreateNewDeck() {
        // The entered name is capped at COLLECTION_NAME_MAX_LENGTH. The result comes back through
        // onInputDialogSaved or onInputDialogCanceled.
        AppUtils.showInputDialog(getContext(),
                this,
                LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_NAME_YOURS),
                null,
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                Constants.COLLECTION_NAME_MAX_LENGTH);
    }

    @Override
    public void onDeckSelected(int deckId) {
        addSelectedCardsToDeck(deckId, null);
    }

    @Override
    public void onCardsAddedToDeck(int deckId, Set<ElementPairView> failedElements) {
        // Each registration handles one add result. Elements that failed to be added are handed to
        // the view model.
        MessageMediatorFactory.INSTANCE.getAddToDeckMediator().unregisterListener(this);

        if (deckView != null) {
            deckView.getViewModel().onElementsAddedToDeck(failedElements);
        }

        reset();
    }

    @Override
    public void onInputDialogCanceled() {
        reset();
    }

    @Override
    public void onInputDialogSaved(String deckName) {
        // -1 makes addSelectedCardsToDeck take the create-by-name branch.
        addSelectedCardsToDeck(-1, deckName);
    }

    /**
     * Needs a non-null deckView. A positive id adds to that deck; otherwise a non-blank name
     * creates a new deck. An empty selection, or id -1 with a blank name, does nothing.
     */
    private void addSelectedCardsToDeck(int deckId, String deckName) {
        List<String> elementIds = deckView.getViewModel().getSelectedItemIds();

        if (!elementIds.isEmpty()) {
            if (deckId > 0) {
                AddCardsToDeckUiTask.Companion.create(deckId, elementIds, true, getAnalyticsService()).execute();
            } else if (StringUtils.isNotBlank(deckName)) {
                AddCardsToDeckUiTask.Companion.create(deckName, isPictureDeck(), elementIds, true, getAnalyticsService()).execute();
            }
        }
    }

    @Override
    public void copyElementToClipboard(ElementPairView elementPairView) {
        if (deckView != null) {
            // Copying works on the view model's selected element, so that element is set first.
            deckView.getViewModel().setSelectedElement(elementPairView);
            deckView.onCopyToClipboard();
        }
    }

    @Override
    public void onSelectModeClicked() {
        if (deckView != null) {
            deckView.onSelectModeClicked();
        }
    }

    private void showLearningActivities() {
        // Nothing is shown before the deck has loaded or when the fragment has no activity.
        if (deck != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Registered just before the sheet is shown so that onLearningActivityStarted
                // reaches this fragment.
                MessageMediatorFactory.forLearningActivitySelectionListeners().registerListener(this);
                LearningActivityBottomSheetDialog dialog = new LearningActivityBottomSheetDialog();
                dialog.show(
                        activity.getSupportFragmentManager(),
                        LearningActivityBottomSheetDialog.class.getName());
            }
        }
    }

    @Override
    public void addElementToDeck(ElementPairView elementPairView) {
        // The single element becomes the selection that addSelectedCardsToDeck later reads.
        if (deckView != null) {
            deckView.getViewModel().setSelectedElement(elementPairView);
        }
        showAddToDeckOptions();
    }

    @Override
    public void removeFlashcardsFromDeck(ElementPairView... elementPairViews) {
        // This path asks for confirmation, while removeFlashcardFromDeckWithoutConfirmation calls
        // removeCards directly.
        removeFromDeck(elementPairViews);
    }

    @Override
    public void removeFlashcardFromDeckWithoutConfirmation(ElementPairView elementPairView) {
        removeCards(elementPairView);
    }

    @Override
    public void removeFromDeck(ElementPairView... elementPairViews) {
        if (elementPairViews == null || elementPairViews.length < 1) {
            return;
        }

        // One element gets the singular prompt and two or more get the plural one. Cancel closes
        // the dialog, and Remove calls removeCards with the same array.
        String message = elementPairViews.length == 1
                ? LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_REMOVE_PHRASE_CONFIRM)
                : LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_REMOVE_PHRASES_CONFIRM);
        new MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setNegativeButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                .setPositiveButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_REMOVE), (dialog, which) -> removeCards(elementPairViews))
                .create()
                .show();
    }

    @Override
    public void showAddToDeckOptions() {
        if (deckView != null && deckView.getViewModel() != null) {
            // Registered again here because onCardsAddedToDeck unregisters after each result.
            MessageMediatorFactory.INSTANCE.getAddToDeckMediator().registerListener(this);
            ChooseOrCreateDeckUiTask.Companion.execute(isPictureDeck());
        }
    }

    @Override
    public boolean supportsUpNavigation() { return true; }

    @Override
    public boolean showOverflowDeckItems() { return true; }

    @Override
    public void onPageViewDurationStopped(int seconds) {
        // The shared list is copied and cleared on the calling thread, so the background work uses
        // its own snapshot and later plays start a fresh count.
        List<ElementPlayedAnalytics> elementPlayedAnalytics = new ArrayList<>(App.elementPlayedAnalytics);
        App.elementPlayedAnalytics.clear();

        Schedulers.io().scheduleDirect(() -> {
            JWLAnalyticsService.PhraseGroupingSessionType sessionType = isPictureDeck() ? JWLAnalyticsService.PhraseGroupingSessionType.PICTURE_COLLECTION : JWLAnalyticsService.PhraseGroupingSessionType.PHRASE_COLLECTION;
            // Counts every play and every distinct element. For example, plays of A, B and A give
            // a flashcard count of 3 and a unique count of 2.
            int flashcardCount = elementPlayedAnalytics.size();
            Set<String> elementIds = new HashSet<>();
            for (ElementPlayedAnalytics analytics : elementPlayedAnalytics) {
                elementIds.add(analytics.getElementId());
            }
            int uniqueFlashcardCount = elementIds.size();

            JWLAnalyticsService analyticsService = getAnalyticsService();
            analyticsService.record(analyticsService.createEventForPhraseGroupingSession(null, sessionType, true, seconds, flashcardCount, uniqueFlashcardCount));
        });
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return true;
    }

    @Override
    public void onAddDocumentActivityElementsToDeck(List<String> selectedItemIds) {
    }
}
