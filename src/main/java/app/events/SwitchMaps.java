/*
 * Holds static lookup tables that translate positions into 1-based case numbers, filled once when
 * the class loads. Each store is wrapped on its own, so a NoSuchFieldError on one entry does not
 * skip the rest. Entries left unset stay 0.
 */
package app.events;

import enums.IntHashCombiner;

public abstract class SwitchMaps {

    /**
     * Position 2 maps to 1 and position 1 to 2; the length comes from IntHashCombiner.create(3).
     */
    public static final int[] stateMap = new int[IntHashCombiner.create(3).length];
    public static final int[] levelMapB;
    public static final int[] levelMapA;

    static {
        try {
            stateMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            stateMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        // An identity table for positions 1 to 4; position 0 stays 0.
        levelMapB = new int[IntHashCombiner.create(5).length];
        try {
            levelMapB[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            levelMapB[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            levelMapB[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            levelMapB[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        // Positions 0, 1, 4 and 3 map to 1, 2, 3 and 4; position 2 stays 0.
        levelMapA = new int[IntHashCombiner.create(5).length];
        try {
            levelMapA[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            levelMapA[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            levelMapA[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            levelMapA[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
