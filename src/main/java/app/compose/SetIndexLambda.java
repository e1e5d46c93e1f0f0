/*
 * Layout callback that stores one component of a measured size into a MutableIntState each time it
 * is invoked with LayoutCoordinates.
 */
package app.compose;

/**
 * One-argument callback. Both $index branches pass the height (low 32 bits of the packed size) of the argument to
 * $exerciseViewModel.setIntValue.
 */
public final class SetIndexLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Only selects the switch branch; the two branches run the same steps, so any value gives the
     * same result.
     */
    public final int $index;
    public final androidx.compose.runtime.MutableIntState $exerciseViewModel;

    public SetIndexLambda(androidx.compose.runtime.MutableIntState heightState, int i) {
        super(1);
        $index = i;
        $exerciseViewModel = heightState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch ($index) {
            case 0:
                {
                    androidx.compose.ui.layout.LayoutCoordinates coordinates = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                    // A null argument throws here, before the state is touched.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "it");
                    // The lower 32 bits of the packed size.
                    int height = (int) (app.compose.ComposeInterop.size(coordinates) & 0xffffffffL);
                    // Example: with a packed size of (300L << 32) | 120, the state receives 120.
                    $exerciseViewModel.setIntValue(height);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.ui.layout.LayoutCoordinates coordinates2 = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates2, "it");
                    int height2 = (int) (app.compose.ComposeInterop.size(coordinates2) & 0xffffffffL);
                    // Same cast, null check and low-32-bit extraction as branch 0.
                    $exerciseViewModel.setIntValue(height2);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
