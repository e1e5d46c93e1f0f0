package app.compose;

/**
 * One-argument callback. Both $index branches pass the height (low 32 bits of the packed size) of the argument to
 * $exerciseViewModel.setIntValue.
 */
public final class SetIndexLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int $index;
    public final androidx.compose.runtime.MutableIntState $exerciseViewModel;

    public SetIndexLambda(androidx.compose.runtime.MutableIntState prop0, int i) {
        super(1);
        $index = i;
        $exerciseViewModel = prop0;
    }

    @Override
    public final Object invoke(Object p1) {
        // $index only selects the branch, not a page; any value other than 0 takes the default
        // branch.
        switch ($index) {
            case 0:
                {
                    androidx.compose.ui.layout.LayoutCoordinates compoundOffset = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundOffset, "it");
                    // The lower 32 bits of the packed size.
                    int page = (int) (app.compose.ComposeInterop.size(compoundOffset) & 0xffffffffL);
                    $exerciseViewModel.setIntValue(page);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.ui.layout.LayoutCoordinates compoundOffset2 = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundOffset2, "it");
                    // Example: L() = 0x0000000500000003 gives 3, because the upper half is
                    // dropped. A value with bit 31 set becomes negative after the int cast.
                    int page2 = (int) (app.compose.ComposeInterop.size(compoundOffset2) & 0xffffffffL);
                    $exerciseViewModel.setIntValue(page2);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
