/*
 * Builds the create script for FlashcardDeck, which has no seed rows.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public class FlashcardDeckTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return FlashcardDeckTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {

		final StringBuilder sqlScript = new StringBuilder();
						
		sqlScript.append("create table '").append(getTableName()).append("' (");
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue()).append("' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_LABEL.getAttributeValue()).append("' TEXT NOT NULL,");
		// New decks default to 1 here.
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_AUTO_ADD_INVERSE_CARD.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(1)).append(",");
		// This column, the label and the two language codes are NOT NULL with no default, so an
		// insert that leaves any of them out fails.
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_RANKING_STRATEGY_ID.getAttributeValue()).append("' INTEGER NOT NULL,");
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_LANG_CODE_PRIMARY.getAttributeValue()).append("' TEXT NOT NULL,");
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_LANG_CODE_TARGET.getAttributeValue()).append("' TEXT NOT NULL,");
		// Defaults to 0. SQLite's AUTOINCREMENT IDs in ZentaBex start at 1, so 0 matches no
		// generated row.
		sqlScript.append("'").append(FlashcardDeckTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0));
		sqlScript.append(")");
		
		return sqlScript.toString();
	}
}
