/*
 * Supplies the video view's name to the shared publication table base class by returning the TABLE
 * constant's value from VideoViewTableAttribute.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Provides a view of Videos
 */
public class VideoViewTable extends AbstractPublicationDatabaseTable
{
    //--------------------------------------------------------------------------
    // public
    //--------------------------------------------------------------------------

    @Override
    public String getTableName()
    {
        return VideoViewTableAttribute.TABLE.getAttributeValue();
    }
}
