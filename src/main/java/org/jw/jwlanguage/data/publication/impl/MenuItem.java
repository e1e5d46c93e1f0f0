package org.jw.jwlanguage.data.publication.impl;

import java.util.List;

import org.jw.jwlanguage.fragment.BaseFragment;

/**
 * MenuItem defines the contract for the implementers to clearly expose the properties
 * that client code should know about the MenuItem
 */
public interface MenuItem extends Comparable<MenuItem> {
    String getMenuID();
    String getParentID();
    int getOrder();
    String getImageFileID();
    String getLanguageCode();
    int getStaticImageResourceID();
    String getName();

    /**
     * The only mutator in this contract. Implementers let the whole child list be replaced after
     * construction.
     */
    List<NavigationSubItem> getNavigationSubItems();
    void setNavigationSubItems(List<NavigationSubItem> navigationSubItems);

    List<PublicationView> getPublicationViews();
    boolean hasPublications();

    /**
     * Each menu item names the fragment class that displays it.
     */
    Class<? extends BaseFragment> getFragmentClass();

    boolean isVideos();
    boolean isCollections();
    boolean isHome();
    boolean isStatic();
    boolean isMoreOnJwOrg();
    boolean isPublicationCategory();

    boolean isAnalyticsEligibleViewContent();

    boolean hasChildren();
}
