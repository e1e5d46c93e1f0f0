/*
 * Both instances produce the application Context on demand. The index chooses between two branches
 * that run identical steps. Each call looks up the global Koin container again, with no caching
 * here.
 */
package app.backup;

import org.koin.core.context.GlobalContext;
import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

// Both instances resolve the application Context from the started Koin application.
public final class ContextProvider extends Lambda implements Function0 {

    /**
     * Index 0 chooses the first switch branch.
     */
    public static final ContextProvider appContext = new ContextProvider(0, 0);

    /**
     * Index 1 falls to the default branch, which does the same lookup.
     */
    public static final ContextProvider defaultAppContext = new ContextProvider(0, 1);
    public final int index;

    /**
     * Arity 0 matches Function0, which takes no arguments.
     */
    public ContextProvider(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // getOrNull returns null until Koin has been started. The explicit check turns
                // that into a clear IllegalStateException instead of a NullPointerException.
                Koin koinApp = GlobalContext.INSTANCE.getOrNull();
                if (koinApp == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                // Asks for the Context definition with no qualifier and no parameters.
                return (Context) koinApp.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            default:
                Koin appContextWrapper = GlobalContext.INSTANCE.getOrNull();
                if (appContextWrapper == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return (Context) appContextWrapper.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        }
    }
}
