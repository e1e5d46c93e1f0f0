/*
 * Reports its table name by reading PublicationTableAttribute.TABLE, keeping the identifier in one
 * place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class PublicationTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return PublicationTableAttribute.TABLE.getAttributeValue();
    }
}
