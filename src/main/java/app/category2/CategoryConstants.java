package app.category2;

/**
 * Built once when the class loads and shared by every user of sharedDispatcher.
 */
public abstract class CategoryConstants {
    public static final a0.b_2 sharedDispatcher;

    static {
        CategoryComposableContent content = CategoryComposableContent.instance;
        sharedDispatcher = new a0.b_2(content, -223659876, false);
    }
}
