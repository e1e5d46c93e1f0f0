/*
 * Holds the literal names of the SentenceControlValue table and its columns. Each is returned
 * through getAttributeValue, with one constant per column.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the SentenceControlValue table.
 */

public enum SentenceControlValueTableAttribute {
    TABLE("SentenceControlValue"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_CONTROL_COORDINATE("controlCoordinate"),
    /**
     * A value has its own coordinate next to the control coordinate, alongside sentenceId and
     * languageCode.
     */
    COLUMN_CONTROL_VALUE_COORDINATE("controlValueCoordinate"),
    COLUMN_CONTROL_VALUE_TEXT("controlValueText"),
    COLUMN_CONTROL_VALUE_HELP_TEXT("controlValueHelpText");

    private String attributeValue = null;

    SentenceControlValueTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
