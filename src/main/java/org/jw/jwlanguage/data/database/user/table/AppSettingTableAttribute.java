/*
 * Maps the AppSetting table and each of its columns to its SQL name, read back through
 * getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum AppSettingTableAttribute {

    TABLE("AppSetting"),
    COLUMN_APP_SETTING_ID("appSettingID"),
    COLUMN_TYPE_ID("typeID"),
    COLUMN_SCOPE_ID("scopeID"),
    COLUMN_INT_VALUE("intValue");

    private String attributeValue = null;

    private AppSettingTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
