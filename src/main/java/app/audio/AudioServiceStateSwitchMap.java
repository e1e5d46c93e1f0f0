/*
 * Lookup table from AudioServiceState ordinals to switch case numbers: the first constant maps to
 * 1, the second to 2, and any others stay 0, which falls to the default branch.
 */
package app.audio;

public abstract class AudioServiceStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AudioServiceState.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
