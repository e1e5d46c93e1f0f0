/*
 * Reads the selected DeckPreview from a MutableState at call time and, if one is set, passes it to
 * the stored callback. Variant 0 always returns Unit, while any other variant returns Unit only
 * when an item was passed on and null when the state held null, letting a caller see whether the
 * callback ran.
 */
package app.compose;

import kotlin.Unit;
import app.deck.DeckPreview;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;

public final class StateValueCallback extends Lambda implements Function0 {
    public final Function1 $onClearSelected;
    public final MutableState $selectedItem;
    public final int variant;

    public StateValueCallback(MutableState mutableState, Function1 function1, int i) {
        super(0);
        this.variant = i;
        this.$selectedItem = mutableState;
        this.$onClearSelected = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DeckPreview item = (DeckPreview) this.$selectedItem.getValue();
                if (item != null) {
                    this.$onClearSelected.invoke(item);
                }
                return Unit.INSTANCE;
            default:
                DeckPreview item2 = (DeckPreview) this.$selectedItem.getValue();
                if (item2 != null) {
                    this.$onClearSelected.invoke(item2);
                    return Unit.INSTANCE;
                }
                return null;
        }
    }
}
