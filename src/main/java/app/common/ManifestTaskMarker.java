/*
 * Marker interface that adds no members to Kotlin's zero-argument Function0.
 */
package app.common;

import kotlin.jvm.functions.Function0;

public interface ManifestTaskMarker extends Function0 {
}
