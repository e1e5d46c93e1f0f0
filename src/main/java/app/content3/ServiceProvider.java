/*
 * Zero-argument function that resolves one Koin dependency, chosen by the index fixed at
 * construction. ContentComponent and ContentSyncManager pass it as the initializer of SYNCHRONIZED
 * lazies. Each invoke does a fresh KoinJavaComponent.get lookup; a single resolution per lazy
 * comes from the wrapping Lazy, not from this class.
 */
package app.content3;

import app.elbenix.ContentUpdateManager;

import org.koin.java.KoinJavaComponent;

import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.core.LazyHolder;
import app.core.StringBase;
import app.core.StringResolver;
import app.network.CatalogService;
import org.koin.core.component.KoinComponent;

public final class ServiceProvider extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke and never changes, so providers built with equal indices
     * resolve the same type.
     */
    public final int index;

    /**
     * The component argument is not stored; every case resolves through GlobalContext.INSTANCE.get(), the same
     * container that getKoin returns elsewhere.
     */
    public ServiceProvider(KoinComponent koinComponent, int i10) {
        super(0);
        this.index = i10;
    }

    @Override
    public final Object invoke() {
        // Index map: 0 and 6 give ArchiveFileStore, 1 and 5 LazyHolder, 2 ContentUpdateManager, 3
        // StringBase, 8 CatalogService and 9 StringResolver. Index 4, index 7 and any value
        // outside 0–9 give ValueSource.
        switch (this.index) {
            case 0:
                return KoinJavaComponent.get(ArchiveFileStore.class);
            case 1:
                return KoinJavaComponent.get(LazyHolder.class);
            case 2:
                return KoinJavaComponent.get(ContentUpdateManager.class);
            case 3:
                return KoinJavaComponent.get(StringBase.class);
            case 4:
                return KoinJavaComponent.get(ValueSource.class);
            case 5:
                return KoinJavaComponent.get(LazyHolder.class);
            case 6:
                return KoinJavaComponent.get(ArchiveFileStore.class);
            case 7:
                return KoinJavaComponent.get(ValueSource.class);
            case 8:
                return KoinJavaComponent.get(CatalogService.class);
            case 9:
                return KoinJavaComponent.get(StringResolver.class);
            // An unknown index does not throw here but resolves ValueSource, so callers must pass
            // an index whose type matches the cast they apply.
            default:
                return KoinJavaComponent.get(ValueSource.class);
        }
    }
}
