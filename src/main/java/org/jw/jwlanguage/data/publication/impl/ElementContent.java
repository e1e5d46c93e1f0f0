/*
 * Holds one row of element content: the text, secondary and romanized text, audio file name, start
 * time and duration for one publication element in one language. Instances are created in this
 * package, through ElementContentBuilder, because the constructor is package-private. Equality and
 * hashing use the element ID plus the language code, the same pair ElementContentKey is built
 * from. Sorting uses only the text content.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Object that maps to a row of data for the ElementContent table of a publication
 */
public class ElementContent implements Comparable
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private String publicationElementId;
    private String languageCode;
    private String textContent;
    private String secondaryTextContent;
    private String romanizedTextContent;
    private String audioFileName;
    /**
     * Plain ints, so startTime and duration read 0 until they are set.
     */
    private int startTime;
    private int duration;

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------
    ElementContent()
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
        else if (!(obj instanceof ElementContent))
        {
            equals = false;
        }
        else
        {
            ElementContent that = (ElementContent)obj;
            
            // Only the element ID and language code decide equality. Two rows with different text
            // for the same element and language are equal.
            equals = DataUtils.equals(this.getPublicationElementId(), that.getPublicationElementId()) &&
                     DataUtils.equals(this.getLanguageCode(), that.getLanguageCode());
        }

        return equals;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two fields that equals compares.
        return DataUtils.hash(this.getPublicationElementId(), this.getLanguageCode());
    }

    @Override
    public String toString()
    {
        // Joins all eight fields with ", ". The int fields are turned into strings first so they
        // fit the String array.
        return StringUtils.join(new String[] {
                this.getPublicationElementId(),
                this.getLanguageCode(),
                this.getTextContent(),
                this.getSecondaryTextContent(),
                this.getRomanizedTextContent(),
                this.getAudioFileName(),
                Integer.toString(this.getStartTime()),
                Integer.toString(this.getDuration())
            }, ", ");
    }

    @Override
    public int compareTo(Object obj)
    {
        int result = 0;

        if (this == obj)
        {
            result = 0;
        }
        else if (!(obj instanceof ElementContent))
        {
            // Raw Comparable accepts any object. Anything that is not an ElementContent, including
            // null, sorts before this one.
            result = 1;
        }
        else
        {
            ElementContent that = (ElementContent)obj;
            
            // Only compare by text content
            result = this.getTextContent().compareTo(that.getTextContent());
        }

        return result;
    }

    //--------------------------------------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------------------------------------
    public String getPublicationElementId()
    {
        return this.publicationElementId;
    }

    public void setPublicationElementId(String publicationElementId)
    {
        this.publicationElementId = publicationElementId;
    }

    public String getLanguageCode()
    {
        return this.languageCode;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    public String getTextContent()
    {
        return this.textContent;
    }

    public void setTextContent(String textContent)
    {
        this.textContent = textContent;
    }
	    
    public String getSecondaryTextContent()
    {
        return this.secondaryTextContent;
    }
    
    public void setSecondaryTextContent(String secondaryTextContent)
    {
        this.secondaryTextContent = secondaryTextContent;
    }
    
    public String getRomanizedTextContent()
    {
        return this.romanizedTextContent;
    }

    public void setRomanizedTextContent(String romanizedTextContent)
    {
        this.romanizedTextContent = romanizedTextContent;
    }

    public String getAudioFileName()
    {
        return this.audioFileName;
    }

    public void setAudioFileName(String audioFileName)
    {
        this.audioFileName = audioFileName;
    }

    public int getStartTime()
    {
        return this.startTime;
    }

    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }

    public int getDuration()
    {
        return this.duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }
}
