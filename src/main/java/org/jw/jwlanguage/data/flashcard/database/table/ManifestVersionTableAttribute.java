/*
 * Names the manifest version table and its columns; the manifest ID column copies
 * ManifestTableAttribute's name, and ManifestFileTableAttribute in turn copies this enum's version
 * ID name.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum ManifestVersionTableAttribute {
	TABLE("ManifestVersion"),
	COLUMN_MANIFEST_VERSION_ID("manifestVersionID"),
	COLUMN_MANIFEST_ID(ManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue()),
	COLUMN_VERSION_NBR("versionNbr"),
	COLUMN_VERSION_STATUS("versionStatus");
			
		private String attributeValue = null;
		
		private ManifestVersionTableAttribute(String attributeValue) {
			this.attributeValue = attributeValue;
		}
		
		public String getAttributeValue() {
			return this.attributeValue;
		}
}
