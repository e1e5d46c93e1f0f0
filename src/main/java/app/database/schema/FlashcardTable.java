/*
 * Names the Flashcard table and its eight columns. Each sqlName holds the identifier exactly as
 * spelled in SQL, for example flashcardDeckID for COLUMN_DECK_ID.
 */
package app.database.schema;

public enum FlashcardTable {
    TABLE("Flashcard"),
    COLUMN_CARD_ID("flashcardID"),
    COLUMN_DECK_ID("flashcardDeckID"),
    COLUMN_SORT_ORDER_LIST("sortOrderList"),
    COLUMN_SORT_ORDER_SHUFFLE("sortOrderShuffle"),
    COLUMN_INVERSE("inverse"),
    COLUMN_ELEMENT_ID("publicationElementID"),
    COLUMN_LANG_CODE_PRIMARY("languageCodePrimary"),
    COLUMN_LANG_CODE_TARGET("languageCodeTarget");

    public final String sqlName;

    FlashcardTable(String str) {
        this.sqlName = str;
    }
}
