/*
 * Keeps one lazily resolved StringResolver from Koin in a static field shared by all callers.
 */
package app.core;

import org.koin.java.KoinJavaComponent;

public abstract class Services {
    public static final Object downloadStatus = KoinJavaComponent.inject(StringResolver.class);
}
