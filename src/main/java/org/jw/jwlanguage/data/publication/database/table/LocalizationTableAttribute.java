package org.jw.jwlanguage.data.publication.database.table;

/**
 * These are the table and column names of the Localization table. The strings go into generated
 * SQL, so they must match the schema.
 */
public enum LocalizationTableAttribute {
    TABLE("Localization"),
    COLUMN_KEY("Key"),
    COLUMN_LANG_CODE("LanguageCode"),
    COLUMN_TEXT_CONTENT("TextContent");

    private String attributeValue = null;

    private LocalizationTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Get the String representation of the attribute this enumeration represents.
     * @return the String representation.
     */
    public String getAttributeValue() { return attributeValue; }
}
