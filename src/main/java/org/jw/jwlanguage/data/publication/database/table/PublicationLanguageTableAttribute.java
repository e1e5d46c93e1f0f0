/*
 * Holds exact identifiers for the PublicationLanguage table and its PublicationId and LanguageCode
 * columns; getAttributeValue returns each string unchanged.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum PublicationLanguageTableAttribute {

    TABLE("PublicationLanguage"),

    COLUMN_PUB_ID("PublicationId"),
    COLUMN_LANG_CODE("LanguageCode"),

    ;

    private String attributeValue = null;

    private PublicationLanguageTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
