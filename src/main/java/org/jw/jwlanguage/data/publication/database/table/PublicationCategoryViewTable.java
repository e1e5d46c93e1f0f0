/*
 * Reports its table name by reading PublicationCategoryViewTableAttribute.TABLE, so
 * vPublicationCategory is spelled in one place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class PublicationCategoryViewTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return PublicationCategoryViewTableAttribute.TABLE.getAttributeValue();
    }
}
