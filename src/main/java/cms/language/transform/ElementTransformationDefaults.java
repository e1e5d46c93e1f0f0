/*
 * Publishes CoroutineCallable.INSTANCE through this interface as its constant Companion.
 */
package cms.language.transform;

public interface ElementTransformationDefaults {
    public static final CoroutineCallable Companion = CoroutineCallable.INSTANCE;
}
