package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Represents the view to a publication for a category.
 *
 */
@SuppressWarnings({"rawtypes"})
public class PublicationView implements Comparable {
	
	// Identity uses publicationID, languageCode and targetLanguageCode. Name, category, image and
	// element type never affect equals or hashCode.
	private String publicationID;
	private String publicationName;
	private String publicationCategoryName;
	private String publicationCategoryID;
	private String imageID;
	private String languageCode;
	private String targetLanguageCode;
	private int elementType;
	
	// Package-private with no validation, so any field may be left null.
	PublicationView() {
		
	}
	
	@Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        
        if (this != obj) {
            if (!(obj instanceof PublicationView)) {
                isEqual = false;
            } else {
                PublicationView that = (PublicationView) obj;
                
                // These three fields must stay the same as the ones passed to DataUtils.hash in
                // hashCode.
                if (!DataUtils.equals(this.getPublicationID(), that.getPublicationID()) ||
                    !DataUtils.equals(this.getLanguageCode(), that.getLanguageCode()) ||
                    !DataUtils.equals(this.getTargetLanguageCode(), that.getTargetLanguageCode())) {
                    isEqual = false;
                }
            }
        }
        
        return isEqual;
    }
    
    @Override
    public int hashCode() {
        return DataUtils.hash(this.getPublicationID(), this.getLanguageCode(), this.getTargetLanguageCode());
    }

    @Override
    public String toString() {
        // StringUtils.join renders null fields as empty strings. The element type prints as its
        // number, e.g. "p1, Books, Title, img1, c1, en, fr, 2".
        return StringUtils.join(new String[] { this.getPublicationID(), this.getPublicationCategoryName(), this.getPublicationName(), this.getImageID(), this.getPublicationCategoryID(), this.getLanguageCode(),
                this.getTargetLanguageCode(), Integer.toString(this.getElementType()) }, ", ");
    }
    
    @Override
    public int compareTo(Object obj) {
    	int comparison;

        if (this == obj) {
            comparison = 0;
        } else if (!(obj instanceof PublicationView)) {
        	comparison = 1;
        } else {
        	PublicationView that = (PublicationView) obj;
        	// Ordered by publication name with case-sensitive String.compareTo. Both names must be
        	// non-null.
        	comparison = this.getPublicationName().compareTo(that.getPublicationName());
        }
        
        return comparison;
    }

	/**
	 * @return the publicationID
	 */
	public String getPublicationID() {
		return publicationID;
	}

	/**
	 * @param publicationID the publicationID to set
	 */
	public void setPublicationID(String publicationID) {
		this.publicationID = publicationID;
	}

	/**
	 * @return the publicationCategoryName
	 */
	public String getPublicationCategoryName() {
		return publicationCategoryName;
	}

	/**
	 * @param publicationCategoryName the publicationCategoryName to set
	 */
	public void setPublicationCategoryName(String publicationCategoryName) {
		this.publicationCategoryName = publicationCategoryName;
	}

	/**
	 * @return the publicationName
	 */
	public String getPublicationName() {
		return publicationName;
	}

	/**
	 * @param publicationName the publicationName to set
	 */
	public void setPublicationName(String publicationName) {
		this.publicationName = publicationName;
	}

	/**
	 * @return the imageID
	 */
	public String getImageID() {
		return imageID;
	}

	/**
	 * @param imageID the imageID to set
	 */
	public void setImageID(String imageID) {
		this.imageID = imageID;
	}

	/**
	 * @return the publicationCategoryID
	 */
	public String getPublicationCategoryID() {
		return publicationCategoryID;
	}

	/**
	 * @param publicationCategoryID the publicationCategoryID to set
	 */
	public void setPublicationCategoryID(String publicationCategoryID) {
		this.publicationCategoryID = publicationCategoryID;
	}

	/**
	 * @return the languageCode
	 */
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * @param languageCode the languageCode to set
	 */
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
	
	/**
	 * @return the targetLanguageCode
	 */
	public String getTargetLanguageCode() {
		return targetLanguageCode;
	}

	/**
	 * @param targetLanguageCode the targetLanguageCode to set
	 */
	public void setTargetLanguageCode(String targetLanguageCode) {
		this.targetLanguageCode = targetLanguageCode;
	}

	/**
	 * @return the elementType
	 */
	public int getElementType() {
		return elementType;
	}

	/**
	 * @param elementType the elementType to set
	 */
	public void setElementType(int elementType) {
		this.elementType = elementType;
	}
	
}
