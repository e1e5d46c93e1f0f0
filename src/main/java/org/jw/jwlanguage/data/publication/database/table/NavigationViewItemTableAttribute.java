/*
 * Holds exact identifiers for the vNavigationItem table and its five columns, returned unchanged
 * by getAttributeValue; the value order is an SQL keyword and needs quoting in statements.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum NavigationViewItemTableAttribute {

    TABLE("vNavigationItem"),

    COLUMN_MENU_ID("menuId"),
    COLUMN_ORDER("order"),
    COLUMN_IMAGE_ID("imageId"),
    COLUMN_NAME("name"),
    COLUMN_LANG_CODE("languageCode"),

    ;

    private String attributeValue = null;

    private NavigationViewItemTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
