/*
 * Refreshes search suggestions for a query. On an IO thread it refills the caller's suggestion
 * list with recent queries (limit argument 7), then general suggestions (limit argument 10), and
 * copies them into a MatrixCursor. On the main thread it swaps that cursor into the adapter.
 */
package org.jw.jwlanguage.task.ui

import android.database.MatrixCursor
import androidx.cursoradapter.widget.SimpleCursorAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.model.search.SearchSuggestion
import org.jw.jwlanguage.data.model.search.SearchSuggestionColumn
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.task.content.fts.search.SearchRecentQueriesTask
import org.jw.jwlanguage.task.content.fts.search.SearchSuggestionsTask
import timber.log.Timber

/**
 * This task is used to show search suggestions for a query.
 */
class ShowSearchSuggestionsUiTask {
    companion object {
        @JvmStatic
        fun execute(cursorAdapter: SimpleCursorAdapter?, searchSuggestions: MutableList<SearchSuggestion>?, query: String?) {
            // Any null argument makes the call a no-op.
            if (cursorAdapter==null || searchSuggestions==null || query==null) return
            Single.fromCallable {
                val searchSuggestionsCursor = MatrixCursor(SearchSuggestionColumn.getAllColumnNames())
                try {
                    // Clearing first keeps results from earlier queries from piling up. Note that
                    // the caller's list is mutated on the IO thread.
                    searchSuggestions.clear()
                    searchSuggestions.addAll(
                        SearchRecentQueriesTask.create(LanguageState.getPrimaryLanguageCode(), query, 7).call())
                    searchSuggestions.addAll(SearchSuggestionsTask.create(query, 10).call())
                } catch (e: Exception) {
                    Timber.e(e)
                }
                for (i in searchSuggestions.indices) {
                    if (i in 0..<searchSuggestions.size) {
                        // Each row is built from the suggestion's position and the suggestion
                        // itself.
                        searchSuggestionsCursor.addRow(SearchSuggestionColumn.createRow(i, searchSuggestions[i]))
                    }
                }
                searchSuggestionsCursor
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { cursor -> cursorAdapter.changeCursor(cursor) }
        }
    }
}
