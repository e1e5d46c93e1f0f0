/*
 * Identifies one publication element in one primary/target language pairing, for use as a key in
 * hashed and sorted collections. The view overload takes the element ID and both language codes
 * from the view and passes them to the string overload, which rejects any null or empty part.
 * equals ignores case and hashCode lowercases each part first, so keys differing only in case
 * match, while compareTo works on the parts as stored.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

import java.util.Locale;

/**
 * Composite keys used to uniquely identify the {@link PublicationElementView} view from the simple domain model entities.
 *
 */
public class PublicationElementViewKey implements Comparable<PublicationElementViewKey> {

    /**
     * The public setters can change these parts, so a key must not be altered while held in a
     * hash-based collection, or lookups will miss it.
     */
    private String publicationElementID;
    private String primaryLanguageCode;
    private String targetLanguageCode;
    
    /**
     * Creates a composite keys used to uniquely identify the {@link PublicationElementView}.
     * 
     * @param publicationElementView
     *            The {@link PublicationElementView} entity.
     * @return A composite key to uniquley identify the {@link PublicationElementView}.
     */
    public static PublicationElementViewKey create(PublicationElementView publicationElementView) {
        // Rejects a null view before its getters are called.
        if (publicationElementView == null) {
            throw new IllegalArgumentException("publicationElementView cannot be null");
        }
        return create(publicationElementView.getPublicationElementId(), publicationElementView.getPrimaryLanguageCode(), publicationElementView.getTargetLanguageCode());
    }
    
    /**
     * Creates a composite keys used to uniquely identify the {@link PublicationElementView}.
     * 
     * @param publicationElementID
     *            The publication element ID.
     * @param primaryLanguageCode
     *            The primary language code.
     * @param targetLanguageCode
     * 			 The target language
     * @return A composite key to uniquley identify the {@link PublicationElementView}.
     */
    public static PublicationElementViewKey create(String publicationElementID, String primaryLanguageCode, String targetLanguageCode) {
        // Checks run in parameter order and the first null or empty value throws, so an empty ID
        // and an empty primary code report only the ID.
        if (StringUtils.isEmpty(publicationElementID)) {
            throw new IllegalArgumentException("publicationElementID cannot be empty");
        }
        if (StringUtils.isEmpty(primaryLanguageCode)) {
            throw new IllegalArgumentException("primaryLanguageCode cannot be empty");
        }
        if (StringUtils.isEmpty(targetLanguageCode)) {
        	throw new IllegalArgumentException("targetLanguageCode cannot be empty");
        }
        
        PublicationElementViewKey newKey = new PublicationElementViewKey();
        newKey.setPublicationElementID(publicationElementID);
        newKey.setPrimaryLanguageCode(primaryLanguageCode);
        newKey.setTargetLanguageCode(targetLanguageCode);
        return newKey;
    }

	PublicationElementViewKey() {
        
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;

        if (this != obj) {

            if (!(obj instanceof PublicationElementViewKey)) {
                isEqual = false;
            } else {

                PublicationElementViewKey that = (PublicationElementViewKey) obj;

                // For example (E1, en, es) and (e1, EN, ES) are equal, since each part goes
                // through StringUtils.equalsIgnoreCase.
                if (!(StringUtils.equalsIgnoreCase(this.getPublicationElementID(), that.getPublicationElementID()))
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
        // Lowercasing with Locale.ROOT keeps this in step with equals, so (E1, en, es) and (e1,
        // EN, ES) hash alike regardless of the device locale.
        return DataUtils.hash(StringUtils.lowerCase(this.getPublicationElementID(), Locale.ROOT),
                StringUtils.lowerCase(this.getPrimaryLanguageCode(), Locale.ROOT),
                StringUtils.lowerCase(this.getTargetLanguageCode(), Locale.ROOT));
    }

    @Override
    public int compareTo(PublicationElementViewKey obj) {
        int comparison;

        if (this == obj) {
            comparison = 0;
        } else if (obj == null) {
            comparison = 1;
        } else {
            // Sorts by element ID, then primary code, then target code, each with case-sensitive
            // String.compareTo; a later part counts only when all earlier parts tie.
            comparison = this.getPublicationElementID().compareTo(obj.getPublicationElementID());
            if (comparison == 0) {
            	comparison = this.getPrimaryLanguageCode().compareTo(obj.getPrimaryLanguageCode());
            	if (comparison == 0) {
            		comparison = this.getTargetLanguageCode().compareTo(obj.getTargetLanguageCode());
            	}
            }
        }

        return comparison;
    }

    @Override
    public String toString() {
        return StringUtils.join(new Object[] { this.getPublicationElementID(), this.getPrimaryLanguageCode(), this.getTargetLanguageCode() }, ", ");
    }
    
    public String getPublicationElementID() {
        return publicationElementID;
    }

    public void setPublicationElementID(String publicationElementID) {
        this.publicationElementID = publicationElementID;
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
