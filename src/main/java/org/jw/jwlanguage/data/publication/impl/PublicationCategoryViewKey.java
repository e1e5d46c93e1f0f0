package org.jw.jwlanguage.data.publication.impl;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Composite keys used to uniquely identify the {@link PublicationCategoryView} view from the simple domain model entities.
 *
 */
public class PublicationCategoryViewKey implements Comparable<PublicationCategoryViewKey>
{
    /**
     * Both fields are checked only by create(), which rejects null or empty values. The setters
     * accept anything, including null.
     */
    private String parentID;
    private String languageCode;

    /**
     * Creates a composite key uniquely identifying the {@link PublicationCategoryView}.
     * 
     * @param publicationCategoryView
     *            The {@link PublicationCategoryView} entity.
     * @return A composite key to uniquley identify the {@link PublicationCategoryView}.
     */
    public static PublicationCategoryViewKey create(PublicationCategoryView publicationCategoryView)
    {
        // A null view is rejected here with a clear message instead of failing later on the getter
        // calls.
        if (publicationCategoryView == null)
        {
            throw new IllegalArgumentException("publicationCategoryView cannot be null");
        }
        return create(publicationCategoryView.getParentId(), publicationCategoryView.getLanguageCode());
    }

    /**
     * Creates a composite key used to uniquely identify the {@link PublicationCategoryView}.
     * 
     * @param parentID
     *            The parent publication category ID.
     * @param languageCode
     *            The primary language code.
     * @return A composite key to uniquley identify the {@link PublicationCategoryView}.
     */
    public static PublicationCategoryViewKey create(String parentID, String languageCode)
    {
        // StringUtils.isEmpty treats both null and "" as empty. A value made only of spaces still
        // passes.
        if (StringUtils.isEmpty(parentID))
        {
            throw new IllegalArgumentException("parentID cannot be empty");
        }
        if (StringUtils.isEmpty(languageCode))
        {
            throw new IllegalArgumentException("languageCode cannot be empty");
        }
        
        PublicationCategoryViewKey newKey = new PublicationCategoryViewKey();
        newKey.setParentID(parentID);
        newKey.setLanguageCode(languageCode);
        return newKey;
    }
    
    /**
     * Package-private, so code outside this package obtains keys through create(), which validates
     * both parts.
     */
    PublicationCategoryViewKey()
    {
        
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = true;
        
        if (this != obj)
        {
            if (!(obj instanceof PublicationCategoryViewKey))
            {
                isEqual = false;
            }
            else
            {
                PublicationCategoryViewKey that = (PublicationCategoryViewKey) obj;
                
                // Both parts are compared ignoring case, so ("CAT1", "EN") equals ("cat1", "en").
                if (!(StringUtils.equalsIgnoreCase(this.getParentID(), that.getParentID())) ||
                    !(StringUtils.equalsIgnoreCase(this.getLanguageCode(), that.getLanguageCode())))
                {
                    isEqual = false;        
                }
            }
        }
        
        return isEqual;
    }
    
    @Override
    public int hashCode()
    {
        return DataUtils.hash(StringUtils.lowerCase(this.getParentID(), Locale.ROOT),
            StringUtils.lowerCase(this.getLanguageCode(), Locale.ROOT));
    }
    
    @Override
    public int compareTo(PublicationCategoryViewKey obj)
    {
        int comparison;
        
        if (this == obj)
        {
            comparison = 0;
        }
        else if (obj == null)
        {
            comparison = 1;
        }
        else
        {
            // Ordering uses the parent ID first, then the language code.
            comparison = this.getParentID().compareTo(obj.getParentID());
            if (comparison == 0)
            {
                comparison = this.getLanguageCode().compareToIgnoreCase(obj.getLanguageCode());
            }
        }

        return comparison;
    }
    
    @Override
    public String toString()
    {
        // StringUtils.join renders a null element as an empty string, e.g. "p1, en" or ", en".
        return StringUtils.join(new Object[] { this.getParentID(), this.getLanguageCode() }, ", ");
    }

    public String getParentID()
    {
        return parentID;
    }

    public void setParentID(String parentID)
    {
        this.parentID = parentID;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }
}
