package app.content3;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core.StringResolver;

import org.koin.core.component.KoinComponent;

/**
 * Lazy factory in which kind selects the dependency resolved from the Koin container, like
 * ServiceProvider. Kind 26 (ElementCache.lazyDefault) gives StringResolver, whose translations
 * ElementLoadTask builds element items with.
 */
public final class OverlayListener extends Lambda implements Function0 {
    public final int kind;

    /**
     * The component argument is not stored; lookups go through the global Koin container.
     */
    public OverlayListener(KoinComponent koinComponent, int i10) {
        super(0);
        this.kind = i10;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 26:
                return KoinJavaComponent.get(StringResolver.class);
            default:
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
