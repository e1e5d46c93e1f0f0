/*
 * Builds the Searched analytics event from one search: the raw query text, whether an exact search
 * was requested, and how many phrases matched. The flag becomes "true" or "false" through
 * Boolean.toString, and the count becomes a decimal string; for example, 0 matches sends "0".
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;

public class SearchQueryAnalyticsEvent extends AbstractJWLAnalyticsEvent {

    public static SearchQueryAnalyticsEvent create(String searchQuery, boolean exactSearch, int nbrPhrasesFound) {
        Map<String, String> attributes = new TreeMap<>();
        attributes.put(EventAttribute.SEARCH_QUERY.getKey(), searchQuery);
        attributes.put(EventAttribute.SEARCH_EXACT.getKey(), Boolean.toString(exactSearch));
        attributes.put(EventAttribute.NBR_PHRASES_FOUND.getKey(), Integer.toString(nbrPhrasesFound));
        return new SearchQueryAnalyticsEvent(attributes);
    }

    private SearchQueryAnalyticsEvent(Map<String, String> attributes) {
        super(EventType.Searched, attributes);
    }

}
