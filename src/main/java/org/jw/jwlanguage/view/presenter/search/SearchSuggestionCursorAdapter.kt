/*
 * Cursor adapter for the search suggestion list that binds the suggestion text itself and styles
 * each row from extra cursor columns. The view binder handles only the text column and leaves
 * every other column to SimpleCursorAdapter's default binding. getView then sets the row's layout
 * direction from the primary language. It also uses the heading and icon columns to choose the
 * background, icon visibility and text appearance.
 */
package org.jw.jwlanguage.view.presenter.search

import android.content.Context
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.search.SearchSuggestionColumn
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.AppUtils
import timber.log.Timber

class SearchSuggestionCursorAdapter(context: Context, layout: Int, c: Cursor?, from: Array<String>, to: IntArray, flags: Int)
    : SimpleCursorAdapter(context, layout, c, from, to, flags) {

    init {
        // Returning true tells SimpleCursorAdapter the column is bound; false falls back to its
        // default binding for that column.
        viewBinder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            if (columnIndex == cursor.getColumnIndex(SearchSuggestionColumn.TEXT.columnName)) {
                val text = cursor.getString(cursor.getColumnIndex(SearchSuggestionColumn.TEXT.columnName))
                (view as? TextView)?.setText(text)
                return@ViewBinder true
            }
            false
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        ViewCompat.setLayoutDirection(view, if (LanguageState.isPrimaryLanguageRightToLeft()) ViewCompat.LAYOUT_DIRECTION_RTL else ViewCompat.LAYOUT_DIRECTION_LTR)

        // For a cursor adapter, getItem moves the shared cursor to this position and returns it,
        // so reads from cursor below read this row.
        getItem(position)?.let { item ->
            if (item is Cursor) {
                try {
                    // A HEADING value of 1 marks a section heading; any other value is an ordinary
                    // suggestion.
                    val isHeading = cursor.getInt(cursor.getColumnIndex(SearchSuggestionColumn.HEADING.columnName)) == 1
                    view.setBackgroundResource(if (isHeading) R.color.search_suggestion_color_heading else R.color.white)
                    (view.findViewById<View>(R.id.searchSuggestionItemIcon) as ImageView).run {
                        val iconResId = cursor.getInt(cursor.getColumnIndex(SearchSuggestionColumn.ICON_RESOURCE_ID.columnName))
                        // -1 in the icon column means no icon, so the image is hidden rather than
                        // left showing a recycled row's icon.
                        if (iconResId != -1) {
                            setImageDrawable(AppUtils.getDrawable(context, iconResId))
                            visibility = View.VISIBLE
                        }
                        else {
                            visibility = View.GONE
                        }
                    }
                    val textAppearanceResId = if (isHeading) R.style.JwlSearchSuggestion_Heading else R.style.JwlSearchSuggestion_Text
                    AppUtils.setTextAppearance(view.findViewById<TextView>(R.id.searchSuggestionItemText), textAppearanceResId)
                }
                catch (e: Exception) {
                    // Styling errors are only logged; the row is still returned with whatever was
                    // applied before the failure.
                    Timber.e(e)
                }
            }
        }
        return view
    }
}
