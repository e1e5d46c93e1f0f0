/*
 * Two zero-argument actions chosen by variant. contextGetter (0) fetches the Android Context from
 * Koin's root scope. disabler (1) reports a false choice to analytics and returns Unit. Any
 * variant other than 0 behaves like disabler.
 */
package app.deckbuilder;

import org.koin.java.KoinJavaComponent;

import android.content.Context;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;



import kotlin.jvm.functions.Function0;

import kotlin.Unit;



public final class StartupAction extends Lambda implements Function0 {
    public static final StartupAction contextGetter = new StartupAction(0, 0);
    public static final StartupAction disabler = new StartupAction(0, 1);
    public final int variant;

    public StartupAction(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    org.koin.core.Koin canvasScope = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
                    // Fails fast with IllegalStateException when no Koin application is registered
                    // globally, instead of returning null.
                    if (canvasScope == null) {
                        throw new IllegalStateException("KoinApplication has not been started");
                    }
                    // The null qualifier and null parameters request the unqualified Context
                    // binding.
                    return (Context) canvasScope.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                }
            default:
                ((AnalyticsTracker) (AnalyticsProvider) KoinJavaComponent.get(AnalyticsProvider.class)).trackGaldaRaChoice(false);
                return Unit.INSTANCE;
        }
    }
}
