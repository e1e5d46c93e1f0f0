/*
 * Holds the inputs shared by the legacy search tasks; each subclass writes its own call and reads
 * these package-visible fields directly.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.model.search.FtsSearchResult;

abstract class AbstractLegacySearchTask implements Callable<FtsSearchResult> {

	String languageCode;
	String query;
	boolean exactMatch;
	/**
	 * Selects romanized text for result values in subclasses that read it.
	 */
	boolean searchRomanized;

	AbstractLegacySearchTask(final String languageCode, final String query, final boolean exactMatch, final boolean searchRomanized) {
		this.languageCode = languageCode;
		this.query = query;
		this.exactMatch = exactMatch;
		this.searchRomanized = searchRomanized;
	}
}
