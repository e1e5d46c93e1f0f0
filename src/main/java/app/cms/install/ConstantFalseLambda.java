/*
 * Supplies Koin parameter holders that contain the single value false, as Function0 instances
 * usable wherever parameters are supplied lazily. Each of the three shared instances returns
 * parametersOf(false) whatever its mode, and the arity argument goes to the Kotlin Lambda base.
 */
package app.cms.install;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ConstantFalseLambda extends Lambda implements Function0 {
    public static final ConstantFalseLambda FALSE_A = new ConstantFalseLambda(0, 0);
    public static final ConstantFalseLambda FALSE_B = new ConstantFalseLambda(0, 1);
    public static final ConstantFalseLambda FALSE_C = new ConstantFalseLambda(0, 2);

    public final int mode;

    public ConstantFalseLambda(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: return ParametersHolderKt.parametersOf(Boolean.FALSE);
            case 1: return ParametersHolderKt.parametersOf(Boolean.FALSE);
            default: return ParametersHolderKt.parametersOf(Boolean.FALSE);
        }
    }
}
