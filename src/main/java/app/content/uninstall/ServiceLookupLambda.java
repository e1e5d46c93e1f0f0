package app.content.uninstall;

import app.content3.ValueSource;
import app.core.ContentLoader;

/**
 * Resolves a service on demand. caseIndex 0 yields ValueSource, and any other value yields
 * ContentLoader.
 */
public final class ServiceLookupLambda extends F7.n_2 implements E7.a_2 {
    public final int caseIndex;

    public ServiceLookupLambda(DownloadViewModel downloadViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        super(0);
    }

    @Override
    public final Object c() {
        switch(this.caseIndex) {
            case 0:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, F7.z_2.a.b(ValueSource.class));
            default:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, F7.z_2.a.b(ContentLoader.class));
        }
    }
}
