/*
 * Shows one document's element pairs, for a phrase or a picture document, in a DocumentView.
 * refresh() loads the items on an IO thread and rebuilds the view and its view model on the main
 * thread. refresh() runs when the view is created, when a picture document is resumed after its
 * first resume, and when an installation callback matches this document and the current language
 * pair. Taps, selection, clipboard, add-to-deck and learning-activity requests arrive through
 * listener interfaces registered with mediators. The add-to-deck flows share temporaryDeckID and
 * temporaryElementIdsToKeep, which reset() clears and addSelectedCardsToDeck reads to decide where
 * cards come from. onDestroyView undoes each mediator and progress registration, and subscriptions
 * are handed to disposeOnDetach.
 */
package org.jw.jwlanguage.view.presenter.document;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.Constants;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.activity.AudioServiceController;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.analytics.model.ElementPlayedAnalytics;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.ElementUiListener;
import org.jw.jwlanguage.listener.InputDialogListener;
import org.jw.jwlanguage.listener.LearningActivitySelectionListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.task.ui.AddCardsToDeckUiTask;
import org.jw.jwlanguage.task.ui.ChooseOrCreateDeckUiTask;
import org.jw.jwlanguage.task.ui.StartActivityUiTask;
import org.jw.jwlanguage.task.ui.StreamAudioUiTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.DocumentConsumer;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.dialog.ChooseTemporaryPhrasesBottomSheetDialog;
import org.jw.jwlanguage.view.dialog.LearningActivityBottomSheetDialog;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;
import org.jw.jwlanguage.view.widget.DocumentToolbarWidget;
import org.jw.mobile.android.core.model.ConsumableEvent;

