/*
 * Builds a static table that maps SearchResultType ordinals 10 to 14 onto switch cases 1 to 5, and
 * every other ordinal stays 0. Example: ordinal 12 reads 3, and ordinal 2 reads 0.
 */
package app.search;

/**
 * Switch lookup table indexed by SearchResultType ordinal.
 */
public abstract class SearchResultTypeMap {
    public static final int[] $SwitchMap$Ia$N;

    static {
        int[] map = new int[SearchResultType.values().length];
        try {
            map[10] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[13] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[14] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$Ia$N = map;
    }

    public SearchResultTypeMap(){

    }
}
