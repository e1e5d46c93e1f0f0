/*
 * Holds the SQL names of the SortOrderLookup table and its columns; TABLE names the table and each
 * COLUMN_ constant one column, read through getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum SortOrderLookupTableAttribute {

    TABLE("SortOrderLookup"),
    COLUMN_SORT_ORDER_LOOKUP_ID("sortOrderLookupID"),
    COLUMN_NATURAL_KEY("naturalKey"),
    COLUMN_SORT_ORDER("sortOrder"),
    COLUMN_LABEL("label"),
    COLUMN_STRING_KEY("stringKey");

    private String attributeValue = null;

    private SortOrderLookupTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
