package app.search;

import app.content3.CatalogRepository;
import app.content3.ContentRepository;
import app.content3.ElementRepository;
import app.content3.ExcludedContentRepository;
import app.content3.TutorialRepository;
import app.database.SQLiteDatabaseProvider;
import app.content3.LanguageRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;

/**
 * Resolves one repository or provider from the container, chosen by index. The worker argument is
 * not stored.
 */
public final class SearchDependencyLookup extends Lambda implements Function0 {
    public final int index;

    public SearchDependencyLookup(RebuildSearchDatabasesWorker worker, int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // 0 is the database provider, 1 content, 2 catalog, 3 element, 4 tutorial and 5 excluded
        // content. Any other index, negative ones included, resolves the language repository.
        switch (index) {
            case 0:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SQLiteDatabaseProvider.class));
            case 1:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentRepository.class));
            case 2:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogRepository.class));
            case 3:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ElementRepository.class));
            case 4:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TutorialRepository.class));
            case 5:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class));
            default:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageRepository.class));
        }
    }
}
