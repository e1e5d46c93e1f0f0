/*
 * Reacts to one InstallOutcome at a time for HomeViewModel: create stores the outcome in a fresh
 * instance, and invokeSuspend branches on its concrete type. Apart from the disk-space abort, the
 * branches that change the screen follow one pattern: read the ready state through getHomeState,
 * skip the update when it is null, else rewrite homeState in a compare-and-set loop. Success, the
 * disk, network, server and settings aborts and both error kinds then clear preferences and cancel
 * refreshJob; the cellular confirmation, the in-progress clear and the skipped result leave both
 * as they are.
 */
package app.ui;

import app.actions.UiActions;
import app.elbenix.ClearUpdateInProgress;
import app.elbenix.GenericError;
import app.elbenix.InstallNeedsSettings;
import app.elbenix.InstallOutcome;
import app.elbenix.InstallSkippedResult;
import app.elbenix.InstallSucceeded;
import app.elbenix.InsufficientDiskSpaceAbort;
import app.elbenix.NoInternetAbort;
import app.elbenix.OverCellularConfirmation;
import app.elbenix.ServerUnreachableAbort;
import app.elbenix.UnknownError;
import app.messages.AlertModalMessage;
import app.messages.ConfirmationModalMessage;
import app.messages.ErrorMessageFactory;
import app.messages.SnackbarModalMessage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * Processes InstallOutcome events from the content update install flow
 * and maps them to appropriate UI states (modals, errors, cancellations).
 */
public final class HomeScreenEventHandler extends SuspendLambda implements Function2<InstallOutcome, Continuation<? super Unit>, Object> {
    /**
     * Outcome handled by this instance; create sets it right after construction, and invokeSuspend
     * reads it once at the start.
     */
    public Object outcome;
    public final HomeViewModel viewModel;

