/*
 * Caches values computed from LessonElement keys: compute runs ElementLoadTask for the element
 * under runBlocking, so the calling thread waits until the load finishes. The shared
 * defaultInstance is built with a size argument of 300.
 */
package app.content3;

import org.koin.core.context.GlobalContext;

import app.cache.ComputingLruCache;
import app.content2.LessonElement;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ElementCache extends ComputingLruCache implements KoinComponent {

    public static final ElementCache defaultInstance = new ElementCache(300);
    /**
     * defaultInstance must stay declared above this field, because static fields initialize in
     * order and this synchronized lazy's OverlayListener initializer is built with it.
     */
    public static final Object lazyDefault = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new OverlayListener(ElementCache.defaultInstance, 26));

    // Loads the entry for a missing key by blocking on the load task
    @Override
    public final Object compute(Object scope) {
        LessonElement element = (LessonElement) scope;
        ElementLoadTask task = new ElementLoadTask(element, null);
        // If the waiting thread is interrupted, its interrupt flag is restored and null is
        // returned for that key.
        try { return kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return null; }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public ElementCache(int i1) {
        super(i1);
    }
}
