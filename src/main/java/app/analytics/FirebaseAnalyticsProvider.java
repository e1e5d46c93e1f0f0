/*
 * Holds a lazily injected Constants dependency that SendEventCoroutine resolves when logging.
 */
package app.analytics;

import app.core.Constants;

public final class FirebaseAnalyticsProvider implements OverlayHolder {
    public final Object analyticsProvider = org.koin.java.KoinJavaComponent.inject(Constants.class);
}
