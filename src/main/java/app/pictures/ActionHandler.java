/*
 * Turns uninstall and download state updates into new ReadyState values for the pictures screen
 * and writes them to the view model's uiState flow. The variant chosen at construction decides
 * which stream emit handles: 0 handles UninstallState values, and any other value handles
 * DownloadState values. Each handled case reads the current ReadyState through currentState() and
 * builds a new one by showing a modal, dismissing it, or copying it with changed flags. It then
 * stores that state with a compareAndSet loop, and nothing is written when currentState() returns
 * null. Some cases also clear activeJob or downloadEvent, or start the uninstall, and emit returns
 * Unit without suspending.
 */
package app.pictures;

import app.content.uninstall.DownloadConfirmed;
import app.content.uninstall.DownloadFinished;
import app.content.uninstall.DownloadIdle;
import app.content.uninstall.DownloadNeedsSettings;
import app.content.uninstall.DownloadServerUnreachable;
import app.content.uninstall.DownloadState;
import app.content.uninstall.DownloadUnavailableOffline;
import app.content.uninstall.UninstallCancelled;
import app.content.uninstall.UninstallConfirmed;
import app.content.uninstall.UninstallRunning;
import app.content.uninstall.UninstallRequested;
import app.content.uninstall.UninstallState;
import app.content.uninstall.WaitingOnUserConfirmation;
import app.messages.ConfirmationMessageFactory;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;

import java.math.BigDecimal;

/**
 * Flow collector whose behaviour for every emitted value is fixed by variant.
 */
