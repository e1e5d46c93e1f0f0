/*
 * Supplies the Video table's name to the shared publication table base class by returning the
 * TABLE constant's value from VideoTableAttribute.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Contains the video data
 */
public class VideoTable extends AbstractPublicationDatabaseTable
{
    //--------------------------------------------------------------------------
    // public
    //--------------------------------------------------------------------------

    @Override
    public String getTableName()
    {
        return VideoTableAttribute.TABLE.getAttributeValue();
    }
}
