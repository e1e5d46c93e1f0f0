/*
 * Holds the database names for the video view: the view name plus its video id, language, caption
 * and order columns, each read through getAttributeValue.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Attributes for the VideoView table
 */
public enum VideoViewTableAttribute
{
    /**
     * TABLE is what VideoViewTable returns as its table name. This view's id column is videoId,
     * whereas the Video table's id column is Id.
     */
    TABLE("vVideo"),
    COLUMN_VIDEO_ID("videoId"),
    COLUMN_LANG_CODE("languageCode"),
    COLUMN_CAPTION("caption"),
    COLUMN_ORDER("order");

    //--------------------------------------------------------------------------
    // private members
    //--------------------------------------------------------------------------
    private String attributeValue = null;

    //--------------------------------------------------------------------------
    // private constructors
    //--------------------------------------------------------------------------

    private VideoViewTableAttribute(String attributeValue)
    {
        this.attributeValue = attributeValue;
    }

    //--------------------------------------------------------------------------------
    // getters and setters
    //--------------------------------------------------------------------------------
    public String getAttributeValue()
    {
        return this.attributeValue;
    }
}
