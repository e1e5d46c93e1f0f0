package org.jw.jwlanguage.data.publication.database.table;

/**
 * This enumeration provides easy access and consistent maintenance for table and column names from
 * the String representation of the vLink view.
 */
public enum  LinkViewTableAttribute {
    TABLE("vLink"),
    COLUMN_LINK_ID("linkId"),
    COLUMN_URL("url"),
    COLUMN_LANG_CODE("languageCode"),
    /**
     * "order" is an SQL keyword, so it must be quoted, for example as [order], when it appears in
     * a query.
     */
    COLUMN_ORDER("order"),
    COLUMN_TEXT_CONTENT("textContent");

    private String attributeValue = null;

    private LinkViewTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Get the String representation of the attribute this enumeration represents.
     * @return the String representation.
     */
    public String getAttributeValue() { return attributeValue; }
}
