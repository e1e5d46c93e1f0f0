/*
 * Holds exact identifiers for vPublicationElement and its nineteen columns, returned unchanged by
 * getAttributeValue. The columns come in groups: element id, order and type; category order and
 * name; publication id and name; primary and target language codes; primary, secondary, target and
 * romanized text. For primary and for target there is also an audio start time, duration and file
 * name. The value order is an SQL keyword and needs quoting in statements.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum PublicationElementViewTableAttribute {

    TABLE("vPublicationElement"),

    COLUMN_PUB_ELEMENT_ID("publicationElementId"),
    COLUMN_ORDER("order"),
    COLUMN_TYPE("type"),
    COLUMN_CATEGORY_ORDER("categoryOrder"),
    COLUMN_CATEGORY_NAME("categoryName"),
    COLUMN_PUB_ID("publicationId"),
    COLUMN_PUB_NAME("publicationName"),
    COLUMN_PRIMARY_LANG_CODE("primaryLanguageCode"),
    COLUMN_TARGET_LANG_CODE("targetLanguageCode"),
    COLUMN_PRIMARY_TEXT_CONTENT("primaryTextContent"),
    COLUMN_SECONDARY_TEXT_CONTENT("secondaryTextContent"),
    COLUMN_TARGET_TEXT_CONTENT("targetTextContent"),
    COLUMN_ROMANIZED_TEXT_CONTENT("romanizedTextContent"),
    COLUMN_PRIMARY_START_TIME("primaryStartTime"),
    COLUMN_PRIMARY_DURATION("primaryDuration"),
    COLUMN_PRIMARY_AUDIO_FILE_NAME("primaryAudioFileName"),
    COLUMN_TARGET_START_TIME("targetStartTime"),
    COLUMN_TARGET_DURATION("targetDuration"),
    COLUMN_TARGET_AUDIO_FILE_NAME("targetAudioFileName"),

    ;

    private String attributeValue = null;

    private PublicationElementViewTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
