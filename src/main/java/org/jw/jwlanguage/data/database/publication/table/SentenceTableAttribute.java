/*
 * Gives the Sentence table and its id, order and gettingStarted columns constants whose exact name
 * strings getAttributeValue returns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the Sentence table.
 */

public enum SentenceTableAttribute {
    TABLE("Sentence"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_SENTENCE_ORDER("sentenceOrder"),
    COLUMN_GETTING_STARTED("gettingStarted");

    private String attributeValue = null;

    SentenceTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
