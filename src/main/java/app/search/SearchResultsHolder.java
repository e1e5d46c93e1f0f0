/*
 * Bundles the finished output of one search. It holds the criteria that produced it, localized
 * strings for the primary language, a category map, six immutable result lists and a total count.
 * The class-level statics resolve services from Koin through inject, which yields lazy handles, so
 * no service is looked up until it is first read. Value equality, hashing and the text form cover
 * only the ten constructor values; lazyResults is left out.
 */
package app.search;

import app.content3.ArchiveFileStore;
import app.content3.ContentRepository;
import app.audio2.DetailsBinding;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content3.CategorySource;
import app.content3.MediaRepository;
import app.content3.ObserveContentAction;
import app.content3.ValueSource;
import app.core.ContentLoader;
import app.core.StringResolver;
import app.dispatch.ActionDispatcher;
import app.downloads.LocalizedStringDictionary;
import app.network.CatalogService;

import java.util.Map;

public final class SearchResultsHolder {
    /**
     * Companion is a SearchResultsBuilder, the type whose suspend build methods the continuation
     * classes resume.
     */
    public static final SearchResultsBuilder Companion = new SearchResultsBuilder();
    /**
     * Each inject call returns a kotlin Lazy, typed here as Object, so a caller has to cast before
     * reading. The Koin lookup happens on the first getValue, not at class load.
     */
    public static final Object valueSource = org.koin.java.KoinJavaComponent.inject(ValueSource.class);
    public static final Object historyProvider = org.koin.java.KoinJavaComponent.inject(CategorySource.class);
    public static final Object mediaRepository = org.koin.java.KoinJavaComponent.inject(MediaRepository.class);
    public static final Object fileType = org.koin.java.KoinJavaComponent.inject(FileType.class);
    public static final Object detailsBinding = org.koin.java.KoinJavaComponent.inject(DetailsBinding.class);
    public static final Object contentRepository = org.koin.java.KoinJavaComponent.inject(ContentRepository.class);
    public static final Object observeContentAction = org.koin.java.KoinJavaComponent.inject(ObserveContentAction.class);
    public static final Object archiveFileStore = org.koin.java.KoinJavaComponent.inject(ArchiveFileStore.class);
    public static final Object stringResolver = org.koin.java.KoinJavaComponent.inject(StringResolver.class);
    public static final Object contentLoader = org.koin.java.KoinJavaComponent.inject(ContentLoader.class);
    public static final Object catalogService = org.koin.java.KoinJavaComponent.inject(CatalogService.class);

    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;

    public final SearchCriteria criteria;

    /**
     * Typed Object but filled from the constructor's Map argument. Unlike the other references, it
     * is not null-checked.
     */
    public final Object allCategoriesByCategoryId;

    /**
     * Results are kept in six lists, one per kind of hit. totalResults is passed in separately and
     * is not computed from their sizes here.
     */
    public final kotlinx.collections.immutable.ImmutableList summaryResults;

    public final kotlinx.collections.immutable.ImmutableList documentSearchResults;

    public final kotlinx.collections.immutable.ImmutableList pictureElementSearchResults;

    public final kotlinx.collections.immutable.ImmutableList sceneElementSearchResults;

    public final kotlinx.collections.immutable.ImmutableList phraseElementSearchResults;

    public final kotlinx.collections.immutable.ImmutableList sentencePermutationSearchResults;

    public final int totalResults;

    /**
     * Built by an ActionDispatcher with kind 3 that holds this holder. It is not part of equals,
     * hashCode or toString.
     */
    public final kotlin.Lazy lazyResults;

