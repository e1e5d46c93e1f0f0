/*
 * Reports its table name by reading PublicationElementTableAttribute.TABLE, keeping the identifier
 * in one place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class PublicationElementTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return PublicationElementTableAttribute.TABLE.getAttributeValue();
    }
}
