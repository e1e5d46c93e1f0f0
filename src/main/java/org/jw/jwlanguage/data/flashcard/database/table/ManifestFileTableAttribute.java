/*
 * Names the manifest file table and its columns for script building; the version ID column takes
 * its name from ManifestVersionTableAttribute when this enum initializes, so both tables use one
 * name for that key.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum ManifestFileTableAttribute {
		TABLE("ManifestFile"),
		COLUMN_MANIFEST_FILE_ID("manifestFileID"),
		COLUMN_MANIFEST_VERSION_ID(ManifestVersionTableAttribute.COLUMN_MANIFEST_VERSION_ID.getAttributeValue()),
		COLUMN_FILE_KEY("fileKey"),
		COLUMN_COMPLETE("complete"),
		COLUMN_FILE_NAME("fileName"),
		COLUMN_FILE_TYPE("fileType"),
		COLUMN_FILE_STATUS("fileStatus"),
		COLUMN_PATH("path"),
		COLUMN_FILE_SIZE("fileSize"),
		COLUMN_DOWNLOAD_ID("downloadID");
			
		private String attributeValue = null;
		
		private ManifestFileTableAttribute(String attributeValue) {
			this.attributeValue = attributeValue;
		}
		
		public String getAttributeValue() {
			return this.attributeValue;
		}
}
