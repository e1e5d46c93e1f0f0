package app.compose;

/**
 * One-argument callback. Both $index branches pass the low 32 bits of the argument's L() to
 * $exerciseViewModel.f.
 */
public final class SetIndexLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int $index;
    public final S.b0_2 $exerciseViewModel;

    public SetIndexLambda(S.b0_2 prop0, int i) {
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
                    B0.r_2 compoundOffset = (B0.r_2) p1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundOffset, "it");
                    // The lower 32 bits of the packed size.
                    int page = (int) (compoundOffset.L() & 0xffffffffL);
                    $exerciseViewModel.f(page);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    B0.r_2 compoundOffset2 = (B0.r_2) p1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundOffset2, "it");
                    // Example: L() = 0x0000000500000003 gives 3, because the upper half is
                    // dropped. A value with bit 31 set becomes negative after the int cast.
                    int page2 = (int) (compoundOffset2.L() & 0xffffffffL);
                    $exerciseViewModel.f(page2);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
