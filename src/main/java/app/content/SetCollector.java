/*
 * Wraps a phrase collection's callbacks as a one-argument function that forwards a non-null Set
 * straight to onRemoveElementsFromUserCollection and returns Unit.
 */
package app.content;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Set;

public final class SetCollector extends Lambda implements Function1 {
    public final int kind;
    public final PhraseCollectionScreenCallbacks viewModel;

    public SetCollector(PhraseCollectionScreenCallbacks phraseCollectionScreenCallbacks, int i) {
        super(1);
        this.kind = i;
        this.viewModel = phraseCollectionScreenCallbacks;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches behave the same, so kind does not change the result. A null set throws
        // from the not-null check before the callback is reached.
        switch (this.kind) {
            case 0:
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(set, "it");
                this.viewModel.onRemoveElementsFromUserCollection.invoke(set);
                return Unit.INSTANCE;
            default:
                Set set2 = (Set) obj;
                Intrinsics.checkNotNullParameter(set2, "it");
                this.viewModel.onRemoveElementsFromUserCollection.invoke(set2);
                return Unit.INSTANCE;
        }
    }
}
