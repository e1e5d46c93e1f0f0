/*
 * Builds the create script for the table of files in a manifest version, one row per file with its
 * key, name, type, path, size, status and download ID. The version ID column shares its name with
 * ManifestVersionTable's primary key. Rows inserted without values default to complete 1, size 0,
 * download ID -1 and status NEW.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import org.jw.jwlanguage.data.manifest.ManifestFileStatus;

public class ManifestFileTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return ManifestFileTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		return "create table " 
				+ "'" + getTableName() + "' (" 
				+ "'" + ManifestFileTableAttribute.COLUMN_MANIFEST_FILE_ID.getAttributeValue() + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," 
				+ "'" + ManifestFileTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() + "'" + " INTEGER NOT NULL," 
				+ "'" + ManifestFileTableAttribute.COLUMN_FILE_KEY.getAttributeValue() + "'" + " TEXT NOT NULL," 
				+ "'" + ManifestFileTableAttribute.COLUMN_COMPLETE.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(1) + "," 
				+ "'" + ManifestFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + "'" + " TEXT NOT NULL," 
				+ "'" + ManifestFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + "'" + " TEXT NOT NULL," 
				+ "'" + ManifestFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + "'" + " TEXT NOT NULL DEFAULT " + "'" + ManifestFileStatus.NEW.name() + "'," 
				+ "'" + ManifestFileTableAttribute.COLUMN_PATH.getAttributeValue() + "'" + " TEXT NOT NULL," 
				+ "'" + ManifestFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(0) + ","
				+ "'" + ManifestFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT " + Integer.toString(-1)
				+ ")";
	}
}
