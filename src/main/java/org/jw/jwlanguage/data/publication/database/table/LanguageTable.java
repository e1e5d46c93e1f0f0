/*
 * Names the Language table and builds the SQL that creates it.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class LanguageTable extends AbstractPublicationDatabaseTable {
    @Override
    public String getTableName() {
        return LanguageTableAttribute.TABLE.getAttributeValue();
    }


    /**
     * The if-not-exists clause lets this statement run against a database that already has the
     * table without raising an error.
     */
    public static String getTableScript() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(LanguageTableAttribute.TABLE.getAttributeValue());
        sb.append(" (");
        sb.append(LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
        sb.append(" CHAR(10), ");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_CODE.getAttributeValue());
        sb.append(" CHAR(10), ");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_NAME.getAttributeValue());
        sb.append(" VARCHAR, ");
        sb.append(LanguageTableAttribute.COLUMN_JW_ORG_LOCALE.getAttributeValue());
        sb.append(" CHAR(10), ");
        sb.append(LanguageTableAttribute.COLUMN_RTL.getAttributeValue());
        sb.append(" INTEGER, ");
        sb.append(LanguageTableAttribute.COLUMN_ROMANIZED.getAttributeValue());
        sb.append(" INTEGER, ");

        // The composite key on (LanguageCode, DisplayCode) allows one row per language and display
        // code pair, so a language may appear once for each display code, and inserting a repeated
        // pair fails.
        sb.append("PRIMARY KEY (");
        sb.append(LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
        sb.append(", ");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_CODE.getAttributeValue());
        sb.append("));");

        return sb.toString();
    }
}
