/*
 * Function1 that takes a clicked LanguageItem and rejects null. It passes the item to one of two
 * callbacks held in LanguageSelectionHandlers, chosen by caseIndex, and returns Unit.
 */
package app.onboarding;

import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemClickHandler extends Lambda implements Function1 {

    // 0 forwards to the primary language callback, anything else to the target language callback.
    public final int caseIndex;

    public final LanguageSelectionHandlers handlers;

    public LanguageItemClickHandler(LanguageSelectionHandlers handlers, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.handlers = handlers;
    }

    @Override
    public final Object invoke(Object thiz) {
        // Any caseIndex other than 0, including negatives, routes to onTargetLanguageSelected;
        // indices 1 and 7 both reach the target callback. The handlers' fields are read on each
        // invoke, so whichever callbacks they hold at that moment are called.
        switch (caseIndex) {
            case 0: {
                LanguageItem languageItem = (LanguageItem) thiz;
                Intrinsics.checkNotNullParameter(languageItem, "languageItem");
                this.handlers.onPrimaryLanguageSelected.invoke(languageItem);
                return Unit.INSTANCE;
            }
            default: {
                LanguageItem languageItem = (LanguageItem) thiz;
                Intrinsics.checkNotNullParameter(languageItem, "languageItem");
                this.handlers.onTargetLanguageSelected.invoke(languageItem);
                return Unit.INSTANCE;
            }
        }
    }

}
