/*
 * Koin component that holds four lazily resolved dependencies and a download limit copied from a
 * lesson element. Each lazy uses SYNCHRONIZED mode, so its initializer runs at most once, even
 * across threads, and only on the first getValue. getKoin hands back the global container.
 */
package app.content3;

import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

import app.content2.LessonElement;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ContentComponent implements KoinComponent {
    public final Object contentDbStore;
    public final Object languageStore;
    public final Object manifestStore;
    public final int maxDownloads;
    public final Object sceneStore;

    public ContentComponent(LessonElement lessonElement) {
        kotlin.LazyThreadSafetyMode lazyThreadMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        // Each lazy gets this component and its own index. Nothing is resolved while the
        // constructor runs.
        this.languageStore = LazyKt.lazy(lazyThreadMode, new OverlayListener(this, 27));
        this.manifestStore = LazyKt.lazy(lazyThreadMode, new OverlayListener(this, 28));
        this.sceneStore = LazyKt.lazy(lazyThreadMode, new OverlayListener(this, 29));
        // Index 0 resolves ArchiveFileStore.
        this.contentDbStore = LazyKt.lazy(lazyThreadMode, new ServiceProvider(this, 0));
        // The int is copied once, so later changes to sortOrder are not seen here.
        this.maxDownloads = lessonElement.sortOrder;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
