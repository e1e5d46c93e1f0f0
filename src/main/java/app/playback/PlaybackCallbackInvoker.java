/*
 * Routes a pointer Offset event to one callback of a PlaybackViewModel, chosen by the kind fixed
 * when the invoker is built. Kind 0 runs onSequenceDeselected, kind 1 runs onSequenceSelected, and
 * any other value runs onEnabled only while isEnabled is true. The Offset argument does not affect
 * which callback runs, and the result is always Unit.
 */
package app.playback;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlaybackCallbackInvoker extends Lambda implements Function1 {
    public final int kind;
    public final PlaybackViewModel viewModel;

    public PlaybackCallbackInvoker(PlaybackViewModel viewModel, int i) {
        super(1);
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                long deselectPosition = ((androidx.compose.ui.geometry.Offset) obj).a;
                Function0 function0 = this.viewModel.onSequenceDeselected;
                // A null callback is skipped silently, so a missing handler turns the event into a
                // no-op rather than an error.
                if (function0 != null) {
                    function0.c();
                    break;
                }
                break;
            case 1:
                long selectPosition = ((androidx.compose.ui.geometry.Offset) obj).a;
                Function0 function02 = this.viewModel.onSequenceSelected;
                if (function02 != null) {
                    function02.c();
                    break;
                }
                break;
            default:
                long enabledPosition = ((androidx.compose.ui.geometry.Offset) obj).a;
                BasePlaybackViewModel basePlaybackViewModel = this.viewModel;
                if (basePlaybackViewModel.isEnabled) {
                    basePlaybackViewModel.onEnabled.c();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
