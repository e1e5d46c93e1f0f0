/*
 * Builds the create script for the table of manifest versions, each tied to a manifest through the
 * shared manifest ID column name. The version number defaults to 0 and the status to the name of
 * ManifestFileStatus.NEW. ManifestFileTable rows refer to these versions through the version ID
 * column name.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import org.jw.jwlanguage.data.manifest.ManifestFileStatus;

public class ManifestVersionTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return ManifestVersionTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		return "create table " 
				+ "'" + getTableName() + "' (" 
				+ "'" + ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue() + "'" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," 
				+ "'" + ManifestVersionTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue() + "'" + " INTEGER NOT NULL," 
				+ "'" + ManifestVersionTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + "'" + " INTEGER NOT NULL DEFAULT 0," 
				+ "'" + ManifestVersionTableAttribute.COLUMN_VERSION_STATUS.getAttributeValue() + "'" + " TEXT NOT NULL DEFAULT " + "'" + ManifestFileStatus.NEW.name() + "'" 
				+ ")";
	}
}
