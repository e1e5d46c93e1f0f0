package app.core;

import kotlin.jvm.functions.Function2;

public final class ProgressInterceptor implements w9.n_2 {
    public final int type;
    public final Function2 listener;

    public ProgressInterceptor(int type, Function2 listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final w9.v_2 a(B.x_2 chain) {
        w9.v_2 response = chain.f((N3.D0_2) chain.i);
        w9.u_2 builder = response.b();
        Function2 listener = this.listener;
        w9.x_2 body = response.C;
        int type = this.type;
        // The original body, possibly null, is wrapped together with type and listener, so every
        // response through here reports progress under type.
        builder.g = new ProgressBody(body, type, listener);
        return builder.a();
    }
}
