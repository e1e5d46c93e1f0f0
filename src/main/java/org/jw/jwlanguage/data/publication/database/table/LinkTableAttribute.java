package org.jw.jwlanguage.data.publication.database.table;

/**
 * This enumeration provides easy access and consistent maintenance for table and column names from
 * the String representation of the Link table.
 */
public enum LinkTableAttribute {
    TABLE("Link"),
    COLUMN_ID("Id"),
    COLUMN_LANG_CODE("LanguageCode"),
    /**
     * "Order" is an SQL keyword, so any query naming this column must quote it.
     */
    COLUMN_ORDER("Order"),
    COLUMN_URL("URL"),
    COLUMN_TEXT_CONTENT("TextContent");

    private String attributeValue = null;

    private LinkTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Get the String representation of the attribute this enumeration represents.
     * @return the String representation.
     */
    public String getAttributeValue() { return attributeValue; }
}
