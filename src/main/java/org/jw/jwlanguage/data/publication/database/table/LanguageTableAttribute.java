package org.jw.jwlanguage.data.publication.database.table;

/**
 * This enumeration provides easy access and consistent maintenance for table and column names from
 * the String representation of the Language table.
 */
public enum LanguageTableAttribute {
    /**
     * These strings are joined into generated SQL without quoting. They must stay valid
     * identifiers that match the schema.
     */
    TABLE("Language"),
    COLUMN_LANG_CODE("LanguageCode"),
    COLUMN_DISPLAY_CODE("DisplayCode"),
    COLUMN_DISPLAY_NAME("DisplayName"),
    COLUMN_JW_ORG_LOCALE("JwOrgLocale"),
    COLUMN_RTL("Rtl"),
    COLUMN_ROMANIZED("Romanized");

    private String attributeValue = null;

    private LanguageTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Get the String representation of the attribute this enumeration represents.
     * @return the String representation.
     */
    public String getAttributeValue() { return attributeValue; }
}
