/*
 * Holds exact identifiers for vPublicationCategory and its six camelCase columns, which include
 * languageCode alongside the category id, order, name, image and parent; getAttributeValue returns
 * each unchanged, and order needs quoting as an SQL keyword.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum PublicationCategoryViewTableAttribute {

    TABLE("vPublicationCategory"),

    COLUMN_PUB_CATEGORY_ID("publicationCategoryId"),
    COLUMN_ORDER("order"),
    COLUMN_NAME("name"),
    COLUMN_IMAGE_ID("imageId"),
    COLUMN_PARENT_ID("parentId"),
    COLUMN_LANG_CODE("languageCode"),

    ;

    private String attributeValue = null;

    private PublicationCategoryViewTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

}
