/*
 * Maps PicturesTab ordinals 0 and 1 to case labels 1 and 2; any further ordinal stays 0, which
 * reaches the default branch.
 */
package app.pictures;

public abstract class PicturesTabSwitchMaps {
    public static final int[] $SwitchMap$app$pictures$PicturesTab;

    static {
        int[] is = new int[PicturesTab.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pictures$PicturesTab = is;
    }
}
