/*
 * Supplies two lazily read dependencies as Kotlin no-argument functions: kind 0 fetches the
 * Android Context from the global Koin root scope, and any other kind returns the Boolean held by
 * SqliteHelpers.AT_LEAST_3_7_13_LAZY. SearchIndexer passes the two shared instances to
 * kotlin.LazyKt.lazy, so each runs when the matching lazy is first read.
 */
package search;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.shared.SharedState;
import app.db.sqlite.SqliteHelpers;

public final class DependencyProvider extends Lambda implements Function0 {
    public static final DependencyProvider contextProvider = new DependencyProvider(0, 0);
    public static final DependencyProvider flagProvider = new DependencyProvider(0, 1);
    public final int kind;

    public DependencyProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
                if (koin == null) {
                    // Fails at once if read before Koin has started, rather than returning null.
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return (Context) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
            default: {
                return (Boolean) SqliteHelpers.AT_LEAST_3_7_13_LAZY.getValue();
            }
        }
    }
}
