/*
 * Packs characters i and i+1 of a string into one int: (first << 7) + second.
 */
package app.codec;

import packing.PackedState;

public abstract class CharPacking {
    public static final PackedState state = new PackedState(4);

    public static final int packChars(String str, int i) {
        return (str.charAt(i) << 7) + str.charAt(i + 1);
    }
}
