/*
 * Holds the SQL names of the FlashcardDeckProperty table and its deck ID, property key and
 * property value columns, each returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum FlashcardDeckPropertyTableAttribute {

    TABLE("FlashcardDeckProperty"),
    COLUMN_DECK_ID("flashcardDeckID"),
    COLUMN_PROPERTY_KEY("propertyKey"),
    COLUMN_PROPERTY_VALUE("propertyValue");

    private String attributeValue = null;

    private FlashcardDeckPropertyTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
