package app.ui;

import app.actions.LazyRowScope;
import kotlin.Unit;
import app.content2.LanguageItem;
import kotlin.jvm.functions.Function1;
import app.material.SelectionState;
import app.material.SelectionWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.state.IdGenerator;
import app.state.State;
import app.state.StateEntry;
import app.types.KotlinType;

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
        switch (this.variant) {
            case 0:
                LazyRowScope lazyRowScope = (LazyRowScope) obj;
                Intrinsics.checkNotNullParameter(lazyRowScope, "$this$LazyRow");
                this.callback.invoke(lazyRowScope);
                return Unit.INSTANCE;
            case 1:
                Object probeImage = (KotlinType) obj;
                Intrinsics.checkNotNull(probeImage);
                // Converts the callback result with toString, so a null result throws here.
                return this.callback.invoke(probeImage).toString();
            case 2:
                SelectionState selectionState = (SelectionState) obj;
                // The callback is only stored here, not invoked.
                return new SelectionWrapper(selectionState, this.callback);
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
            case 5:
                State state = (State) obj;
                int id;
                // The counter is taken under the lock, so concurrent callers never get the same
                // id. Post-increment returns the old value: 7 is returned and 8 is left.
                synchronized (IdGenerator.lock) {
                    id = IdGenerator.nextId++;
                }
                return new StateEntry(id, state, this.callback);
            default:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
