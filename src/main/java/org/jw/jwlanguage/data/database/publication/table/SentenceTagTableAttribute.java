/*
 * Holds the SentenceTag table name and its tagId and tagOrder columns, each returned as written by
 * getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the SentenceTag table.
 */

public enum SentenceTagTableAttribute {
    TABLE("SentenceTag"),
    COLUMN_TAG_ID("tagId"),
    COLUMN_TAG_ORDER("tagOrder");

    private String attributeValue = null;

    SentenceTagTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
