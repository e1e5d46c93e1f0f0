package app.compose;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The slot values StartLearningBottomSheet uses for the arguments its caller leaves out: no top
 * bar, no bottom bar, no floating action button and no sheet content; the snackbar host shows the
 * scaffold's snackbars.
 */
public final class SheetSlotDefaults {
    /** Top bar: nothing. */
    public static final Function2<Composer, Integer, Unit> titleSlot = (composer, changed) -> Unit.INSTANCE;
    /** Bottom bar: nothing. */
    public static final Function2<Composer, Integer, Unit> subtitleSlot = (composer, changed) -> Unit.INSTANCE;
    /** Floating action button: nothing. */
    public static final Function2<Composer, Integer, Unit> contentSlot = (composer, changed) -> Unit.INSTANCE;
    /** Sheet content (column scope, sheet state): nothing. */
    public static final Function4<Object, Object, Composer, Integer, Unit> actionSlot = (scope, sheetState, composer, changed) -> Unit.INSTANCE;
    /** Snackbar host: material3's SnackbarHost over the scaffold's SnackbarHostState. */
    public static final Function3<SnackbarHostState, Composer, Integer, Unit> dismissSlot = (hostState, composer, changed) -> {
        SnackbarHostKt.SnackbarHost(hostState, null, null, composer, changed & 0xe, 6);
        return Unit.INSTANCE;
    };

    private SheetSlotDefaults() {
    }
}
