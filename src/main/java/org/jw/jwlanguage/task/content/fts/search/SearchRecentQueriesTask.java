/*
 * Loads recent search queries for a primary language and puts a translated heading row at the
 * front. call() asks the recent-query DAO for the latest queries when the typed query is blank, or
 * for queries matching it otherwise, both capped by limit. The heading is inserted only when
 * something came back, so an empty list stays empty. A blank language code returns an empty list,
 * and any exception is logged instead of thrown.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.search.RecentSearchQuery;
import org.jw.jwlanguage.data.model.ui.LanguageState;

import timber.log.Timber;

public class SearchRecentQueriesTask implements Callable<List<RecentSearchQuery>> {

    private final String primaryLanguageCode;

    private final String query;

    /**
     * Passed unchanged to both DAO calls as the maximum number of queries to return.
     */
    private final int limit;

    public static SearchRecentQueriesTask create(String primaryLanguageCode, String query, int limit) {
        return new SearchRecentQueriesTask(primaryLanguageCode, query, limit);
    }

    private SearchRecentQueriesTask(String primaryLanguageCode, String query, int limit) {
        this.primaryLanguageCode = primaryLanguageCode;
        this.query = query;
        this.limit = limit;
    }

    @Override
    public List<RecentSearchQuery> call() throws Exception {
        List<RecentSearchQuery> results = new ArrayList<>();
        try {
            if (StringUtils.isNotBlank(primaryLanguageCode)) {
                if (StringUtils.isBlank(query)) {
                    // results now refers to the DAO's own list, so the heading insert below works
                    // on that list.
                    results = SearchDaoFactory.getFtsRecentQueryDAO(primaryLanguageCode).getRecentQueries(limit);
                }
                else {
                    results = SearchDaoFactory.getFtsRecentQueryDAO(primaryLanguageCode).search(query, limit);
                }

                if (!results.isEmpty()) {
                    // Add recent header to beginning of results
                    String recentHeading = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_RECENT);
                    // If the DAO's list does not accept inserts, the catch logs the error and that
                    // list is returned without a heading.
                    results.add(0, RecentSearchQuery.Companion.createHeading(recentHeading));
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Exception when searching recent queries");
        }
        return results;
    }

}
