/*
 * Exposes the DefaultCompanion singleton as the interface constant Companion.
 */
package app.core;

public interface AppDefaults {
    DefaultCompanion Companion = DefaultCompanion.INSTANCE;
}
