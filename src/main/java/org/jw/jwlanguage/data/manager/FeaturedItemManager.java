/*
 * Declares reading featured items, all or sorted for one category id, and bulk insert, update and
 * delete, plus removing obsolete items.
 */
package org.jw.jwlanguage.data.manager;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.FeaturedItem;

public interface FeaturedItemManager {

    List<FeaturedItem> getAllFeaturedItems();

    List<FeaturedItem> getSortedFeaturedItems(int categoryId);

    void insertFeaturedItems(List<FeaturedItem> featuredItems);

    void updateFeaturedItems(List<FeaturedItem> featuredItems);

    void deleteFeaturedItems(List<FeaturedItem> featuredItems);

    void deleteObsoleteFeaturedItems();
}
