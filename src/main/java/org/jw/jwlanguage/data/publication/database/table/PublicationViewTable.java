/*
 * Supplies the publication view's name to the shared publication table base class by returning the
 * TABLE constant's value from PublicationViewTableAttribute.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Provides a view of Publications
 */
public class PublicationViewTable extends AbstractPublicationDatabaseTable
{
    //--------------------------------------------------------------------------
    // public
    //--------------------------------------------------------------------------
    
    @Override
    public String getTableName()
    {
        return PublicationViewTableAttribute.TABLE.getAttributeValue();
    }
}
