/*
 * Holds the database names for the Video table: the table name plus its id, language, caption and
 * order columns, each read through getAttributeValue.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Attributes for the Video table
 */
public enum VideoTableAttribute
{
    /**
     * These names are capitalised, while VideoViewTableAttribute uses lower-case names for the
     * same kinds of column. The two enums therefore cannot be swapped for one another.
     */
    TABLE("Video"),
    COLUMN_ID("Id"),
    COLUMN_LANG_CODE("LanguageCode"),
    COLUMN_CAPTION("Caption"),
    COLUMN_ORDER("Order");

    //--------------------------------------------------------------------------
    // private members
    //--------------------------------------------------------------------------
    private String attributeValue = null;

    //--------------------------------------------------------------------------
    // private constructors
    //--------------------------------------------------------------------------

    private VideoTableAttribute(String attributeValue)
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
