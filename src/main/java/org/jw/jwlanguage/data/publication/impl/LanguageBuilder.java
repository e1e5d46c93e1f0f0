/*
 * Fills one Language through chained with* calls that each set a single field and return the
 * builder. create hands back that object. Start a chain with createNewLanguage, because the
 * constructor is private.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * Builds Language objects
 */
public class LanguageBuilder
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private Language language = null;
    
    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------
    private LanguageBuilder()
    {
        // Each builder owns one Language from the start. Unset strings stay null and unset flags
        // stay false.
        this.language = new Language();
    }
    
    //--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
    public static LanguageBuilder createNewLanguage()
    {
        // Gives a fresh builder and Language on every call. Build each language with its own
        // builder.
        return new LanguageBuilder();
    }
    
    public Language create()
    {
        // Returns the same instance on every call, so later with* calls still change a Language
        // already handed out.
        return this.language;
    }
    
    public LanguageBuilder withLanguageCode(String languageCode)
    {
        this.language.setLanguageCode(languageCode);        
        // Returning this lets calls chain, e.g.
        // createNewLanguage().withLanguageCode(code).withRightToLeft(true).create().
        return this;
    }

    public LanguageBuilder withPrimaryDisplayName(String primaryDisplayName)
    {
        this.language.setPrimaryDisplayName(primaryDisplayName);
        return this;
    }

    public LanguageBuilder withAlternateDisplayName(String alternateDisplayName)
    {
        this.language.setAlternateDisplayName(alternateDisplayName);
        return this;
    }

    public LanguageBuilder withDisplayCode(String displayCode)
    {
        this.language.setDisplayCode(displayCode);
        return this;
    }

    public LanguageBuilder withJwOrgLocale(String jwOrgLocale)
    {
        this.language.setJwOrgLocale(jwOrgLocale);
        return this;
    }

    public LanguageBuilder withRightToLeft(boolean rightToLeft)
    {
        this.language.setRightToLeft(rightToLeft);
        return this;
    }

    public LanguageBuilder withRomanized(boolean romanized)
    {
        this.language.setRomanized(romanized);
        return this;
    }
}
