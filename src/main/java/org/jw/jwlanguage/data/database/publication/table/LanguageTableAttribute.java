/*
 * Gives the Language table name and its eight column names; getAttributeValue returns each
 * constant's literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the Language table attributes.
 */
public enum LanguageTableAttribute {

    TABLE("Language"),

    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_MEPS_CODE("mepsCode"),
    /**
     * Written "bcp47Locale" with no separator before 47, unlike the constant name.
     */
    COLUMN_BCP_47_LOCALE("bcp47Locale"),
    COLUMN_JW_ORG_CODE("jwOrgCode"),
    COLUMN_ROMANIZED_AVAILABLE("romanizedAvailable"),
    COLUMN_RTL("rtl"),
    COLUMN_EXTRA_LINE_HEIGHT("extraLineHeight"),
    COLUMN_USE_ICU_TOKENIZER("useIcuTokenizer");

    private String attributeValue = null;

    LanguageTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
