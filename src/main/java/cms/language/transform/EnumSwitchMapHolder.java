package cms.language.transform;

import content.ContentType;

// Maps ContentType ordinals to the case labels of a switch over ContentType.
public abstract class EnumSwitchMapHolder {
    /**
     * Indexed by ContentType ordinal; only ordinals 1, 2 and 3 get case labels, every other
     * ordinal stays 0.
     */
    public static final int[] $SwitchMap$content$ContentType;

    static {
        int[] map = new int[ContentType.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$content$ContentType = map;
    }
}
