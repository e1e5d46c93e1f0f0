package app.content3;

import java.util.Set;

import org.jw.jwlanguage.data.model.publication.EntityType;

/**
 * The featured-item repository as Koin hands it out; FeaturedItemRepository is the implementation.
 */
public interface ItemsViewModel {
    void deleteFeaturedItems(EntityType entityType, Set entityIds);
}
