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
        // Variant 0 resolves DatabaseHelperB. Every other value, not just 1, resolves
        // ArchiveFileStore through the same lookup.
        switch (this.variant) {
            case 0:
                return ((Bb.a_2) org.koin.core.context.GlobalContext.INSTANCE.get().x).b.a(null, null, Reflection.getOrCreateKotlinClass(DatabaseHelperB.class));
            default:
                return ((Bb.a_2) org.koin.core.context.GlobalContext.INSTANCE.get().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ArchiveFileStore.class));
        }
    }
}
