package app.core;

import org.koin.java.KoinJavaComponent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.network.CatalogService;

public final class ServiceHolder implements MarkerInterface {
    public Object job;
    public final Object repository;
    public final BehaviorSubject subject;

    public ServiceHolder() {
        Lazy getViewModel = KoinJavaComponent.inject(LazyHolder.class);
        repository = KoinJavaComponent.inject(CatalogService.class);
        subject = BehaviorSubject.create();
        // The new CollectChannelSuspend receives this, so repository and subject are assigned
        // before this line and are visible to it.
        BuildersKt.launch(((LazyHolder) getViewModel.getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectChannelSuspend(this, null));
    }
}
