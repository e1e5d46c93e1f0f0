package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

import java.util.Locale;

/**
 * Composite keys used to uniquely identify the {@link PublicationElementView} list view from the simple domain model entities.
 *
 */
public class PublicationElementsViewKey implements Comparable<PublicationElementsViewKey> {

    /**
     * Keys the list of elements for one publication and language pair, not a single element.
     */
    private String publicationID;
    private String primaryLanguageCode;
    private String targetLanguageCode;
    
    /**
     * Creates a composite keys used to uniquely identify the {@link PublicationElementView}.
     * 
     * @param publicationElementView
     *            The {@link PublicationElementView} entity.
     * @return A composite key to uniquley identify the {@link PublicationElementView}.
     */
    public static PublicationElementsViewKey create(PublicationElementView publicationElementView) {
        // Takes the view's publication ID, not its element ID. So every element of one publication
        // in the same language pair yields an equal key.
        if (publicationElementView == null) {
            throw new IllegalArgumentException("publicationElementView cannot be null");
        }
        return create(publicationElementView.getPublicationId(), publicationElementView.getPrimaryLanguageCode(), publicationElementView.getTargetLanguageCode());
    }
    
    /**
     * Creates a composite keys used to uniquely identify the {@link PublicationElementView} list.
     * 
     * @param publicationID
     *            The publication ID.
     * @param primaryLanguageCode
     *            The primary language code.
     * @param targetLanguageCode
     * 			 The target language
     * @return A composite key to uniquley identify the {@link PublicationElementView} list.
     */
    public static PublicationElementsViewKey create(String publicationID, String primaryLanguageCode, String targetLanguageCode) {
        // StringUtils.isEmpty rejects both null and "". A value made only of spaces passes.
        if (StringUtils.isEmpty(publicationID)) {
            throw new IllegalArgumentException("publicationID cannot be empty");
        }
        if (StringUtils.isEmpty(primaryLanguageCode)) {
            throw new IllegalArgumentException("primaryLanguageCode cannot be empty");
        }
        if (StringUtils.isEmpty(targetLanguageCode)) {
        	throw new IllegalArgumentException("targetLanguageCode cannot be empty");
        }
        
        PublicationElementsViewKey newKey = new PublicationElementsViewKey();
        newKey.setPublicationID(publicationID);
        newKey.setPrimaryLanguageCode(primaryLanguageCode);
        newKey.setTargetLanguageCode(targetLanguageCode);
        return newKey;
    }

	/**
	 * Package-private, so outside callers go through the validating create().
	 */
	PublicationElementsViewKey() {
        
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;

        if (this != obj) {

            if (!(obj instanceof PublicationElementsViewKey)) {
                isEqual = false;
            } else {

                PublicationElementsViewKey that = (PublicationElementsViewKey) obj;

                // All three parts are compared ignoring case, so ("P1", "en", "fr") equals ("p1",
                // "EN", "FR").
                if (!(StringUtils.equalsIgnoreCase(this.getPublicationID(), that.getPublicationID()))
                		|| !(StringUtils.equalsIgnoreCase(this.getPrimaryLanguageCode(), that.getPrimaryLanguageCode()))
                		|| !(StringUtils.equalsIgnoreCase(this.getTargetLanguageCode(), that.getTargetLanguageCode()))) {
                	isEqual = false;
                }
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        return DataUtils.hash(StringUtils.lowerCase(this.getPublicationID(), Locale.ROOT),
                StringUtils.lowerCase(this.getPrimaryLanguageCode(), Locale.ROOT),
                StringUtils.lowerCase(this.getTargetLanguageCode(), Locale.ROOT));
    }

    @Override
    public int compareTo(PublicationElementsViewKey obj) {
        int comparison;

        if (this == obj) {
            comparison = 0;
        } else if (obj == null) {
            comparison = 1;
        } else {
            // Ordering uses the publication ID, then the primary and target language codes.
            comparison = this.getPublicationID().compareTo(obj.getPublicationID());
            if (comparison == 0) {
                comparison = this.getPrimaryLanguageCode().compareToIgnoreCase(obj.getPrimaryLanguageCode());
            }
            if (comparison == 0) {
                comparison = this.getTargetLanguageCode().compareToIgnoreCase(obj.getTargetLanguageCode());
            }
        }

        return comparison;
    }

    @Override
    public String toString() {
        return StringUtils.join(new Object[] { this.getPublicationID(), this.getPrimaryLanguageCode(), this.getTargetLanguageCode() }, ", ");
    }
    
    public String getPublicationID() {
        return publicationID;
    }

    public void setPublicationID(String publicationID) {
        this.publicationID = publicationID;
    }
    
    public String getPrimaryLanguageCode() {
        return primaryLanguageCode;
    }

    public void setPrimaryLanguageCode(String primaryLanguageCode) {
        this.primaryLanguageCode = primaryLanguageCode;
    }
    
    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    public void setTargetLanguageCode(String targetLanguageCode) {
		this.targetLanguageCode = targetLanguageCode;
	}

}
