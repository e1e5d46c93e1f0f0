/*
 * Builds the create script for the flashcard table, where each row ties a publication element and
 * a primary and target language code to a deck. The deck and ranking ID columns take their names
 * from the deck and ranking attribute enums, so the shared key names line up across tables. The
 * class does not override getDataScripts.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public class FlashcardTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return FlashcardTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		return "create table " 
				+ "'" + getTableName() + "' (" 
				+ "'" + FlashcardTableAttribute.COLUMN_CARD_ID.getAttributeValue() + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," 
				+ "'" + FlashcardTableAttribute.COLUMN_DECK_ID.getAttributeValue() + "'" + " INTEGER NOT NULL," 
				+ "'" + FlashcardTableAttribute.COLUMN_SORT_ORDER_LIST.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(-1) + ","
				+ "'" + FlashcardTableAttribute.COLUMN_SORT_ORDER_SHUFFLE.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(-1) + ","
				+ "'" + FlashcardTableAttribute.COLUMN_RANKING_ID.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(-1) + ","
				+ "'" + FlashcardTableAttribute.COLUMN_INVERSE.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(0) + ","
				+ "'" + FlashcardTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() + "'" + " TEXT NOT NULL,"
				+ "'" + FlashcardTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue() + "'" + " TEXT NOT NULL,"
				+ "'" + FlashcardTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue() + "'" + " TEXT NOT NULL"
				+ ")";
	}
}
