/*
 * Supplies the vLink view's name through its attribute enum's TABLE value.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class LinkViewTable extends AbstractPublicationDatabaseTable {
    @Override
    public String getTableName() {
        return LinkViewTableAttribute.TABLE.getAttributeValue();
    }
}
