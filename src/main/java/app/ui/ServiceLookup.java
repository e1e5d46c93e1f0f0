/*
 * Resolves a service from the global Koin container when invoked, with no qualifier and no
 * parameters. Variant 0 yields the DatabaseHelperB instance, and any other variant yields the
 * ArchiveFileStore instance.
 */
package app.ui;

import app.audio2.DatabaseHelperB;
import app.content3.ArchiveFileStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceLookup extends Lambda implements Function0 {
    public final int variant;

    public ServiceLookup(RecommendationBuilder recommendationBuilder, int i) {
        super(0);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The global context is looked up anew on each invocation; GlobalContext.get
                // throws when Koin has not been started.
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(DatabaseHelperB.class), null, null);
            default:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ArchiveFileStore.class), null, null);
        }
    }
}
