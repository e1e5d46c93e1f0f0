/*
 * Holds exact identifiers for the Publication table and its Id, PublicationCategoryId and Order
 * columns, returned unchanged; Order is an SQL keyword and needs quoting.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum PublicationTableAttribute {

    TABLE("Publication"),

    COLUMN_ID("Id"),
    COLUMN_PUB_CATEGORY_ID("PublicationCategoryId"),
    COLUMN_ORDER("Order"),

    ;

    private String attributeValue = null;

    private PublicationTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
