package org.jw.jwlanguage.data.publication.database.table;

/**
 * This enumeration provides easy access and consistent maintenance for table and column names from
 * the String representation of the ElementContent table.
 */
public enum ElementContentTableAttribute {
    /**
     * TABLE holds the table name, and every other constant holds a column name. The strings go
     * straight into SQL, so they must match the database schema exactly.
     */
    TABLE("ElementContent"),
    COLUMN_PUB_ELEMENT_ID("PublicationElementId"),
    COLUMN_LANG_CODE("LanguageCode"),
    COLUMN_TEXT_CONTENT("TextContent"),
    COLUMN_SECONDARY_TEXT_CONTENT("SecondaryTextContent"),
    COLUMN_ROMANIZED_TEXT_CONTENT("RomanizedTextContent"),
    COLUMN_AUDIO_FILE_NAME("AudioFileName"),
    COLUMN_START_TIME("StartTime"),
    COLUMN_DURATION("Duration");

    private String attributeValue = null;

    private ElementContentTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Get the String representation of the attribute this enumeration represents.
     * @return the String representation.
     */
    public String getAttributeValue() { return attributeValue; }
}
