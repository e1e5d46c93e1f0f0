/*
 * Base for list entries: it stores the name, description, path, language code and top-level flag
 * behind plain getters and setters. It leaves getType and getID to subclasses. Identity, hashing
 * and text form are built only from type and ID, while sorting uses only the name. The constructor
 * is protected, so only subclasses or same-package code can create one.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Abstract list item
 */
public abstract class AbstractListItem implements ListItem
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private String name;
    private String description;
    private String path;
    private String languageCode;
    /**
     * Starts false, so an item counts as top level only after setTopLevel(true) is called.
     */
    private boolean topLevel = false;

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------

    /**
     * Constructor
     */
    protected AbstractListItem()
    {
        
    }
    
    //--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
    @Override
    public boolean equals(Object obj)
    {
        boolean equals;

        // Same reference is equal at once. Otherwise the other object must be any ListItem, not
        // only a subclass of this class.
        if (this == obj)
        {
            equals = true;
        }
        else if (!(obj instanceof ListItem))
        {
            equals = false;
        }
        else
        {
            ListItem that = (ListItem) obj;
            
            // Only type and ID decide equality. Name, description, path, language code and the
            // top-level flag are ignored, so two items that differ only in name are equal.
            equals = DataUtils.equals(this.getType(), that.getType())
                  && DataUtils.equals(this.getID(), that.getID());
        }

        return equals;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two values that equals compares, which keeps equal items in the same
        // hash bucket.
        return DataUtils.hash(this.getType(), this.getID());
    }

    @Override
    public String toString()
    {
        // Joins type and ID with ", ". getType must be non-null here because toString() is called
        // on it directly.
        return StringUtils.join(new String[] { this.getType().toString(), this.getID() }, ", ");
    }

    @Override
    public int compareTo(ListItem obj)
    {
        int result;

        if (this == obj)
        {
            result = 0;
        }
        else if (obj == null)
        {
            // A null argument sorts this item after it.
            result = 1;
        }
        else
        {
            // Ordering uses only the name. Two items with the same name compare as 0 even when
            // equals is false, and this item's name must be non-null.
            result = this.getName().compareTo(obj.getName());
        }

        return result;
    }

    //--------------------------------------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------------------------------------    
    @Override
    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    @Override
    public String getLanguageCode()
    {
        return this.languageCode;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    @Override
    public String getPath()
    {
        return this.path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    @Override
    public boolean isTopLevel()
    {
        return this.topLevel;
    }

    public void setTopLevel(boolean topLevel)
    {
        this.topLevel = topLevel;
    }
}
