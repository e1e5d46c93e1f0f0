/*
 * Lists the FeaturedItem table name and its eight column names as constants whose literal
 * getAttributeValue returns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the FeaturedItem table attributes.
 */
public enum FeaturedItemTableAttribute {

    TABLE("FeaturedItem"),

    COLUMN_FEATURED_ITEM_ID("featuredItemId"),
    COLUMN_FEATURE_TYPE("featureType"),
    COLUMN_ENTITY_TYPE("entityType"),
    COLUMN_ENTITY_ID("entityId"),
    /**
     * Spelled "createdDatetime" with a lowercase t, unlike the DATE_TIME split in the constant
     * name.
     */
    COLUMN_CREATED_DATE_TIME("createdDatetime"),
    COLUMN_DISPLAY_COUNT("displayCount"),
    COLUMN_USED_AS_FIRST_ITEM("usedAsFirstItem"),
    COLUMN_SORT_ORDER("sortOrder");

    private String attributeValue = null;

    FeaturedItemTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
