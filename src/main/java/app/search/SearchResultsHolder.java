package app.search;

import app.content3.ArchiveFileStore;
import app.content3.ContentRepository;
import app.content3.DetailsBinding;
import app.content3.FileType;
import app.content3.HistoryProvider;
import app.content3.MediaRepository;
import app.content3.ObserveContentAction;
import app.content3.ValueSource;
import app.core.ContentLoader;
import app.core.StringResolver;
import app.dispatch.ActionDispatcher;
import app.downloads.LocalizedStringDictionary;
import app.network.CatalogService;

import java.util.Map;

/**
 * The complete outcome of one search: the criteria, the category map, the six result groups and a
 * total. Instances are treated as values.
 */
public final class SearchResultsHolder {
    public static final SearchResultsBuilder Companion = new SearchResultsBuilder();
    /**
     * These handles are obtained once when the class is initialized and are shared by every
     * instance. A change here affects all holders.
     */
    public static final Object valueSource = p5.a_2.G(ValueSource.class, null, 6);
    public static final Object historyProvider = p5.a_2.G(HistoryProvider.class, null, 6);
    public static final Object mediaRepository = p5.a_2.G(MediaRepository.class, null, 6);
    public static final Object fileType = p5.a_2.G(FileType.class, null, 6);
    public static final Object detailsBinding = p5.a_2.G(DetailsBinding.class, null, 6);
    public static final Object contentRepository = p5.a_2.G(ContentRepository.class, null, 6);
    public static final Object observeContentAction = p5.a_2.G(ObserveContentAction.class, null, 6);
    public static final Object archiveFileStore = p5.a_2.G(ArchiveFileStore.class, null, 6);
    public static final Object stringResolver = p5.a_2.G(StringResolver.class, null, 6);
    public static final Object contentLoader = p5.a_2.G(ContentLoader.class, null, 6);
    public static final Object catalogService = p5.a_2.G(CatalogService.class, null, 6);

    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;

    public final SearchCriteria criteria;

    /**
     * equals calls equals on this map directly, so it must not be null when two holders are
     * compared.
     */
    public final Object allCategoriesByCategoryId;

    public final Y8.b_2 summaryResults;

    public final Y8.b_2 documentSearchResults;

    public final Y8.b_2 pictureElementSearchResults;

    public final Y8.b_2 sceneElementSearchResults;

    public final Y8.b_2 phraseElementSearchResults;

    public final Y8.b_2 sentencePermutationSearchResults;

    /**
     * Stored exactly as given. It is not recomputed from the six result groups here, so callers
     * must keep it consistent.
     */
    public final int totalResults;

    public final r7.p_2 lazyResults;

    /**
     * Arguments are taken as given. Every argument except allCategoriesByCategoryId and
     * totalResults is passed through F7.l_2.e first.
     */
    public SearchResultsHolder(LocalizedStringDictionary primaryLanguageLocalizedStrings, SearchCriteria criteria, Map allCategoriesByCategoryId, Y8.b_2 summaryResults, Y8.b_2 documentSearchResults, Y8.b_2 pictureElementSearchResults, Y8.b_2 sceneElementSearchResults, Y8.b_2 phraseElementSearchResults, Y8.b_2 sentencePermutationSearchResults, int totalResults) {
        F7.l_2.e(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        F7.l_2.e(criteria, "criteria");
        F7.l_2.e(summaryResults, "summaryResults");
        F7.l_2.e(documentSearchResults, "documentSearchResults");
        F7.l_2.e(pictureElementSearchResults, "pictureElementSearchResults");
        F7.l_2.e(sceneElementSearchResults, "sceneElementSearchResults");
        F7.l_2.e(phraseElementSearchResults, "phraseElementSearchResults");
        F7.l_2.e(sentencePermutationSearchResults, "sentencePermutationSearchResults");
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
        // lazyResults is derived from this holder. It is left out of equals, hashCode and
        // toString, so two equal holders may build it separately.
        this.lazyResults = r7.a_2.d(new ActionDispatcher(3, this));
    }

    /**
     * Compares the ten constructor fields in constructor order. The category map uses its own
     * equals, and the other objects use F7.l_2.a.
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
        if (!F7.l_2.a(this.primaryLanguageLocalizedStrings, searchResultsHolder.primaryLanguageLocalizedStrings)) {
            return false;
        }
        if (!F7.l_2.a(this.criteria, searchResultsHolder.criteria)) {
            return false;
        }
        if (!this.allCategoriesByCategoryId.equals(searchResultsHolder.allCategoriesByCategoryId)) {
            return false;
        }
        if (!F7.l_2.a(this.summaryResults, searchResultsHolder.summaryResults)) {
            return false;
        }
        if (!F7.l_2.a(this.documentSearchResults, searchResultsHolder.documentSearchResults)) {
            return false;
        }
        if (!F7.l_2.a(this.pictureElementSearchResults, searchResultsHolder.pictureElementSearchResults)) {
            return false;
        }
        if (!F7.l_2.a(this.sceneElementSearchResults, searchResultsHolder.sceneElementSearchResults)) {
            return false;
        }
        if (!F7.l_2.a(this.phraseElementSearchResults, searchResultsHolder.phraseElementSearchResults)) {
            return false;
        }
        if (!F7.l_2.a(this.sentencePermutationSearchResults, searchResultsHolder.sentencePermutationSearchResults)) {
            return false;
        }
        if (this.totalResults != searchResultsHolder.totalResults) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same ten fields as equals with factor 31, starting from the strings and
        // criteria. totalResults is added last, which keeps hashCode consistent with equals.
        return Integer.hashCode(this.totalResults) + com.google.android.gms.internal.measurement.P.e(this.sentencePermutationSearchResults, com.google.android.gms.internal.measurement.P.e(this.phraseElementSearchResults, com.google.android.gms.internal.measurement.P.e(this.sceneElementSearchResults, com.google.android.gms.internal.measurement.P.e(this.pictureElementSearchResults, com.google.android.gms.internal.measurement.P.e(this.documentSearchResults, com.google.android.gms.internal.measurement.P.e(this.summaryResults, p3.b_2.g((this.criteria.hashCode() + (this.primaryLanguageLocalizedStrings.hashCode() * 31)) * 31, this.allCategoriesByCategoryId, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The printed name is SearchOutcome rather than the class name, so logs and tests matching
        // on text see that label.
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
        return K8.H_2.h(sb, this.totalResults, ")");
    }
}
