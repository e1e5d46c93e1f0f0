/*
 * Publishes ContentEntityMetricComparisonKeys.INSTANCE through this interface under the constant
 * name Companion.
 */
package cms.language.transform;

public interface SentenceTransformationDefaults {
    public static final ContentEntityMetricComparisonKeys Companion = ContentEntityMetricComparisonKeys.INSTANCE;
}
