/*
 * Holds one catalog language: its code, two display names, display code, the jwOrgLocale value and
 * the right-to-left and romanized flags. It is filled through LanguageBuilder, since the
 * constructor is package-private. equals and hashCode are not overridden, so two objects with the
 * same code are not equal unless they are the same object.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * Represents a Locale Language in the publication catalog
 */
public class Language
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private String languageCode;
    private String primaryDisplayName;
    private String alternateDisplayName;
    private String displayCode;
    private String jwOrgLocale;
    /**
     * Both flags default to false when the builder never sets them.
     */
    private boolean rightToLeft;
    private boolean romanized;

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------
    
    /**
     * Constructor
     */
    Language()
    {
        
    }

    //--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // Shows the primary display name, which is null if it was never set.
        return this.getPrimaryDisplayName();
    }
    
    //--------------------------------------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------------------------------------
    public String getLanguageCode()
    {
        return this.languageCode;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    public String getPrimaryDisplayName()
    {
        return this.primaryDisplayName;
    }

    public void setPrimaryDisplayName(String primaryDisplayName)
    {
        this.primaryDisplayName = primaryDisplayName;
    }

    public String getAlternateDisplayName()
    {
        return this.alternateDisplayName;
    }

    public void setAlternateDisplayName(String alternateDisplayName)
    {
        this.alternateDisplayName = alternateDisplayName;
    }

    public String getDisplayCode()
    {
        return this.displayCode;
    }

    public void setDisplayCode(String displayCode)
    {
        this.displayCode = displayCode;
    }

    public String getJwOrgLocale()
    {
        return this.jwOrgLocale;
    }

    public void setJwOrgLocale(String jwOrgLocale)
    {
        this.jwOrgLocale = jwOrgLocale;
    }

    public boolean isRightToLeft()
    {
        return this.rightToLeft;
    }

    public void setRightToLeft(boolean rightToLeft)
    {
        this.rightToLeft = rightToLeft;
    }

    public boolean isRomanized()
    {
        return this.romanized;
    }

    public void setRomanized(boolean romanized)
    {
        this.romanized = romanized;
    }
}
