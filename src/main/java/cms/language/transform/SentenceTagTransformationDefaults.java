/*
 * Exposes SentenceTagTransformationDefaultsCompanion.INSTANCE through this interface as the
 * constant Companion.
 */
package cms.language.transform;

public interface SentenceTagTransformationDefaults {
    public static final SentenceTagTransformationDefaultsCompanion Companion = SentenceTagTransformationDefaultsCompanion.INSTANCE;
}
