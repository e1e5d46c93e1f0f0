/*
 * Builds the AudioSpeedLookup table script and three seed rows, one for each AudioSpeed constant
 * used here. Each row holds a natural key, a sort order, a display label and a numeric speed
 * value. Column names come from AudioSpeedLookupTableAttribute, so the create script and the
 * inserts always agree.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeed;

public class AudioSpeedLookupTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return AudioSpeedLookupTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {

		final StringBuilder sqlScript = new StringBuilder();
						
		sqlScript.append("create table '").append(getTableName()).append("' (");
		sqlScript.append("'").append(AudioSpeedLookupTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue()).append("' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		sqlScript.append("'").append(AudioSpeedLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue()).append("' TEXT NOT NULL,");
		sqlScript.append("'").append(AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		sqlScript.append("'").append(AudioSpeedLookupTableAttribute.COLUMN_LABEL.getAttributeValue()).append("' TEXT NOT NULL,");
		// Appending Float.valueOf(1.0f) writes "1.0", so the column defaults to 1.0. This is the
		// last column, so no comma follows.
		sqlScript.append("'").append(AudioSpeedLookupTableAttribute.COLUMN_SPEED_VALUE.getAttributeValue()).append("' REAL NOT NULL DEFAULT ").append(Float.valueOf(1.0f));
		sqlScript.append(")");
		
		return sqlScript.toString();
	}
	
	@Override
	public List<String> getDataScripts() {
		List<String> sqlStatements = new ArrayList<String>();
		// The post-increment gives sort orders 0, 1 and 2 in insert order: FULL, THREE_QUARTERS,
		// HALF.
		int sortOrder = 0;
				
		sqlStatements.add(createInsertStatement(AudioSpeed.FULL, sortOrder++, "1x", 1.0f));
		sqlStatements.add(createInsertStatement(AudioSpeed.THREE_QUARTERS, sortOrder++, "3/4", 0.75f));
		sqlStatements.add(createInsertStatement(AudioSpeed.HALF, sortOrder++, "1/2", 0.5f));

		return sqlStatements;
	}
	
	private static String createInsertStatement(AudioSpeed audioSpeed, int sortOrder, String label, float speedValue) {
		// Text values are put in single quotes without escaping; the labels passed here contain no
		// quotes. For example, THREE_QUARTERS ends in "values ('" followed by its natural key and
		// "',1,'3/4',0.75);".
		return "insert into " + AudioSpeedLookupTableAttribute.TABLE.getAttributeValue() + "(" + 
			AudioSpeedLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + "," +
			AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + "," + 
			AudioSpeedLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + "," + 
			AudioSpeedLookupTableAttribute.COLUMN_SPEED_VALUE.getAttributeValue() + ") values ('" +
			audioSpeed.getNaturalKey() + "'," +
			sortOrder + ",'" +
			label + "'," +
			speedValue + ");";
	}
}
