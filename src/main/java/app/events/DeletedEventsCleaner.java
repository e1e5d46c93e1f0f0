/*
 * Callable that either loads events through the database service or purges deleted element ids
 * from three stores, chosen by mode. The five-argument constructor takes the mode as given. With
 * modes 0 to 3, call checks that the loading action has started and that its database service is
 * present, then returns loadEvents (modes 0 and 2) or loadEventsFiltered (modes 1 and 3) for the
 * app id, name and params. The set constructor fixes mode 4, whose call runs cleanUpDeleted with
 * lazily injected stores.
 */
package app.events;

import timber.log.Timber;

import di.KoinContext;
import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import lazy.LazyValue;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content3.EventBus;
import app.content3.FeaturedItemRepository;
import app.content3.FlashcardRepository;
import repository.ItemsViewModel;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

public final class DeletedEventsCleaner implements Callable {

	/**
	 * Slots change meaning with mode: for mode 4, first is the id set and the others are lazy
	 * stores; otherwise first to third are strings and fourth is the service.
	 */
	public final int mode;
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;

	public DeletedEventsCleaner(Set<String> deletedDecks) {
		mode = 4;
		this.first = deletedDecks;
		// The injected values are cast to LazyValue in cleanUpDeleted and resolved only when the
		// id set is not empty.
		second = KoinContext.inject(DatabaseHelperB.class, null, 6);
		third = KoinContext.inject(ItemsViewModel.class, null, 6);
		fourth = KoinContext.inject(EventBus.class, null, 6);
	}

	public DeletedEventsCleaner(EventService service, String app_id, String name, String params, int mode) {
		this.mode = mode;
		this.first = app_id;
		this.second = name;
		this.third = params;
		this.fourth = service;
	}

	@Override
	public Object call() {
		switch(mode) {
			case 0: {
				EventService service = (EventService)fourth;
				// Throws before any database access if the loading action has not started.
				service.loadingAction.assertStarted();
				DatabaseService databaseService = service.loadingAction.databaseService;
				ObserveLoadingAction.checkPresent(databaseService);
				String params = (String)third;
				return databaseService.loadEvents((String)first, (String)second, params);
			}
			case 1: {
				EventService service = (EventService)fourth;
				service.loadingAction.assertStarted();
				DatabaseService databaseService = service.loadingAction.databaseService;
				ObserveLoadingAction.checkPresent(databaseService);
				String params = (String)third;
				return databaseService.loadEventsFiltered((String)first, (String)second, params);
			}
			case 2: {
				EventService service = (EventService)fourth;
				service.loadingAction.assertStarted();
				DatabaseService databaseService = service.loadingAction.databaseService;
				ObserveLoadingAction.checkPresent(databaseService);
				String params = (String)third;
				return databaseService.loadEvents((String)first, (String)second, params);
			}
			case 3: {
				EventService service = (EventService)fourth;
				service.loadingAction.assertStarted();
				DatabaseService databaseService = service.loadingAction.databaseService;
				ObserveLoadingAction.checkPresent(databaseService);
				String params = (String)third;
				return databaseService.loadEventsFiltered((String)first, (String)second, params);
			}
			default:
				return cleanUpDeleted();
		}
	}

	/**
	 * Removes the deleted elements from the injected stores
	 */
	public Boolean cleanUpDeleted() {
		Set deleted_ids = (Set)first;
		// Remove deleted elements from the right models
		try {
			// An empty set touches no store and still returns TRUE.
			if(!((Collection)deleted_ids).isEmpty()) {
				// Removal order is cards from decks, then elements, then featured items of type
				// ELEMENT; elapsed time is measured from here.
				long before = System.nanoTime();

				((FlashcardRepository)(EventBus)((LazyValue)fourth).getValue()).removeCardsFromDecks(deleted_ids);

				((ElementMetricStore)(DatabaseHelperB)((LazyValue)second).getValue()).deleteElements(deleted_ids);

				ItemsViewModel MANAGER = (ItemsViewModel)((LazyValue)third).getValue();
				EntityType type = EntityType.ELEMENT;
				((FeaturedItemRepository)MANAGER).deleteFeaturedItems(type, deleted_ids);

				// Calc and log the duration in ms
				double duration = Double.valueOf((System.nanoTime() - before) / 1E06).doubleValue();
				// Nanoseconds divided by 1E06 give milliseconds, cut down by the int cast:
				// 2,750,000 ns is logged as 2 ms.
				Timber.i("Took " + (int)duration + "[ms] to clean up " + deleted_ids.size() + " deleted elements");
			}
		} catch (Exception error) {
			// A failure in any of the three removals, or in resolving a store, is logged and
			// reported as FALSE instead of being thrown.
			Timber.e(error);
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

}