public final class ActionHandler implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * 0 selects the uninstall branch of emit; any other number selects the download branch.
     */
    public final int variant;

    /**
     * Source of currentState() and the uiState flow that emit rewrites, and holder of activeJob
     * and downloadEvent, which some branches clear or use.
     */
    public final PicturesViewModel viewModel;

    public ActionHandler(PicturesViewModel picturesViewModel, int i) {
        this.variant = i;
        this.viewModel = picturesViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0: {
                // Under variant 0 each emitted value must be an UninstallState, or this cast
                // throws ClassCastException.
                UninstallState uninstallState = (UninstallState) obj;
                boolean requested = uninstallState instanceof UninstallRequested;
                PicturesViewModel picturesViewModel = this.viewModel;
                if (requested) {
                    // A null current state means there is nothing to put a modal on, so the
                    // uiState flow is left alone.
                    ReadyState readyStateCurrentState = picturesViewModel.currentState();
                    if (readyStateCurrentState != null) {
                        // The delete-content confirmation is built from the current state's
                        // primary-language strings and shown on a copy of that state.
                        ReadyState readyStateUpdated = readyStateCurrentState.showModalMessage(ConfirmationMessageFactory.createDeleteContentMessage(ConfirmationModalMessage.Companion, readyStateCurrentState.primaryLanguageLocalizedStrings));
                        // Retries until the state flow accepts the new state.
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                        Object value;
                        // Only the swap is retried: readyStateUpdated is built once before the
                        // loop, and whatever value sits in the flow at swap time is replaced by
                        // it.
                        do {
                            stateFlow = picturesViewModel.uiState;
                            value = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(value, readyStateUpdated));
                    }
                } else if (uninstallState instanceof UninstallCancelled) {
                    // On cancel the confirmation modal is dismissed from the current state.
                    ReadyState readyStateCurrentState2 = picturesViewModel.currentState();
                    if (readyStateCurrentState2 != null) {
                        ReadyState readyStateDismissModalMessage = readyStateCurrentState2.dismissModalMessage();
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow2;
                        Object value2;
                        do {
                            stateFlow2 = picturesViewModel.uiState;
                            value2 = stateFlow2.getValue();
                        } while (!stateFlow2.compareAndSet(value2, readyStateDismissModalMessage));
                    }
                    // This runs outside the null check, so activeJob is cleared on cancel even
                    // when there is no ReadyState.
                    picturesViewModel.setActiveJob(null);
                } else if (uninstallState instanceof UninstallRunning) {
                    ReadyState readyStateCurrentState3 = picturesViewModel.currentState();
                    if (readyStateCurrentState3 != null) {
                        // Copies the state with the two boolean arguments set to false and true,
                        // then turns select-all off and dismisses the modal, in that order, so the
                        // confirmation disappears as the uninstall runs.
                        ReadyState readyStateDismissModalMessage2 = ReadyState.copy(readyStateCurrentState3, null, null, null, null, false, true, null, 95).withSelectAll(false).dismissModalMessage();
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow3;
                        Object value3;
                        do {
                            stateFlow3 = picturesViewModel.uiState;
                            value3 = stateFlow3.getValue();
                        } while (!stateFlow3.compareAndSet(value3, readyStateDismissModalMessage2));
                    }
                } else if (uninstallState instanceof UninstallConfirmed) {
                    // Confirmation does not change the UI state here. It only starts the
                    // uninstall held in activeJob.
                    ((app.content.uninstall.ContentUninstaller) picturesViewModel.getActiveJob()).startUninstall();
                }
                // Uninstall states that match none of the four types above fall through to here
                // and change nothing.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Under any variant other than 0 each emitted value must be a DownloadState, or
                // this cast throws ClassCastException.
                DownloadState downloadState = (DownloadState) obj;
                // DownloadIdle, and any state not matched below, returns without touching the
                // state or downloadEvent.
                if (!(downloadState instanceof DownloadIdle)) {
                    boolean unavailableOffline = downloadState instanceof DownloadUnavailableOffline;
                    PicturesViewModel picturesViewModel2 = this.viewModel;
                    if (unavailableOffline) {
                        // Offline: a no-internet snackbar is shown on the current state.
                        ReadyState readyStateCurrentState4 = picturesViewModel2.currentState();
                        if (readyStateCurrentState4 != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadyState readyStateUpdated4 = readyStateCurrentState4.showModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(readyStateCurrentState4.primaryLanguageLocalizedStrings));
                            kotlinx.coroutines.flow.MutableStateFlow stateFlow4;
                            Object value4;
                            do {
                                stateFlow4 = picturesViewModel2.uiState;
                                value4 = stateFlow4.getValue();
                            } while (!stateFlow4.compareAndSet(value4, readyStateUpdated4));
                        }
                        // downloadEvent is cleared after offline, unreachable, needs-settings and
                        // finished. It is kept for waiting-on-confirmation and confirmed.
                        picturesViewModel2.setDownloadEvent(null);
                    } else if (downloadState instanceof DownloadServerUnreachable) {
                        // Server unreachable: a snackbar built by createServerUnreachableMessage
                        // is shown, and downloadEvent is then cleared as in the offline case.
                        ReadyState readyStateCurrentState5 = picturesViewModel2.currentState();
                        if (readyStateCurrentState5 != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadyState readyStateUpdated5 = readyStateCurrentState5.showModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(readyStateCurrentState5.primaryLanguageLocalizedStrings));
                            kotlinx.coroutines.flow.MutableStateFlow stateFlow5;
                            Object value5;
                            do {
                                stateFlow5 = picturesViewModel2.uiState;
                                value5 = stateFlow5.getValue();
                            } while (!stateFlow5.compareAndSet(value5, readyStateUpdated5));
                        }
                        picturesViewModel2.setDownloadEvent(null);
                    } else if (downloadState instanceof WaitingOnUserConfirmation) {
                        // Waiting for confirmation: the modal asks about downloading over
                        // cellular. It carries the size in MB taken from the state and the key
                        // string passed here. downloadEvent is left set so the pending download
                        // can continue once the user answers.
                        ReadyState readyStateCurrentState6 = picturesViewModel2.currentState();
                        if (readyStateCurrentState6 != null) {
                            ConfirmationMessageFactory confirmationMessageFactory = ConfirmationModalMessage.Companion;
                            BigDecimal downloadSize = ((WaitingOnUserConfirmation) downloadState).downloadSizeMBs;
                            confirmationMessageFactory.getClass();
                            ReadyState readyStateUpdated6 = readyStateCurrentState6.showModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(readyStateCurrentState6.primaryLanguageLocalizedStrings, downloadSize, "ConfirmDownloadAllContentOverCellular"));
                            kotlinx.coroutines.flow.MutableStateFlow stateFlow6;
                            Object value6;
                            do {
                                stateFlow6 = picturesViewModel2.uiState;
                                value6 = stateFlow6.getValue();
                            } while (!stateFlow6.compareAndSet(value6, readyStateUpdated6));
                        }
                    } else if (downloadState instanceof DownloadNeedsSettings) {
                        // Needs settings: a snackbar built by createNavigateToSettingsMessage is
                        // shown, and downloadEvent is then cleared.
                        ReadyState readyStateCurrentState7 = picturesViewModel2.currentState();
                        if (readyStateCurrentState7 != null) {
                            ReadyState readyStateUpdated7 = readyStateCurrentState7.showModalMessage(SnackbarModalMessageFactory.createNavigateToSettingsMessage(SnackbarModalMessage.Companion, readyStateCurrentState7.primaryLanguageLocalizedStrings));
                            kotlinx.coroutines.flow.MutableStateFlow stateFlow7;
                            Object value7;
                            do {
                                stateFlow7 = picturesViewModel2.uiState;
                                value7 = stateFlow7.getValue();
                            } while (!stateFlow7.compareAndSet(value7, readyStateUpdated7));
                        }
                        picturesViewModel2.setDownloadEvent(null);
                    } else if (downloadState instanceof DownloadConfirmed) {
                        // Confirmed: copies the state with the two boolean arguments set to true
                        // and false, then turns select-all off and dismisses the cellular
                        // confirmation modal.
                        ReadyState readyStateCurrentState8 = picturesViewModel2.currentState();
                        if (readyStateCurrentState8 != null) {
                            ReadyState readyStateDismissModalMessage3 = ReadyState.copy(readyStateCurrentState8, null, null, null, null, true, false, null, 111).withSelectAll(false).dismissModalMessage();
                            kotlinx.coroutines.flow.MutableStateFlow stateFlow8;
                            Object value8;
                            do {
                                stateFlow8 = picturesViewModel2.uiState;
                                value8 = stateFlow8.getValue();
                            } while (!stateFlow8.compareAndSet(value8, readyStateDismissModalMessage3));
                        }
                    } else if (downloadState instanceof DownloadFinished) {
                        ReadyState readyStateCurrentState9 = picturesViewModel2.currentState();
                        if (readyStateCurrentState9 != null) {
                            // Finished: copies the state with both boolean arguments false, which
                            // resets the flags set on confirm, and leaves any modal as it is.
                            ReadyState readyStateCopy$default = ReadyState.copy(readyStateCurrentState9, null, null, null, null, false, false, null, 111);
                            kotlinx.coroutines.flow.MutableStateFlow stateFlow9;
                            Object value9;
                            do {
                                stateFlow9 = picturesViewModel2.uiState;
                                value9 = stateFlow9.getValue();
                            } while (!stateFlow9.compareAndSet(value9, readyStateCopy$default));
                        }
                        // As in the offline, unreachable and needs-settings cases, this runs even
                        // when currentState() was null.
                        picturesViewModel2.setDownloadEvent(null);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
