/*
 * Feeds two lists of search terms, which differ only in text and occurrence count, through the
 * suggestion merger and checks the merged size and order.
 */
package app.search2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.search.SearchResultType;
import org.jw.jwlanguage.data.model.publication.EntityType;

public class SuggestionMergerTest {
    private static SearchTerm term(String text, int occurrences) {
        return new SearchTerm(SearchResultType.DOCUMENTS_HEADING, "en", "English", EntityType.LANGUAGE, text, "1", 1, occurrences);
    }

    /** First-list entries replace same-text ones, blanks are dropped, and the most occurrences come first. */
    @Test
    public void mergesByTermAndSortsByOccurrencesDescending() {
        SearchTerm bPrime = term("b", 3);
        ArrayList<SearchTerm> first = new ArrayList<>(Arrays.asList(bPrime, term("c", 2), term(" ", 9)));
        ArrayList<SearchTerm> second = new ArrayList<>(Arrays.asList(term("a", 1), term("b", 5)));
        // First holds b(3), c(2) and a blank term (9); second holds a(1) and b(5). The blank is
        // dropped despite its 9, b(3) wins over b(5), leaving b 3, c 2, a 1.
        List<?> merged = SuggestionMerger.mergeSuggestions$sortSuggestions(first, second);
        assertEquals(3, merged.size());
        assertEquals(bPrime, merged.get(0));
        assertEquals("c", ((SearchTerm) merged.get(1)).term);
        assertEquals("a", ((SearchTerm) merged.get(2)).term);
    }
}
