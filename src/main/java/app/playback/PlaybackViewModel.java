/*
 * Adds select and deselect callbacks to BasePlaybackViewModel and wires them into Compose
 * accessibility and tap detection. applySemantics exposes onSequenceSelected as an accessibility
 * action labelled with sessionTag. runPlayback builds PlaybackCallbackInvoker handlers for the
 * callbacks, passes them to detectTapGestures and returns its suspension result.
 */
package app.playback;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PlaybackViewModel extends BasePlaybackViewModel {
    public String sessionTag;
    public Function0 onSequenceSelected;
    public Function0 onSequenceDeselected;
    @Override
    public final void applySemantics(androidx.compose.ui.semantics.SemanticsPropertyReceiver what) {
        // No action is registered when onSequenceSelected is null, so the semantics only offer the
        // action while a callback exists.
        if (this.onSequenceSelected != null) {
            String it = this.sessionTag;
            // The lambda re-reads onSequenceSelected when it is invoked, so a later change or
            // clearing of the field takes effect without rebuilding semantics; it returns TRUE to
            // report the action as handled.
            kotlin.jvm.functions.Function0 fn = () -> { Function0 onLongClick = this.onSequenceSelected; if (onLongClick != null) onLongClick.invoke(); return Boolean.TRUE; };
            kotlin.reflect.KProperty[] pr = androidx.compose.ui.semantics.SemanticsPropertiesKt.a;
            what.h(
                    androidx.compose.ui.semantics.SemanticsActions.c,
                    new androidx.compose.ui.semantics.AccessibilityAction(it, fn));
        }
    }
    @Override
    public final Object runPlayback(androidx.compose.ui.input.pointer.PointerInputScope contentScope, SuspendContinuation c) {
        androidx.compose.ui.input.pointer.PointerInputScope scope = contentScope;
        SuspendContinuation continuation = c;
        PlaybackCallbackInvoker onDeselectedHandler = null;
        // Handlers are built only while enabled and only for callbacks that exist; otherwise null
        // goes in that slot, so a disabled view model passes no select or deselect handler.
        if (this.isEnabled) {
            if (onSequenceDeselected != null) {
                onDeselectedHandler = new PlaybackCallbackInvoker(this, 0);
            }
        }
        PlaybackCallbackInvoker onSelectedHandler = null;
        if (this.isEnabled) {
            if (onSequenceSelected != null) {
                onSelectedHandler = new PlaybackCallbackInvoker(this, 1);
            }
        }
        GaldaRaViewModel content = new GaldaRaViewModel(this, null, 1);

        // Kind 2 falls to the invoker's default branch, which checks isEnabled again when the
        // event arrives before running onEnabled.
        PlaybackCallbackInvoker onScroll = new PlaybackCallbackInvoker(this, 2);

        kotlin.jvm.functions.Function3 defaults = androidx.compose.foundation.gestures.TapGestureDetectorKt.NoPressGesture;

        Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(
                        scope,
                        onDeselectedHandler,
                        onSelectedHandler,
                        content,
                        onScroll,
                continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object unit = Unit.INSTANCE;

        // Any result other than the suspension marker becomes Unit, so callers see either
        // COROUTINE_SUSPENDED or Unit.INSTANCE.
        if (result != suspended) {
            result = unit;
        }

        return suspended == result ? result : unit;
    }

    public PlaybackViewModel(androidx.compose.foundation.interaction.MutableInteractionSource loader, AppMeasurementHost host, boolean enabled, String sessionTag, androidx.compose.ui.semantics.Role semantics, Function0 onEnabled) {
        super(loader, host, enabled, sessionTag, semantics, onEnabled);
    }
}
