/*
 * Builds a table indexed by PlaybackState ordinal: ordinal 3 maps to 1, ordinal 2 maps to 2, and
 * every other ordinal stays 0.
 */
package app.ui;

import app.ui2.PlaybackState;

public abstract class ContentStatusSelector {

    public static final int[] $SwitchMap$app$ui2$PlaybackState;

    static {
        int[] iArr = new int[PlaybackState.values().length];
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$app$ui2$PlaybackState = iArr;
    }


}
