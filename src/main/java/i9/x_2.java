/*
 * Pairs two arrays of the same given length, one of Objects and one of ThreadContextElement, both
 * initially all null.
 */
package i9;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.coroutines.CoroutineContext;

public final class x_2 {
    public final Object[] a;
    public final ThreadContextElement[] b;

    public x_2(int size, kotlin.coroutines.CoroutineContext options) {
        this.a = new Object[size];
        this.b = new ThreadContextElement[size];
    }
}
