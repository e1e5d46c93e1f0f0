/*
 * Resolves one search dependency from the global Koin container each time it is invoked, working
 * as a no-argument function that returns the instance. The index fixed at construction picks the
 * type to fetch, and every call does a fresh lookup.
 */
package app.search;

import app.content3.CatalogRepository;
import app.content3.ContentRepository;
import app.content3.ElementStore;
import app.content3.ExcludedContentRepository;
import app.content3.TutorialRepository;
import search.DatabaseProvider;
import app.content3.LanguageRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;

public final class SearchDependencyLookup extends Lambda implements Function0 {
    /**
     * Chooses the type to resolve. Values 0 to 5 map to the cases below, and any other value,
     * negative ones included, resolves LanguageRepository.
     */
    public final int index;

    public SearchDependencyLookup(RebuildSearchDatabasesWorker worker, int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each lookup passes no qualifier and no parameters. Koin throws if it has not been
        // started or if the type has no definition.
        switch (index) {
            case 0:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, null);
            case 1:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null);
            case 2:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogRepository.class), null, null);
            case 3:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ElementStore.class), null, null);
            case 4:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TutorialRepository.class), null, null);
            case 5:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class), null, null);
            default:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageRepository.class), null, null);
        }
    }
}
