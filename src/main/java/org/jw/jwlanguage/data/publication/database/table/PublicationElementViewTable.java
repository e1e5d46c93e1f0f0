/*
 * Reports its table name by reading PublicationElementViewTableAttribute.TABLE, so
 * vPublicationElement is spelled in one place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class PublicationElementViewTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return PublicationElementViewTableAttribute.TABLE.getAttributeValue();
    }
}
