package app.settings;

import app.ui.compose.b_2;

public abstract class LanguageRadioLambdaAlt
{

    /**
     * Wraps TARGET, which renders the same row as PRIMARY.
     */
    public static final b_2 COMPOSABLE =  new b_2(RadioButtonListContent.TARGET, 1027589232, false);


}
