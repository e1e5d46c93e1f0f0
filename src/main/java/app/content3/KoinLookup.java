package app.content3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.java.KoinJavaComponent;

/**
 * A zero-argument factory that resolves one class from Koin on each call. It holds the live ids of the
 * R8-merged DependencyProvider and DependencyRegistry lambdas: each caller names the class its id resolved.
 */
public final class KoinLookup extends Lambda implements Function0 {
    public final Class type;

    public KoinLookup(Class type) {
        super(0);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        return KoinJavaComponent.get(this.type);
    }
}
