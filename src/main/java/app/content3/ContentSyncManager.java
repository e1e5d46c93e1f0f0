/*
 * On construction, resolves four Koin dependencies and starts a long-running collection that
 * merges three sources into one flow. The sources are the language stream, the content update
 * state flow and the app-state flow wrapped in a DelegatingFlow. Each emission from any source
 * runs EvictCacheAction2 on the Default dispatcher. The collection lives in the LazyHolder
 * view-model scope, so it stops when that scope is cancelled.
 */
package app.content3;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;

import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;


import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;
import app.core.AppStateHolder;
import app.core.LazyHolder;
import app.core.StringBase;
import app.network.FlowAdapter;
import app.ui.DelegatingFlow;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ContentSyncManager implements ObserveLoadingAction, KoinComponent {
    public Object syncJob;
    public Object lastError;
    public Object lastSyncState;
    public Object pendingSync;
    public final kotlin.Lazy syncFlow;

    public ContentSyncManager() {
        kotlin.LazyThreadSafetyMode lazyThreadMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        // Indices 1–4 resolve LazyHolder, ContentUpdateManager, StringBase and ValueSource. All four
        // are read in this constructor, so none stays unresolved after construction.
        kotlin.Lazy lazyValueC = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 1));
        kotlin.Lazy lazyValueC2 = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 2));
        kotlin.Lazy lazyValueC3 = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 3));
        kotlin.Lazy lazyValueC4 = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 4));
        // syncFlow is not read in the constructor, so ProviderFactory.ELEMENT_CACHE is resolved
        // only on first access.
        this.syncFlow = LazyKt.lazy(ProviderFactory.ELEMENT_CACHE);
        Flow flowT = ((LanguageRepository) (ValueSource) lazyValueC4.getValue()).getLanguageStream();
        ContentUpdateStateFlow updateStateFlow = ((ContentUpdateManager) lazyValueC2.getValue()).getUpdateStateFlow();
        EvictCacheAction2 loadPicturesAction = new EvictCacheAction2(this, null);

        // merge passes on values from all three sources in the order they arrive, and onEach runs
        // the action before each value moves on. flowOn moves that upstream work, the action
        // included, onto Dispatchers.Default.
        FlowKt.launchIn(FlowKt.flowOn(FlowKt.onEach(FlowKt.merge(flowT, updateStateFlow, new DelegatingFlow(((AppStateHolder) (StringBase) lazyValueC3.getValue()).asFlow(), 11)), loadPicturesAction), Dispatchers.getDefault()), ((LazyHolder) lazyValueC.getValue()).getViewModel());
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
