/*
 * Turns uninstall and download states into updates of the view model's home screen state. kind,
 * fixed at construction, chooses which stream the collector serves: 0 takes uninstall states and
 * any other value takes download states. Each state that updates the screen first reads
 * getHomeState() and leaves the screen alone when that is null. Otherwise it rebuilds the
 * ReadyState in a compareAndSet loop on homeState. Several states also clear the view model's
 * pending action or request. emit never suspends and always returns Unit.
 */
package app.ui;

import androidx.lifecycle.ViewModelKt;

import app.content.uninstall.UninstallIdle;
import app.content.uninstall.DownloadFinished;
import app.content.uninstall.UninstallRequested;
import app.content.uninstall.DownloadConfirmed;
import app.content.uninstall.UninstallCancelled;
import app.content.uninstall.DownloadState;
import app.content.uninstall.DownloadUnavailableOffline;
import app.content.uninstall.DownloadIdle;
import app.content.uninstall.DownloadNeedsSettings;
import app.content.uninstall.UninstallRunning;
import app.content.uninstall.DownloadServerUnreachable;
import app.content.uninstall.UninstallState;
import app.content.uninstall.WaitingOnUserConfirmation;
import app.downloads.LocalizedStringDictionary;
import app.messages.ConfirmationMessageFactory;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessageFactory;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector for HomeViewModel. Kind 0 handles uninstall events, any other kind
 * handles download states; each one transforms the current ReadyState via copy() chains
 * and publishes it back to the homeState flow.
 */
public final class UiEventHandler implements FlowCollector {
    /**
     * emit reads and writes this view model's homeState, pendingAction and pendingRequest
     * directly.
     */
    public final HomeViewModel viewModel;
    /**
     * A collector built with 0 must only receive UninstallState values and any other one
     * DownloadState values, since emit casts without checking.
     */
    public final int kind;

