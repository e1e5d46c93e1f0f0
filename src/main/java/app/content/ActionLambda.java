/*
 * Bundles many small zero-argument actions into one Function0 type: the caseId fixed at
 * construction picks which branch invoke runs, and four untyped slots (target, argument, state,
 * extra) carry that branch's inputs. The add branches forward a deck and text to collection
 * callbacks and clear a MutableState afterwards. Other branches launch coroutines on a passed
 * scope, enqueue a WorkManager request, forward a dialog update, or restart an infinite-transition
 * animation. Each slot's meaning depends entirely on caseId, so a constructor call and the branch
 * it selects must agree on which object sits in which slot.
 */
package app.content;

import app.deck.DeckPreview;
import app.items.PendingElement;
import app.launch.LauncherJob;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageCompanion;
import app.model.ActivityRequest;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.PictureDocumentLaunch;
import app.pictures.PictureDocumentScreenCallbacks;
import app.screens.ScreenCallbacks;
import app.screens.ScreenStartLaunch;
import app.screens.ScreenUiState;
import app.screens.ScreenViewModel;
import app.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Every constructor calls super(0), which matches the no-argument invoke below.
 */
public final class ActionLambda extends Lambda implements Function0 {
    /**
     * Numbered branches run for values 0 through 11, and any other value falls through to the
     * animation branch in default.
     */
    public final int caseId;
    /**
     * What this slot holds depends on caseId: the phrase collection callbacks for case 0, the
     * coroutine scope for cases 1 and 4, and the click callback for case 11. The branch casts it
     * as it reads it, so a wrong object fails with ClassCastException only when invoke runs.
     */
    public final Object target;
    public final Object argument;
    /**
     * In cases 0, 2, 3, 5 and 9 this is the MutableState holding a pending name or element, and
     * the branch sets it back to null after using it.
     */
    public final Object state;
    public final Object extra;

    /**
     * Fixes caseId 11. The scope goes into argument and the dispatcher into extra, while the
     * generic constructor takes its slots in the order target, argument, extra, state.
     */
    public ActionLambda(Function0 onClick, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState clickedState, androidx.activity.OnBackPressedDispatcher launcher) {
        super(0);
        this.caseId = 11;
        this.target = onClick;
        this.argument = scope;
        this.state = clickedState;
        this.extra = launcher;
    }

