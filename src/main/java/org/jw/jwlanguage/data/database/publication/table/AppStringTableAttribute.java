/*
 * Names the AppString table and its three columns as string constants; getAttributeValue hands
 * back the literal, and TABLE sits in values() alongside the columns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the AppString table attributes.
 */
public enum AppStringTableAttribute {

    TABLE("AppString"),

    COLUMN_APP_STRING_ID("appStringId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_TEXT_CONTENT("textContent");

    private String attributeValue = null;

    AppStringTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
