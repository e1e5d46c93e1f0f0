/*
 * Supplies Koin injection parameters holding the stored pair key; every value of which returns the
 * same parametersOf result.
 */
package app.category;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SceneContentLambda extends Lambda implements Function0 {
    public final int which;
    public final String $pairKey;

    public SceneContentLambda(String str, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.which = i;
        this.$pairKey = str;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$pairKey);
            default:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.$pairKey);
        }
    }
}
