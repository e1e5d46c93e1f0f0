/*
 * Holds StringBase.INSTANCE as the constant Companion, reachable through this interface.
 */
package cms.language.transform;

public interface SceneTransformationDefaults {
    public static final StringBase Companion = StringBase.INSTANCE;
}
