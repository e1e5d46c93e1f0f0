/*
 * Names the SentenceTagAssociation table, whose only two columns link a sentenceId to a tagId.
 * Each name is read through getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the SentenceTagAssociation table.
 */

public enum SentenceTagAssociationTableAttribute {
    TABLE("SentenceTagAssociation"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_TAG_ID("tagId");

    private String attributeValue = null;

    SentenceTagAssociationTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