    /**
     * The view model is shared by every instance made through create; all state changes go through
     * it.
     */
    public HomeScreenEventHandler(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * Each call goes through create, so every outcome is handled by its own instance with its own
     * outcome field.
     */
    @Override
    public final Object invoke(InstallOutcome installOutcome, Continuation<? super Unit> continuation) {
        return ((HomeScreenEventHandler) create(installOutcome, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Copies only the view model; the outcome arrives as obj and is kept for invokeSuspend, which
     * casts it back to InstallOutcome.
     */
    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        HomeScreenEventHandler homeScreenEventHandler = new HomeScreenEventHandler(this.viewModel, continuation);
        homeScreenEventHandler.outcome = obj;
        return homeScreenEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before the outcome is read.
        ResultKt.throwOnFailure(obj);
        // An outcome matching no branch below falls through to the final return and changes
        // nothing.
        InstallOutcome installOutcome = (InstallOutcome) this.outcome;
        // Success sets no modal and runs only the shared cleanup: preferences become null and
        // refreshJob, when present, is cancelled with no explicit cause.
        if (installOutcome instanceof InstallSucceeded) {
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        } else if (installOutcome instanceof InsufficientDiskSpaceAbort) {
            HomeViewModel homeViewModel = this.viewModel;
            // Only this abort hands the outcome itself to the view model as an action, which shows the
            // no-space alert.
            homeViewModel.updateState(new UiActions(UiActions.NO_SPACE_FOR_UPDATE, installOutcome));
            // This branch never calls getHomeState, so its action is sent even when no ready state
            // exists, and cleanup follows.
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        } else if (installOutcome instanceof NoInternetAbort) {
            // A null ready state skips the snackbar, but the cleanup after the loop still runs.
            ReadyState h = this.viewModel.getHomeState();
            if (h != null) {
                HomeViewModel homeViewModel2 = this.viewModel;
                // Retries until compareAndSet succeeds. The state written is built from the value
                // read on each try, so a change made in between is kept.
                while (true) {
                    ItemMarker homeState = homeViewModel2.homeState.getValue();
                    // When homeState holds something other than a ReadyState, the snapshot h is
                    // the base, so a successful swap puts a ReadyState back in place of that
                    // value.
                    ReadyState base = homeState instanceof ReadyState ? (ReadyState) homeState : h;
                    // The snackbar text is built from the localized strings of the same base being
                    // copied, so message and state stay consistent across retries.
                    ReadyState readyState = base.withModalMessage(SnackbarModalMessage.Companion.createNoInternetMessage(base.primaryLanguageLocalizedStrings));
                    boolean updateSeen = homeViewModel2.homeState.compareAndSet(homeState, readyState);
                    if (updateSeen) {
                        break;
                    }
                }
            }
            // Cleanup runs only once the loop has exited, that is after the snackbar state has
            // been stored.
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        } else if (installOutcome instanceof ServerUnreachableAbort) {
            // Same loop as the no-internet branch, differing only in the snackbar message it
            // builds.
            ReadyState h2 = this.viewModel.getHomeState();
            if (h2 != null) {
                HomeViewModel homeViewModel3 = this.viewModel;
                while (true) {
                    ItemMarker homeState2 = homeViewModel3.homeState.getValue();
                    ReadyState base2 = homeState2 instanceof ReadyState ? (ReadyState) homeState2 : h2;
                    ReadyState readyState2 = base2.withModalMessage(SnackbarModalMessage.Companion.createServerUnreachableMessage(base2.primaryLanguageLocalizedStrings));
                    boolean updateSeen2 = homeViewModel3.homeState.compareAndSet(homeState2, readyState2);
                    if (updateSeen2) {
                        break;
                    }
                }
            }
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        } else if (installOutcome instanceof OverCellularConfirmation) {
            // The confirmation carries the outcome's sizeMBs and the action tag
            // ConfirmInstallContentUpdatesOverCellular; both exits return at once, so preferences
            // and refreshJob are left untouched, unlike in the abort branches.
            ReadyState h3 = this.viewModel.getHomeState();
            if (h3 != null) {
                HomeViewModel homeViewModel4 = this.viewModel;
                // Unlike the other loops, success here returns directly instead of breaking, which
                // is what bypasses the cleanup.
                while (true) {
                    ItemMarker homeState3 = homeViewModel4.homeState.getValue();
                    ReadyState base3 = homeState3 instanceof ReadyState ? (ReadyState) homeState3 : h3;
                    ReadyState readyState3 = base3.withModalMessage(ConfirmationModalMessage.Companion.createDownloadOverCellularMessage(base3.primaryLanguageLocalizedStrings, ((OverCellularConfirmation) installOutcome).sizeMBs, "ConfirmInstallContentUpdatesOverCellular"));
                    boolean updateSeen3 = homeViewModel4.homeState.compareAndSet(homeState3, readyState3);
                    if (updateSeen3) {
                        return Unit.INSTANCE;
                    }
                }
            } else {
                return Unit.INSTANCE;
            }
        } else if (installOutcome instanceof InstallNeedsSettings) {
            // Shows a snackbar tagged NavigateToSettings, then runs the cleanup whether or not a
            // ready state existed.
            ReadyState h4 = this.viewModel.getHomeState();
            if (h4 != null) {
                HomeViewModel homeViewModel5 = this.viewModel;
                while (true) {
                    ItemMarker homeState4 = homeViewModel5.homeState.getValue();
                    ReadyState base4 = homeState4 instanceof ReadyState ? (ReadyState) homeState4 : h4;
                    ReadyState readyState4 = base4.withModalMessage(SnackbarModalMessage.Companion.createSettingsMessage(base4.primaryLanguageLocalizedStrings, "NavigateToSettings"));
                    boolean updateSeen4 = homeViewModel5.homeState.compareAndSet(homeState4, readyState4);
                    if (updateSeen4) {
                        break;
                    }
                }
            }
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        } else if (installOutcome instanceof ClearUpdateInProgress) {
            ReadyState h5 = this.viewModel.getHomeState();
            if (h5 != null) {
                // Builds the new state through copy with these fixed arguments, then turns
                // the downloaded tab filter off. No modal is set and no cleanup follows.
                HomeViewModel homeViewModel6 = this.viewModel;
                while (true) {
                    ItemMarker homeState5 = homeViewModel6.homeState.getValue();
                    ReadyState base5 = homeState5 instanceof ReadyState ? (ReadyState) homeState5 : h5;
                    ReadyState readyState5 = ReadyState.copy(base5, null, null, null, false, null, null, null, false, false, false, null, false, false, false, true, null, 98303).withDownloadedTabFilter(false);
                    boolean updateSeen5 = homeViewModel6.homeState.compareAndSet(homeState5, readyState5);
                    if (updateSeen5) {
                        break;
                    }
                }
            }
        } else if (installOutcome instanceof InstallSkippedResult) {
            // Nothing to update for this outcome.
        } else if (installOutcome instanceof GenericError) {
            // Both error kinds build the same state: a generic alert made from the base's
            // localized strings, with the content update installation cleared in the same copy, so
            // one compare-and-set stores both changes.
            ReadyState h6 = this.viewModel.getHomeState();
            if (h6 != null) {
                HomeViewModel homeViewModel7 = this.viewModel;
                while (true) {
                    ItemMarker homeState6 = homeViewModel7.homeState.getValue();
                    ReadyState base6 = homeState6 instanceof ReadyState ? (ReadyState) homeState6 : h6;
                    ReadyState readyState6 = base6.withModalMessage(ErrorMessageFactory.createErrorMessage(AlertModalMessage.Companion, base6.primaryLanguageLocalizedStrings)).clearContentUpdateInstallation();
                    boolean updateSeen6 = homeViewModel7.homeState.compareAndSet(homeState6, readyState6);
                    if (updateSeen6) {
                        break;
                    }
                }
            }
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        } else if (installOutcome instanceof UnknownError) {
            // Handled exactly like GenericError, including the cleanup after the loop.
            ReadyState h7 = this.viewModel.getHomeState();
            if (h7 != null) {
                HomeViewModel homeViewModel8 = this.viewModel;
                while (true) {
                    ItemMarker homeState7 = homeViewModel8.homeState.getValue();
                    ReadyState base7 = homeState7 instanceof ReadyState ? (ReadyState) homeState7 : h7;
                    ReadyState readyState7 = base7.withModalMessage(ErrorMessageFactory.createErrorMessage(AlertModalMessage.Companion, base7.primaryLanguageLocalizedStrings)).clearContentUpdateInstallation();
                    boolean updateSeen7 = homeViewModel8.homeState.compareAndSet(homeState7, readyState7);
                    if (updateSeen7) {
                        break;
                    }
                }
            }
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.preferences = null;
            Job refreshJob = homeViewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
        }
        // Every branch that does not return early ends here with Unit.
        return Unit.INSTANCE;
    }
}
