/*
 * Holds the database names for the publication view. One constant names the view itself and each
 * other constant names one of its columns. Every constant carries its name string, which callers
 * read through getAttributeValue when they need a table name or a column name.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Attributes for the PublicationView table
 */
public enum PublicationViewTableAttribute
{
    /**
     * TABLE names the view rather than a column. PublicationViewTable returns this value from
     * getTableName, so changing it renames the source of every query built on that class.
     */
    TABLE("vPublication"),
    COLUMN_PUB_ID("publicationId"),
    COLUMN_PUB_CATEGORY_NAME("publicationCategoryName"),
    COLUMN_PUB_NAME("publicationName"),
    COLUMN_IMAGE_ID("imageId"),
    COLUMN_PUB_CATEGORY_ID("publicationCategoryId"),
    COLUMN_LANG_CODE("languageCode"),
    COLUMN_TARGET_LANG_CODE("targetLanguageCode"),
    COLUMN_ELEMENT_TYPE("elementType");

    //--------------------------------------------------------------------------
    // private members
    //--------------------------------------------------------------------------
    private String attributeValue = null;

    //--------------------------------------------------------------------------
    // private constructors
    //--------------------------------------------------------------------------
    private PublicationViewTableAttribute(String attributeValue)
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
