/*
 * Holds exact identifiers for the PublicationCategory table and its Id, Order and ParentId
 * columns, returned unchanged by getAttributeValue; Order is an SQL keyword and needs quoting.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum PublicationCategoryTableAttribute {

    TABLE("PublicationCategory"),

    COLUMN_ID("Id"),
    COLUMN_ORDER("Order"),
    COLUMN_PARENT_ID("ParentId"),

    ;

    private String attributeValue = null;

    private PublicationCategoryTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

}
