/*
 * Holds the SQL names of the FlashcardDeck table and its columns, returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum FlashcardDeckTableAttribute {

    TABLE("FlashcardDeck"),
    /**
     * FlashcardTableAttribute copies this name for its deck column, so a change here changes the
     * column name in both tables.
     */
    COLUMN_DECK_ID("flashcardDeckID"),
    COLUMN_LABEL("label"),
    COLUMN_AUTO_ADD_INVERSE_CARD("autoAddInverseCard"),
    COLUMN_LANG_CODE_PRIMARY("languageCodePrimary"),
    COLUMN_LANG_CODE_TARGET("languageCodeTarget"),
    COLUMN_CREATED_DATE("createdDate"),
    COLUMN_TEMPORARY("temporary"),
    COLUMN_PICTURE_BOOK("isPictureBook");

    private String attributeValue = null;

    private FlashcardDeckTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
