/*
 * Reports its table name by reading PublicationLanguageTableAttribute.TABLE, keeping the
 * identifier in one place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class PublicationLanguageTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return PublicationLanguageTableAttribute.TABLE.getAttributeValue();
    }
}
