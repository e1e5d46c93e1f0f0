/*
 * Holds the manifest table's SQL names; ManifestVersionTableAttribute reuses the manifest ID
 * column name.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum ManifestTableAttribute {
	TABLE("Manifest"),
	COLUMN_MANIFEST_ID("manifestID"),
	COLUMN_FILE_NAME("fileName");
	
	private String attributeValue = null;
	
	private ManifestTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
