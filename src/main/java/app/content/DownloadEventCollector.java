/*
 * Reacts to two event streams of WordsPhrasesViewModel with one collector type whose kind picks
 * the branch. Kind 0 turns uninstall events into a delete confirmation, a cleared modal, a changed
 * state copy or a launched deletion. Any other kind turns download states into snackbars, a
 * cellular confirmation or new flag values on the screen state. Each branch reads the current
 * ReadyDownloadedScreenState, derives a new one and writes it into uiState. When there is no ready
 * state the write is skipped, but the resets of pendingRemoval and currentSelection still happen.
 */
package app.content;

import app.content.uninstall.DownloadFinished;
import app.content.uninstall.DownloadConfirmed;
import app.content.uninstall.UninstallConfirmed;
import app.content.uninstall.UninstallRunning;
import app.content.uninstall.UninstallCancelled;
import app.content.uninstall.DownloadState;
import app.content.uninstall.DownloadIdle;
import app.content.uninstall.DownloadNeedsSettings;
import app.content.uninstall.DownloadUnavailableOffline;
import app.content.uninstall.DownloadServerUnreachable;
import app.content.uninstall.UninstallRequested;
import app.content.uninstall.UninstallState;
import app.content.uninstall.WaitingOnUserConfirmation;
import app.messages.ConfirmationMessageFactory;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import androidx.lifecycle.ViewModelKt;
import java.math.BigDecimal;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// Collects uninstall events (kind 0) or download states (other kinds) into the screen state
public final class DownloadEventCollector implements FlowCollector {
/**
 * 0 handles UninstallState items; any other value treats emitted items as DownloadState.
 */
public final int kind;
/**
 * Owner of uiState, pendingRemoval and currentSelection, which this collector writes.
 */
public final WordsPhrasesViewModel viewModel;

public DownloadEventCollector(WordsPhrasesViewModel wordsPhrasesViewModel, int i) {
    this.kind = i;
    this.viewModel = wordsPhrasesViewModel;
}

@Override
public final Object emit(Object obj, Continuation continuation) {
    // Any kind other than 0 takes the download branch, so kind 1 and kind 7 both cast their input
    // to DownloadState.
    switch (this.kind) {
        case 0: {
            // The cast throws ClassCastException if a kind 0 collector receives anything other
            // than an UninstallState.
            UninstallState uninstallEvent = (UninstallState) obj;
            WordsPhrasesViewModel viewModel = this.viewModel;
            // A removal request only shows a confirmation, built from the primary language strings
            // of the current state.
            if (uninstallEvent instanceof UninstallRequested) {
                ReadyDownloadedScreenState currentState = viewModel.getCurrentState();
                if (currentState != null) {
                    ReadyDownloadedScreenState newState = currentState.withModalMessage(ConfirmationMessageFactory.createDeleteContentMessage(ConfirmationModalMessage.Companion, currentState.primaryLanguageLocalizedStrings));
                    MutableStateFlow stateFlow;
                    Object previous;
                    // newState was built once before the loop from the state read by
                    // getCurrentState, so each retry only repeats the compare-and-set, and any
                    // value set meanwhile is overwritten by it.
                    do {
                        stateFlow = viewModel.uiState;
                        previous = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(previous, newState));
                }
            } else if (uninstallEvent instanceof UninstallCancelled) {
                ReadyDownloadedScreenState currentState = viewModel.getCurrentState();
                if (currentState != null) {
                    ReadyDownloadedScreenState newState = currentState.clearModalMessage();
                    MutableStateFlow stateFlow;
                    Object previous;
                    do {
                        stateFlow = viewModel.uiState;
                        previous = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(previous, newState));
                }
                // Cleared outside the null check, so it is reset even when no ready state exists.
                viewModel.pendingRemoval = null;
            } else if (uninstallEvent instanceof UninstallRunning) {
                ReadyDownloadedScreenState currentState = viewModel.getCurrentState();
                if (currentState != null) {
                    // Copies the state with true as its second flag argument and false as its
                    // first, then turns selection mode off and clears the modal left by the
                    // request.
                    ReadyDownloadedScreenState newState = ReadyDownloadedScreenState.copy$default(currentState, null, null, null, null, false, true, null, 95).withSelectionMode(false).clearModalMessage();
                    MutableStateFlow stateFlow;
                    Object previous;
                    do {
                        stateFlow = viewModel.uiState;
                        previous = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(previous, newState));
                }
            } else if (uninstallEvent instanceof UninstallConfirmed) {
                // The deletion runs in a new coroutine in the view model scope, so emit returns
                // before it finishes, and the coroutine ends if that scope is cancelled.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteContentLambda(viewModel, null));
            }
            // Any other UninstallState matches none of the checks and changes nothing.
            return Unit.INSTANCE;
        }
        default: {
            DownloadState downloadState = (DownloadState) obj;
            // DownloadIdle, and any state not matched below, leaves the screen state and the
            // selection untouched.
            if (!(downloadState instanceof DownloadIdle)) {
                WordsPhrasesViewModel viewModel = this.viewModel;
                if (downloadState instanceof DownloadUnavailableOffline) {
                    ReadyDownloadedScreenState currentState = viewModel.getCurrentState();
                    if (currentState != null) {
                        SnackbarModalMessage.Companion.getClass();
                        ReadyDownloadedScreenState newState = currentState.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(currentState.primaryLanguageLocalizedStrings));
                        MutableStateFlow stateFlow;
                        Object previous;
                        do {
                            stateFlow = viewModel.uiState;
                            previous = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(previous, newState));
                    }
                    // The selection is dropped here, as in the settings and finished branches,
                    // whether or not a ready state existed.
                    viewModel.currentSelection = null;
                } else if (downloadState instanceof DownloadServerUnreachable) {
                    ReadyDownloadedScreenState currentState2 = viewModel.getCurrentState();
                    if (currentState2 != null) {
                        SnackbarModalMessage.Companion.getClass();
                        ReadyDownloadedScreenState newState = currentState2.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(currentState2.primaryLanguageLocalizedStrings));
                        MutableStateFlow stateFlow;
                        Object previous;
                        do {
                            stateFlow = viewModel.uiState;
                            previous = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(previous, newState));
                    }
                    viewModel.currentSelection = null;
                } else if (downloadState instanceof WaitingOnUserConfirmation) {
                    // Unlike the failure branches, this one leaves currentSelection as it is.
                    ReadyDownloadedScreenState currentState3 = viewModel.getCurrentState();
                    if (currentState3 != null) {
                        ConfirmationMessageFactory factory = ConfirmationModalMessage.Companion;
                        // The download size in MB goes into the cellular confirmation together
                        // with a fixed string.
                        BigDecimal downloadSizeMBs = ((WaitingOnUserConfirmation) downloadState).downloadSizeMBs;
                        factory.getClass();
                        ReadyDownloadedScreenState newState = currentState3.withModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(currentState3.primaryLanguageLocalizedStrings, downloadSizeMBs, "ConfirmDownloadAllContentOverCellular"));
                        MutableStateFlow stateFlow;
                        Object previous;
                        do {
                            stateFlow = viewModel.uiState;
                            previous = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(previous, newState));
                    }
                } else if (downloadState instanceof DownloadNeedsSettings) {
                    ReadyDownloadedScreenState currentState4 = viewModel.getCurrentState();
                    if (currentState4 != null) {
                        ReadyDownloadedScreenState newState = currentState4.withModalMessage(SnackbarModalMessageFactory.createNavigateToSettingsMessage(SnackbarModalMessage.Companion, currentState4.primaryLanguageLocalizedStrings));
                        MutableStateFlow stateFlow;
                        Object previous;
                        do {
                            stateFlow = viewModel.uiState;
                            previous = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(previous, newState));
                    }
                    viewModel.currentSelection = null;
                } else if (downloadState instanceof DownloadConfirmed) {
                    ReadyDownloadedScreenState currentState5 = viewModel.getCurrentState();
                    if (currentState5 != null) {
                        // Copies the state with true as its first flag argument, then turns
                        // selection mode off and clears any modal, such as the cellular
                        // confirmation shown by the waiting branch.
                        ReadyDownloadedScreenState newState = ReadyDownloadedScreenState.copy$default(currentState5, null, null, null, null, true, false, null, 111).withSelectionMode(false).clearModalMessage();
                        MutableStateFlow stateFlow;
                        Object previous;
                        do {
                            stateFlow = viewModel.uiState;
                            previous = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(previous, newState));
                    }
                } else if (downloadState instanceof DownloadFinished) {
                    ReadyDownloadedScreenState currentState6 = viewModel.getCurrentState();
                    if (currentState6 != null) {
                        // Both flag arguments are false here; unlike the confirmed branch,
                        // selection mode and the modal are not changed.
                        ReadyDownloadedScreenState newState = ReadyDownloadedScreenState.copy$default(currentState6, null, null, null, null, false, false, null, 111);
                        MutableStateFlow stateFlow;
                        Object previous;
                        do {
                            stateFlow = viewModel.uiState;
                            previous = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(previous, newState));
                    }
                    viewModel.currentSelection = null;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
}
