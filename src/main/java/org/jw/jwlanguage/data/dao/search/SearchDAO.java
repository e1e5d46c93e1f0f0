/*
 * Declares the per-language full-text search contract that AbstractSearchDAO implements: an FTS4
 * table plus its fts4aux terms table, both rebuilt by rebuildSchema. Each row has a visible flag
 * set per entity key, and search only returns visible rows.
 */
package org.jw.jwlanguage.data.dao.search;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;
import org.jw.jwlanguage.data.model.search.SearchTerm;

public interface SearchDAO {
	EntityType getEntityType();
	String getFtsTableColumnNameToSearch();
	String getFtsAuxTableName();
	List<String> getFtsTableColumnNames();
	List<String> getFtsTableColumnNamesNotIndexed();
	String getFtsTableName();
	String getLanguageCode();
	SearchResultType getSearchResultType();
	boolean isRomanized();
	void rebuildSchema() throws Exception;
	/**
	 * When fullQuery is true, no trailing * is added to the query, but any % in it is still
	 * replaced by *.
	 */
	FtsSearchResult search(String query, boolean fullQuery);
	int delete(Set<String> entityKeys);
	List<SearchTerm> searchTerms(String query);
	void updateAllToVisible();
	void updateVisibility(Set<String> entityKeys, boolean visible);
}
