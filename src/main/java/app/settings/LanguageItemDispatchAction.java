/*
 * Binds one LanguageItem to one of four item callbacks on SettingsScreenCallbacks and fires that
 * callback when invoked with no arguments, so it can serve as a zero-argument click action. State
 * 0 picks onPrimaryLanguageSelected, 1 onDownloadAll, 2 onDeleteAll, and any other value
 * onTargetLanguageSelected.
 */
package app.settings;

import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemDispatchAction extends Lambda implements Function0 {
    public final int state;
    public final SettingsScreenCallbacks callbacks;
    public final LanguageItem languageItem;

    public LanguageItemDispatchAction(SettingsScreenCallbacks callbacks, LanguageItem languageItem, int state) {
        super(0);
        this.state = state;
        this.callbacks = callbacks;
        this.languageItem = languageItem;
    }

    @Override
    public final Object invoke() {
        Function1 function;
        switch (this.state) {
            // The callback field is read at invocation time, not at construction, and is cast to a
            // one-argument function that receives the bound item.
            case 0:
                function = (Function1) callbacks.onPrimaryLanguageSelected;
                break;
            case 1:
                function = (Function1) callbacks.onDownloadAll;
                break;
            case 2:
                function = (Function1) callbacks.onDeleteAll;
                break;
            default:
                function = (Function1) callbacks.onTargetLanguageSelected;
                break;
        }
        function.invoke(languageItem);
        return Unit.INSTANCE;
    }
}
