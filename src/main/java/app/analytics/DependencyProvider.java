/*
 * Supplies values for lazy initializers by switching on index. 0 builds a new ArrayList and 1 a
 * new PageViewTimer. 2 to 9 each fetch one fixed type from the global Koin context. Any other
 * index fetches ArchiveFileStore. AnalyticsEventQueue shares the static instances for 0 and 1,
 * while AnalyticsTracker creates instances 2 to 10.
 */
package app.analytics;

import app.elbenix.ContentInstaller;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.network.CellularMonitor;

import app.content3.ArchiveFileStore;
import app.content3.EventBus;
import app.content3.ValueSource;

import app.core.AppConfig;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LazyHolder;

public final class DependencyProvider extends Lambda implements Function0 {
    public static final DependencyProvider ARRAY_LIST_FACTORY = new DependencyProvider(0, 0);
    /**
     * Sharing these static instances is fine because invoke builds a fresh object on every call
     * for indexes 0 and 1.
     */
    public static final DependencyProvider PAGE_TIMER_FACTORY = new DependencyProvider(0, 1);
    public final int index;

    public DependencyProvider(int arity, int index) {
        super(arity);
        this.index = index;
    }

    public DependencyProvider(AnalyticsTracker tracker, int index) {
        // Arity zero matches the no-argument invoke of Function0.
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The default branch covers 10 and also any out-of-range index, negatives included.
        switch (index) {
            case 0:
                return new ArrayList<>();
            case 1:
                return new PageViewTimer();
            case 2:
                // KoinJavaComponent.get resolves on every call; single resolution comes only from
                // the lazy that wraps this provider.
                return org.koin.java.KoinJavaComponent.get(LazyHolder.class);
            case 3:
                return org.koin.java.KoinJavaComponent.get(ContentRepository.class);
            case 4:
                return org.koin.java.KoinJavaComponent.get(CellularMonitor.class);
            case 5:
                return org.koin.java.KoinJavaComponent.get(ContentLoader.class);
            case 6:
                return org.koin.java.KoinJavaComponent.get(AppConfig.class);
            case 7:
                return org.koin.java.KoinJavaComponent.get(ContentInstaller.class);
            case 8:
                return org.koin.java.KoinJavaComponent.get(ValueSource.class);
            case 9:
                return org.koin.java.KoinJavaComponent.get(EventBus.class);
            default:
                return org.koin.java.KoinJavaComponent.get(ArchiveFileStore.class);
        }
    }
}
