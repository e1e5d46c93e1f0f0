/*
 * Maps ItemState ordinals to switch case numbers: ordinal 3 gives case 1, ordinal 2 gives case 2,
 * and every other ordinal gives 0.
 */
package app.ui;

import app.model.ItemState;

// Switch lookup table for ItemState ordinals
public abstract class StateOrdinalMap {
    public static final int[] $SwitchMap$cb$q_2;

    static {
        int[] ordinals = new int[ItemState.values().length];
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cb$q_2 = ordinals;
    }
}
