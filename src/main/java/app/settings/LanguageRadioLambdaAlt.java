/*
 * Exposes RadioButtonListContent.TARGET as one shared ComposableLambda; its rows are drawn exactly
 * like those of PRIMARY.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class LanguageRadioLambdaAlt
{

    public static final ComposableLambda COMPOSABLE =  androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1027589232, false, RadioButtonListContent.TARGET);


}
