/*
 * Holds one boolean MutableState and a kind number fixed at construction, and on each call writes
 * true or false into that state or reads it back, depending on the kind. One class this way serves
 * several zero-argument Compose callbacks over the same kind of state.
 */
package app.player.coroutines;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class BooleanStateSetter extends Lambda implements Function0 {
    /**
     * Chooses the branch taken in invoke; it never changes after construction.
     */
    public final int kind;
    public final MutableState state;

    public BooleanStateSetter(MutableState mutableState, int i) {
        // Arity zero matches Function0, since the callback takes no arguments.
        super(0);
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and 5 set true. Kind 1 returns the current value as it is. Every other kind
        // sets false.
        int i = this.kind;
        MutableState mutableState = this.state;

        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // This is the only branch that writes nothing, and the only one whose result is
                // the stored value rather than Unit.
                return mutableState.getValue();
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
