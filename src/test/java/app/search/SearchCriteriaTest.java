/*
 * Checks how SearchCriteria derives its wildcard query and minimum-length flag from a raw query:
 * the query is trimmed, and a trailing percent sign is added only when exact match is off and none
 * is present yet.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchCriteriaTest {

    private static SearchCriteria criteria(String query, boolean exactMatch) {
        return new SearchCriteria(query, exactMatch, true, true, true, true, true, true, true);
    }

    @Test
    public void prefixSearchAddsWildcardUnlessExactOrAlreadyWildcarded() {
        assertEquals("bread%", criteria("  bread ", false).wildcardQuery.getValue());
        assertEquals("bread", criteria("  bread ", true).wildcardQuery.getValue());
        assertEquals("br%ad", criteria("br%ad", false).wildcardQuery.getValue());
        // " ab " trims to two characters and fails the minimum, while "abc" with three passes.
        assertFalse((Boolean) criteria(" ab ", false).hasMinimumLength.getValue());
        assertTrue((Boolean) criteria("abc", false).hasMinimumLength.getValue());
    }
}
