package app.settings;

import app.ui.compose.b_2;

public abstract class LanguageRadioLambda
{

    /**
     * Item content for the primary radio list in LanguageSelectionContent; wraps PRIMARY.
     */
    public static final b_2 COMPOSABLE =  new b_2(RadioButtonListContent.PRIMARY, -250867620, false);


}
