package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;

// Response body wrapper whose source reports read progress to the listener
public final class ProgressBody extends w9.x_2 {
    public final w9.x_2 delegate;
    public final int type;
    public final Function2 listener;
    public final Lazy source;

    public ProgressBody(w9.x_2 delegate, int type, Function2 listener) {
        this.delegate = delegate;
        this.type = type;
        this.listener = listener;
        source = LazyKt.lazy(new P7.p0_2(3, this));
    }

    @Override
    public final long b() {
        // A null delegate gives length 0 here and a null d() result below instead of failing,
        // since ProgressInterceptor may pass a null body.
        w9.x_2 delegate = this.delegate;
        return delegate != null ? delegate.b() : 0L;
    }

    @Override
    public final w9.o_2 d() {
        w9.x_2 delegate = this.delegate;
        return delegate != null ? delegate.d() : null;
    }

    @Override
    public final L9.j_2 e() {
        return (L9.j_2) source.getValue();
    }
}
