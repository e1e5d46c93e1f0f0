/*
 * Wraps a single primary language code as a key with value-based equality, hashing and ordering.
 * The create method rejects a null or empty code. Unlike ElementContentKey, every comparison here
 * is case-sensitive, so "en" and "EN" are different keys. A key made through the package-private
 * constructor and setter skips the create check.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Represents the key created from a primary language code.
 */
public class LanguageKey implements Comparable<LanguageKey>
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private String primaryLanguageCode;

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------

    /**
     * Creates a key
     * 
     * @param primaryLanguageCode
     * @throws IllegalArgumentException if primaryLanguageCode is null or empty
     */
    public static LanguageKey create(String primaryLanguageCode)
    {
        // StringUtils.isEmpty is true for null and for a zero-length string, so both are rejected.
        if (StringUtils.isEmpty(primaryLanguageCode))
        {
            throw new IllegalArgumentException("primaryLanguageCode cannot be null");
        }

        LanguageKey newKey = new LanguageKey();
        newKey.setPrimaryLanguageCode(primaryLanguageCode);

        return newKey;
    }

    /**
     * Constructor
     */
    LanguageKey()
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
        else if (!(obj instanceof LanguageKey))
        {
            equals = false;
        }
        else
        {
            LanguageKey that = (LanguageKey) obj;
            // StringUtils.equals is case-sensitive and treats two null codes as equal.
            equals = StringUtils.equals(this.getPrimaryLanguageCode(), that.getPrimaryLanguageCode());
        }

        return equals;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same single field that equals compares.
        return DataUtils.hash(this.getPrimaryLanguageCode());
    }

    @Override
    public int compareTo(LanguageKey obj)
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
            // Uses case-sensitive String.compareTo, which matches equals. This key's code must be
            // non-null, so a key built through the setter without a code throws here.
            result = this.getPrimaryLanguageCode().compareTo(obj.getPrimaryLanguageCode());
        }
        
        return result;
    }

    @Override
    public String toString()
    {
        // Returns the bare code, which is null only for keys made without create.
        return this.getPrimaryLanguageCode();
    }
    
    //--------------------------------------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------------------------------------
    public String getPrimaryLanguageCode()
    {
        return this.primaryLanguageCode;
    }
    
    public void setPrimaryLanguageCode(String primaryLanguageCode)
    {
        this.primaryLanguageCode = primaryLanguageCode;
    }
}
