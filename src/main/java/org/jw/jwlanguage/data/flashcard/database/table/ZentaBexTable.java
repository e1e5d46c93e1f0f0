/*
 * Builds the create script for ZentaBex. It has three columns: an auto-increment ID named
 * zentaBexID, an integer suggested and an integer sortOrder. The ID name comes from
 * ZentaBexTableAttribute, the same name that ZentaBexItem and FlashcardDeck read for their
 * columns.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

/**
 * Header rows that ZentaBexItem rows point to by zentaBexID. It has no seed rows and
 * inherits null from getDataScripts.
 */
public class ZentaBexTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return ZentaBexTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {

		final StringBuilder sqlScript = new StringBuilder();
						
		sqlScript.append("create table '").append(getTableName()).append("' (");
		sqlScript.append("'").append(ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()).append("' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		// Both non-ID columns default to 0, so a row can be inserted without naming any column.
		sqlScript.append("'").append(ZentaBexTableAttribute.COLUMN_SUGGESTED.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		sqlScript.append("'").append(ZentaBexTableAttribute.COLUMN_SORT_ORDER.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0));
		sqlScript.append(")");
		
		return sqlScript.toString();
	}
	
	
}
