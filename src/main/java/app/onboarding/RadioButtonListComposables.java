/*
 * Exposes two shared composable lambdas, built once when the class loads, that wrap the PRIMARY
 * and TARGET row renderers under distinct integer keys.
 */
package app.onboarding;

public abstract class RadioButtonListComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda primaryRadioButtonList = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(46970951, false, RadioButtonListLambda.PRIMARY);
    public static final androidx.compose.runtime.internal.ComposableLambda targetRadioButtonList = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1665666301, false, RadioButtonListLambda.TARGET);
}
