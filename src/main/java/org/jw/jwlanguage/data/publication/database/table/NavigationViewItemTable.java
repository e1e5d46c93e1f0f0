/*
 * Reports its table name by reading NavigationViewItemTableAttribute.TABLE, so the identifier is
 * spelled in one place.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class NavigationViewItemTable extends AbstractPublicationDatabaseTable {

    @Override
    public String getTableName() {
        return NavigationViewItemTableAttribute.TABLE.getAttributeValue();
    }
}
