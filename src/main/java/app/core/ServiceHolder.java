package app.core;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import app.network.CatalogService;

public final class ServiceHolder implements MarkerInterface {
    public Object job;
    public final Object repository;
    public final p7.b_2 channel;

    public ServiceHolder() {
        Lazy getViewModel = KoinJavaComponent.inject(LazyHolder.class);
        repository = KoinJavaComponent.inject(CatalogService.class);
        channel = new p7.b_2(null);
        // The new CollectChannelSuspend receives this, so repository and channel are assigned
        // before this line and are visible to it.
        d9.B_2.v(((LazyHolder) getViewModel.getValue()).getViewModel(), null, null, new CollectChannelSuspend(this, null), 3);
    }
}
