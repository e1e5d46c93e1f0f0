/*
 * Resolves a LanguageItem against the current TargetLanguageSelectionUiState by language code and
 * passes the match on to onSelected. Both state values run the same steps, and the two branches
 * differ only in local names.
 */
package app.settings;

import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemSelectedHandler extends Lambda implements Function1 {
    public final int state;
    public final TargetLanguageSelectionUiState uiState;
    public final Function1 onSelected;

    public LanguageItemSelectedHandler(TargetLanguageSelectionUiState uiState, Function1 onSelected, int state) {
        super(1);
        this.state = state;
        this.uiState = uiState;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke(Object obj) {
        LanguageItem languageItem = (LanguageItem) obj;
        switch (state) {
            case 0:
                Intrinsics.checkNotNullParameter(languageItem, "languageItem");
                // The callback gets the instance from uiState's list, which may differ from the
                // argument. If the code is null, blank or matches nothing, findLanguageItem
                // returns null and onSelected is not called at all.
                LanguageItem primary = uiState.findLanguageItem(languageItem.languageCode);
                if (primary != null) {
                    onSelected.invoke(primary);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(languageItem, "languageItem");
                LanguageItem target = uiState.findLanguageItem(languageItem.languageCode);
                if (target != null) {
                    onSelected.invoke(target);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
