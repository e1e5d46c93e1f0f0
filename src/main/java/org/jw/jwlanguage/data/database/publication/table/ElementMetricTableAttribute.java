/*
 * Lists the ElementMetric table name and its eight column names; getAttributeValue returns each
 * constant's literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the ElementMetric table attributes.
 */
public enum ElementMetricTableAttribute {

    TABLE("ElementMetric"),

    COLUMN_ELEMENT_METRIC_ID("elementMetricId"),
    COLUMN_ELEMENT_ID("elementId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_CHALLENGE_TYPE("challengeType"),
    /**
     * Spelled "rankingDatetime" with a lowercase t, unlike the DATE_TIME split in the constant
     * name.
     */
    COLUMN_RANKING_DATE_TIME("rankingDatetime"),
    COLUMN_RANKING_DURATION("rankingDuration"),
    COLUMN_RANKING_CHANGE("rankingChange"),
    COLUMN_RANKING("ranking");

    private String attributeValue = null;

    ElementMetricTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
