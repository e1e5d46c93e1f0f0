/*
 * Function0 whose caseIndex picks one value to compute from a ChooseTargetLanguageState. It
 * returns the localized string for COMMON_CHANGE, COMMON_SAVE or CHOOSE_TARGET_LANGUAGE, a flag
 * built from the selection and overlay fields, or the primary language description with a name
 * filled in.
 */
package app.onboarding;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChangeLanguageStateLambda extends Lambda implements Function0 {

    // Selects which lazily computed value of the state invoke() returns.
    public final int caseIndex;

    public final ChooseTargetLanguageState state;

    public ChangeLanguageStateLambda(ChooseTargetLanguageState state, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_CHANGE);
            case 1:
                // Boxed Boolean that is true only when selectedTargetLanguageItem is non-null and
                // showBlockingOverlayOverContent is false. For example, a selected item while the
                // overlay is shown yields false.
                return (this.state.selectedTargetLanguageItem == null || this.state.showBlockingOverlayOverContent) ? false : true;
            case 2:
                return this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_SAVE);
            case 3:
                return this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.CHOOSE_TARGET_LANGUAGE);
            default:
                // Every index outside 0..3 lands here, so the selected primary item must be set.
                // The replace is case-sensitive and swaps each literal {0}: "Learn from {0}" with
                // "Español" gives "Learn from Español".
                return kotlin.text.StringsKt.replace(this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.PRIMARY_LANGUAGE_DESCRIPTION), "{0}", this.state.selectedPrimaryLanguageItem.languageNativeName, false);
        }
    }

}
