/*
 * Supplies the Link table's name through its attribute enum's TABLE value.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class LinkTable extends AbstractPublicationDatabaseTable {
    @Override
    public String getTableName() {
        return LinkTableAttribute.TABLE.getAttributeValue();
    }
}