    /**
     * Arguments are taken as given. Every argument except allCategoriesByCategoryId and
     * totalResults is passed through Intrinsics.checkNotNullParameter first.
     */
    public SearchResultsHolder(LocalizedStringDictionary primaryLanguageLocalizedStrings, SearchCriteria criteria, Map allCategoriesByCategoryId, kotlinx.collections.immutable.ImmutableList summaryResults, kotlinx.collections.immutable.ImmutableList documentSearchResults, kotlinx.collections.immutable.ImmutableList pictureElementSearchResults, kotlinx.collections.immutable.ImmutableList sceneElementSearchResults, kotlinx.collections.immutable.ImmutableList phraseElementSearchResults, kotlinx.collections.immutable.ImmutableList sentencePermutationSearchResults, int totalResults) {
        // These checks run before any field is set, so a null argument throws and no holder is
        // returned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(criteria, "criteria");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summaryResults, "summaryResults");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentSearchResults, "documentSearchResults");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pictureElementSearchResults, "pictureElementSearchResults");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneElementSearchResults, "sceneElementSearchResults");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phraseElementSearchResults, "phraseElementSearchResults");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sentencePermutationSearchResults, "sentencePermutationSearchResults");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.criteria = criteria;
        this.allCategoriesByCategoryId = allCategoriesByCategoryId;
        this.summaryResults = summaryResults;
        this.documentSearchResults = documentSearchResults;
        this.pictureElementSearchResults = pictureElementSearchResults;
        this.sceneElementSearchResults = sceneElementSearchResults;
        this.phraseElementSearchResults = phraseElementSearchResults;
        this.sentencePermutationSearchResults = sentencePermutationSearchResults;
        this.totalResults = totalResults;
        // this is passed only after every field is assigned, so anything ActionDispatcher reads
        // from it during construction is already set.
        this.lazyResults = kotlin.LazyKt.lazy(new ActionDispatcher(3, this));
    }

    /**
     * Compares the ten constructor fields in constructor order. The category map uses its own
     * equals, and the other objects use Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsHolder)) {
            return false;
        }
        SearchResultsHolder searchResultsHolder = (SearchResultsHolder) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, searchResultsHolder.primaryLanguageLocalizedStrings)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.criteria, searchResultsHolder.criteria)) {
            return false;
        }
        // This direct equals call needs a non-null map on this side; the other holder's map may be
        // null.
        if (!this.allCategoriesByCategoryId.equals(searchResultsHolder.allCategoriesByCategoryId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.summaryResults, searchResultsHolder.summaryResults)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.documentSearchResults, searchResultsHolder.documentSearchResults)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pictureElementSearchResults, searchResultsHolder.pictureElementSearchResults)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sceneElementSearchResults, searchResultsHolder.sceneElementSearchResults)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.phraseElementSearchResults, searchResultsHolder.phraseElementSearchResults)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentencePermutationSearchResults, searchResultsHolder.sentencePermutationSearchResults)) {
            return false;
        }
        // The count is compared last as a plain int, so two holders with equal lists but different
        // totals are unequal.
        if (this.totalResults != searchResultsHolder.totalResults) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same ten values as equals with multiplier 31. It starts from the localized
        // strings times 31 plus the criteria, whose hashCode is called directly, as the
        // constructor's null checks allow. totalResults is added after the final multiply, and
        // Objects.hashCode maps a null map or list to 0.
        return Integer.hashCode(this.totalResults) + (((((((((((((((this.criteria.hashCode() + (this.primaryLanguageLocalizedStrings.hashCode() * 31)) * 31) + java.util.Objects.hashCode(this.allCategoriesByCategoryId)) * 31) + java.util.Objects.hashCode(this.summaryResults)) * 31) + java.util.Objects.hashCode(this.documentSearchResults)) * 31) + java.util.Objects.hashCode(this.pictureElementSearchResults)) * 31) + java.util.Objects.hashCode(this.sceneElementSearchResults)) * 31) + java.util.Objects.hashCode(this.phraseElementSearchResults)) * 31) + java.util.Objects.hashCode(this.sentencePermutationSearchResults)) * 31;
    }

    @Override
    public final String toString() {
        // The text starts with "SearchOutcome(" and lists the ten constructor values in order.
        // lazyResults is never printed, so printing does not force it.
        StringBuilder sb = new StringBuilder("SearchOutcome(primaryLanguageLocalizedStrings=");
        sb.append(this.primaryLanguageLocalizedStrings);
        sb.append(", criteria=");
        sb.append(this.criteria);
        sb.append(", allCategoriesByCategoryId=");
        sb.append(this.allCategoriesByCategoryId);
        sb.append(", summaryResults=");
        sb.append(this.summaryResults);
        sb.append(", documentSearchResults=");
        sb.append(this.documentSearchResults);
        sb.append(", pictureElementSearchResults=");
        sb.append(this.pictureElementSearchResults);
        sb.append(", sceneElementSearchResults=");
        sb.append(this.sceneElementSearchResults);
        sb.append(", phraseElementSearchResults=");
        sb.append(this.phraseElementSearchResults);
        sb.append(", sentencePermutationSearchResults=");
        sb.append(this.sentencePermutationSearchResults);
        sb.append(", totalResults=");
        return sb.append(this.totalResults).append(")").toString();
    }
}