public class DocumentPresenterFragment extends MainActivityFragment implements
        DocumentPresenter,
        DocumentConsumer,
        DocumentInstallationListener,
        LearningActivitySelectionListener,
        ElementUiListener,
        AddToDeckListener,
        InputDialogListener {

    /**
     * Set from the bundle in unpackBundle. When it is blank, refresh builds an empty item list.
     * Installation callbacks are matched against it.
     */
    private String documentId;
    /**
     * Written by refresh on the IO thread and read later on the main thread for the title,
     * learning activities, the temporary deck lookup and analytics. It stays null if the
     * repository finds no pair.
     */
    private DocumentPairView documentPairView;

    /**
     * Chooses the background color, which element query refresh uses, whether onResume reloads,
     * the analytics session type and the kind of deck created.
     */
    private boolean isPictureDocument;
    /**
     * Passed into each new DocumentViewModel and saved with the other bundle values so it survives
     * recreation.
     */
    private String scrollToElementID;
    /**
     * Lets onResume skip the first resume, since onViewCreated has already called refresh by then.
     */
    private boolean firstOnResumeHasBeenInvoked;

    private DocumentView documentView;
    private IndeterminateProgressView progressView;
    /**
     * Zero means no temporary deck is involved; addSelectedCardsToDeck takes the temporary-deck
     * branch only when this is greater than zero.
     */
    private int temporaryDeckID;
    private List<String> temporaryElementIdsToKeep = new ArrayList<>();
    /**
     * Subscription to the current view model's audio events. Each refresh disposes it before
     * subscribing to the new model, so events from a replaced model no longer start playback.
     */
    private Disposable viewModelAudioPlaybackDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.inflateRootView(inflater, container, savedInstanceState, R.layout.document_presenter);
        ViewGroup rootView = (ViewGroup) getRootView();
        // Created here so that refresh, started from onViewCreated, can toggle the spinner.
        progressView = new IndeterminateProgressView(getContext(), rootView);

        if (rootView != null) {
            // The background depends on isPictureDocument as it stands when the view is created.
            rootView.setBackgroundColor(ContextCompat.getColor(rootView.getContext(),
                        isPictureDocument ? org.jw.jwlanguage.R.color.element_card_background_color_picture
                                          : org.jw.jwlanguage.R.color.element_card_background_color_phrase));
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keyed by documentId; onDestroyView removes this registration with the same id.
        ProgressMonitor.getInstance().registerDocumentInstallationListener(this, documentId);
        MessageMediatorFactory.forElementUiListeners().registerListener(this);

        // skip(1) drops the first connectivity emission, so the toolbar is told only about later
        // changes. The result is observed on the main thread because it touches the toolbar.
        disposeOnDetach(App.networkInfo.observeConnectivity()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((connected) -> {
                    if (documentView != null) {
                        DocumentToolbarWidget documentToolbarWidget = documentView.getDocumentToolbarWidget();
                        if (documentToolbarWidget != null) {
                            documentToolbarWidget.onInternetChanged();
                        }
                    }
                }));

        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Gets or creates the temporary deck for this document in the background, using the global
        // language codes. The returned deck is not used here; only its creation matters. A null
        // pair skips creation.
        Schedulers.io().scheduleDirect(() -> {
            DocumentPairView pairView = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(
                    documentId,
                    LanguageState.INSTANCE.getPrimaryLanguageCode(),
                    LanguageState.INSTANCE.getTargetLanguageCode());

            if (pairView != null) {
                RepositoryFactory.INSTANCE.getDeckRepository().getOrCreateTemporaryDeckFromDocument(pairView);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picture documents are reloaded whenever the fragment is resumed again
        if (firstOnResumeHasBeenInvoked && this.isPictureDocument) {
            // Posted to the main thread rather than called inline, so the reload starts after
            // onResume returns.
            AndroidSchedulers.mainThread().scheduleDirect(this::refresh);
        }

        firstOnResumeHasBeenInvoked = true;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.DOCUMENT;
    }

    @Override
    public void refresh() {
        // Builds one ElementViewItem per element pair off the main thread. Any exception in the
        // callable becomes an empty list through onErrorReturnItem, so the subscriber still
        // rebuilds the view with no elements.
        disposeOnDetach(Single.fromCallable(() -> {
            List<ElementViewItem> viewItems = new ArrayList<>();
            if (StringUtils.isNotBlank(this.documentId)) {
                this.documentPairView = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(
                        this.documentId,
                        this.getPrimaryLanguageCode(),
                        this.getTargetLanguageCode());

                List<ElementPairView> elementPairs = new ArrayList<>();
                // Picture documents query plain element pairs, while phrase documents use the
                // query that also includes the document logo.
                if (this.isPictureDocument) {
                    elementPairs.addAll(RepositoryFactory.INSTANCE.getElementRepository().getElementPairs(this.documentId, this.getPrimaryLanguageCode(), this.getTargetLanguageCode()));
                } else {
                    elementPairs.addAll(RepositoryFactory.INSTANCE.getElementRepository().getElementPairsWithDocumentLogo(this.documentId, this.getPrimaryLanguageCode(), this.getTargetLanguageCode()));
                }

                if (!elementPairs.isEmpty()) {
                    // Fetched once for the whole list instead of once per element. Membership in
                    // this set becomes the item's flashcard flag.
                    Set<String> allElementIdsUsedInCollections = RepositoryFactory.INSTANCE.getCardRepository().getAllElementIdsUsedInCollections(
                            this.getPrimaryLanguageCode(),
                            this.getTargetLanguageCode());

                    // These three flags are fixed at false for every item built here.
                    boolean addDocumentMedia = false;
                    boolean showOpenMediaIcon = false;
                    boolean isDocumentRtl = false;

                    for (ElementPairView elementPairView : elementPairs) {
                        // onElementTapped ignores items whose flag is false, so only elements
                        // already used in some collection respond to taps.
                        boolean isFlashcard = allElementIdsUsedInCollections.contains(elementPairView.getElementId());
                        viewItems.add(new ElementViewItem(elementPairView, addDocumentMedia, showOpenMediaIcon, isFlashcard, isDocumentRtl, false, 0));
                    }
                }
            }

            return viewItems;
        })
        .onErrorReturnItem(Collections.emptyList())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(d -> AndroidSchedulers.mainThread().scheduleDirect(() -> progressView.toggleVisibility(View.VISIBLE)))
        .subscribe((elementViewItems) -> {
            // Hides the spinner that doOnSubscribe posted to the main thread.
            progressView.toggleVisibility(View.GONE);

            if (documentView != null) {
                // Detaches the outgoing view's toolbar widget from installation progress for this
                // document before that view is replaced.
                ProgressMonitor.getInstance().unregisterDocumentInstallationListener(documentView.getDocumentToolbarWidget(), documentId);
            }

            DocumentViewModel viewModel = new DocumentViewModel(this.documentId, this.isPictureDocument, elementViewItems, scrollToElementID);
            ViewGroup rootView = (ViewGroup) this.getRootView();

            // Removes the container left by an earlier refresh, so repeated refreshes replace the
            // document view instead of stacking copies.
            View existingDocumentView = rootView.findViewById(R.id.documentViewContainer);
            if (existingDocumentView != null) {
                rootView.removeView(existingDocumentView);
            }

            // load View & ViewModel
            documentView = new DocumentView(
                    this.getContext(),
                    rootView,
                    this,
                    viewModel);

            // Falls back to an empty title when the pair is null or its name is blank.
            setActivityTitle(this.documentPairView != null && StringUtils.isNotBlank(this.documentPairView.getDocumentName()) ? this.documentPairView.getDocumentName() : "");

            // Reset document
            this.reset();

            // Disposes the previous model's subscription before replacing the field;
            // disposeOnDetach still covers the new one.
            if (viewModelAudioPlaybackDisposable != null) viewModelAudioPlaybackDisposable.dispose();
            // The filter drops events that are already consumed, and map consumes each remaining
            // one, so a given event triggers playback at most once.
            disposeOnDetach(viewModelAudioPlaybackDisposable = viewModel.getAudioPlaybackEvents()
                    .filter(consumableEvent -> !consumableEvent.isConsumed())
                    .map(ConsumableEvent::consume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((audioPlaybackMetaData) -> {
                        // The audio file in these events is expected to be an ElementPairView, and
                        // the cast fails otherwise.
                        ElementPairView audioFile = (ElementPairView) audioPlaybackMetaData.getAudioFile();
                        AbstractActivity activity = (AbstractActivity) this.getActivity();

                        boolean showElementText = audioPlaybackMetaData.getShowElementText();
                        if (showElementText && activity != null) {
                            AppUtils.showElementTextSnackbar(activity, audioFile, false);
                        }

                        // Three outcomes: installed audio is played through the audio service on
                        // an IO thread; missing audio while offline shows a notice; missing audio
                        // while online is streamed.
                        if (audioPlaybackMetaData.isAudioInstalled()) {
                            // play the installed audio
                            AudioServiceController audioServiceController = getAudioServiceController();
                            if (audioServiceController != null) {
                                Schedulers.io().scheduleDirect(() -> audioServiceController.playOrStreamPhrase(audioPlaybackMetaData));
                            }
                        } else if (!App.networkInfo.isConnected()) {
                            // When the element text snackbar was just shown, the offline notice is
                            // a toast; otherwise it is the connect-for-audio snackbar. That
                            // snackbar needs the activity, so it is skipped when the activity is
                            // null.
                            if (showElementText) {
                                Toast.makeText(
                                        getContext(),
                                        LanguageState.INSTANCE.getTranslatedString(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else if (activity != null) {
                                SnackbarUtil.showSnackbarConnectForAudio(activity.getSnackbarView());
                            }
                        } else {
                            // stream audio
                            StreamAudioUiTask.Companion.execute(audioFile, false, audioPlaybackMetaData.getAudioServiceHandler());
                        }
            }));
        }));
    }

    @Override
    protected void unpackBundle(@Nullable Bundle bundle) {
        // Reads from the fragment arguments or from saved state. A null or empty bundle leaves all
        // three fields unchanged.
        Bundle argumentsOrSavedInstanceState = this.getArgumentsOrSavedInstanceState(bundle);

        if (argumentsOrSavedInstanceState != null && !argumentsOrSavedInstanceState.isEmpty()) {
            this.documentId = argumentsOrSavedInstanceState.getString(BundleKey.DOCUMENT_ID.name());
            this.isPictureDocument = argumentsOrSavedInstanceState.getBoolean(BundleKey.PICTURE_DOCUMENT.name());
            this.scrollToElementID = argumentsOrSavedInstanceState.getString(BundleKey.ELEMENT_ID.name());
        }

        super.unpackBundle(bundle);
    }

    @Override
    protected void packBundle(@Nullable Bundle bundle) {
        // Writes the same three keys that unpackBundle reads, so the document, its kind and the
        // scroll target survive recreation.
        if (bundle != null) {
            bundle.putString(BundleKey.DOCUMENT_ID.name(), this.documentId);
            bundle.putBoolean(BundleKey.PICTURE_DOCUMENT.name(), this.isPictureDocument);
            bundle.putString(BundleKey.ELEMENT_ID.name(), this.scrollToElementID);
        }

        super.packBundle(bundle);
    }

    @Override
    public boolean supportsUpNavigation() { return true; }

    /**
     * Clears the view's state and both temporary-deck fields. onAddPhrasesFromTemporaryDeck stores
     * the caller's list itself, which may be null, hence the null check. Because the list is
     * shared, clear() empties that same list object.
     */
    private void reset() {
        if (this.documentView != null) {
            this.documentView.reset();
        }

        this.temporaryDeckID = 0;
        if (this.temporaryElementIdsToKeep == null) {
            this.temporaryElementIdsToKeep = new ArrayList<>();
        } else {
            this.temporaryElementIdsToKeep.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The view gets the first chance to consume back; only when it declines is state reset and
        // the press passed up.
        if (this.documentView != null && this.documentView.onBackPressed()) {
            return true;
        } else {
            this.reset();
            return super.onBackPressed();
        }
    }

    @Override
    public boolean showOverflowDownloadAll() {
        return false;
    }

    @Override
    public boolean showOverflowSelectionMode() {
        // The selection overflow item appears only once a view model with elements exists.
        return this.documentView != null && this.documentView.getViewModel() != null && this.documentView.getViewModel().hasElements();
    }

    @Override
    public boolean showOverflowLearningActivities() {
        // Same condition as selection mode: learning activities are offered only when the document
        // has elements.
        return this.documentView != null && this.documentView.getViewModel() != null && this.documentView.getViewModel().hasElements();
    }

    @Override
    public void onDocumentInstallationProgress(OverallDocumentProgress overallProgress, String primaryLanguageCode, String targetLanguageCode) {

    }

    @Override
    public void onDocumentInstallationStarting(String targetLanguageCode, String primaryLanguageCode, String documentId) {
    }

    @Override
    public void onDocumentInstallationCanceled(String documentID, String primaryLanguageCode, String targetLanguageCode) {
        // Acts only when the id matches and both codes match the current language state. Posting
        // to the main thread means refresh starts there whatever thread the callback came on.
        if (StringUtils.equals(this.documentId, documentID) && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            AndroidSchedulers.mainThread().scheduleDirect(this::refresh);
        }
    }

    @Override
    public void onDocumentInstalled(String documentID, String primaryLanguageCode, String targetLanguageCode) {
        if (StringUtils.equals(this.documentId, documentID) && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            AndroidSchedulers.mainThread().scheduleDirect(this::refresh);
        }
    }

    @Override
    public void onDocumentUninstalled(String documentID, String primaryLanguageCode, String targetLanguageCode) {
        if (StringUtils.equals(this.documentId, documentID) && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            AndroidSchedulers.mainThread().scheduleDirect(this::refresh);
        }
    }

    @Override
    public void onLearningActivityStarted(@NonNull LearningActivity learningActivity) {
        // Needs documentPairView to have been loaded by refresh. It unregisters at once, which
        // pairs with the registration in showLearningActivitiesBottomSheet.
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (activity != null && learningActivity != null && documentPairView != null) {
            MessageMediatorFactory.forLearningActivitySelectionListeners().unregisterListener(this);

            disposeOnDetach(StartActivityUiTask.Companion
                    .execute(activity, this.getAnalyticsService(), documentPairView, learningActivity));
        }
    }

    @Override
    public void removeFlashcardFromDeckWithoutConfirmation(ElementPairView elementPairView) {
        // NOP
    }

    @Override
    public void removeFlashcardsFromDeck(ElementPairView... elementPairViews) {
        // NOP
    }

    @Override
    public void onElementTapped(@NonNull ElementViewItem item) {
        // Handles only items flagged as flashcards during refresh; taps on all other items do
        // nothing.
        if (this.documentView != null && item != null && item.getElementPairView() != null && item.isFlashcard()) {
            ElementPairView elementPairView = item.getElementPairView();

            // In selection mode the tap toggles the item and redraws every element. The item
            // becomes the selected element when selected, or null when deselected.
            if (this.documentView.isSelectionMode()) {
                item.toggleIsSelected();
                this.documentView.getViewModel().getElementsAdapter().allElementsChanged();
                this.documentView.getViewModel().setSelectedElement(item.isSelected() ? elementPairView : null);
                this.documentView.onSelectedItemsChanged();
            } else {
                this.documentView.getViewModel().onElementTapped(item);
            }
        }
    }

    @Override
    public void onSelectAllElements() {
        if (this.documentView != null) {
            this.documentView.onAllElementsSelected();
        }
    }

    @Override
    public void onDeselectAllElements() {
        if (this.documentView != null) {
            this.documentView.onAllElementsDeselected();
        }
    }

    @Override
    public void addElementToDeck(ElementPairView elementPairView) {
        if (this.documentView != null) {
            // The selected element is what addSelectedCardsToDeck later reads when no temporary
            // deck is set.
            this.documentView.getViewModel().setSelectedElement(elementPairView);
        }
        // Called even when no view exists; showAddToDeckOptions then does nothing.
        this.showAddToDeckOptions();
    }

    @Override
    public void copyElementToClipboard(ElementPairView elementPairView) {
        if (this.documentView != null) {
            this.documentView.getViewModel().setSelectedElement(elementPairView);
            this.documentView.onCopyToClipboard();
        }
    }

    @Override
    public void onAddDocumentActivityElementsToDeck(List<String> elementsIDs) {
        // Look up the temporary deck named after this document.
        disposeOnDetach(Single.fromCallable(
            () -> RepositoryFactory.INSTANCE.getDeckRepository().getTemporaryDeckPreview(this.documentPairView.getDocumentName()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((deckPreview) -> {
                MainActivity activity = App.Companion.getCurrentMainActivity();
                if (activity != null && deckPreview != null) {
                    MessageMediatorFactory.INSTANCE.getAddToDeckMediator().registerListener(this);

                    ChooseTemporaryPhrasesBottomSheetDialog.create(
                            deckPreview.getDeckID(),
                            elementsIDs,
                            this.documentView.getViewModel().getElementsAdapter().getAllSelectableElementIds())
                            .show(activity.getSupportFragmentManager(), ChooseTemporaryPhrasesBottomSheetDialog.class.getName());
                }
            }));
    }

    @Override
    public void onSelectModeClicked() {
        if (this.documentView != null) {
            this.documentView.onSelectModeClicked();
        }
    }

    @Override
    public void onStartLearningActivityClicked() {
        // Leaves selection mode before the sheet opens.
        if (this.documentView != null) {
            this.documentView.exitSelectionMode();
            this.showLearningActivitiesBottomSheet();
        }
    }

    private void showLearningActivitiesBottomSheet() {
        FragmentActivity currentActivity = this.getActivity();
        if (currentActivity != null) {
            // Registers so the chosen activity reaches onLearningActivityStarted, which
            // unregisters, as does onDestroyView.
            MessageMediatorFactory.forLearningActivitySelectionListeners().registerListener(this);

            LearningActivityBottomSheetDialog bottomSheet = new LearningActivityBottomSheetDialog();
            bottomSheet.show(currentActivity.getSupportFragmentManager(), LearningActivityBottomSheetDialog.class.getName());
        }
    }

    @Override
    public void showAddToDeckOptions() {
        // Clearing the temporary fields sends a later deck choice through the normal selection
        // branch of addSelectedCardsToDeck. The deck chooser is told whether this is a picture
        // document.
        if (this.documentView != null && this.documentView.getViewModel() != null) {
            // Reset variables tracking selected elements for temporary phrases
            this.temporaryElementIdsToKeep.clear();
            this.temporaryDeckID = 0;

            MessageMediatorFactory.INSTANCE.getAddToDeckMediator().registerListener(this);
            ChooseOrCreateDeckUiTask.Companion.execute(this.isPictureDocument);
        }
    }

    @Override
    public void onAddPhrasesFromTemporaryDeck(int deckID, List<String> temporaryElementIDs) {
        if (this.documentView != null) {
            // Clears the single selected element, since the cards now come from the temporary
            // deck.
            this.documentView.getViewModel().setSelectedElement(null);
        }

        // Storing these two values makes the next onDeckSelected or onInputDialogSaved take the
        // temporary-deck branch, keeping only these ids. The list is kept by reference.
        this.temporaryElementIdsToKeep = temporaryElementIDs;
        this.temporaryDeckID = deckID;
        ChooseOrCreateDeckUiTask.Companion.execute(this.isPictureDocument);
    }

    @Override
    public void onCreateNewDeck() {
        // The name the user enters, capped at the collection length limit, arrives in
        // onInputDialogSaved; cancelling calls onInputDialogCanceled.
        AppUtils.showInputDialog(
                this.getContext(),
                this,
                LanguageState.INSTANCE.getTranslatedString(AppStringKey.COLLECTION_NAME_YOURS),
                null,
                InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                Constants.COLLECTION_NAME_MAX_LENGTH);
    }

    @Override
    public void onDeckSelected(int deckID) {
        // Passes no name, so only a positive deck id leads to a task.
        this.addSelectedCardsToDeck(deckID, null);
    }

    @Override
    public void onCardsAddedToDeck(int deckID, Set<ElementPairView> addedElementPairViews) {
        // Ends this add-to-deck round; the registration came from showAddToDeckOptions or the
        // temporary phrase chooser.
        MessageMediatorFactory.INSTANCE.getAddToDeckMediator().unregisterListener(this);

        this.reset();
        if (this.documentView != null) {
            this.documentView.getViewModel().onElementsAddedToDeck(addedElementPairViews);
        }
    }

    @Override
    public void onInputDialogCanceled() {
        this.reset();
    }

    @Override
    public void onInputDialogSaved(String newCollectionNameInput) {
        // -1 makes addSelectedCardsToDeck skip the existing-deck case and create a deck with this
        // name, unless the name is blank.
        this.addSelectedCardsToDeck(-1, newCollectionNameInput);
    }

    /**
     * For example, temporaryDeckID 7 and deckID 3 copy the kept ids from deck 7 into deck 3.
     * temporaryDeckID 0, deckID -1 and a non-blank name create a new deck from the selected items.
     * A non-positive id with a blank name, or an empty selection, starts no task.
     */
    private void addSelectedCardsToDeck(int deckID, String newDeckName) {
        if (this.temporaryDeckID > 0) {
            if (deckID > 0) {
                // Add selected cards to existing deck
                AddCardsToDeckUiTask.Companion
                        .create(deckID, this.temporaryDeckID, this.temporaryElementIdsToKeep, true, this.getAnalyticsService())
                        .execute();
            } else if (StringUtils.isNotBlank(newDeckName)) {
                // Add selected cards to newly created card collection
                AddCardsToDeckUiTask.Companion
                        .create(newDeckName, this.isPictureDocument, this.temporaryDeckID, this.temporaryElementIdsToKeep, true, this.getAnalyticsService())
                        .execute();
            }
        } else {
            // This branch reads documentView directly, so it needs a view to exist.
            List<String> selectedElementIds = this.documentView.getViewModel().getSelectedItemIds();

            if (!selectedElementIds.isEmpty()) {
                if (deckID > 0) {
                    // Add selected cards from phrase document to existing deck
                    AddCardsToDeckUiTask.Companion
                            .create(deckID, selectedElementIds, true, this.getAnalyticsService())
                            .execute();
                } else if (StringUtils.isNotBlank(newDeckName)) {
                    // Add selected cards from phrase document to newly created deck
                    AddCardsToDeckUiTask.Companion
                            .create(newDeckName, this.isPictureDocument, selectedElementIds, true, this.getAnalyticsService())
                            .execute();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.documentView != null) {
            // Lets the view release its own resources before the listener registrations below are
            // removed.
            this.documentView.onDestroy();
        }

        // Matches the registrations made in onViewCreated and when add-to-deck options or learning
        // activities are shown.
        ProgressMonitor.getInstance().unregisterDocumentInstallationListener(this, documentId);
        MessageMediatorFactory.INSTANCE.getAddToDeckMediator().unregisterListener(this);
        MessageMediatorFactory.forLearningActivitySelectionListeners().unregisterListener(this);
        MessageMediatorFactory.forElementUiListeners().unregisterListener(this);

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Drops any add-to-deck state in progress whenever the fragment pauses.
        this.reset();
        super.onPause();
    }

    @Override
    public void onPageViewDurationStopped(int pageViewDurationSeconds) {
        // Copies the shared list and clears it on the calling thread, so events recorded after
        // this point go to the next session. The background task works only on the copy.
        List<ElementPlayedAnalytics> analyticsEvents = new ArrayList<>(App.elementPlayedAnalytics);
        App.elementPlayedAnalytics.clear();

        Schedulers.io().scheduleDirect(() -> {
            JWLAnalyticsService.PhraseGroupingSessionType phraseGroupingSessionType = isPictureDocument ?
                    JWLAnalyticsService.PhraseGroupingSessionType.PICTURE_DOCUMENT :
                    JWLAnalyticsService.PhraseGroupingSessionType.PHRASE_DOCUMENT;

            // Uses the loaded pair's target language, or the global target language if no pair was
            // loaded.
            String language = this.documentPairView != null ? this.documentPairView.getTargetLanguageCode() : LanguageState.INSTANCE.getTargetLanguageCode();
            // Any status other than AVAILABLE, including null, counts as deprecated.
            boolean isDeprecated = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentLanguageStatus(documentId, language) != FileStatus.AVAILABLE;

            // For example, plays of elements A, A and B give a phraseCount of 3 and a
            // uniquePhraseCount of 2.
            int phraseCount = analyticsEvents.size();
            Set<String> uniqueElementIds = new HashSet<>();
            for (ElementPlayedAnalytics event : analyticsEvents) {
                uniqueElementIds.add(event.getElementId());
            }
            int uniquePhraseCount = uniqueElementIds.size();

            JWLAnalyticsService analytics = this.getAnalyticsService();
            analytics.record(analytics.createEventForPhraseGroupingSession(documentId, phraseGroupingSessionType, isDeprecated, pageViewDurationSeconds, phraseCount, uniquePhraseCount));
        });
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return true;
    }
}
