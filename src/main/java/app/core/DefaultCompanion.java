/*
 * Stateless singleton whose one instance backs AppDefaults.Companion.
 */
package app.core;

public final class DefaultCompanion {
    public static final DefaultCompanion INSTANCE = new DefaultCompanion();
}