    public UiEventHandler(HomeViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object event, Continuation cont) {
        switch (this.kind) {
            case 0: {
                UninstallState uninstallState = (UninstallState) event;
                if (uninstallState instanceof UninstallRequested) {
                    // A null here skips the update entirely, so no delete confirmation is shown.
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ConfirmationMessageFactory confirmationFactory = ConfirmationModalMessage.Companion;

                        ReadyState updatedState;
                        ItemMarker itemMarker;
                        // updatedState is built from the value read on each try, so anything
                        // written to homeState after currentState was read is kept.
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            // When homeState holds something other than a ReadyState, the earlier
                            // snapshot is the base, and a successful compareAndSet replaces that
                            // value with a ready one.
                            ReadyState base = itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState;
                            LocalizedStringDictionary localizedStrings = base.primaryLanguageLocalizedStrings;
                            // The delete message uses the base's primary-language strings, so each
                            // retry picks up the dictionary of the state it builds on.
                            updatedState = base.withModalMessage(ConfirmationMessageFactory.createDeleteContentMessage(confirmationFactory, localizedStrings));
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, updatedState));
                    }
                } else if (uninstallState instanceof UninstallCancelled) {
                    ReadyState currentState2 = this.viewModel.getHomeState();
                    if (currentState2 != null) {
                        ReadyState cleared;
                        ItemMarker itemMarker2;
                        do {
                            itemMarker2 = this.viewModel.homeState.getValue();
                            // Only the modal message is removed; every other field of the base is
                            // kept.
                            cleared = (itemMarker2 instanceof ReadyState ? (ReadyState) itemMarker2 : currentState2).clearModalMessage();
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker2, cleared));
                    }
                    // Runs even when there was no ready state, so every cancel drops the pending
                    // action.
                    this.viewModel.pendingAction = null;
                } else if (uninstallState instanceof UninstallRunning) {
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ReadyState modified;
                        ItemMarker itemMarker3;
                        do {
                            itemMarker3 = this.viewModel.homeState.getValue();
                            // Copies the base with one flag true and the rest false or null, then
                            // turns the downloaded-tab filter off; compared with the
                            // DownloadConfirmed copy, the true flag sits one position later and
                            // the final mask differs.
                            modified = ReadyState.copy(
                                itemMarker3 instanceof ReadyState ? (ReadyState) itemMarker3 : currentState,
                                null, null, null, false, null, null, null,
                                false, true, false, null, false, false, false,
                                false, null, 130559).withDownloadedTabFilter(false);
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker3, modified));
                    }
                } else if (uninstallState instanceof UninstallIdle) {
                    // Starts LaunchStateTask in the view model's scope and returns without waiting
                    // for it to finish.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TaskBlocks.block(new LaunchStateTask(this.viewModel)));
                }
                // Uninstall states matched by none of the branches above leave everything
                // unchanged.
                return Unit.INSTANCE;
            }
            default: {
                DownloadState downloadState = (DownloadState) event;
                // Idle changes nothing, the pending request included.
                if (downloadState instanceof DownloadIdle) {
                    // Nothing to do for this state.
                } else if (downloadState instanceof DownloadUnavailableOffline) {
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ReadyState updatedState;
                        ItemMarker itemMarker;
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            ReadyState base = itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState;
                            LocalizedStringDictionary localizedStrings = base.primaryLanguageLocalizedStrings;
                            // Shows the no-internet snackbar in the base's primary language, built
                            // again on each retry of the loop.
                            updatedState = base.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(localizedStrings));
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, updatedState));
                    }
                    // Cleared even when there was no ready state, so the failed request is
                    // forgotten either way.
                    this.viewModel.pendingRequest = null;
                } else if (downloadState instanceof DownloadServerUnreachable) {
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ReadyState updatedState;
                        ItemMarker itemMarker;
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            ReadyState base = itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState;
                            LocalizedStringDictionary localizedStrings = base.primaryLanguageLocalizedStrings;
                            // Same flow as the offline branch, with the server-unreachable message
                            // instead.
                            updatedState = base.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(localizedStrings));
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, updatedState));
                    }
                    this.viewModel.pendingRequest = null;
                } else if (downloadState instanceof WaitingOnUserConfirmation) {
                    // Unlike the offline, unreachable and settings branches, this one leaves
                    // pendingRequest set.
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        // downloadSizeMBs is read once, outside the loop, and reused on every
                        // retry.
                        BigDecimal downloadSize = ((WaitingOnUserConfirmation) downloadState).downloadSizeMBs;

                        ReadyState updatedState;

                        ItemMarker itemMarker;
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            ReadyState base = itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState;
                            LocalizedStringDictionary localizedStrings = base.primaryLanguageLocalizedStrings;
                            // The confirmation carries the download size and the key
                            // "ConfirmDownloadAllContentOverCellular", which the factory receives
                            // as given.
                            updatedState = base.withModalMessage(
                                ConfirmationMessageFactory.createDownloadOverCellularMessage(localizedStrings, downloadSize, "ConfirmDownloadAllContentOverCellular"));
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, updatedState));
                    }
                } else if (downloadState instanceof DownloadNeedsSettings) {
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ReadyState updatedState;

                        ItemMarker itemMarker;
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            ReadyState base = itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState;
                            LocalizedStringDictionary localizedStrings = base.primaryLanguageLocalizedStrings;
                            // Builds a settings snackbar carrying the key "NavigateToSettings";
                            // pendingRequest is then cleared as in the other failure branches.
                            updatedState = base.withModalMessage(SnackbarModalMessageFactory.createSettingsMessage(localizedStrings, "NavigateToSettings"));
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, updatedState));
                    }
                    this.viewModel.pendingRequest = null;
                } else if (downloadState instanceof DownloadConfirmed) {
                    // pendingRequest is kept here; only the failure branches and DownloadFinished
                    // clear it.
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ReadyState finalState;
                        ItemMarker itemMarker;
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            // Sets the first of the three flags true where the uninstall branch
                            // sets the second, and turns the downloaded-tab filter off.
                            ReadyState prepared = ReadyState.copy(
                                itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState,
                                null, null, null, false, null, null, null,
                                true, false, false, null, false, false, false,
                                false, null, 130815).withDownloadedTabFilter(false);

                            // Drops the modal message in the same write, so a confirmation shown
                            // earlier disappears together with the flag change.
                            finalState = prepared.clearModalMessage();
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, finalState));
                    }
                } else if (downloadState instanceof DownloadFinished) {
                    ReadyState currentState = this.viewModel.getHomeState();
                    if (currentState != null) {
                        ReadyState modified;

                        ItemMarker itemMarker;
                        do {
                            itemMarker = this.viewModel.homeState.getValue();
                            // Passes all three flags false with the same final mask as the
                            // confirmed branch, but leaves the tab filter and any modal message as
                            // they are.
                            modified = ReadyState.copy(
                                itemMarker instanceof ReadyState ? (ReadyState) itemMarker : currentState,
                                null, null, null, false, null, null, null,
                                false, false, false, null, false, false, false,
                                false, null, 130815);
                        } while (!this.viewModel.homeState.compareAndSet(itemMarker, modified));
                    }
                    // Cleared after a finished download even when no ready state existed.
                    this.viewModel.pendingRequest = null;
                }
                // Download states matched by none of the branches above change nothing.
                return Unit.INSTANCE;
            }
        }
    }
}
