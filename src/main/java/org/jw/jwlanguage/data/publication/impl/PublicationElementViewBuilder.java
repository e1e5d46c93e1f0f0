/*
 * Builds a PublicationElementView by filling in a single instance that the builder creates up
 * front. A caller starts with createNewPublicationElementView(), calls any of the with methods in
 * any order, and finishes with create(). Each with method forwards one value to the matching
 * setter and returns the same builder, so calls can be chained. Nothing is validated, so fields
 * never set keep Java defaults (null strings, zero numbers), and the checked-in-publication-view
 * flag stays false because no method here sets it.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * A builder class for creating a populated {@link PublicationElementView}.
 *
 */
public class PublicationElementViewBuilder {

    /**
     * The one view this builder fills in; it is created in the constructor and handed out as is by
     * create().
     */
    private PublicationElementView publicationElementView = null;

    /**
     * Private so builders are obtained only through the static factory.
     */
    private PublicationElementViewBuilder() {
        this.publicationElementView = new PublicationElementView();
    }

    public static PublicationElementViewBuilder createNewPublicationElementView() {
        return new PublicationElementViewBuilder();
    }

    /**
     * Returns the held instance rather than a copy, so calling create() twice yields the same
     * object, and any with call made afterwards changes a view already handed out.
     */
    public PublicationElementView create() {
        return publicationElementView;
    }

    public PublicationElementViewBuilder withPublicationElementID(
            String publicationElementID) {
        publicationElementView.setPublicationElementId(publicationElementID);
        return this;
    }

    public PublicationElementViewBuilder withOrder(int order) {
        publicationElementView.setOrder(order);
        return this;
    }

    /**
     * toString and createClipboardPayload on the view call methods on the type, so set it before
     * the built view reaches either.
     */
    public PublicationElementViewBuilder withType(ElementType type) {
        publicationElementView.setType(type);
        return this;
    }

    public PublicationElementViewBuilder withCategoryOrder(int categoryOrder) {
        publicationElementView.setCategoryOrder(categoryOrder);
        return this;
    }

    public PublicationElementViewBuilder withCategoryName(String categoryName) {
        publicationElementView.setCategoryName(categoryName);
        return this;
    }

    public PublicationElementViewBuilder withPublicationID(String publicationID) {
        publicationElementView.setPublicationId(publicationID);
        return this;
    }

    public PublicationElementViewBuilder withPublicationName(String publicationName) {
        publicationElementView.setPublicationName(publicationName);
        return this;
    }
    
    public PublicationElementViewBuilder withPrimaryLanguageCode(String primaryLanguageCode) {
        publicationElementView.setPrimaryLanguageCode(primaryLanguageCode);
        return this;
    }

    public PublicationElementViewBuilder withTargetLanguageCode(String targetLanguageCode) {
        publicationElementView.setTargetLanguageCode(targetLanguageCode);
        return this;
    }

    /**
     * This text is also what getPrimaryAudioFileDescription trims and what starts each entry of
     * the clipboard payload.
     */
    public PublicationElementViewBuilder withPrimaryTextContent(String primaryTextContent) {
        publicationElementView.setPrimaryTextContent(primaryTextContent);
        return this;
    }

    public PublicationElementViewBuilder withSecondaryTextContent(String secondaryTextContent) {
        publicationElementView.setSecondaryTextContent(secondaryTextContent);
        return this;
    }

    public PublicationElementViewBuilder withTargetTextContent(String targetTextContent) {
        publicationElementView.setTargetTextContent(targetTextContent);
        return this;
    }
    
    public PublicationElementViewBuilder withRomanizedTextContent(String romanizedTextContent) {
        publicationElementView.setRomanizedTextContent(romanizedTextContent);
        return this;
    }

    public PublicationElementViewBuilder withPrimaryStartTime(int startTime) {
        publicationElementView.setPrimaryStartTime(startTime);
        return this;
    }
    
    /**
     * A duration above zero makes isSegment() return true on the built view; leaving the default 0
     * makes it false.
     */
    public PublicationElementViewBuilder withPrimaryDuration(int duration) {
        publicationElementView.setPrimaryDuration(duration);
        return this;
    }
    
    public PublicationElementViewBuilder withPrimaryAudioFileName(String audioFileName) {
        publicationElementView.setPrimaryAudioFileName(audioFileName);
        return this;
    }
    
    public PublicationElementViewBuilder withTargetStartTime(int targetStartTime) {
        publicationElementView.setTargetStartTime(targetStartTime);
        return this;
    }
    
    public PublicationElementViewBuilder withTargetDuration(int targetDuration) {
        publicationElementView.setTargetDuration(targetDuration);
        return this;
    }
    
    public PublicationElementViewBuilder withTargetAudioFileName(String targetAudioFileName) {
        publicationElementView.setTargetAudioFileName(targetAudioFileName);
        return this;
    }
}
