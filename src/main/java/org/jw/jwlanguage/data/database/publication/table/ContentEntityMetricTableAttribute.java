/*
 * Lists the ContentEntityMetric table name and its eight column names; getAttributeValue returns
 * each constant's literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the ContentEntityMetric table attributes.
 */
public enum ContentEntityMetricTableAttribute {

    TABLE("ContentEntityMetric"),

    COLUMN_CONTENT_ENTITY_METRIC_ID("contentEntityMetricId"),
    COLUMN_ENTITY_TYPE("entityType"),
    COLUMN_ENTITY_ID("entityId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    /**
     * All three date-time literals end in "Datetime" with a lowercase t, though their constant
     * names split DATE_TIME.
     */
    COLUMN_INSTALLED_DATE_TIME("installedDatetime"),
    COLUMN_DELETED_DATE_TIME("deletedDatetime"),
    COLUMN_LAST_ACCESSED_DATE_TIME("lastAccessedDatetime"),
    COLUMN_ACCESS_COUNT("accessCount");

    private String attributeValue = null;

    ContentEntityMetricTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
