/*
 * Builds a StaticNavigationItem by fluent chaining: createNewItem makes a builder around one new
 * item, each with-method forwards its value to the item's setter and returns the builder so calls
 * can be chained, and create returns that item. Apart from setStaticImageResourceID, the setters
 * used here are inherited rather than defined in StaticNavigationItem.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.jw.jwlanguage.fragment.BaseFragment;

/**
 * The builder for StaticNavigationItem
 *
 */
public class StaticNavigationItemBuilder {
	/**
	 * The one item being filled in; create returns it without copying, so the builder and the
	 * caller share it and later with-calls still change it.
	 */
	private StaticNavigationItem navigationItem = null;

	/**
	 * Private, so createNewItem is the only way to obtain a builder.
	 */
	private StaticNavigationItemBuilder()
	{
		super();
		this.navigationItem = new StaticNavigationItem();
	}

	public static StaticNavigationItemBuilder createNewItem() {
		return new StaticNavigationItemBuilder();
	}

	public StaticNavigationItem create() {
		return this.navigationItem;
	}

	/**
	 * Takes any BaseFragment subclass; the class itself, not an instance, is stored on the item.
	 */
	public StaticNavigationItemBuilder withFragmentClass(final Class<? extends BaseFragment> fragmentClass) {
		navigationItem.setFragmentClass(fragmentClass);
		return this;
	}

	public StaticNavigationItemBuilder withPublicationCategory(final boolean publicationCategory) {
		navigationItem.setPublicationCategory(publicationCategory);
		return this;
	}

	public StaticNavigationItemBuilder withAnalyticsEligibleViewContent(boolean analyticsEligibleViewContent) {
		navigationItem.setAnalyticsEligibleViewContent(analyticsEligibleViewContent);
		return this;
	}

	public StaticNavigationItemBuilder withStaticImageResourceID(int imageResourceID) {
		navigationItem.setStaticImageResourceID(imageResourceID);
		return this;
	}

	public StaticNavigationItemBuilder withName(final String name) {
		navigationItem.setName(name);
		return this;
	}

	public StaticNavigationItemBuilder withLanguageCode(final String languageCode) {
		navigationItem.setLanguageCode(languageCode);
		return this;
	}

	public StaticNavigationItemBuilder withMenuID(final String menuID) {
		navigationItem.setMenuID(menuID);
		return this;
	}

	public StaticNavigationItemBuilder withHome(final boolean isHome) {
		navigationItem.setHome(isHome);
		return this;
	}

	public StaticNavigationItemBuilder withCollections(final boolean isCollections) {
		navigationItem.setCollections(isCollections);
		return this;
	}

	public StaticNavigationItemBuilder withMoreOnJwOrg(final boolean isMoreOnJwOrg) {
		navigationItem.setMoreOnJwOrg(isMoreOnJwOrg);
		return this;
	}

	public StaticNavigationItemBuilder withVideos(final boolean isVideos) {
		navigationItem.setVideos(isVideos);
		return this;
	}

}
