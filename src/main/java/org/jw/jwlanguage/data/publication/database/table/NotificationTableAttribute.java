/*
 * Keeps the Notification table name and its one LanguageCode column as exact strings;
 * COLUMN_LANG_CODE has no trailing comma, so a new constant needs one added.
 */
package org.jw.jwlanguage.data.publication.database.table;

public enum NotificationTableAttribute {

    TABLE("Notification"),

    COLUMN_LANG_CODE("LanguageCode")
    ;

    private String attributeValue = null;

    private NotificationTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
