package app.content.uninstall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.content3.ValueSource;
import app.core.ContentLoader;

/**
 * Resolves a service on demand. caseIndex 0 yields ValueSource, and any other value yields
 * ContentLoader.
 */
public final class ServiceLookupLambda extends Lambda implements Function0 {
    public final int caseIndex;

    public ServiceLookupLambda(DownloadViewModel downloadViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch(this.caseIndex) {
            case 0:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            default:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ContentLoader.class));
        }
    }
}
