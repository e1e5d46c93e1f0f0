/*
 * Makes VideoTransformationDefaultsCompanion.INSTANCE available from this interface as the
 * constant Companion.
 */
package cms.language.transform;

public interface VideoTransformationDefaults {
    public static final VideoTransformationDefaultsCompanion Companion = VideoTransformationDefaultsCompanion.INSTANCE;
}
