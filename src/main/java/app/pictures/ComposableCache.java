package app.pictures;

public abstract class ComposableCache {

    /**
     * Created once at class load, so every composition reuses the same wrapped lambda instances.
     */
    public static final a0.b_2 itemComposable = new a0.b_2(ItemComposables.progressItem, 1371832914, false);
    public static final a0.b_2 paddedComposable = new a0.b_2(ItemComposables.paddedItem, -1280515250, false);
    public static final a0.b_2 emptyComposable = new a0.b_2(ItemComposables.emptyItem, -2111929600, false);
}
