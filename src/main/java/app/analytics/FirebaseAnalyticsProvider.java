package app.analytics;

import app.core.Constants;
import di.KoinContext;

public final class FirebaseAnalyticsProvider implements OverlayHolder {
    /**
     * The provider is injected lazily and resolved on the first event sent.
     */
    public final Object analyticsProvider = KoinContext.inject(Constants.class, null, 6);
}
