/*
 * Maps the vCategoryPair name and its nine column names to constants whose getAttributeValue
 * returns the stored literal. Language code and category name each come as a primary and a target
 * column.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the vCategoryPair table attributes.
 */
public enum CategoryPairViewTableAttribute {

    TABLE("vCategoryPair"),

    COLUMN_CATEGORY_ID("categoryId"),
    COLUMN_CATEGORY_ORDER("categoryOrder"),
    COLUMN_PARENT_ID("parentId"),
    COLUMN_LOGO_FILE_ID("logoFileId"),
    COLUMN_ICON_FILE_ID("iconFileId"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_CATEGORY_NAME("primaryCategoryName"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_CATEGORY_NAME("targetCategoryName");

    /**
     * Starts as null, but every constant here passes a non-null literal that the constructor
     * writes over it, so getAttributeValue never returns null.
     */
    private String attributeValue = null;

    CategoryPairViewTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
