/*
 * Holds the SQL names of the Flashcard table and its columns, returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum FlashcardTableAttribute {

    TABLE("Flashcard"),
    COLUMN_CARD_ID("flashcardID"),
    /**
     * Copied from FlashcardDeck's key column, so the deck column here keeps the same name as the
     * parent table's.
     */
    COLUMN_DECK_ID(FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue()),
    COLUMN_SORT_ORDER_LIST("sortOrderList"),
    COLUMN_SORT_ORDER_SHUFFLE("sortOrderShuffle"),
    COLUMN_INVERSE("inverse"),
    /**
     * The constant is named COLUMN_ELEMENT_ID, but the column it names is publicationElementID.
     */
    COLUMN_ELEMENT_ID("publicationElementID"),
    COLUMN_LANG_CODE_PRIMARY("languageCodePrimary"),
    COLUMN_LANG_CODE_TARGET("languageCodeTarget");

    private String attributeValue = null;

    private FlashcardTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
