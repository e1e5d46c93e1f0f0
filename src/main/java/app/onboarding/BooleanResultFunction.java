/*
 * A zero-argument function that packs its stored boolean into a Koin parameters holder each time
 * it is invoked.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolderKt;

public final class BooleanResultFunction extends Lambda implements Function0 {
    /**
     * The index only selects a branch in invoke. All four branches, default included, return
     * parametersOf(value), so every index gives the same result.
     */
    public final int index;
    public final boolean value;

    public BooleanResultFunction(int index, boolean value) {
        super(0);
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ParametersHolderKt.parametersOf(value);
            case 1:
                return ParametersHolderKt.parametersOf(value);
            case 2:
                return ParametersHolderKt.parametersOf(value);
            default:
                return ParametersHolderKt.parametersOf(value);
        }
    }
}
