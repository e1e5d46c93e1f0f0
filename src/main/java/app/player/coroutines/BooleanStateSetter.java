package app.player.coroutines;

import S.X_2;
import r7.A_2;

public final class BooleanStateSetter extends F7.n_2 implements E7.a_2 {
    public final int kind;
    public final X_2 state;

    public BooleanStateSetter(X_2 mutableState, int i) {
        super(0);
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object c() {
        // Kinds 2 and 5 set true. Kind 1 returns the current value cast to R.h_2. Every other kind
        // sets false.
        int i = this.kind;
        X_2 mutableState = this.state;

        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return A_2.a;
            case 1:
                return (R.h_2) mutableState.getValue();
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return A_2.a;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return A_2.a;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return A_2.a;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                return A_2.a;
            default:
                mutableState.setValue(Boolean.FALSE);
                return A_2.a;
        }
    }
}
