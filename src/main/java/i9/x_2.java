package i9;

import d9.v0_2;

import kotlin.coroutines.CoroutineContext;

public final class x_2 {
    public final Object[] a;
    public final v0_2[] b;

    /**
     * Both arrays have length size.
     */
    public x_2(int size, kotlin.coroutines.CoroutineContext options) {
        this.a = new Object[size];
        this.b = new v0_2[size];
    }
}
