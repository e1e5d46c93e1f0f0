/*
 * Turns legacy favorites into flashcards during the version 2 upgrade. getLegacyFavorites resolves
 * each stored favorite to a publication element view and groups the views under a "primary|target"
 * key. migrateOldFavorites then creates one default deck per key, named with the translated
 * favorites label, and adds that group's views to it as cards. The legacy favorites are deleted
 * only if every non-null favorite resolved. The allFavoritesConverted flag carries that result
 * between the two steps, so getLegacyFavorites must run first; because the manager creates a fresh
 * task on each call, the flag starts out true.
 */
package org.jw.jwlanguage.data.flashcard.database.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.Favorites;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.LegacyFavoritesProvider;

/**
 * Upgrade task that converts legacy favorites to flashcards
 */
public class ConvertFavoritesToFlashcardsTask extends AbstractUpgradeTask
{
	/** Legacy favorites provider */
	private final LegacyFavoritesProvider legacyFavoritesProvider;

	/** False once a legacy favorite had no element view to convert it to */
	private boolean allFavoritesConverted = true;

	/**
	 * Constructor
	 */
	public ConvertFavoritesToFlashcardsTask()
	{
		// Kept for the task's lifetime because the same provider reads the favorites and later
		// deletes them.
		legacyFavoritesProvider = new LegacyFavoritesProvider();
	}

	@Override
	public UpgradeTaskManifest getManifest()
	{
		return UpgradeTaskManifest.CONVERT_FAVORITES;
	}

	@Override
	public void executeTask(SQLiteDatabase database) throws Exception
	{
		long startTime = System.currentTimeMillis();
		// migrateOldFavorites handles its own exceptions, so a failed migration is reported but
		// does not stop the remaining upgrade tasks.
		migrateOldFavorites();
		JWLLogger.logInfo("Task duration: " + (System.currentTimeMillis() - startTime) + "[ms]");
	}

	private void migrateOldFavorites() throws Exception
	{
		try
		{
			// Keys come back sorted because the map is a TreeMap, so decks are created in key
			// order.
			Map<String, List<PublicationElementView>> favoritesByLanguagePair = getLegacyFavorites();
			if (favoritesByLanguagePair != null && !favoritesByLanguagePair.isEmpty())
			{
				JWLLogger.logInfo("Starting migration of legacy favorites...");

				for (Map.Entry<String, List<PublicationElementView>> mapEntry : favoritesByLanguagePair.entrySet())
				{
					String languagePair = mapEntry.getKey();
					List<PublicationElementView> legacyFavorites = mapEntry.getValue();
					if (legacyFavorites != null && !legacyFavorites.isEmpty())
					{
						JWLLogger.logInfo("Found " + legacyFavorites.size() + " legacy favorites for language pair " + languagePair);

						// Splits on the first bar, so a key of A|B gives A and B; the key always
						// contains a bar because getLegacyFavorites builds it that way.
						String primaryLanguageCode = languagePair.substring(0, languagePair.indexOf("|"));
						String targetLanguageCode = languagePair.substring(languagePair.indexOf("|") + 1);
						JWLLogger.logInfo("Parsed language pair " + languagePair + " into '" + primaryLanguageCode + "' and '" + targetLanguageCode + "'");

						String newDeckLabel = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_FAVORITES);
						JWLLogger.logInfo("Attempting to create deck '" + newDeckLabel + "' with " + primaryLanguageCode + " and " + targetLanguageCode);
						// A deck is created only for language pairs with at least one resolved
						// favorite; pairs whose favorites all failed to resolve never enter the
						// map and get no deck.
						Deck placeholderDeck = DataManagerFactory.getDeckManager().createDefaultDeck(newDeckLabel, primaryLanguageCode, targetLanguageCode);
						JWLLogger.logInfo("Created deck '" + placeholderDeck.getLabel() + "'");

						JWLLogger.logInfo("About to create new cards for " + languagePair + "...");
						// If this call or the deck creation throws, the remaining pairs are not
						// processed and the catch below reports the exception.
						DataManagerFactory.getDeckManager().addCards(placeholderDeck.getDeckID(), legacyFavorites);
						JWLLogger.logInfo("New cards were successfully created for " + languagePair);
					}
				}

				// This runs only after every favorite has been converted. If one had no element view,
				// or any step throws, nothing is deleted, and the upgrade continues.
				if (allFavoritesConverted)
				{
					JWLLogger.logInfo("About to delete all legacy favorites...");
					legacyFavoritesProvider.deleteAllLegacyFavorites();
					JWLLogger.logInfo("All legacy favorites have been deleted");
				}
			}
		}
		catch (Exception ex)
		{
			// The exception is handled here rather than rethrown, so executeTask completes
			// normally even when migration fails part way.
			JWLExceptionUtils.handle(ex);
		}
	}

	private Map<String, List<PublicationElementView>> getLegacyFavorites()
	{
		final Map<String, List<PublicationElementView>> favoritesByLanguagePair = new TreeMap<>();

		// A null or empty result leaves the map empty, and migrateOldFavorites then skips both
		// conversion and deletion.
		final List<Favorites.LegacyPublicationElement> oldFavorites = legacyFavoritesProvider.getAllLegacyFavorites();
		if (oldFavorites != null && !oldFavorites.isEmpty())
		{
			for (Favorites.LegacyPublicationElement favorite : oldFavorites)
			{
				// Null entries are skipped without clearing the flag, so they do not block the
				// later delete.
				if (favorite != null)
				{
					// Joining both ids into one key makes favorites for the same language pair
					// share one list and one deck.
					String languagePair = favorite.primaryLanguageId + "|" + favorite.targetLanguageId;
					PublicationElementView publicationElementView = DataManagerFactory.getPublicationManager().getPublicationElementView(favorite.id, favorite.primaryLanguageId, favorite.targetLanguageId);

					// Favorites without a matching element view are not converted, and they keep the
					// bulk delete afterwards from removing the legacy favorites.
					if (publicationElementView != null)
					{
						List<PublicationElementView> favoriteList = favoritesByLanguagePair.get(languagePair);
						if (favoriteList == null)
						{
							favoriteList = new ArrayList<>();
							favoritesByLanguagePair.put(languagePair, favoriteList);
						}

						favoriteList.add(publicationElementView);

						JWLLogger.logInfo("Found legacy favorite: " + publicationElementView.toString());
					}
					else
					{
						allFavoritesConverted = false;
					}
				}
			}
		}
		else
		{
			JWLLogger.logInfo("Didn't find any legacy favorites, so there's nothing to migrate");
		}

		return favoritesByLanguagePair;
	}
}
