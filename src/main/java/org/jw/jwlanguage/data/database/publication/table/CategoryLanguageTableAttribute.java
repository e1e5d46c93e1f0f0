/*
 * Holds the CategoryLanguage table name and its three column names; each constant's constructor
 * stores its literal, and getAttributeValue returns that literal, so TABLE yields
 * "CategoryLanguage".
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the CategoryLanguage table attributes.
 */
public enum CategoryLanguageTableAttribute {

    TABLE("CategoryLanguage"),

    COLUMN_CATEGORY_ID("categoryId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_CATEGORY_NAME("categoryName");

    private String attributeValue = null;

    CategoryLanguageTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
