/*
 * Declares storage and lookup of recent search queries. update takes a query text, while
 * getRecentQueries and search return RecentSearchQuery lists and take a limitTo count. It repeats
 * the FTS table getters of SearchDAO but does not extend that interface.
 */
package org.jw.jwlanguage.data.dao.search;

import java.util.List;

import org.jw.jwlanguage.data.model.search.RecentSearchQuery;

public interface FtsRecentQueryDAO {
	List<RecentSearchQuery> getRecentQueries(int limitTo);
	void rebuildSchema() throws Exception;
	List<RecentSearchQuery> search(String query, int limitTo);
	void update(String queryText);
	String getFtsAuxTableName();
	String getFtsTableColumnNameToSearch();
	List<String> getFtsTableColumnNames();
	List<String> getFtsTableColumnNamesNotIndexed();
	String getFtsTableName();
	String getLanguageCode();
}
