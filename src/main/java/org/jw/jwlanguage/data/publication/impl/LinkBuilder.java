/*
 * Fills one Link through chained with* calls that each pass a single value to a Link setter and
 * return the builder. create hands back that Link. Start a chain with createNewLink, because the
 * constructor is private.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * Builds Link objects
 */
public class LinkBuilder
{
    //--------------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------------
    private Link link = null;
    
    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------
    private LinkBuilder()
    {
        // Each builder owns one Link from the start.
        this.link = new Link();
    }
    
    //--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
    public static LinkBuilder createNewLink()
    {
        // Gives a fresh builder and Link on every call, so each link needs its own builder.
        return new LinkBuilder();
    }
    
    public Link create()
    {
        // Returns the same instance on every call, so later with* calls still change a Link
        // already handed out.
        return this.link;
    }
    
    public LinkBuilder withLinkID(String linkID)
    {
        this.link.setLinkId(linkID);        
        // Returning this lets calls chain, e.g.
        // createNewLink().withLinkID(id).withUrl(url).withOrder(1).create().
        return this;
    }

    public LinkBuilder withLanguageCode(String languageCode)
    {
        this.link.setLanguageCode(languageCode);
        return this;
    }

    public LinkBuilder withUrl(String url)
    {
        this.link.setUrl(url);
        return this;
    }

    public LinkBuilder withOrder(int order)
    {
        this.link.setOrder(order);
        return this;
    }

    public LinkBuilder withTextContent(String textContent)
    {
        this.link.setTextContent(textContent);
        return this;
    }
}
