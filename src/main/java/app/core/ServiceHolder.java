package app.core;

import kotlin.Lazy;

import app.network.CatalogService;

public final class ServiceHolder implements MarkerInterface {
    public Object job;
    public final Object repository;
    public final p7.b_2 channel;

    public ServiceHolder() {
        Lazy getViewModel = p5.a_2.G(LazyHolder.class, null, 6);
        repository = p5.a_2.G(CatalogService.class, null, 6);
        channel = new p7.b_2(null);
        // The new CollectChannelSuspend receives this, so repository and channel are assigned
        // before this line and are visible to it.
        d9.B_2.v(((LazyHolder) getViewModel.getValue()).getViewModel(), null, null, new CollectChannelSuspend(this, null), 3);
    }
}
