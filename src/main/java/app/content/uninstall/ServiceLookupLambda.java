/*
 * Function0 that resolves an unqualified dependency from Koin's global root scope on every call,
 * choosing the type by caseIndex.
 */
package app.content.uninstall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.content3.ValueSource;
import app.core.ContentLoader;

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
                return org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            // Every index other than 0 lands here, so 1 and 7 both resolve ContentLoader. The
            // DownloadViewModel argument does not affect the result.
            default:
                return org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentLoader.class), null, null);
        }
    }
}
