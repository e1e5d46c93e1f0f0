/*
 * Builds a table sized to the number of ActionType constants and maps its indices 0 and 1 to the
 * switch labels 1 and 2.
 */
package app.parcelable;

/** Ordinal lookup table for switches over {@link ActionType}. */
public abstract class ActionTypeMap {
    public static final int[] $SwitchMap$app$parcelable$ActionType;

    static {
        int[] table = new int[ActionType.values().length];
        try {
            table[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$parcelable$ActionType = table;
    }
}
