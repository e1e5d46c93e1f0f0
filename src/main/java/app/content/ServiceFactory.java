/*
 * Supplies a value on demand from one stored integer: kind 4 builds a ScrollState starting at that
 * integer, and every other kind wraps the integer in a Koin parameter holder.
 */
package app.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public final int kind;
    public final int $languageCode;

    /**
     * The first argument is the stored value and the second is the kind; for example,
     * ServiceFactory(3, 4) yields ScrollState(3).
     */
    public ServiceFactory(int i, int i2) {
        super(0);
        this.kind = i2;
        this.$languageCode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$languageCode);
            case 1:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$languageCode);
            case 2:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$languageCode);
            case 3:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$languageCode);
            case 4:
                return new androidx.compose.foundation.ScrollState(this.$languageCode);
            default:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$languageCode);
        }
    }
}
