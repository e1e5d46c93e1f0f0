/*
 * Names the vLanguage view and builds the SQL that defines it over a self-join of the Language
 * table, renaming the columns to the view's names.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class LanguageViewTable extends AbstractPublicationDatabaseTable {
    @Override
    public String getTableName() {
        return LanguageViewTableAttribute.TABLE.getAttributeValue();
    }

    /**
     * The statement has no if-not-exists guard, so it must run against a database that does not
     * yet hold the view.
     */
    public static String getTableScript() {
        StringBuilder sb = new StringBuilder();
        sb.append("create view ");
        sb.append(LanguageViewTableAttribute.TABLE.getAttributeValue());
        sb.append(" as ");

        sb.append("select ");
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
        sb.append(", ");

        // Each language row l supplies its display name as primaryDisplayName, while the matched
        // row a supplies its display name as alternateDisplayName.
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_NAME.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_PRIMARY_DISPLAY_NAME.getAttributeValue());
        sb.append(", ");
        sb.append("a.");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_NAME.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_ALTERNATE_DISPLAY_NAME.getAttributeValue());
        sb.append(", ");

        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_CODE.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_DISPLAY_CODE.getAttributeValue());
        sb.append(", ");
        // The locale comes from a, the row the language has for itself, while rtl and romanized
        // come from l.
        sb.append("a.");
        sb.append(LanguageTableAttribute.COLUMN_JW_ORG_LOCALE.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_JW_ORG_LOCALE.getAttributeValue());
        sb.append(", ");
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_RTL.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_RTL.getAttributeValue());
        sb.append(", ");
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_ROMANIZED.getAttributeValue());
        sb.append(" ");
        sb.append(LanguageViewTableAttribute.COLUMN_ROMANIZED.getAttributeValue());

        sb.append(" from ");
        sb.append(LanguageTableAttribute.TABLE.getAttributeValue());
        sb.append(" l ");
        // The inner join keeps a row l only when the table also holds a row a with the same
        // language code whose display code equals that code. Example: l = (es, en, Spanish) and a
        // = (es, es, Español) give languageCode es, displayCode en, primaryDisplayName Spanish and
        // alternateDisplayName Español, while a language with no such self row is left out.
        sb.append("join ");
        sb.append(LanguageTableAttribute.TABLE.getAttributeValue());
        sb.append(" a ");
        sb.append("on ");
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
        sb.append(" = ");
        sb.append("a.");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_CODE.getAttributeValue());
        sb.append(" ");
        sb.append("and ");
        sb.append("a.");
        sb.append(LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue());
        sb.append(" = ");
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_LANG_CODE.getAttributeValue());

        sb.append(" ");
        sb.append("order by ");
        sb.append("l.");
        sb.append(LanguageTableAttribute.COLUMN_DISPLAY_NAME.getAttributeValue());
        sb.append(";");

        return sb.toString();
    }
}
