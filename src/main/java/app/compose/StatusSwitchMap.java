package app.compose;

import app.coroutines.WindowSizeClass;

public abstract class StatusSwitchMap {
    // Maps SizeClass ordinals to the branch numbers used by when-expressions.
    public static final int[] WhenMappings;

    static {
        // Ordinal 3 maps to 1 and ordinal 2 maps to 2. Every other ordinal stays 0.
        int[] iArr = new int[WindowSizeClass.values().length];
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        WhenMappings = iArr;
    }
}
