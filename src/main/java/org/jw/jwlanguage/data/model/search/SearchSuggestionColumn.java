/*
 * Names the columns of a search suggestion row and turns a SearchSuggestion into a row of values.
 * getAllColumnNames and createRow both follow the enum's declaration order (ID, TEXT,
 * ICON_RESOURCE_ID, HEADING), so each value lands under its column name.
 */
package org.jw.jwlanguage.data.model.search;

import java.util.ArrayList;
import java.util.List;

public enum SearchSuggestionColumn
{
	ID("_id"),
	TEXT("suggest_text_1"),
	ICON_RESOURCE_ID("iconResourceId"),
	HEADING("heading");

	private final String columnName;

	SearchSuggestionColumn(final String columnName)
	{
		this.columnName = columnName;
	}

	public String getColumnName()
	{
		return this.columnName;
	}

	public static String[] getAllColumnNames()
	{
		List<String> columnNames = new ArrayList<>();
		for (SearchSuggestionColumn column: values())
		{
			columnNames.add(column.getColumnName());
		}

		return columnNames.toArray(new String[0]);
	}

	/**
	 * A heading row gets icon -1 and heading flag 1, and its own icon ID is ignored. Any other row
	 * keeps its icon ID and gets flag 0. For example, row 3 for a non-heading "apple" with icon 42
	 * becomes {3, "apple", 42, 0}.
	 */
	public static Object[] createRow(int rowId, SearchSuggestion searchSuggestion) {
		return new Object[]{
				rowId,
				searchSuggestion.getText(),
				searchSuggestion.isHeading() ? -1 : searchSuggestion.getIconResourceId(),
				searchSuggestion.isHeading() ? 1 : 0
		};
	}
}
