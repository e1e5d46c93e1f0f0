/*
 * Base for navigation menu entries. It stores a menu ID, display name, language code, target
 * fragment class and several flags, and gives default empty answers for order, image IDs, parent
 * ID and the child and publication lists, which subclasses override. Equality and hashing use the
 * menu ID plus the language code, while sorting uses only the name. hasChildren and
 * hasPublications read through the overridable list getters, so they report true only in
 * subclasses whose getters return non-empty lists.
 */
package org.jw.jwlanguage.data.publication.impl;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;
import org.jw.jwlanguage.fragment.BaseFragment;
import org.jw.jwlanguage.fragment.HomeFragment;

/**
 * Data object that represents an item in the navigation menu
 */
public abstract class AbstractNavigationItem implements MenuItem
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String menuID;
    private boolean publicationCategory;
    private boolean analyticsEligibleViewContent;
    /**
     * Defaults to HomeFragment, so an item whose fragment class is never set targets that
     * fragment.
     */
    private Class<? extends BaseFragment> fragmentClass = HomeFragment.class;
    private boolean home;
    private boolean collections;
    private boolean moreOnJwOrg;
    private boolean videos;
	private String name;
    private String languageCode;

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------
    
    /**
     * Constructor
     */
    protected AbstractNavigationItem()
    {
        
    }

    //--------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------

    @Override
    public boolean equals(Object obj)
    {
        boolean equals;
        
        if (this == obj)
        {
            equals = true;
        }
        else if (!(obj instanceof MenuItem))
        {
            equals = false;
        }
        else
        {
            MenuItem that = (MenuItem) obj;
            
            // Equality uses the menu ID together with the language code, so the same menu ID in
            // two languages gives two distinct items. The name, flags and fragment class are not
            // compared.
            equals = DataUtils.equals(this.getMenuID(), that.getMenuID()) &&
                     DataUtils.equals(this.getLanguageCode(), that.getLanguageCode());
        }
        
        return equals;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, keeping hashing consistent with equality.
        return DataUtils.hash(this.getMenuID(), this.getLanguageCode());
    }

    @Override
    public String toString()
    {
        // Joins ten values with ", ". The boolean and int results are boxed, which lets them sit
        // in the Serializable array, and the order is turned into a String first. In this base
        // class, order and static image ID appear as -1, while image file ID and parent ID are
        // null.
        return StringUtils.join(new Serializable[] {
                this.getFragmentClass(),
                this.isPublicationCategory(),
                this.isAnalyticsEligibleViewContent(),
                this.getMenuID(),
                Integer.toString(this.getOrder()),
                this.getStaticImageResourceID(),
                this.getImageFileID(),
                this.getName(),
                this.getLanguageCode(),
                this.getParentID()
            }, ", ");
    }

	@Override
	public int compareTo(MenuItem obj)
	{
		int result;
		
		if (this == obj)
		{
			result = 0;
		}
		else if (obj == null)
		{
			// A null argument sorts this item after it.
			result = 1;
		}
		else
		{
			// Sorts by name only, so this item's name must be non-null. Items with equal names
			// compare as 0 even when their menu IDs differ.
			result = this.getName().compareTo(obj.getName());
		}
		
		return result;
	}

    @Override
    public boolean hasChildren()
    {
        // Relies on the overridable getNavigationSubItems. With the default empty list this is
        // false, and it must not return null or this throws.
        return !this.getNavigationSubItems().isEmpty();
    }

    @Override
    public boolean hasPublications()
    {
        // Same pattern as hasChildren, using getPublicationViews. It is false unless a subclass
        // returns a non-empty list.
        return !this.getPublicationViews().isEmpty();
    }
    
    //--------------------------------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------------------------------
    
	@Override
	public Class<? extends BaseFragment> getFragmentClass()
	{
		return this.fragmentClass;
	}

	public void setFragmentClass(Class<? extends BaseFragment> fragmentClass)
	{
		this.fragmentClass = fragmentClass;
	}

    @Override
    public boolean isPublicationCategory()
    {
        return this.publicationCategory;
    }

    public void setPublicationCategory(boolean publicationCategory)
    {
        this.publicationCategory = publicationCategory;
    }

    @Override
    public boolean isAnalyticsEligibleViewContent()
    {
        return this.analyticsEligibleViewContent;
    }

    public void setAnalyticsEligibleViewContent(boolean analyticsEligibleViewContent)
    {
        this.analyticsEligibleViewContent = analyticsEligibleViewContent;
    }

	@Override
	public boolean isHome()
	{
		return this.home;
	}

	public void setHome(boolean home)
	{
		this.home = home;
	}

	@Override
	public boolean isCollections()
	{
		return this.collections;
	}

	public void setCollections(boolean collections)
	{
		this.collections = collections;
	}
	
	@Override
	public boolean isMoreOnJwOrg()
	{
		return this.moreOnJwOrg;
	}

	public void setMoreOnJwOrg(boolean moreOnJwOrg)
	{
		this.moreOnJwOrg = moreOnJwOrg;
	}

	@Override
	public boolean isVideos()
	{
		return this.videos;
	}

	public void setVideos(boolean videos)
	{
		this.videos = videos;
	}

	@Override
	public String getMenuID()
	{
		return this.menuID;
	}

	public void setMenuID(String menuID)
	{
		this.menuID = menuID;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String getLanguageCode()
	{
		return this.languageCode;
	}

	public void setLanguageCode(String languageCode)
	{
		this.languageCode = languageCode;
	}

    @Override
    public int getStaticImageResourceID()
    {
        // Default implementation returns an invalid ID
        return -1;
    }

    /**
     * Calling this on a subclass that does not override it has no effect, and
     * getStaticImageResourceID still returns -1. Subclasses that keep the value must override both
     * methods.
     */
    public void setStaticImageResourceID(int staticImageResourceID)
    {
        // Default implementation does nothing 
    }

    @Override
    public int getOrder()
    {
        // Default implementation returns an invalid order
        return -1;
    }

    /**
     * Same pairing as the image resource ID: setOrder is discarded unless overridden, so getOrder
     * keeps returning -1.
     */
    public void setOrder(int order)
    {
        // Default implementation does nothing 
    }

    @Override
    public String getImageFileID()
    {
        // Default implementation returns null
        return null;
    }

    /**
     * Discarded unless overridden, in which case getImageFileID keeps returning null.
     */
    public void setImageFileID(String imageFileID)
    {
        // Default implementation does nothing
    }

    /**
     * Gets the parentID. The parentID represents the
     * menuID of the item's parent.
     * 
     * @return the parentID.
     */
    @Override
    public String getParentID()
    {
        // Default implementation returns null
        return null;
    }

    /**
     * Discarded unless overridden, so getParentID stays null and the item behaves as if it has no
     * parent.
     */
    public void setParentID(String parentID)
    {
        // Default implementation does nothing
    }

    /**
     * Collections.emptyList is immutable, so callers that try to add to the list returned here get
     * an UnsupportedOperationException.
     */
    @Override
    public List<PublicationView> getPublicationViews()
    {
        // Default implementation returns an empty list
        return Collections.emptyList();
    }

    @Override
    public List<NavigationSubItem> getNavigationSubItems()
    {
        // Default implementation returns an empty list
        return Collections.emptyList();
    }

    /**
     * Discarded in this base class, so hasChildren stays false after this call unless a subclass
     * stores the list and overrides the getter.
     */
    @Override
    public void setNavigationSubItems(List<NavigationSubItem> navigationSubItems)
    {
        // Default implementation does nothing
    }
}
