/*
 * Function0 that computes one derived value of a ChoosePrimaryLanguageState, chosen by caseIndex.
 * The value is either whether a primary item is selected or a localized COMMON_NEXT or
 * CHOOSE_PRIMARY_LANGUAGE string from the state's dictionary.
 */
package app.onboarding;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryLanguageStateLambda extends Lambda implements Function0 {

    // Selects which lazily computed value of the state invoke() returns.
    public final int caseIndex;

    public final ChoosePrimaryLanguageState state;

    public PrimaryLanguageStateLambda(ChoosePrimaryLanguageState state, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Index 2, which the state uses for its title, goes to the default branch, as does every
        // other index outside 0 and 1.
        switch (caseIndex) {
            case 0:
                return this.state.selectedPrimaryLanguageItem != null;
            case 1:
                return this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_NEXT);
            default:
                return this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.CHOOSE_PRIMARY_LANGUAGE);
        }
    }

}
