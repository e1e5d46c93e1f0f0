/*
 * Gives the Category table name and its five column names as constants whose getAttributeValue
 * returns the literal. TABLE is declared first, so its ordinal is 0 and values() lists it before
 * the columns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the Category table attributes.
 */
public enum CategoryTableAttribute {

    TABLE("Category"),

    COLUMN_CATEGORY_ID("categoryId"),
    COLUMN_PARENT_ID("parentId"),
    COLUMN_CATEGORY_ORDER("categoryOrder"),
    COLUMN_LOGO_FILE_ID("logoFileId"),
    COLUMN_ICON_FILE_ID("iconFileId");

    private String attributeValue = null;

    CategoryTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
