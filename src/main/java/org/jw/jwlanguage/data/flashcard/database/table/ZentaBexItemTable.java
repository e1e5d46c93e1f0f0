/*
 * Builds the create script for ZentaBexItem, which has no seed rows. An item row points to a
 * ZentaBex row and to an AudioSpeedLookup row by reusing their ID column names. It holds a sort
 * order, primary and target language integers and a pause value.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public class ZentaBexItemTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return ZentaBexItemTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {

		final StringBuilder sqlScript = new StringBuilder();
						
		sqlScript.append("create table '").append(getTableName()).append("' (");
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue()).append("' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		// Uses the same column name as ZentaBex's ID. No constraint ties the two columns
		// together.
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		// Every column other than the ID defaults to 0, so an insert can name only the columns it
		// sets.
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		// If the lookup table starts empty and is seeded in order, its seed rows get IDs 1 to 3,
		// so the default 0 matches none of them.
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		// Last column, so no comma follows.
		sqlScript.append("'").append(ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0));
		sqlScript.append(")");
		
		return sqlScript.toString();
	}
}
