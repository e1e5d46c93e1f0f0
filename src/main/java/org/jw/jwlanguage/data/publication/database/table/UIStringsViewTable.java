/*
 * Supplies the UI strings view's name to the shared publication table base class by returning the
 * TABLE constant's value from UIStringsViewTableAttribute.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Provides a view of UI strings
 */
public class UIStringsViewTable extends AbstractPublicationDatabaseTable
{
    //--------------------------------------------------------------------------
    // public
    //--------------------------------------------------------------------------

    @Override
    public String getTableName()
    {
        return UIStringsViewTableAttribute.TABLE.getAttributeValue();
    }
}
