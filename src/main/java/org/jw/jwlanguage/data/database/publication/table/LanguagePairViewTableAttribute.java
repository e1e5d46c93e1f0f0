/*
 * Maps the vLanguagePair name and its fourteen column names to constants. The primary side has
 * four columns, while the target side adds locale, code, native name and a romanized flag.
 * getAttributeValue returns each literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the vLanguagePair table attributes.
 */
public enum LanguagePairViewTableAttribute {

    TABLE("vLanguagePair"),

    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_LANGUAGE_NAME("primaryLanguageName"),
    COLUMN_PRIMARY_RTL("primaryRtl"),
    COLUMN_PRIMARY_EXTRA_LINE_HEIGHT("primaryExtraLineHeight"),
    COLUMN_PRIMARY_USE_ICU_TOKENIZER("primaryUseIcuTokenizer"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    /**
     * Written "targetLanguageBcp47Locale" with no separator before 47, unlike the constant name.
     */
    COLUMN_TARGET_LANGUAGE_BCP_47_LOCALE("targetLanguageBcp47Locale"),
    COLUMN_TARGET_LANGUAGE_JW_ORG_CODE("targetLanguageJwOrgCode"),
    COLUMN_TARGET_LANGUAGE_NAME("targetLanguageName"),
    COLUMN_TARGET_LANGUAGE_NATIVE_NAME("targetLanguageNativeName"),
    /**
     * Only the target side has a romanized-availability column; no primary counterpart is
     * declared.
     */
    COLUMN_TARGET_ROMANIZED_AVAILABLE("targetRomanizedAvailable"),
    COLUMN_TARGET_RTL("targetRtl"),
    COLUMN_TARGET_EXTRA_LINE_HEIGHT("targetExtraLineHeight"),
    COLUMN_TARGET_USE_ICU_TOKENIZER("targetUseIcuTokenizer");

    private String attributeValue = null;

    LanguagePairViewTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
