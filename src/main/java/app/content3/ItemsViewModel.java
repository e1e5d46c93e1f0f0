package app.content3;

/**
 * The featured-item repository as Koin hands it out; FeaturedItemRepository is the implementation.
 */
public interface ItemsViewModel {
}
