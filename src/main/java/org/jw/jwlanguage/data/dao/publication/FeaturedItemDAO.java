package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeaturedItem;

/**
 * DAO for retrieving featured entities.
 */
public interface FeaturedItemDAO {

  /**
   * Returns every featured item without sorting. The sorted lookup takes the entity type as an
   * int.
   */
  List<FeaturedItem> getAllFeaturedItems();

  /**
   * Returns featured items sorted by position.
   *
   * @return a list of featured items sorted by position
   */
  List<FeaturedItem> getSortedFeaturedItems(int entityType);

  void insertFeaturedItems(List<FeaturedItem> featuredItems);

  void updateFeaturedItems(List<FeaturedItem> featuredItems);

  /**
   * Deletes the given items. The overload below instead deletes by EntityType and a set of entity
   * ids.
   */
  void deleteFeaturedItems(List<FeaturedItem> featuredItems);

  /**
   * Remove all featured items of the given entity type that no longer exist.
   * @param entityType the entity type
   * @param obsoleteEntityIds ids of the entities whose featured items are removed
   */
  void deleteFeaturedItems(EntityType entityType, Set<String> obsoleteEntityIds);

  /**
   * Remove all featured items that no longer exist, i.e. if the entity id
   * no longer exists for a given entity type.
   */
  void deleteObsoleteFeaturedItems();
}
