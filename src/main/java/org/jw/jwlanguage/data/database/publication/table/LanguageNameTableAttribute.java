/*
 * Holds the LanguageName table name and its three column names: primary code, target code and
 * target name. getAttributeValue returns each literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the LanguageName table attributes.
 */
public enum LanguageNameTableAttribute {

    TABLE("LanguageName"),

    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_LANGUAGE_NAME("targetLanguageName");

    private String attributeValue = null;

    LanguageNameTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
