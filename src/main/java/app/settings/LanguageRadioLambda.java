/*
 * Exposes RadioButtonListContent.PRIMARY as one shared ComposableLambda, which is passed as the
 * row content of RadioButtonList.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class LanguageRadioLambda
{

    public static final ComposableLambda COMPOSABLE = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-250867620, false, RadioButtonListContent.PRIMARY);


}
