/*
 * Supplies the Localization table's name through its attribute enum's TABLE value.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class LocalizationTable extends AbstractPublicationDatabaseTable {
    @Override
    public String getTableName() {
        return LocalizationTableAttribute.TABLE.getAttributeValue();
    }
}
