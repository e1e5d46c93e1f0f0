/*
 * Names the Notification table through NotificationTableAttribute and supplies its creation SQL;
 * getTableScript yields create table if not exists Notification (LanguageCode CHAR(10) PRIMARY
 * KEY);, which leaves an existing table untouched.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class NotificationTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return NotificationTableAttribute.TABLE.getAttributeValue();
    }

    public static String getTableScript() {
        return "create table if not exists " + NotificationTableAttribute.TABLE.getAttributeValue() + " (" +
                NotificationTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + " CHAR(10) PRIMARY KEY" +
                ");";
    }
}
