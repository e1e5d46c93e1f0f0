package app.events;

import timber.log.Timber;

import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import kotlin.Lazy;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content3.EventBus;
import app.content3.FeaturedItemRepository;
import app.content3.FlashcardRepository;
import app.content3.ItemsViewModel;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The app's lambda of DeletedEventsCleaner (its mode 4; modes 0 to 3 are Play services measurement
 * internals): removes deleted elements from the decks, the element metrics and the featured items.
 */
public final class DeletedElementsCleanup implements Callable {

	public final Set deletedIds;
	public final Object metricStore;
	public final Object featuredItems;
	public final Object decks;

	/**
	 * The injected stores are lazy values, resolved only when cleanUpDeleted runs.
	 */
	public DeletedElementsCleanup(Set<String> deletedElements) {
		this.deletedIds = deletedElements;
		metricStore = org.koin.java.KoinJavaComponent.inject(DatabaseHelperB.class);
		featuredItems = org.koin.java.KoinJavaComponent.inject(ItemsViewModel.class);
		decks = org.koin.java.KoinJavaComponent.inject(EventBus.class);
	}

	@Override
	public Object call() {
		return cleanUpDeleted();
	}

	/**
	 * Removes the deleted elements from the injected stores
	 */
	public Boolean cleanUpDeleted() {
		// Remove deleted elements from the right models
		try {
			// An empty set touches no store and still reports TRUE.
			if(!((Collection)deletedIds).isEmpty()) {
				long before = System.nanoTime();

				((FlashcardRepository)(EventBus)((Lazy)decks).getValue()).removeCardsFromDecks(deletedIds);

				((ElementMetricStore)(DatabaseHelperB)((Lazy)metricStore).getValue()).deleteElements(deletedIds);

				ItemsViewModel MANAGER = (ItemsViewModel)((Lazy)featuredItems).getValue();
				EntityType type = EntityType.ELEMENT;
				((FeaturedItemRepository)MANAGER).deleteFeaturedItems(type, deletedIds);

				// Calc and log the duration in ms
				double duration = Double.valueOf((System.nanoTime() - before) / 1E06).doubleValue();
				Timber.i("Took " + (int)duration + "[ms] to clean up " + deletedIds.size() + " deleted elements");
			}
		} catch (Exception error) {
			Timber.e(error);
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

}
