/*
 * Reports its table name by reading PublicationCategoryTableAttribute.TABLE, keeping the
 * identifier in one place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class PublicationCategoryTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return PublicationCategoryTableAttribute.TABLE.getAttributeValue();
    }
}
