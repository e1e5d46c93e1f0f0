/*
 * Holds exact identifiers for the PublicationElement table and its Id, PublicationId, Order and
 * Type columns, returned unchanged by getAttributeValue; Order is an SQL keyword and needs
 * quoting.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum PublicationElementTableAttribute {

    TABLE("PublicationElement"),

    COLUMN_ID("Id"),
    COLUMN_PUB_ID("PublicationId"),
    COLUMN_ORDER("Order"),
    COLUMN_TYPE("Type"),

    ;

    private String attributeValue = null;

    private PublicationElementTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
