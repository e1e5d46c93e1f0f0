package org.jw.jwlanguage.data.manager;

import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

import org.jw.jwlanguage.data.model.search.SearchResult;

/**
 * IntentTaskManager also has methods named rebuildSearchContent and updateSearchContentVisibility,
 * but those return an int.
 */
public interface SearchManager
{
    /**
     * language selects the search database, and openReadOnly chooses the access mode for the
     * returned handle.
     */
    SQLiteDatabase getSearchDatabase(String language, boolean openReadOnly);
    void saveRecentQuery(String query);
    void navigateToSearchResult(SearchResult searchResult);
    /**
     * Boolean capability check for FTS. Callers can test it before building full-text queries.
     */
    boolean isFtsSupported();

    /**
     * Run or re-run the indexation for the search.
     */
    void rebuildSearchContent();

    /**
     * Run or re-run the indexation for the search for the given languages.
     * @param languages Languages to (re)index.
     */
    void rebuildSearchContent(Set<String> languages);

    /**
     * Notify the search indexation module of a content update, in case some entries are no longer available
     */
    void updateSearchContentVisibility(Set<String> languages);

    /**
     * Resolve the tokenizer to be used, depending on the current user language.
     * @param languageCode The language code of the current user language.
     * @return The tokenizer to use.
     */
    String getLanguageTokenizer(String languageCode);

    /**
     * Resolve the romanized tokenizer to be used.
     * @return The tokenizer to use.
    */
    String getRomanizedTokenizer();
}
