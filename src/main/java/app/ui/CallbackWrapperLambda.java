package app.ui;

import kotlin.Unit;
import app.content2.LanguageItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a one-argument callback. The variant sets what the argument must be and what is returned.
 */
public final class CallbackWrapperLambda extends Lambda implements Function1 {
    public final int variant;
    public final Function1 callback;

    public CallbackWrapperLambda(int variant, Function1 function1) {
        super(1);
        this.variant = variant;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0, 1, 2 and 5 (Compose and kotlin-reflect internals: a LazyRow content block, a
        // type probe, a selection wrapper, a snapshot state entry) are built by no caller in the app
        // and were dropped; those ids now act as the Boolean callback below.
        switch (this.variant) {
            case 3:
                LanguageItem languageItem = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(languageItem, "languageItem");
                this.callback.invoke(languageItem);
                return Unit.INSTANCE;
            case 4:
                ((Boolean) obj).booleanValue();
                // Unboxing first makes a null or non-Boolean argument throw before the callback
                // runs.
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
