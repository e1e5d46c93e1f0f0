/*
 * Qualified name that DefaultScope checks to decide platform-dependent exclusion.
 */
package app.descriptors;

import names.FqName;

public abstract class PlatformNames {
    public static final FqName PLATFORM_DEPENDENT = new FqName("kotlin.internal.PlatformDependent");
}
