package app.content3;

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

/**
 * The constructor combines the settings, update-state and app-state flows, runs LoadPicturesAction
 * on them, and starts collection on the view model from lazyValueC.
 */
public final class ContentSyncManager implements ObserveLoadingAction, KoinComponent {
    public Object syncJob;
    public Object lastError;
    public Object lastSyncState;
    public Object pendingSync;
    public final kotlin.Lazy syncFlow;

    public ContentSyncManager() {
        kotlin.LazyThreadSafetyMode lazyThreadMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        // Indices 1–4 resolve LazyHolder, ContentUpdateManager, StringBase and SettingsState. All four
        // are read in this constructor, so none stays unresolved after construction.
        kotlin.Lazy lazyValueC = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 1));
        kotlin.Lazy lazyValueC2 = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 2));
        kotlin.Lazy lazyValueC3 = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 3));
        kotlin.Lazy lazyValueC4 = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 4));
        this.syncFlow = LazyKt.lazy(OverlayHolder.SYNC_STATE);
        FlowAdapter flowT = ((LanguageSettings) (SettingsState) lazyValueC4.getValue()).observeSettings();
        ContentUpdateStateFlow updateStateFlow = ((ContentUpdateManager) (ContentUpdateManager) lazyValueC2.getValue()).getUpdateStateFlow();
        LoadPicturesAction loadPicturesAction = new LoadPicturesAction(this, null);

        g9.c0_2.u(g9.c0_2.s(new g9.v_2(g9.c0_2.v(flowT, updateStateFlow, new DelegatingFlow(((AppStateHolder) (StringBase) lazyValueC3.getValue()).asFlow(), 11)), loadPicturesAction), Dispatchers.getDefault()), ((LazyHolder) lazyValueC.getValue()).getViewModel());
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
