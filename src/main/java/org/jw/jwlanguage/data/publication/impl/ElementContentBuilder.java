/*
 * Fills one ElementContent through chained with* calls that each set a single field and return the
 * builder. create hands back the object being filled. Start a chain with createNewElementContent,
 * because the constructor is private.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * Builds ElementContent objects
 */
public class ElementContentBuilder
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private ElementContent elementContent = null;
    
    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------
    private ElementContentBuilder()
    {
        // Each builder owns exactly one ElementContent from the moment it is made. Fields never
        // set through with* stay null, or 0 for the ints.
        this.elementContent = new ElementContent();
    }
    
    //--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
    public static ElementContentBuilder createNewElementContent()
    {
        // Gives a fresh builder, and so a fresh ElementContent, on every call. Reusing one builder
        // for two rows would overwrite the first row.
        return new ElementContentBuilder();
    }
    
    public ElementContent create()
    {
        // Returns the same instance on every call, not a copy. A with* call made after create
        // still changes the object already returned.
        return this.elementContent;
    }
    
    public ElementContentBuilder withPublicationElementID(String publicationElementID)
    {
        this.elementContent.setPublicationElementId(publicationElementID);        
        // Returning this lets calls chain, e.g.
        // createNewElementContent().withPublicationElementID(id).withLanguageCode(code).create().
        return this;
    }

    public ElementContentBuilder withLanguageCode(String languageCode)
    {
        this.elementContent.setLanguageCode(languageCode);
        return this;
    }

    public ElementContentBuilder withTextContent(String textContent)
    {
        this.elementContent.setTextContent(textContent);
        return this;
    }

    public ElementContentBuilder withSecondaryTextContent(String secondaryTextContent)
    {
        this.elementContent.setSecondaryTextContent(secondaryTextContent);
        return this;
    }

    public ElementContentBuilder withRomanizedTextContent(String romanizedTextContent)
    {
        this.elementContent.setRomanizedTextContent(romanizedTextContent);
        return this;
    }

    public ElementContentBuilder withAudioFileName(String audioFileName)
    {
        this.elementContent.setAudioFileName(audioFileName);
        return this;
    }

    public ElementContentBuilder withStartTime(int startTime)
    {
        // Stored as given; no range or sign check is made on startTime or duration.
        this.elementContent.setStartTime(startTime);
        return this;
    }

    public ElementContentBuilder withDuration(int duration)
    {
        this.elementContent.setDuration(duration);
        return this;
    }
}
