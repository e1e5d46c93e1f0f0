/*
 * Holds the database names for the UI strings view: the view name plus three column names, each
 * exposed through getAttributeValue. The rows pair a key with its text for a language code.
 */
package org.jw.jwlanguage.data.publication.database.table;

/**
 * Attributes for the UIStringsView table
 */
public enum UIStringsViewTableAttribute
{
    /**
     * TABLE is the view name that UIStringsViewTable returns as its table name. The remaining
     * constants are column names.
     */
    TABLE("vUiStrings"),
    COLUMN_KEY("key"),
    COLUMN_TEXT_CONTENT("textContent"),
    COLUMN_LANG_CODE("languageCode");

    //--------------------------------------------------------------------------
    // private members
    //--------------------------------------------------------------------------
    private String attributeValue = null;

    //--------------------------------------------------------------------------
    // private constructors
    //--------------------------------------------------------------------------

    private UIStringsViewTableAttribute(String attributeValue)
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
