/*
 * Computes an AllTab title on first read of its Lazy, looking up COMMON_PICTURES or COMMON_SCENES
 * in the tab's localized string dictionary.
 */
package app.pictures;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AllTabLazyCards extends Lambda implements Function0 {
    // 0 yields the pictures title, anything else the scenes title.
    public final int variant;
    public final AllTab tab;

    public AllTabLazyCards(AllTab allTab, int i) {
        // super(0) gives the lambda an arity of zero, matching Function0's no-argument invoke.
        super(0);
        this.variant = i;
        this.tab = allTab;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.tab.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_PICTURES);
            default:
                return this.tab.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_SCENES);
        }
    }
}
