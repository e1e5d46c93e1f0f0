/*
 * Builds the create script for the manifest table, which stores only an autoincrement ID and a
 * file name; it does not override getDataScripts.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public class ManifestTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return ManifestTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		return "create table " 
				+ "'" + getTableName() + "' (" 
				+ "'" + ManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," 
				+ "'" + ManifestTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + "'" + " TEXT NOT NULL" 
				+ ")";
	}
}
