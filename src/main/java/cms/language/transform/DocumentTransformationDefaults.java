/*
 * Makes DocumentTransformationDefaultsCompanion.INSTANCE reachable through this interface under
 * the constant name Companion.
 */
package cms.language.transform;

public interface DocumentTransformationDefaults {
    public static final DocumentTransformationDefaultsCompanion Companion = DocumentTransformationDefaultsCompanion.INSTANCE;
}
