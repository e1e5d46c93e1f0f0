/*
 * Exposes CategoryTransformationDefaultsCompanion.INSTANCE through this interface as the constant
 * Companion.
 */
package cms.language.transform;

public interface CategoryTransformationDefaults {
    public static final CategoryTransformationDefaultsCompanion Companion = CategoryTransformationDefaultsCompanion.INSTANCE;
}
