package app.ui;

import java.util.Comparator;

import app.search2.SearchTerm;

/**
 * The app's comparators merged into one class and picked by id. Only the ids callers use are here:
 * 23 orders search-term suggestions by occurrence count, most occurrences first (the merged
 * suggestions of SuggestionMerger, as the older SearchTerm.sortByNbrOccurrences did).
 */
public final class ComparatorLambda implements Comparator<Object> {
    public final int id;

    public ComparatorLambda(int id) {
        this.id = id;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.id) {
            case 23:
                return Integer.compare(((SearchTerm) b).nbrOccurrences, ((SearchTerm) a).nbrOccurrences);
            default:
                throw new IllegalStateException("no comparator " + this.id);
        }
    }
}
