/*
 * Builds a lookup key from an element ID and a language code, taken either from an ElementContent
 * or given directly. The create methods reject null or empty parts. equals, hashCode and compareTo
 * all ignore case, so keys differing only in letter case match. A key made through the
 * package-private constructor and setters skips the create checks and may hold null parts.
 */
package org.jw.jwlanguage.data.publication.impl;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Represents the key created from a ElementContent object.
 * 
 * Note: The attributes of the key are compared case-insensitively in equals.
 */
public class ElementContentKey implements Comparable<ElementContentKey>
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private String publicationElementID;
    private String languageCode;

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------

	/**
     * Creates a key from an ElementContent
     * 
     * @param elementContent
     * @throws IllegalArgumentException if elementContent is null
     */
    public static ElementContentKey create(ElementContent elementContent)
    {
        // A null row is rejected here, before its getters are called. A row with an empty ID or
        // language then fails in the two-argument create.
        if (elementContent == null)
        {
            throw new IllegalArgumentException("elementContent cannot be null");
        }
        
        return create(elementContent.getPublicationElementId(), elementContent.getLanguageCode());
    }

	/**
     * Creates a key
     * 
     * @param publicationElementID
     * @param languageCode
     * @throws IllegalArgumentException if publicationElementID or languageCode is null or empty
     */
    public static ElementContentKey create(String publicationElementID, String languageCode)
    {
        // StringUtils.isEmpty is true for both null and a zero-length string, so one check covers
        // both cases.
        if (StringUtils.isEmpty(publicationElementID))
        {
            throw new IllegalArgumentException("publicationElementID cannot be empty");
        }

        if (StringUtils.isEmpty(languageCode))
        {
            throw new IllegalArgumentException("languageCode cannot be empty");
        }
        
        ElementContentKey newKey = new ElementContentKey();
        newKey.setPublicationElementID(publicationElementID);
        newKey.setLanguageCode(languageCode);
        
        return newKey;
    }

    /**
     * Constructor
     */
    ElementContentKey()
    {
    }

    //--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
    @Override
    public boolean equals(Object obj)
    {
        boolean equals;

        if (this == obj)
        {
            equals = true;
        }
        else if (!(obj instanceof ElementContentKey))
        {
            equals = false;
        }
        else
        {
            ElementContentKey that = (ElementContentKey)obj;
            // StringUtils.equalsIgnoreCase also treats two null parts as equal, so keys built
            // through the setters with nulls still compare.
            equals = StringUtils.equalsIgnoreCase(this.getPublicationElementID(), that.getPublicationElementID()) &&
            		 StringUtils.equalsIgnoreCase(this.getLanguageCode(), that.getLanguageCode());
        }

        return equals;
    }

    @Override
    public int hashCode()
    {
        // Lower-cases both parts with Locale.ROOT before hashing, so keys that equals treats as
        // the same hash alike. For example, ID "A1" with language "EN" hashes the same as "a1"
        // with "en". Locale.ROOT keeps the result independent of the device locale.
        return DataUtils.hash(StringUtils.lowerCase(this.getPublicationElementID(), Locale.ROOT),
                              StringUtils.lowerCase(this.getLanguageCode(), Locale.ROOT));
    }

	@Override
	public int compareTo(ElementContentKey obj)
	{
		int result;
		
		if (this == obj)
		{
			result = 0;
		}
		else if (obj == null)
		{
			// A null argument sorts this key after it.
			result = 1;
		}
		else
		{
			// Ordering uses the element ID, then the language, both ignoring case to match equals.
			// The element ID must be non-null.
			result = this.getPublicationElementID().compareToIgnoreCase(obj.getPublicationElementID());
			if (result == 0)
			{
				// Runs only when the IDs tie, so the language code breaks the tie;
				// StringUtils.compareIgnoreCase accepts a null language.
				result = StringUtils.compareIgnoreCase(this.getLanguageCode(), obj.getLanguageCode());
			}
		}
		
		return result;
	}

    @Override
    public String toString()
    {
        // Returns the two parts joined with ", ".
        return StringUtils.join(new Object[] { this.getPublicationElementID(), this.getLanguageCode() }, ", ");
    }
    
    //--------------------------------------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------------------------------------
    public String getPublicationElementID()
    {
        return this.publicationElementID;
    }
    
    public void setPublicationElementID(String publicationElementID)
    {
        this.publicationElementID = publicationElementID;
    }

    public String getLanguageCode()
    {
        return this.languageCode;
    }
    
    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }
}
