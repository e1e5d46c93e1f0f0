package org.jw.jwlanguage.data.publication.database.table;

/**
* This enumeration provides easy access and consistent maintenance for table and column names from
* the String representation of the vLanguage view.
*/
public enum LanguageViewTableAttribute {
    /**
     * These are the column aliases used in LanguageViewTable's script. Renaming one changes the
     * view's columns only after the view is created again.
     */
    TABLE("vLanguage"),
    COLUMN_LANG_CODE("languageCode"),
    COLUMN_PRIMARY_DISPLAY_NAME("primaryDisplayName"),
    COLUMN_ALTERNATE_DISPLAY_NAME("alternateDisplayName"),
    COLUMN_DISPLAY_CODE("displayCode"),
    COLUMN_JW_ORG_LOCALE("jwOrgLocale"),
    COLUMN_RTL("rtl"),
    COLUMN_ROMANIZED("romanized");

    private String attributeValue = null;

    private LanguageViewTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Get the String representation of the attribute this enumeration represents.
     * @return the String representation.
     */
    public String getAttributeValue() { return attributeValue; }
}