    @Override
    public final Object invoke() {
        // Each branch re-casts the untyped slots to the types it expects and returns at the end of
        // its own block.
        switch (this.caseId) {
            case 0: {
                // A non-null pending name sends the add through onAddToNewCollection with that
                // name; a null name sends it through onAddToCollection with only the deck and
                // text.
                androidx.compose.runtime.MutableState nameState = (androidx.compose.runtime.MutableState) this.state;
                String newName = (String) nameState.getValue();
                PhraseCollectionScreenCallbacks screenCallbacks = (PhraseCollectionScreenCallbacks) this.target;
                String text = (String) this.extra;
                DeckPreview deck = (DeckPreview) this.argument;
                if (newName != null) {
                    Object onAddToNewCollection = screenCallbacks.onAddToNewCollection;
                    // The state is read a second time here. checkNotNull throws
                    // NullPointerException if the value became null after the first read.
                    String currentName = (String) nameState.getValue();
                    Intrinsics.checkNotNull(currentName);
                    ((Function3) onAddToNewCollection).invoke(currentName, deck, text);
                    // Clearing the name means the next invoke, unless a new name is set first,
                    // takes the plain onAddToCollection path. Example: with the name set to
                    // "Verbs", the first invoke creates that collection with the deck, and a
                    // second invoke adds to an existing one.
                    nameState.setValue(null);
                } else {
                    ((Function2) screenCallbacks.onAddToCollection).invoke(deck, text);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PhraseDocumentScreenCallbacks documentCallbacks = (PhraseDocumentScreenCallbacks) this.argument;
                androidx.compose.material3.SheetState navigator = (androidx.compose.material3.SheetState) this.extra;
                androidx.compose.runtime.MutableState dialogState = (androidx.compose.runtime.MutableState) this.state;
                // The trailing null is passed as the launch block's last constructor argument.
                PhraseDocumentLaunch launch = new PhraseDocumentLaunch(documentCallbacks, navigator, dialogState, null);
                // Mask 3 makes launch$default keep its default context and start mode, so the
                // block runs in the context of the scope held in target.
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.target, null, null, launch, 3);
                return Unit.INSTANCE;
            }
            case 2: {
                // Same add-or-create flow as case 0, but the callbacks come from
                // PhraseDocumentScreenCallbacks.
                androidx.compose.runtime.MutableState nameState = (androidx.compose.runtime.MutableState) this.state;
                String newName = (String) nameState.getValue();
                PhraseDocumentScreenCallbacks documentCallbacks = (PhraseDocumentScreenCallbacks) this.target;
                String text = (String) this.extra;
                DeckPreview deck = (DeckPreview) this.argument;
                if (newName != null) {
                    Object onAddToNewCollection = documentCallbacks.onAddToNewCollection;
                    String currentName = (String) nameState.getValue();
                    Intrinsics.checkNotNull(currentName);
                    ((Function3) onAddToNewCollection).invoke(currentName, deck, text);
                    nameState.setValue(null);
                } else {
                    ((Function2) documentCallbacks.onAddToCollection).invoke(deck, text);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Same add-or-create flow, using the picture collection callbacks.
                androidx.compose.runtime.MutableState nameState = (androidx.compose.runtime.MutableState) this.state;
                String newName = (String) nameState.getValue();
                PictureCollectionScreenCallbacks pictureCallbacks = (PictureCollectionScreenCallbacks) this.target;
                String text = (String) this.extra;
                DeckPreview deck = (DeckPreview) this.argument;
                if (newName != null) {
                    Object onAddToNewCollection = pictureCallbacks.onAddToNewCollection;
                    String currentName = (String) nameState.getValue();
                    Intrinsics.checkNotNull(currentName);
                    ((Function3) onAddToNewCollection).invoke(currentName, deck, text);
                    nameState.setValue(null);
                } else {
                    ((Function2) pictureCallbacks.onAddToCollection).invoke(deck, text);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                PictureDocumentScreenCallbacks pictureDocumentScreenCallbacks = (PictureDocumentScreenCallbacks) this.argument;
                androidx.compose.material3.SheetState navigator = (androidx.compose.material3.SheetState) this.extra;
                androidx.compose.runtime.MutableState dialogState = (androidx.compose.runtime.MutableState) this.state;
                // Same as case 1, but it starts a PictureDocumentLaunch built from the picture
                // document callbacks.
                PictureDocumentLaunch pictureDocumentLaunch = new PictureDocumentLaunch(pictureDocumentScreenCallbacks, navigator, dialogState, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.target, null, null, pictureDocumentLaunch, 3);
                return Unit.INSTANCE;
            }
            case 5: {
                // Same add-or-create flow, using the picture document callbacks.
                androidx.compose.runtime.MutableState nameState = (androidx.compose.runtime.MutableState) this.state;
                String newName = (String) nameState.getValue();
                PictureDocumentScreenCallbacks pictureDocumentScreenCallbacks = (PictureDocumentScreenCallbacks) this.target;
                String text = (String) this.extra;
                DeckPreview deck = (DeckPreview) this.argument;
                if (newName != null) {
                    Object onAddToNewCollection = pictureDocumentScreenCallbacks.onAddToNewCollection;
                    String currentName = (String) nameState.getValue();
                    Intrinsics.checkNotNull(currentName);
                    ((Function3) onAddToNewCollection).invoke(currentName, deck, text);
                    nameState.setValue(null);
                } else {
                    ((Function2) pictureDocumentScreenCallbacks.onAddToCollection).invoke(deck, text);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // When the text field state reports no focus, b is called on the focus requester
                // before the IME options are checked.
                if (!((androidx.compose.foundation.text.LegacyTextFieldState) this.target).getHasFocus()) {
                    ((androidx.compose.ui.focus.FocusRequester) this.argument).b();
                }
                int imeAction = ((androidx.compose.ui.text.input.ImeOptions) this.extra).d;
                // No event is emitted when field d equals 7 or 8. For any other value, Unit is
                // passed to p on the stylus handwriting trigger flow, provided the adapter returns
                // a non-null flow.
                if (imeAction != 7 && imeAction != 8) {
                    kotlinx.coroutines.flow.MutableSharedFlow events = ((androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter) this.state).getStylusHandwritingTrigger();
                    if (events != null) {
                        Unit unit = Unit.INSTANCE;
                        ((kotlinx.coroutines.flow.MutableSharedFlow) events).p(unit);
                    }
                }
                // Unlike every other branch, this one returns Boolean.TRUE, whichever path it
                // takes.
                return Boolean.TRUE;
            }
            case 7: {
                // The single request is wrapped in a one-element list and placed under the unique
                // name with ExistingWorkPolicy.KEEP. WorkManager then leaves existing unfinished
                // work with that name in place and does not add the new request.
                List list = kotlin.collections.CollectionsKt.listOf((androidx.work.WorkRequest) this.target);
                String name = (String) this.extra;
                androidx.work.impl.WorkManagerImpl workManager = (androidx.work.impl.WorkManagerImpl) this.argument;
                androidx.work.impl.WorkContinuationImpl continuation = new androidx.work.impl.WorkContinuationImpl(workManager, name, androidx.work.ExistingWorkPolicy.KEEP, list);
                androidx.work.impl.OperationImpl operation = (androidx.work.impl.OperationImpl) this.state;
                // run() is called directly rather than posted to an executor, so the enqueue
                // happens on whichever thread calls invoke, with the passed OperationImpl.
                new androidx.work.impl.utils.EnqueueRunnable(continuation, operation).run();
                return Unit.INSTANCE;
            }
            case 8: {
                ScreenViewModel viewModel = (ScreenViewModel) this.target;
                // When the settings flag is false, nothing is launched; a modal message built from
                // the current state's dictionary is placed into the UI state instead.
                if (!((SettingsStore) viewModel.getSettingsStore()).getSettings().enabled) {
                    ScreenUiState currentState = viewModel.getState();
                    SnackbarModalMessage.Companion.getClass();
                    ScreenUiState updatedState;
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                    Object expected;
                    // Retries until j swaps expected for updatedState. updatedState is computed
                    // from expected on each pass, so changes made to the flow in between are
                    // kept.
                    do {
                        stateFlow = viewModel.stateFlow;
                        expected = stateFlow.getValue();
                        currentState = (ScreenUiState) expected;
                        updatedState = currentState.withModalMessage(SnackbarModalMessageCompanion.fromDictionary(currentState.dictionary));
                    } while (!stateFlow.j(expected, updatedState));
                } else {
                    ScreenViewModel launchingViewModel = (ScreenViewModel) this.argument;
                    // argument is cast to a ScreenViewModel separately from target. prepareLaunch
                    // runs before clearState, and ScreenStartLaunch starts only after both, on the
                    // scope held in extra.
                    launchingViewModel.prepareLaunch();
                    launchingViewModel.clearState();
                    ActivityRequest request = (ActivityRequest) this.state;
                    ScreenStartLaunch launch = new ScreenStartLaunch(request, null);
                    kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.extra, null, null, launch, 3);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.MutableState pendingState = (androidx.compose.runtime.MutableState) this.state;
                PendingElement pendingElement = (PendingElement) pendingState.getValue();
                // With no pending element this branch does nothing. Otherwise it hands the
                // element, deck and text to onAddPendingElement and then clears the state, so a
                // repeated invoke does not add the same element twice.
                if (pendingElement != null) {
                    ((Function3) ((ScreenCallbacks) this.target).onAddPendingElement).invoke(pendingElement, (DeckPreview) this.argument, (String) this.extra);
                    pendingState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // The dismiss callback was stored as a Lambda and is cast back to Function0 before
                // it is passed to g with the properties and layout direction.
                Lambda onDismissRequest = (Lambda) this.argument;
                androidx.compose.ui.window.DialogProperties properties = (androidx.compose.ui.window.DialogProperties) this.extra;
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) this.state;
                ((androidx.compose.ui.window.DialogWrapper) this.target).g((Function0) onDismissRequest, properties, layoutDirection);
                return Unit.INSTANCE;
            }
            case 11: {
                ((Function0) this.target).invoke();
                ((androidx.compose.runtime.MutableState) this.state).setValue(Boolean.TRUE);
                androidx.activity.OnBackPressedDispatcher launcher = (androidx.activity.OnBackPressedDispatcher) this.extra;
                LauncherJob launcherJob = new LauncherJob(launcher, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.argument, null, null, launcherJob, 3);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState animation = (androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState) this.argument;
                Number currentInitial = animation.w;
                Number initialValue = (Number) this.target;
                boolean sameInitial = initialValue.equals(currentInitial);
                Number targetValue = (Number) this.extra;
                // The animation is rebuilt only when the initial value differs from w or the
                // target differs from x. The comparison uses equals, so Integer 1 and Float 1.0
                // count as different. Example: with w=0f and x=1f, a new pair 0f and 1f changes
                // nothing, while a target of 2f rebuilds the animation.
                if (!sameInitial || !targetValue.equals(animation.x)) {
                    animation.w = initialValue;
                    animation.x = targetValue;
                    androidx.compose.animation.core.AnimationSpec spec = (androidx.compose.animation.core.AnimationSpec) this.state;
                    androidx.compose.animation.core.TwoWayConverter converter = animation.y;
                    // The new TargetBasedAnimation goes into A, built from spec, the converter
                    // taken from y, and the new initial and target values.
                    animation.A = new androidx.compose.animation.core.TargetBasedAnimation(spec, converter, initialValue, targetValue, null);
                    androidx.compose.animation.core.InfiniteTransition holder = animation.E;
                    // After the rebuild, the holder's b state is set to true, B is reset to false
                    // and C is set to true, in that order.
                    holder.b.setValue(Boolean.TRUE);
                    animation.B = false;
                    animation.C = true;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes caseId 9: state holds the pending element, target the screen callbacks, argument the
     * deck and extra the text.
     */
    public ActionLambda(androidx.compose.runtime.MutableState pendingState, ScreenCallbacks screenCallbacks, DeckPreview deck, String text) {
        super(0);
        this.caseId = 9;
        this.state = pendingState;
        this.target = screenCallbacks;
        this.argument = deck;
        this.extra = text;
    }

    /**
     * Fixes caseId 10. The dismiss callback is stored under the Lambda type and cast back to
     * Function0 in invoke.
     */
    public ActionLambda(androidx.compose.ui.window.DialogWrapper popup, Function0 onDismissRequest, androidx.compose.ui.window.DialogProperties properties, androidx.compose.ui.unit.LayoutDirection layoutDirection) {
        super(0);
        this.caseId = 10;
        this.target = popup;
        this.argument = (Lambda) onDismissRequest;
        this.extra = properties;
        this.state = layoutDirection;
    }

    /**
     * The caller supplies caseId, unlike the three constructors above, which fix 11, 9 and 10. The
     * slots are given in the order target, argument, extra, state.
     */
    public ActionLambda(Object target, Object argument, Object extra, Object state, int caseId) {
        super(0);
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.state = state;
    }
}
