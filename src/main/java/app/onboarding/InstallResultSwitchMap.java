/*
 * A lookup from a WorkInfo.State ordinal to the case label that InstallStateCollector switches on.
 */
package app.onboarding;

import androidx.work.WorkInfo;

public abstract class InstallResultSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the number of states. A slot left 0 would reach the collector's
        // default branch and throw NoWhenBranchMatchedException.
        int[] array = new int[WorkInfo.State.values().length];
        try {
            array[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            array[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            array[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = array;
    }
}
