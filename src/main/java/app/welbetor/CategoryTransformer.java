/*
 * Exposes CategoryTransformerCompanion.instance as the interface constant Companion, fixed when
 * the interface initializes.
 */
package app.welbetor;

public interface CategoryTransformer {
    public static final CategoryTransformerCompanion Companion = CategoryTransformerCompanion.instance;
}
