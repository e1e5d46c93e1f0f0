/*
 * Routes one-argument callbacks from screens to the view model or view that the object in x holds,
 * with the stored flag choosing the branch. Flags 0 to 9 act on HomeViewModel, 10 and 11 on
 * ChooseTargetLanguageViewModel, 12 and 13 on AndroidComposeView, and 14 to 23 on SearchViewModel.
 * Flags 24 to 28, and every other value, act on PhraseDocumentViewModel. Most branches follow the
 * same steps: read the current state, build a new immutable state from it, write that state into
 * the owner's MutableStateFlow in a retry loop, then start a coroutine or update a LiveData event.
 * Modal-message branches clear the message from state before they act on its id, so the dialog is
 * gone even when no id matches.
 */
package app.ui;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics.AnalyticsTracker;
import app.elbenix.ContentUpdateWorkerDependency;
import app.elbenix.ContentUpdateWorkflow;
import app.elbenix.DeclineStage;
import app.elbenix.ProceedStage;
import app.content.ClearCacheCoroutine;
import app.content.ClearSelectionCoroutine;
import app.content.ContentKeyCoroutine;
import app.content.ContentLoadContinuation;
import app.content.ContentStatusCoroutine;
import app.content.ItemSelectContinuation;
import app.content.LoadPublicationCoroutine;
import app.content.PhraseDocumentViewModel;
import app.content.ReadyUiState;
import app.content.RefreshCacheCoroutine;
import app.content.SearchViewModel;
import app.content.WordsSyncCoroutine;
import app.content2.LanguageItem;
import app.content2.VideoCardItem;
import app.downloads2.ActivityMode;
import app.downloads2.ElementItem;
import app.events.ChallengeEvent;
import app.messages.AlertModalMessage;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import app.onboarding.ChooseTargetLanguageState;
import app.onboarding.ChooseTargetLanguageViewModel;
import app.onboarding.LanguageApplyCoroutine;
import app.content.uninstall.ContentInstaller;
import app.content.uninstall.ContentUninstaller;
import app.content.uninstall.ContentUninstallerApi;
import app.content.uninstall.DefaultContentInstaller;
import app.content.uninstall.DownloadEvent;
import app.content.uninstall.DownloadViewModel;
import org.jw.jwlanguage.data.model.ContentKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Function reference that forwards to one of several view-model and view callbacks, chosen by flag.
public final class ActionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    /**
     * Fixed when the object is constructed and read only by invoke. Values 0 to 28 select a named
     * case; any other value, including a negative one, falls to the default branch and must be
     * paired with a String argument and a PhraseDocumentViewModel in x.
     */
    public final int $flag;

    /**
     * All arguments except flag go unchanged to the superclass constructor, in the order shown;
     * flag is kept so that one class can serve many different callbacks.
     */
    public ActionHandler(int i, Object obj, Class cls, String str, String str2, int i2, int flag) {
        super(i, i2, cls, obj, str, str2);
        this.$flag = flag;
    }

    /**
     * Returns Unit.INSTANCE for every branch except flag 13, which returns a Boolean. The
     * argument's runtime type must match the branch, for example a Boolean for flags 2, 3 and 15,
     * or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p0) {
        // Each case returns directly, so no branch falls through into the next one.
        int sw = this.$flag;
        switch (sw) {
            case 0:
                // Flag 0 starts registering a content key for download on the home screen.
                ContentKey p = (ContentKey) p0;
                Intrinsics.checkNotNullParameter(p, "p0");
                HomeViewModel homeViewModel = (HomeViewModel) this.x;
                homeViewModel.getClass();
                // Only publication or video keys go ahead, and only when pendingDownloads has no
                // value for the key. A second tap on a key that already has an installer therefore
                // does not start a second task.
                if ((p.isPublication() || p.isVideo()) && homeViewModel.pendingDownloads.get(p) == null) {
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel), null, null, new RegisterContentTask(homeViewModel, p, null), 3);
                }
                return Unit.INSTANCE;
            case 1:
                VideoCardItem p2 = (VideoCardItem) p0;
                ((HomeViewModel) this.x).handleItemAction(p2);
                return Unit.INSTANCE;
            case 2:
                // Unboxing a null Boolean throws NullPointerException before any state is read.
                boolean z = ((Boolean) p0).booleanValue();
                HomeViewModel homeViewModel2 = (HomeViewModel) this.x;
                ReadyState currentState = homeViewModel2.getHomeState();
                // When the home state is null, which can happen before the screen is ready, the
                // toggle is dropped and nothing is stored.
                if (currentState != null) {
                    ReadyState resultState = currentState.withDownloadedTabFilter(z);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef = homeViewModel2.homeState;
                    Object previous;
                    // The new state is computed once, from the snapshot returned by getHomeState.
                    // The loop rereads the flow's current value and repeats until j returns true
                    // for that value paired with the new state, and the same new state is offered
                    // on every pass.
                    do {
                        previous = stateRef.getValue();
                    } while (!stateRef.j(previous, resultState));
                }
                return Unit.INSTANCE;
            case 3:
                boolean z2 = ((Boolean) p0).booleanValue();
                HomeViewModel homeViewModel3 = (HomeViewModel) this.x;
                ReadyState state2 = homeViewModel3.getHomeState();
                if (state2 != null) {
                    ReadyState resultState2 = state2.withNotificationPermissions(z2);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef2 = homeViewModel3.homeState;
                    Object previous2;
                    do {
                        previous2 = stateRef2.getValue();
                    } while (!stateRef2.j(previous2, resultState2));
                }
                // Runs whether or not the state was updated, so a permission answer schedules the
                // periodic check even when the home state is null.
                HomeViewModel.schedulePeriodicContentCheck();
                return Unit.INSTANCE;
            case 4:
                SnackbarModalMessage p3 = (SnackbarModalMessage) p0;
                Intrinsics.checkNotNullParameter(p3, "p0");
                HomeViewModel homeViewModel4 = (HomeViewModel) this.x;
                homeViewModel4.getClass();
                // The message is cleared from state before its id is examined. The dialog
                // therefore closes for every id, including ids with no action below.
                final ReadyState currentStatePre = homeViewModel4.getHomeState();
                if (currentStatePre != null) {
                    ReadyState resultState3 = currentStatePre.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef3 = homeViewModel4.homeState;
                    Object previous3;
                    do {
                        previous3 = stateRef3.getValue();
                    } while (!stateRef3.j(previous3, resultState3));
                }
                // Only NavigateToSettings has an effect beyond closing the snackbar. It sets an
                // event carrying Unit on the LiveData held by videosTab, and setValue, unlike
                // postValue, must be called on the main thread.
                boolean zAreEqual = Intrinsics.areEqual(p3.messageId, "NavigateToSettings");
                Unit unit = Unit.INSTANCE;
                if (zAreEqual) {
                    ((androidx.lifecycle.MutableLiveData) homeViewModel4.videosTab.getValue()).setValue(new ChallengeEvent(unit));
                }
                return unit;
            case 5:
                ConfirmationModalMessage p4 = (ConfirmationModalMessage) p0;
                Intrinsics.checkNotNullParameter(p4, "p0");
                HomeViewModel homeViewModel5 = (HomeViewModel) this.x;
                homeViewModel5.getClass();
                final ReadyState currentStatePre2 = homeViewModel5.getHomeState();
                if (currentStatePre2 != null) {
                    ReadyState resultState4 = currentStatePre2.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef4 = homeViewModel5.homeState;
                    Object previous4;
                    do {
                        previous4 = stateRef4.getValue();
                    } while (!stateRef4.j(previous4, resultState4));
                }
                String str = p4.messageId;
                // Each branch checks equals after matching the hash code, so a different string
                // with the same hash reaches no action. Ids that match no case only close the
                // dialog.
                switch (str.hashCode()) {
                    case -2129431566:
                        if (str.equals("ConfirmUserWantsToEnableNotifications")) {
                            // Accepting the notifications prompt starts ReloadCatalogTask in the
                            // view model's scope, so it is cancelled along with that scope.
                            kotlinx.coroutines.CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel5);
                            homeViewModel5.getDependencies().getClass();
                            // This confirmation launches the catalog reload with the dispatcher
                            // from kotlinx.coroutines.Dispatchers.getDefault() rather than the default one.
                            kotlinx.coroutines.BuildersKt.launch$default(viewModelScope, kotlinx.coroutines.Dispatchers.getDefault(), null, new ReloadCatalogTask(homeViewModel5, null), 2);
                            break;
                        }
                        break;
                    case -2008081978:
                        if (str.equals("ConfirmDownloadOverCellular")) {
                            ContentInstaller downloadRequest = null;
                            // Returns the installer of the first pending download whose key has
                            // the message's language code. When several keys share that language,
                            // the map's iteration order decides which one runs. Entries with a
                            // null value are skipped, and when none match, nothing is started.
                            for (Map.Entry<?, ?> entry : homeViewModel5.pendingDownloads.entrySet()) {
                                ContentInstaller value;
                                if (Intrinsics.areEqual(((ContentKey) entry.getKey()).languageCode, p4.languageCode)) {
                                    value = (ContentInstaller) entry.getValue();
                                } else {
                                    value = null;
                                }
                                if (value != null) {
                                    downloadRequest = value;
                                    break;
                                }
                            }
                            if (downloadRequest != null) {
                                ((DefaultContentInstaller) downloadRequest).launchRefresh();
                            }
                        }
                        break;
                    case 132429260:
                        if (str.equals("ConfirmInstallContentUpdates")) {
                            // Accepting the content-updates prompt reloads the home screen. The
                            // decline handler has no case for this id, so declining only closes
                            // the dialog.
                            homeViewModel5.reloadHome();
                        }
                        break;
                    case 925671471:
                        if (str.equals("ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                            // retryCount holds the value stored when the prompt was raised. When
                            // it is null, the accept does nothing beyond closing the dialog, and
                            // no analytics choice is tracked either.
                            final Integer num = homeViewModel5.retryCount;
                            if (num != null) {
                                int iIntValue = num.intValue();
                                ((AnalyticsTracker) homeViewModel5.getAnalytics()).trackGaldaRaChoice(true);
                                ((androidx.lifecycle.MutableLiveData) homeViewModel5.scenesTab.getValue()).postValue(new ChallengeEvent(Integer.valueOf(iIntValue)));
                                // Cleared after the event is posted, so a repeated confirmation
                                // for the same prompt posts nothing. For example, with retryCount
                                // 3, scenesTab receives an event holding 3 and retryCount becomes
                                // null.
                                homeViewModel5.retryCount = null;
                            }
                        }
                        break;
                    case 1003363914:
                        if (str.equals("ConfirmInstallContentUpdatesOverCellular")) {
                            // The workflow is cast to ContentUpdateWorkerDependency, so any other
                            // implementation of ContentUpdateWorkflow makes this branch throw
                            // ClassCastException.
                            ContentUpdateWorkflow dependencies = homeViewModel5.preferences;
                            if (dependencies != null) {
                                ContentUpdateWorkerDependency expectedStage = (ContentUpdateWorkerDependency) dependencies;
                                kotlinx.coroutines.flow.MutableStateFlow stateRef5 = expectedStage.workflowStage;
                                Object previous5;
                                // workflowStage must be set before the user accepts. If it is
                                // null, an UninitializedPropertyAccessException names the property
                                // instead of a NullPointerException.
                                if (stateRef5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("workflowStage");
                                    throw null;
                                }
                                // The stage becomes ProceedStage before finish() is called, so
                                // finish runs with the accepted stage already stored.
                                do {
                                    previous5 = stateRef5.getValue();
                                } while (!stateRef5.j(previous5, ProceedStage.INSTANCE));
                                expectedStage.finish();
                            }
                        }
                        break;
                    case 1696863102:
                        if (str.equals("ConfirmDownloadAllContentOverCellular")) {
                            // Accepting a download-all over cellular starts the full download
                            // through the held request, and nothing happens when no request is
                            // pending.
                            DownloadEvent pendingRequest = homeViewModel5.pendingRequest;
                            if (pendingRequest != null) {
                                ((DownloadViewModel) pendingRequest).startDownloadAll();
                            }
                        }
                        break;
                    case 1991447950:
                        if (str.equals("ConfirmDeleteContent")) {
                            // Starts uninstalling through the held action. The field is not reset
                            // here, so a later confirmation with the same id reuses the same
                            // object.
                            ContentUninstallerApi pendingAction = homeViewModel5.pendingAction;
                            if (pendingAction != null) {
                                ((ContentUninstaller) pendingAction).startUninstall();
                            }
                        }
                        break;
                }
                return Unit.INSTANCE;
            case 6:
                ConfirmationModalMessage p5 = (ConfirmationModalMessage) p0;
                Intrinsics.checkNotNullParameter(p5, "p0");
                HomeViewModel homeViewModel6 = (HomeViewModel) this.x;
                homeViewModel6.getClass();
                final ReadyState currentStatePre3 = homeViewModel6.getHomeState();
                if (currentStatePre3 != null) {
                    ReadyState resultState5 = currentStatePre3.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef6 = homeViewModel6.homeState;
                    Object previous6;
                    do {
                        previous6 = stateRef6.getValue();
                    } while (!stateRef6.j(previous6, resultState5));
                }
                String str2 = p5.messageId;
                // This takes the same message ids as case 5, but each branch makes the opposite
                // choice: launchReset instead of launchRefresh, DeclineStage instead of
                // ProceedStage, startSync instead of startDownloadAll, startSweep instead of
                // startUninstall, and trackGaldaRaChoice(false).
                switch (str2.hashCode()) {
                    // Same id dispatch as the accept handler, without a
                    // ConfirmInstallContentUpdates case. Declining notifications starts
                    // NotificationsDeclinedTask on the default dispatcher in the view model's
                    // scope.
                    case -2129431566:
                        if (str2.equals("ConfirmUserWantsToEnableNotifications")) {
                            kotlinx.coroutines.CoroutineScope viewModelScope2 = androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel6);
                            homeViewModel6.getDependencies().getClass();
                            kotlinx.coroutines.BuildersKt.launch$default(viewModelScope2, kotlinx.coroutines.Dispatchers.getDefault(), null, new NotificationsDeclinedTask(homeViewModel6, null), 2);
                            break;
                        }
                        break;
                    case -2008081978:
                        if (str2.equals("ConfirmDownloadOverCellular")) {
                            // The installer is chosen by language code exactly as in the accept
                            // handler, and the installer found is then reset instead of refreshed.
                            ContentInstaller downloadRequest2 = null;
                            for (Map.Entry<?, ?> entry2 : homeViewModel6.pendingDownloads.entrySet()) {
                                ContentInstaller value2;
                                if (Intrinsics.areEqual(((ContentKey) entry2.getKey()).languageCode, p5.languageCode)) {
                                    value2 = (ContentInstaller) entry2.getValue();
                                } else {
                                    value2 = null;
                                }
                                if (value2 != null) {
                                    downloadRequest2 = value2;
                                    break;
                                }
                            }
                            if (downloadRequest2 != null) {
                                ((DefaultContentInstaller) downloadRequest2).launchReset();
                            }
                        }
                        break;
                    case 925671471:
                        // The decline only records the choice. retryCount is not cleared, so a
                        // later accept with this id still finds the earlier value.
                        if (str2.equals("ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                            ((AnalyticsTracker) homeViewModel6.getAnalytics()).trackGaldaRaChoice(false);
                        }
                        break;
                    case 1003363914:
                        if (str2.equals("ConfirmInstallContentUpdatesOverCellular")) {
                            ContentUpdateWorkflow dependencies2 = homeViewModel6.preferences;
                            if (dependencies2 != null) {
                                ContentUpdateWorkerDependency expectedStage2 = (ContentUpdateWorkerDependency) dependencies2;
                                kotlinx.coroutines.flow.MutableStateFlow stateRef8 = expectedStage2.workflowStage;
                                Object previous7;
                                if (stateRef8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("workflowStage");
                                    throw null;
                                }
                                // Stores DeclineStage but does not call finish(), unlike the
                                // accept path.
                                do {
                                    previous7 = stateRef8.getValue();
                                } while (!stateRef8.j(previous7, DeclineStage.INSTANCE));
                            }
                        }
                        break;
                    case 1696863102:
                        if (str2.equals("ConfirmDownloadAllContentOverCellular")) {
                            DownloadEvent pendingRequest2 = homeViewModel6.pendingRequest;
                            if (pendingRequest2 != null) {
                                ((DownloadViewModel) pendingRequest2).startSync();
                            }
                        }
                        break;
                    case 1991447950:
                        if (str2.equals("ConfirmDeleteContent")) {
                            ContentUninstallerApi pendingAction2 = homeViewModel6.pendingAction;
                            if (pendingAction2 != null) {
                                ((ContentUninstaller) pendingAction2).startSweep();
                            }
                        }
                        break;
                }
                return Unit.INSTANCE;
            case 7:
                AlertModalMessage p6 = (AlertModalMessage) p0;
                Intrinsics.checkNotNullParameter(p6, "p0");
                HomeViewModel homeViewModel7 = (HomeViewModel) this.x;
                homeViewModel7.getClass();
                final ReadyState currentStatePre4 = homeViewModel7.getHomeState();
                if (currentStatePre4 != null) {
                    ReadyState resultState6 = currentStatePre4.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef9 = homeViewModel7.homeState;
                    Object previous8;
                    do {
                        previous8 = stateRef9.getValue();
                    } while (!stateRef9.j(previous8, resultState6));
                }
                // Only the AndroidVersionIsDeprecated alert has a follow-up, SetOfflineStateTask
                // on the default dispatcher. Every other alert id only closes the dialog.
                if (Intrinsics.areEqual(p6.messageId, "AndroidVersionIsDeprecated")) {
                    kotlinx.coroutines.CoroutineScope viewModelScope3 = androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel7);
                    homeViewModel7.getDependencies().getClass();
                    kotlinx.coroutines.BuildersKt.launch$default(viewModelScope3, kotlinx.coroutines.Dispatchers.getDefault(), null, new SetOfflineStateTask(homeViewModel7, null), 2);
                }
                return Unit.INSTANCE;
            case 8:
                String p7 = (String) p0;
                Intrinsics.checkNotNullParameter(p7, "p0");
                HomeViewModel homeViewModel8 = (HomeViewModel) this.x;
                homeViewModel8.getClass();
                // The query text goes to HomeViewModel.dispatch wrapped in a SearchQueryUpdater.
                // Nothing here checks for an empty query.
                homeViewModel8.dispatch(new SearchQueryUpdater(p7, 1));
                return Unit.INSTANCE;
            case 9:
                DownloadStatus p8 = (DownloadStatus) p0;
                Intrinsics.checkNotNullParameter(p8, "p0");
                HomeViewModel homeViewModel9 = (HomeViewModel) this.x;
                homeViewModel9.getClass();
                ReadyState currentState2 = homeViewModel9.getHomeState();
                if (currentState2 != null) {
                    // Copies the home state with the chosen download status in place, then turns
                    // the downloaded-tab filter off. Picking a status therefore always leaves the
                    // downloaded filter unset.
                    ReadyState resultState7 = ReadyState.copy$default(currentState2, null, null, null, false, null, null, p8, false, false, false, null, false, false, false, false, null, 130943).withDownloadedTabFilter(false);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef10 = homeViewModel9.homeState;
                    Object previous9;
                    do {
                        previous9 = stateRef10.getValue();
                    } while (!stateRef10.j(previous9, resultState7));
                }
                return Unit.INSTANCE;
            case 10:
                LanguageItem p9 = (LanguageItem) p0;
                Intrinsics.checkNotNullParameter(p9, "p0");
                ChooseTargetLanguageViewModel chooseTargetLanguageViewModel = (ChooseTargetLanguageViewModel) this.x;
                chooseTargetLanguageViewModel.getClass();
                // Applying the chosen language runs in LanguageApplyCoroutine within the view
                // model's scope, and no state is changed here.
                kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(chooseTargetLanguageViewModel), null, null, new LanguageApplyCoroutine(chooseTargetLanguageViewModel, p9, null), 3);
                return Unit.INSTANCE;
            case 11:
                LanguageItem p10 = (LanguageItem) p0;
                Intrinsics.checkNotNullParameter(p10, "p0");
                ChooseTargetLanguageViewModel chooseTargetLanguageViewModel2 = (ChooseTargetLanguageViewModel) this.x;
                chooseTargetLanguageViewModel2.getClass();
                kotlinx.coroutines.flow.MutableStateFlow languageListSource = chooseTargetLanguageViewModel2.languageListSource;
                Object currentState3 = languageListSource.getValue();
                // The selection is stored only while the flow holds a ChooseTargetLanguageState.
                // Any other state, such as a loading value, drops the selection without an error.
                ChooseTargetLanguageState readyState = currentState3 instanceof ChooseTargetLanguageState ? (ChooseTargetLanguageState) currentState3 : null;
                if (readyState != null) {
                    Object latest;
                    // The copy is built from readyState, the value read before the loop, and it is
                    // offered again on each retry until j returns true.
                    do {
                        latest = languageListSource.getValue();
                    } while (!languageListSource.j(latest, ChooseTargetLanguageState.copy$default(readyState, p10, null, false, 55)));
                }
                return Unit.INSTANCE;
            case 12:
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) p0;
                // Works on the vector held in L0 of the view. The action is passed to b only when
                // i returns false for it.
                androidx.compose.runtime.collection.MutableVector actionQueue = ((androidx.compose.ui.platform.AndroidComposeView) this.x).L0;
                if (!actionQueue.i(action)) {
                    actionQueue.b(action);
                }
                return Unit.INSTANCE;
            case 13:
                int direction = ((androidx.compose.ui.focus.FocusDirection) p0).a;
                androidx.compose.ui.platform.AndroidComposeView focusableLayout = (androidx.compose.ui.platform.AndroidComposeView) this.x;
                focusableLayout.getClass();
                // For direction values 7 and 8 no search runs and the method returns false. Every
                // other value must convert through J or an IllegalStateException is thrown.
                boolean zMatches = direction == 7;
                boolean focusMoved = false;
                if (!zMatches && direction != 8) {
                    Number numFocusDirection = androidx.compose.ui.focus.FocusInteropUtils_androidKt.J(direction);
                    if (numFocusDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int iIntValue2 = numFocusDirection.intValue();
                    // A null rectangle from x() means no bounds are known. The search then starts
                    // from the view that currently has focus, and otherwise it starts from those
                    // bounds converted to an android.graphics.Rect.
                    androidx.compose.ui.geometry.Rect rect2Focusedbounds = focusableLayout.x();
                    Rect rectRect = rect2Focusedbounds != null ? androidx.compose.ui.graphics.RectHelper_androidKt.toAndroidRect(rect2Focusedbounds) : null;
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View viewFindNextFocusFromRect;
                    if (rectRect == null) {
                        viewFindNextFocusFromRect = focusFinder.findNextFocus(focusableLayout, focusableLayout.findFocus(), iIntValue2);
                    } else {
                        viewFindNextFocusFromRect = focusFinder.findNextFocusFromRect(focusableLayout, rectRect, iIntValue2);
                    }
                    // The result is true only when FocusFinder found a view in that direction and
                    // requestInteropFocus reported success. A missing target yields false.
                    if (viewFindNextFocusFromRect != null) {
                        focusMoved = androidx.compose.ui.focus.FocusInteropUtils_androidKt.requestInteropFocus(viewFindNextFocusFromRect, iIntValue2, rectRect);
                    }
                }
                return Boolean.valueOf(focusMoved);
            case 14:
                String p11 = (String) p0;
                Intrinsics.checkNotNullParameter(p11, "p0");
                SearchViewModel searchViewModel = (SearchViewModel) this.x;
                searchViewModel.getClass();
                ReadyUiState currentState4 = searchViewModel.getCurrentState();
                ElementItem targetElement = null;
                if (currentState4 != null) {
                    // Finds the first element whose elementId equals the argument. A null state or
                    // a null list leaves targetElement null, and then nothing else happens.
                    List<ElementItem> list = currentState4.phraseCollectionItem.elementItems;
                    if (list != null) {
                        for (ElementItem it3 : list) {
                            if (Intrinsics.areEqual(it3.elementId, p11)) {
                                targetElement = it3;
                                break;
                            }
                        }
                    }
                }
                if (targetElement != null) {
                    // The matched element goes to M as a one-item list, and select-all is then
                    // turned off from a fresh read of the state, not from the snapshot used for
                    // the search.
                    L2.q_2.M(kotlin.collections.CollectionsKt.listOf(targetElement));
                    ReadyUiState currentState5 = searchViewModel.getCurrentState();
                    if (currentState5 != null) {
                        ReadyUiState resultState8 = currentState5.withSelectAll(false);
                        kotlinx.coroutines.flow.MutableStateFlow stateRef11 = searchViewModel.uiState;
                        Object previous10;
                        do {
                            previous10 = stateRef11.getValue();
                        } while (!stateRef11.j(previous10, resultState8));
                    }
                }
                return Unit.INSTANCE;
            case 15:
                boolean z3 = ((Boolean) p0).booleanValue();
                SearchViewModel searchViewModel2 = (SearchViewModel) this.x;
                ReadyUiState currentState6 = searchViewModel2.getCurrentState();
                if (currentState6 != null) {
                    // Stores the select-all flag as given, in both directions. A null UI state
                    // drops the change.
                    ReadyUiState resultState9 = currentState6.withSelectAll(z3);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef12 = searchViewModel2.uiState;
                    Object previous11;
                    do {
                        previous11 = stateRef12.getValue();
                    } while (!stateRef12.j(previous11, resultState9));
                }
                return Unit.INSTANCE;
            case 16:
                SnackbarModalMessage p13 = (SnackbarModalMessage) p0;
                Intrinsics.checkNotNullParameter(p13, "p0");
                SearchViewModel searchViewModel3 = (SearchViewModel) this.x;
                searchViewModel3.getClass();
                ReadyUiState currentState7 = searchViewModel3.getCurrentState();
                if (currentState7 != null) {
                    // The snackbar is removed from state before the id is checked, so unknown ids
                    // only close it.
                    ReadyUiState resultState10 = currentState7.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef13 = searchViewModel3.uiState;
                    Object previous12;
                    do {
                        previous12 = stateRef13.getValue();
                    } while (!stateRef13.j(previous12, resultState10));
                }
                String str3 = p13.messageId;
                // actionExtra1 must hold a decimal integer. For example, "42" sets an event
                // holding 42 on offlineSets, while a non-numeric value makes Integer.parseInt
                // throw NumberFormatException after the snackbar has already been cleared. A null
                // extra is skipped.
                boolean zAreEqual2 = Intrinsics.areEqual(str3, "NavigateToUserCollectionPhrases");
                Unit unit2 = Unit.INSTANCE;
                if (zAreEqual2) {
                    String str4 = p13.actionExtra1;
                    if (str4 != null) {
                        ((androidx.lifecycle.MutableLiveData) searchViewModel3.offlineSets.getValue()).setValue(new ChallengeEvent(Integer.valueOf(Integer.parseInt(str4))));
                    }
                } else if (Intrinsics.areEqual(str3, "NavigateToSettings")) {
                    ((androidx.lifecycle.MutableLiveData) searchViewModel3.suggestions.getValue()).setValue(new ChallengeEvent(unit2));
                }
                return unit2;
            case 17:
                ConfirmationModalMessage p14 = (ConfirmationModalMessage) p0;
                Intrinsics.checkNotNullParameter(p14, "p0");
                SearchViewModel searchViewModel4 = (SearchViewModel) this.x;
                searchViewModel4.getClass();
                ReadyUiState currentState8 = searchViewModel4.getCurrentState();
                // One flow reference is read up front and reused by every update in this branch,
                // including the select-all resets below.
                kotlinx.coroutines.flow.MutableStateFlow atomicStateRef = searchViewModel4.uiState;
                if (currentState8 != null) {
                    ReadyUiState resultState11 = currentState8.dismissModalMessage();
                    Object previous13;
                    do {
                        previous13 = atomicStateRef.getValue();
                    } while (!atomicStateRef.j(previous13, resultState11));
                }
                String str5 = p14.messageId;
                // A string switch compares content, so ids outside the four cases only close the
                // dialog. A null messageId would throw NullPointerException here.
                switch (str5) {
                    case "ConfirmProceedToGaldaRaWithSomeAudioMissing":
                        ((AnalyticsTracker) searchViewModel4.getAnalytics()).trackGaldaRaChoice(true);
                        ((androidx.lifecycle.MutableLiveData) searchViewModel4.favorites.getValue()).postValue(new ChallengeEvent(Integer.valueOf(searchViewModel4.pendingIndex)));
                        break;
                    case "ConfirmDeleteUserCollection":
                        // Select-all is turned off before RefreshCacheCoroutine is started, so the
                        // selection is gone from state before the coroutine runs.
                        ReadyUiState currentState9 = searchViewModel4.getCurrentState();
                        if (currentState9 != null) {
                            ReadyUiState resultState12 = currentState9.withSelectAll(false);
                            Object previous14;
                            do {
                                previous14 = atomicStateRef.getValue();
                            } while (!atomicStateRef.j(previous14, resultState12));
                        }
                        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel4), null, null, new RefreshCacheCoroutine(searchViewModel4, null), 3);
                        break;
                    case "ConfirmRemoveElements":
                        ReadyUiState currentState10 = searchViewModel4.getCurrentState();
                        if (currentState10 != null) {
                            ReadyUiState resultState13 = currentState10.withSelectAll(false);
                            Object previous15;
                            do {
                                previous15 = atomicStateRef.getValue();
                            } while (!atomicStateRef.j(previous15, resultState13));
                        }
                        // elementIds holds the ids gathered earlier for removal. When it is null,
                        // only the select-all reset happens.
                        Set<String> elementIds = searchViewModel4.elementIds;
                        if (elementIds != null) {
                            kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel4), null, null, new ClearCacheCoroutine(searchViewModel4, elementIds, null), 3);
                            // The set is handed to ClearCacheCoroutine and the field is then
                            // cleared, so a second confirmation cannot start a second removal of
                            // the same ids.
                            searchViewModel4.elementIds = null;
                        }
                        break;
                    case "ConfirmDownloadOverCellular":
                        // Refreshes the installer held in state, and does nothing when no
                        // installer has been set.
                        ContentInstaller documentProvider = searchViewModel4.state;
                        if (documentProvider != null) {
                            ((DefaultContentInstaller) documentProvider).launchRefresh();
                        }
                        break;
                }
                return Unit.INSTANCE;
            case 18:
                ConfirmationModalMessage p15 = (ConfirmationModalMessage) p0;
                Intrinsics.checkNotNullParameter(p15, "p0");
                SearchViewModel searchViewModel5 = (SearchViewModel) this.x;
                searchViewModel5.getClass();
                ReadyUiState currentState11 = searchViewModel5.getCurrentState();
                if (currentState11 != null) {
                    ReadyUiState resultState14 = currentState11.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef14 = searchViewModel5.uiState;
                    Object previous16;
                    do {
                        previous16 = stateRef14.getValue();
                    } while (!stateRef14.j(previous16, resultState14));
                }
                String str6 = p15.messageId;
                // Decline handler for search prompts: a cellular download is reset, and the audio
                // prompt only records a negative choice. Other ids only close the dialog.
                if (Intrinsics.areEqual(str6, "ConfirmDownloadOverCellular")) {
                    ContentInstaller documentProvider2 = searchViewModel5.state;
                    if (documentProvider2 != null) {
                        ((DefaultContentInstaller) documentProvider2).launchReset();
                    }
                } else if (Intrinsics.areEqual(str6, "ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                    ((AnalyticsTracker) searchViewModel5.getAnalytics()).trackGaldaRaChoice(false);
                }
                return Unit.INSTANCE;
            case 19:
                ContentKey p16 = (ContentKey) p0;
                Intrinsics.checkNotNullParameter(p16, "p0");
                SearchViewModel searchViewModel6 = (SearchViewModel) this.x;
                searchViewModel6.getClass();
                // Loads the publication only while no installer is held in state. The key's type
                // is not checked here, unlike the home and document handlers.
                if (searchViewModel6.state == null) {
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel6), null, null, new LoadPublicationCoroutine(searchViewModel6, p16, null), 3);
                }
                return Unit.INSTANCE;
            case 20:
                ActivityMode p17 = (ActivityMode) p0;
                Intrinsics.checkNotNullParameter(p17, "p0");
                SearchViewModel searchViewModel7 = (SearchViewModel) this.x;
                searchViewModel7.getClass();
                ReadyUiState currentState12 = searchViewModel7.getCurrentState();
                if (currentState12 != null) {
                    // The coroutine gets the state snapshot read here along with the mode. A null
                    // state means nothing is started.
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel7), null, null, new WordsSyncCoroutine(currentState12, p17, searchViewModel7, null), 3);
                }
                return Unit.INSTANCE;
            case 21:
                String p18 = (String) p0;
                Intrinsics.checkNotNullParameter(p18, "p0");
                SearchViewModel searchViewModel8 = (SearchViewModel) this.x;
                searchViewModel8.getClass();
                // The string is passed unchecked to ClearSelectionCoroutine, which runs in the
                // view model's scope.
                kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel8), null, null, new ClearSelectionCoroutine(searchViewModel8, p18, null), 3);
                return Unit.INSTANCE;
            case 22:
                String p19 = (String) p0;
                Intrinsics.checkNotNullParameter(p19, "p0");
                SearchViewModel searchViewModel9 = (SearchViewModel) this.x;
                searchViewModel9.getClass();
                ReadyUiState currentState13 = searchViewModel9.getCurrentState();
                if (currentState13 != null) {
                    // In selection mode a tap changes the element's selection in state from a
                    // fresh read. Outside selection mode it starts ContentStatusCoroutine for that
                    // id. With no state, the tap is ignored.
                    if (currentState13.inSelectionMode) {
                        ReadyUiState currentState14 = searchViewModel9.getCurrentState();
                        if (currentState14 != null) {
                            ReadyUiState resultState15 = currentState14.withElementSelection(p19, null);
                            kotlinx.coroutines.flow.MutableStateFlow stateRef15 = searchViewModel9.uiState;
                            Object previous17;
                            do {
                                previous17 = stateRef15.getValue();
                            } while (!stateRef15.j(previous17, resultState15));
                        }
                    } else {
                        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel9), null, null, new ContentStatusCoroutine(searchViewModel9, p19, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                Set p12 = (Set) p0;
                // The set goes to requestElementRemoval without being copied or checked for
                // emptiness.
                Intrinsics.checkNotNullParameter(p12, "p0");
                ((SearchViewModel) this.x).requestElementRemoval(p12);
                return Unit.INSTANCE;
            case 24:
                SnackbarModalMessage p20 = (SnackbarModalMessage) p0;
                Intrinsics.checkNotNullParameter(p20, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel.getClass();
                // Mirrors the search snackbar handler for the document screen, using titleState
                // for collection navigation and errorState for settings.
                app.content.ReadyState currentState15 = phraseDocumentViewModel.getCurrentDocument();
                if (currentState15 != null) {
                    app.content.ReadyState resultState16 = currentState15.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef16 = phraseDocumentViewModel.documentStateFlow;
                    Object previous18;
                    do {
                        previous18 = stateRef16.getValue();
                    } while (!stateRef16.j(previous18, resultState16));
                }
                String str7 = p20.messageId;
                boolean zAreEqual3 = Intrinsics.areEqual(str7, "NavigateToUserCollectionPhrases");
                Unit unit3 = Unit.INSTANCE;
                if (zAreEqual3) {
                    // Parsed with Integer.parseInt, so a non-numeric extra throws
                    // NumberFormatException after the message has been dismissed, and a null extra
                    // does nothing.
                    String str8 = p20.actionExtra1;
                    if (str8 != null) {
                        ((androidx.lifecycle.MutableLiveData) phraseDocumentViewModel.titleState.getValue()).setValue(new ChallengeEvent(Integer.valueOf(Integer.parseInt(str8))));
                    }
                } else if (Intrinsics.areEqual(str7, "NavigateToSettings")) {
                    ((androidx.lifecycle.MutableLiveData) phraseDocumentViewModel.errorState.getValue()).setValue(new ChallengeEvent(unit3));
                }
                return unit3;
            case 25:
                ConfirmationModalMessage p21 = (ConfirmationModalMessage) p0;
                Intrinsics.checkNotNullParameter(p21, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel2 = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel2.getClass();
                app.content.ReadyState currentState16 = phraseDocumentViewModel2.getCurrentDocument();
                if (currentState16 != null) {
                    app.content.ReadyState resultState17 = currentState16.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef17 = phraseDocumentViewModel2.documentStateFlow;
                    Object previous19;
                    do {
                        previous19 = stateRef17.getValue();
                    } while (!stateRef17.j(previous19, resultState17));
                }
                String str9 = p21.messageId;
                if (Intrinsics.areEqual(str9, "ConfirmDownloadOverCellular")) {
                    // Accepting a cellular download refreshes the installer held in navigator2,
                    // and nothing happens when it is null.
                    ContentInstaller navigationProvider = phraseDocumentViewModel2.navigator2;
                    if (navigationProvider != null) {
                        ((DefaultContentInstaller) navigationProvider).launchRefresh();
                    }
                } else if (Intrinsics.areEqual(str9, "ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                    // Consumed once: the index is posted to languageState with postValue and then
                    // set to null, so a repeated accept posts nothing.
                    final Integer num2 = phraseDocumentViewModel2.pageIndex;
                    if (num2 != null) {
                        int iIntValue3 = num2.intValue();
                        ((AnalyticsTracker) phraseDocumentViewModel2.getAnalytics()).trackGaldaRaChoice(true);
                        ((androidx.lifecycle.MutableLiveData) phraseDocumentViewModel2.languageState.getValue()).postValue(new ChallengeEvent(Integer.valueOf(iIntValue3)));
                        phraseDocumentViewModel2.pageIndex = null;
                    }
                }
                return Unit.INSTANCE;
            case 26:
                ConfirmationModalMessage p22 = (ConfirmationModalMessage) p0;
                Intrinsics.checkNotNullParameter(p22, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel3 = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel3.getClass();
                app.content.ReadyState currentState17 = phraseDocumentViewModel3.getCurrentDocument();
                if (currentState17 != null) {
                    app.content.ReadyState resultState18 = currentState17.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef18 = phraseDocumentViewModel3.documentStateFlow;
                    Object previous20;
                    do {
                        previous20 = stateRef18.getValue();
                    } while (!stateRef18.j(previous20, resultState18));
                }
                String str10 = p22.messageId;
                if (Intrinsics.areEqual(str10, "ConfirmDownloadOverCellular")) {
                    // Decline handler for document prompts: resets the installer, or records a
                    // negative audio choice without touching pageIndex.
                    ContentInstaller navigationProvider2 = phraseDocumentViewModel3.navigator2;
                    if (navigationProvider2 != null) {
                        ((DefaultContentInstaller) navigationProvider2).launchReset();
                    }
                } else if (Intrinsics.areEqual(str10, "ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                    ((AnalyticsTracker) phraseDocumentViewModel3.getAnalytics()).trackGaldaRaChoice(false);
                }
                return Unit.INSTANCE;
            case 27:
                ContentKey p23 = (ContentKey) p0;
                Intrinsics.checkNotNullParameter(p23, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel4 = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel4.getClass();
                // Only document keys are loaded, and only when navigator2 is still null, so a
                // second call does not replace an existing installer.
                if (p23.isDocument() && phraseDocumentViewModel4.navigator2 == null) {
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(phraseDocumentViewModel4), null, null, new ContentKeyCoroutine(phraseDocumentViewModel4, p23, null), 3);
                }
                return Unit.INSTANCE;
            case 28:
                ActivityMode p24 = (ActivityMode) p0;
                Intrinsics.checkNotNullParameter(p24, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel5 = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel5.getClass();
                app.content.ReadyState currentState18 = phraseDocumentViewModel5.getCurrentDocument();
                if (currentState18 != null) {
                    // Started only when a document state exists, with that snapshot, the mode and
                    // the view model passed to ContentLoadContinuation.
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(phraseDocumentViewModel5), null, null, new ContentLoadContinuation(currentState18, p24, phraseDocumentViewModel5, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // Reached for any flag not listed above. It expects a String element id and a
                // PhraseDocumentViewModel in x, so a mismatched flag fails with
                // ClassCastException.
                String p25 = (String) p0;
                Intrinsics.checkNotNullParameter(p25, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel6 = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel6.getClass();
                app.content.ReadyState currentState19 = phraseDocumentViewModel6.getCurrentDocument();
                if (currentState19 != null) {
                    // Same as the search tap handler: in selection mode the element's selection
                    // changes through updateElementSelection on a fresh read, otherwise
                    // ItemSelectContinuation opens the item. A null document state ignores the
                    // tap.
                    if (currentState19.inSelectionMode) {
                        app.content.ReadyState currentState20 = phraseDocumentViewModel6.getCurrentDocument();
                        if (currentState20 != null) {
                            app.content.ReadyState resultState19 = currentState20.updateElementSelection(p25, null);
                            kotlinx.coroutines.flow.MutableStateFlow stateRef19 = phraseDocumentViewModel6.documentStateFlow;
                            Object previous21;
                            do {
                                previous21 = stateRef19.getValue();
                            } while (!stateRef19.j(previous21, resultState19));
                        }
                    } else {
                        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(phraseDocumentViewModel6), null, null, new ItemSelectContinuation(phraseDocumentViewModel6, p25, null), 3);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
