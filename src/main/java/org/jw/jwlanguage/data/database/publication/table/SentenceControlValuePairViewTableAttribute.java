/*
 * Holds the view and column names of vSentenceControlValuePair, read through getAttributeValue.
 * Its columns form a primary-language group and a target-language group.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the vSentenceControlValuePair view.
 */

public enum SentenceControlValuePairViewTableAttribute {
    TABLE("vSentenceControlValuePair"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    /**
     * Only the primary side has control and value coordinate columns. The target side has just its
     * language code, text and help text, so a row is keyed by one coordinate pair.
     */
    COLUMN_PRIMARY_CONTROL_COORDINATE("primaryControlCoordinate"),
    COLUMN_PRIMARY_CONTROL_VALUE_COORDINATE("primaryControlValueCoordinate"),
    COLUMN_PRIMARY_CONTROL_VALUE_TEXT("primaryControlValueText"),
    COLUMN_PRIMARY_CONTROL_VALUE_HELP_TEXT("primaryControlValueHelpText"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_CONTROL_VALUE_TEXT("targetControlValueText"),
    COLUMN_TARGET_CONTROL_VALUE_HELP_TEXT("targetControlValueHelpText");

    /**
     * Every constant passes a non-null literal, so this is never null once constructed.
     */
    private String attributeValue = null;

    SentenceControlValuePairViewTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
