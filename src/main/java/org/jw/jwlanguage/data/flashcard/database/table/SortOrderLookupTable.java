/*
 * Defines the lookup table of card sort orders and the SQL that seeds it. getDataScripts produces
 * two inserts, LIST then SHUFFLE, each with a sort position taken from a counter, an English
 * default label and a localization key. createInsertStatement puts every value into one insert,
 * with the text values in single quotes.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.lookup.SortOrder;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public class SortOrderLookupTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return SortOrderLookupTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		return "create table " 
				+ "'" + getTableName() + "' (" 
				+ "'" + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER_LOOKUP_ID.getAttributeValue() + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," 
				+ "'" + SortOrderLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + "'" + " TEXT NOT NULL," 
				+ "'" + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(0) + ","
				+ "'" + SortOrderLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + "'" + " TEXT NOT NULL,"
				+ "'" + SortOrderLookupTableAttribute.COLUMN_STRING_KEY.getAttributeValue() + "'" + " TEXT NOT NULL"
				+ ")";
	}

	@Override
	public List<String> getDataScripts() {
		List<String> sqlStatements = new ArrayList<String>();

		// Post-increment gives LIST position 0 and SHUFFLE position 1, so the order of the calls
		// below sets the stored order.
		int sortOrder = 0;

		SortOrder order = SortOrder.LIST;
		sqlStatements.add(createInsertStatement(order, sortOrder++, LocalizationTableKey.LESSON_SETTINGS_ORDER_LIST.getEnglishDefault(), LocalizationTableKey.LESSON_SETTINGS_ORDER_LIST));
		sqlStatements.add(createInsertStatement(SortOrder.SHUFFLE, sortOrder++, LocalizationTableKey.LESSON_SETTINGS_ORDER_SHUFFLE.getEnglishDefault(), LocalizationTableKey.LESSON_SETTINGS_ORDER_SHUFFLE));

		return sqlStatements;
	}


	/**
	 * The natural key comes from the SortOrder constant, the label column gets the English default
	 * text, and stringKey holds the localization key's value; LIST, for example, is inserted with
	 * sortOrder 0.
	 */
	private static String createInsertStatement(SortOrder sortOrderEnum, int sortOrder, String label, LocalizationTableKey stringKey) {
		return "insert into " 
				+ SortOrderLookupTableAttribute.TABLE.getAttributeValue() +  "(" 
				+ SortOrderLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ","
				+ SortOrderLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ","
				+ SortOrderLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + ","
				+ SortOrderLookupTableAttribute.COLUMN_STRING_KEY.getAttributeValue()
				+ ") values ('"
				+ sortOrderEnum.getNaturalKey() + "',"
				+ sortOrder + ",'"
				+ label + "','"
				+ stringKey.getKeyValue()
				+ "');";
	}
}
