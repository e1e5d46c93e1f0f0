/*
 * Supplies the ElementContent table's name through its attribute enum's TABLE value.
 */
package org.jw.jwlanguage.data.publication.database.table;

public class ElementContentTable extends AbstractPublicationDatabaseTable {
    @Override
    public String getTableName() {
        return ElementContentTableAttribute.TABLE.getAttributeValue();
    }
}
