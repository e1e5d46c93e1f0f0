/*
 * Table indexed by Command ordinal: HELP maps to 1, every other constant stays 0, and a
 * NoSuchFieldError leaves all entries 0.
 */
package app.ui;

import app.content2.Command;

// Maps Command ordinals to switch case indices.
public abstract class CommandSwitchMap {
    public static final int[] $SwitchMap$app$content2$Command;

    static {
        int[] is = new int[Command.values().length];
        try {
            is[Command.HELP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content2$Command = is;
    }
}
