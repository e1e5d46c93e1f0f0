/*
 * Value type for one search result term, carrying its result type, language, entity type, text,
 * column, and document and occurrence counts. Equality, hashing, toString and ordering each cover
 * all eight fields in the same order. Only resultType, languageCode and entityType are
 * null-checked; languageName, term and columnNbr may be null.
 */
package app.search2;

import org.jw.jwlanguage.data.model.publication.EntityType;
import kotlin.jvm.internal.Intrinsics;
import app.search.SearchResultType;


public final class SearchTerm implements Comparable<SearchTerm> {
    /**
     * Shared SuggestionMerger instance; its merge method is static, so this instance holds no
     * state of its own.
     */
    public static final SuggestionMerger Companion = new SuggestionMerger();
    public final SearchResultType resultType;
    public final String languageCode;
    public final String languageName;
    public final EntityType entityType;
    public final String term;
    public final String columnNbr;
    public final int nbrDocuments;
    public final int nbrOccurrences;

    public SearchTerm(SearchResultType resultType, String languageCode, String languageName, EntityType entityType, String term, String columnNbr, int nbrDocuments, int nbrOccurrences) {
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        this.resultType = resultType;
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.entityType = entityType;
        this.term = term;
        this.columnNbr = columnNbr;
        this.nbrDocuments = nbrDocuments;
        this.nbrOccurrences = nbrOccurrences;
    }

    @Override // java.lang.Comparable
    public int compareTo(SearchTerm other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Fields are compared in declaration order and the first non-zero result wins; resultType
        // is compared by its typeIndex, and a null field sorts before a non-null one. Example: two
        // terms alike except for nbrDocuments 3 versus 7 are ordered by that field, 3 first.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, SuggestionSelector.SEARCH_TERM_RESULT_TYPE, SuggestionSelector.SEARCH_TERM_LANGUAGE_CODE, SuggestionSelector.SEARCH_TERM_LANGUAGE_NAME, SuggestionSelector.SEARCH_TERM_ENTITY_TYPE, SuggestionSelector.SEARCH_TERM_TERM, SuggestionSelector.SEARCH_TERM_COLUMN_NBR, SuggestionSelector.SEARCH_TERM_NBR_DOCUMENTS, SuggestionSelector.SEARCH_TERM_NBR_OCCURRENCES);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchTerm)) {
            return false;
        }
        SearchTerm searchTerm = (SearchTerm) other;
        // resultType and entityType are compared by reference, the other object fields by equals,
        // which treats two nulls as equal.
        if (this.resultType == searchTerm.resultType && Intrinsics.areEqual(this.languageCode, searchTerm.languageCode) && Intrinsics.areEqual(this.languageName, searchTerm.languageName) && this.entityType == searchTerm.entityType && Intrinsics.areEqual(this.term, searchTerm.term) && Intrinsics.areEqual(this.columnNbr, searchTerm.columnNbr) && this.nbrDocuments == searchTerm.nbrDocuments && this.nbrOccurrences == searchTerm.nbrOccurrences) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, with 0 for
        // a null field, and int overflow wraps around. Example: with the first three hashes 1, 2
        // and 0, languageHash is ((1*31+2)*31+0)*31 = 31713.
        int languageHash = ((((this.resultType.hashCode() * 31) + java.util.Objects.hashCode(this.languageCode)) * 31) + java.util.Objects.hashCode(this.languageName)) * 31;
        int termHash = (((((this.entityType.hashCode() + languageHash) * 31) + java.util.Objects.hashCode(this.term)) * 31) + java.util.Objects.hashCode(this.columnNbr)) * 31;
        // Objects.hashCode boxes nbrDocuments, and an Integer's hash is its own value, so this
        // matches Integer.hashCode.
        int documentsHash = ((termHash) + java.util.Objects.hashCode(this.nbrDocuments)) * 31;
        return Integer.hashCode(this.nbrOccurrences) + documentsHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchTerm(resultType=");
        sb.append(this.resultType);
        sb.append(", languageCode=");
        sb.append(this.languageCode);
        sb.append(", languageName=");
        sb.append(this.languageName);
        sb.append(", entityType=");
        sb.append(this.entityType);
        sb.append(", term=");
        sb.append(this.term);
        sb.append(", columnNbr=");
        sb.append(this.columnNbr);
        sb.append(", nbrDocuments=");
        sb.append(this.nbrDocuments);
        sb.append(", nbrOccurrences=");
        return sb.append(this.nbrOccurrences).append(")").toString();
    }
}
