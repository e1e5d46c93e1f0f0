/*
 * Holds the SQL names of the CellularDataThresholdLookup table and its columns; TABLE names the
 * table and each COLUMN_ constant one column, returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum CellularDataThresholdLookupTableAttribute {

    TABLE("CellularDataThresholdLookup"),
    COLUMN_CELLULAR_DATA_THRESHOLD_LOOKUP_ID("cellularDataThresholdLookupID"),
    COLUMN_NATURAL_KEY("naturalKey"),
    COLUMN_SORT_ORDER("sortOrder"),
    COLUMN_THRESHOLD_VALUE("thresholdValue");

    private String attributeValue = null;

    private CellularDataThresholdLookupTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
