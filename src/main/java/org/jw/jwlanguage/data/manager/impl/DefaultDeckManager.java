/*
 * Manages flashcard decks on top of a deck DAO and a deck-property DAO, and hands card storage,
 * metrics, publication lookups and file installation to managers from DataManagerFactory. New
 * decks go through createDeck, which inserts the row, adds one property per DeckPropertyKey and
 * reloads the deck. Reads go through getDeck or getAllDecks, which attach cards in one batched
 * lookup via hydrate. Cards come as a primary card plus an inverse card; their list order puts all
 * primaries before all inverses, and a separate shuffle order is regenerated after each change.
 * Adding or restoring cards queues background audio installation, and deleting cards or decks
 * queues uninstall work, both through TaskExecutor, while a deck's created date doubles as its key
 * in collection metrics.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.DeckDAO;
import org.jw.jwlanguage.data.dao.user.DeckPropertyDAO;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.json.user.model.CardJson;
import org.jw.jwlanguage.data.json.user.model.DeckJson;
import org.jw.jwlanguage.data.manager.DeckManager;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.model.user.CardBuilder;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.DeckItem;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.data.model.user.DeckProperty;
import org.jw.jwlanguage.data.model.user.DeckPropertyKey;
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.content.UninstallPhrasesControllerTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Holds no instance fields, and every DAO is fetched anew on each call. Callers reach the one
 * instance through getInstance because the constructor is private.
 */
public class DefaultDeckManager implements DeckManager {

	private DefaultDeckManager() {
	}

	/**
	 * Returns the single instance that SingletonHolder creates the first time this method runs.
	 */
	public static DeckManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * A DAO is requested from UserDaoFactory on every call rather than cached in a field.
	 */
	private DeckDAO getDeckDAO() {
		return UserDaoFactory.getDeckDAO(null, true);
	}

	private DeckPropertyDAO getDeckPropertyDAO() {
		return UserDaoFactory.getDeckPropertyDAO(null, true);
	}

	/**
	 * Returns true, and every deck-creating path in this class passes this value, so decks made
	 * here get inverse cards automatically in addCards.
	 */
	@Override
	public boolean getDefaultValueForAutoAddInverseCard() {
		return true;
	}

	/**
	 * Builds a temporary deck named after the document and filled with its flashcard elements. The
	 * deck is created empty first so it has an ID. Elements whose type reports isFlashcard then go
	 * to addCards, which also drops duplicates and makes inverse cards, and the deck is reloaded
	 * so the returned object carries the saved cards. A null document yields null.
	 */
	@Override
	public Deck createTemporaryDeckFromDocument(DocumentPairView documentPairView) {
		Deck result = null;
		if (documentPairView != null) {
			getDeckDAO().getAllTemporaryDeckIDs();

			// Picture status follows the document's picture-book flag, and the created date is
			// left null so createDeck stamps the current time.
			Deck skeletalDeck = createDeck(documentPairView.getDocumentName(), getDefaultValueForAutoAddInverseCard(), documentPairView.getPrimaryLanguageCode(), documentPairView.getTargetLanguageCode(), null, true, documentPairView.getPictureBook());

			List<ElementPairView> flashcardElements = new ArrayList<ElementPairView>();
			List<ElementPairView> elementPairViews = DataManagerFactory.INSTANCE.getPublicationManager().getElementPairs(documentPairView.getDocumentId(), documentPairView.getPrimaryLanguageCode(), documentPairView.getTargetLanguageCode());
			for (ElementPairView elementPairView : elementPairViews) {
				if (elementPairView != null && elementPairView.getElementType() != null && elementPairView.getElementType().isFlashcard()) {
					flashcardElements.add(elementPairView);
				}
			}
			addCards(skeletalDeck.getDeckID(), flashcardElements);
			result = getDeck(skeletalDeck.getDeckID());
		}
		return result;
	}

	/**
	 * Same flow as createTemporaryDeckFromDocument, but elements come from the scene's element
	 * pairs and the deck is always marked as a picture deck.
	 */
	@Override
	public Deck createTemporaryDeckFromScene(ScenePairView scenePairView) {
		Deck result = null;
		if (scenePairView != null) {
			getDeckDAO().getAllTemporaryDeckIDs();

			Deck skeletalDeck = createDeck(scenePairView.getSceneName(), getDefaultValueForAutoAddInverseCard(), scenePairView.getPrimaryLanguageCode(), scenePairView.getTargetLanguageCode(), null, true, true);

			List<ElementPairView> flashcardElements = new ArrayList<ElementPairView>();
			List<SceneElementPairView> sceneElementPairViews = DataManagerFactory.INSTANCE.getPublicationManager().getSceneElementPairs(scenePairView.getSceneId(), scenePairView.getPrimaryLanguageCode(), scenePairView.getTargetLanguageCode());
			for (SceneElementPairView sceneElementPairView : sceneElementPairViews) {
				// Only the wrapped element pair is collected, since addCards works on
				// ElementPairView.
				if (sceneElementPairView != null && sceneElementPairView.getElementPairView().getElementType() != null && sceneElementPairView.getElementPairView().getElementType().isFlashcard()) {
					flashcardElements.add(sceneElementPairView.getElementPairView());
				}
			}
			addCards(skeletalDeck.getDeckID(), flashcardElements);
			result = getDeck(skeletalDeck.getDeckID());
		}
		return result;
	}

	/**
	 * Creates a permanent deck in the languages currently selected in LanguageState, stamped with
	 * the current time.
	 */
	@Override
	public Deck createDefaultDeck(String label, boolean pictureDeck) {
		return createDeck(label, getDefaultValueForAutoAddInverseCard(), LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode(), null, false, pictureDeck);
	}

	/**
	 * Restores each deck from backup JSON into one shared outcome object, which counts restored
	 * decks and skipped phrases and records the affected languages. Installed language codes are
	 * read once up front and used to reject decks whose languages are not installed.
	 */
	@Override
	public RestoredDecksOutcome restoreDecks(List<DeckJson> deckJsonList) {
		RestoredDecksOutcome restoredDecksOutcome = new RestoredDecksOutcome();
		Set<String> installedLanguageCodes = DataManagerFactory.INSTANCE.getPublicationManager().getInstalledLanguageCodes();
		for (DeckJson deckJson : deckJsonList) {
			restoreDeck(deckJson, installedLanguageCodes, restoredDecksOutcome);
		}
		return restoredDecksOutcome;
	}

	/**
	 * Recreates one deck from JSON and returns it shuffled. It returns null when the entry is
	 * null, when either language code is blank or when either language is not installed, and such
	 * decks are not counted in the outcome.
	 */
	private Deck restoreDeck(DeckJson d, Set<String> installedLanguageCodes, RestoredDecksOutcome restoredDecksOutcome) {
		Deck result = null;
		if (d != null) {
			if (!StringUtils.isBlank(d.getPrimaryLanguageCode()) && !StringUtils.isBlank(d.getTargetLanguageCode()) && installedLanguageCodes.contains(d.getPrimaryLanguageCode()) && installedLanguageCodes.contains(d.getTargetLanguageCode())) {
				// The backup's created date is passed through, so metrics keyed on it stay tied to
				// the restored deck; createDeck only generates a new date when this one is blank.
				Deck skeletalDeck = createDefaultDeck(d.getName(), d.getPrimaryLanguageCode(), d.getTargetLanguageCode(), d.getCreated(), false, d.getPictureBook());
				if (!d.getElements().isEmpty()) {
					List<Card> cards = new ArrayList<Card>();
					// Groups the generated cards by element pair so that elements listed more than
					// once in the JSON can be found; the sorted map relies on ElementPairView's
					// natural ordering.
					Map<ElementPairView, List<Card>> cardsByElement = new ConcurrentSkipListMap<ElementPairView, List<Card>>();
					List<CardJson> cardJsonList = d.getElements();
					for (int i = 0; i < cardJsonList.size(); i++) {
						CardJson cardJson = cardJsonList.get(i);
						ElementPairView elementPairView = null;
						// Lookup failures are swallowed and treated like a missing element, so one
						// bad entry skips that phrase instead of aborting the whole restore.
						try {
							elementPairView = DataManagerFactory.INSTANCE.getPublicationManager().getElementPair(cardJson.getElementId(), skeletalDeck.getLanguageCodePrimary(), skeletalDeck.getLanguageCodeTarget());
						} catch (Throwable t) {
							// ignore
						}
						if (elementPairView == null) {
							restoredDecksOutcome.incrementNbrPhrasesSkipped();
							continue;
						}
						// Both sort orders start at the element's position in the JSON list, so
						// skipped entries leave gaps that the normalization below closes.
						Card card = CardBuilder.createCard().withDeckID(skeletalDeck.getDeckID()).withElementId(elementPairView.getElementId()).withPrimaryLanguageCode(elementPairView.getPrimaryLanguageCode()).withTargetLanguageCode(elementPairView.getTargetLanguageCode()).withElementPairView(elementPairView).withInverse(false).withSortOrderList(i).withSortOrderShuffle(i).create();
						cards.add(card);
						// Every kept element yields a primary card and an inverse card, so its map
						// entry grows by two for each occurrence.
						Card inverse = CardBuilder.createCard().asInverseOf(card).create();
						cards.add(inverse);

						List<Card> cardsForElement = cardsByElement.get(elementPairView);
						if (cardsForElement == null) {
							cardsForElement = new ArrayList<Card>();
							cardsByElement.put(elementPairView, cardsForElement);
						}
						cardsForElement.add(card);
						cardsForElement.add(inverse);

					}
					// normalize sort orders in case there's a gap
					if (!cards.isEmpty()) {
						// Primaries are numbered first, and inverses continue from where the
						// primaries stopped. Example: three kept elements at JSON positions 0, 2
						// and 5 get primaries 0, 1, 2 and inverses 3, 4, 5, the same layout that
						// addCards produces.
						int index = 0;
						for (Card card : cards) {
							if (!card.getInverse()) {
								card.setSortOrderList(index);
								card.setSortOrderShuffle(index);
								index++;
							}
						}
						for (Card card : cards) {
							if (card.getInverse()) {
								card.setSortOrderList(index);
								card.setSortOrderShuffle(index);
								index++;
							}
						}
					}
					// validate duplicates
					{
						// keep an element only if it has exactly one primary and one inverse card
						for (Map.Entry<ElementPairView, List<Card>> entry : cardsByElement.entrySet()) {
							// An element seen once has exactly two cards, one in each direction,
							// and it stays. An element listed twice has four cards and is dropped
							// entirely, and so is a pair whose two cards share the same inverse
							// flag.
							List<Card> cardsForElement = entry.getValue();
							if (cardsForElement == null || cardsForElement.isEmpty()) {
								// nothing to check
							} else if (cardsForElement.size() == 1) {
								Card lonelyCard = cardsForElement.get(0);
								if (lonelyCard != null) {
									cards.remove(lonelyCard);
								}
							} else {
								if (cardsForElement.size() > 2) {
									// remove both directions
									cards.removeAll(cardsForElement);
								} else {
									Card card1 = cardsForElement.get(0);
									Card card2 = cardsForElement.get(1);
									if (card1 == null || card2 == null || card1.getInverse() == card2.getInverse()) {
										// remove both directions
										cards.removeAll(cardsForElement);
									}
								}
							}
						}
					}
					// Nothing is saved when every phrase was skipped or dropped, but the empty
					// deck still counts as restored.
					if (!cards.isEmpty()) {
						// save
						DataManagerFactory.INSTANCE.getCardManager().saveCards(cards);
					}

					// install necessary content for user
					List<Integer> cmsFileIdsToInstall = new ArrayList<Integer>();
					// Audio of the kept cards is queued when its status is AVAILABLE or not
					// recognized by valueOfNaturalKey, and any other status is left alone. Failed
					// lookups here are also counted as skipped phrases.
					for (Card card : cards) {
						ElementPairView elementPairView = null;
						try {
							elementPairView = DataManagerFactory.INSTANCE.getPublicationManager().getElementPair(card.getElementId(), skeletalDeck.getLanguageCodePrimary(), skeletalDeck.getLanguageCodeTarget());
							if (elementPairView == null) {
								restoredDecksOutcome.incrementNbrPhrasesSkipped();
								continue;
							}
						} catch (Throwable t) {
							restoredDecksOutcome.incrementNbrPhrasesSkipped();
							continue;
						}
						{
							FileStatus fileStatus = FileStatus.valueOfNaturalKey(elementPairView.getPrimaryAudioFileStatus());
							if (fileStatus == null || fileStatus == FileStatus.AVAILABLE) {
								cmsFileIdsToInstall.add(elementPairView.getPrimaryAudioFileCmsFileId());
							}
						}
						{
							FileStatus fileStatus = FileStatus.valueOfNaturalKey(elementPairView.getTargetAudioFileStatus());
							if (fileStatus == null || fileStatus == FileStatus.AVAILABLE) {
								cmsFileIdsToInstall.add(elementPairView.getTargetAudioFileCmsFileId());
							}
						}
					}
					if (!cmsFileIdsToInstall.isEmpty()) {
						// Installation runs in the background at MEDIUM priority, so the restore
						// returns without waiting. The second argument grows by 60 per file ID:
						// for example, 4 IDs give 240.
						TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
							@Override
							public TaskPriority getPriority() {
								return TaskPriority.MEDIUM;
							}

							@Override
							public void run() {
								DataManagerFactory.INSTANCE.getIntentTaskManager().installPhrases(cmsFileIdsToInstall, cmsFileIdsToInstall.size() * 60, true);
							}

						});
					}

				}
				// Counting and language bookkeeping happen for every accepted deck, even one whose
				// JSON listed no elements.
				restoredDecksOutcome.incrementNbrDecksRestored();
				restoredDecksOutcome.addAffectedPrimaryLanguage(d.getPrimaryLanguageCode());
				restoredDecksOutcome.addAffectedTargetLanguage(d.getTargetLanguageCode());
				// Shuffling assigns fresh shuffle orders and returns the deck as reloaded by
				// getDeck.
				result = shuffle(skeletalDeck.getDeckID());
			}
		}
		return result;
	}

	/**
	 * When possible, use {@link #createDefaultDeck(String, boolean)}.
	 */
	private Deck createDefaultDeck(String label, String languageCodePrimary, String languageCodeTarget, String createdDate, boolean temporary, boolean pictureDeck) {
		return createDeck(label, getDefaultValueForAutoAddInverseCard(), languageCodePrimary, languageCodeTarget, createdDate, temporary, pictureDeck);
	}

	/**
	 * Inserts a deck row, creates its default properties and returns the deck reloaded through
	 * getDeck, so the result carries its database ID and hydrated cards. A null label becomes an
	 * empty string and any other label is trimmed. A blank created date is replaced by the current
	 * time.
	 */
	private Deck createDeck(String label, boolean autoAddInverseCard, String languageCodePrimary, String languageCodeTarget, String createdDate, boolean temporary, boolean pictureDeck) {
		if (label == null) {
			label = "";
		} else {
			label = label.trim();
		}
		if (StringUtils.isBlank(createdDate)) {
			createdDate = newCreatedDate();
		}
		int deckID = getDeckDAO().insertDeck(label, autoAddInverseCard, languageCodePrimary, languageCodeTarget, createdDate, temporary, pictureDeck);
		// Properties can only be created after the insert, because they need the new deck ID.
		createDeckProperties(deckID);
		Deck d = getDeck(deckID);
		return d;
	}

	/**
	 * Formats the current time to the millisecond as a 17-digit string. Locale.US keeps the digits
	 * unlocalized. Two calls within the same millisecond return the same value.
	 */
	private String newCreatedDate() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	/**
	 * Backfills created dates for decks that lack one. A created date identifies a deck's metrics,
	 * so consecutive decks must not share one: the loop keeps regenerating until the millisecond
	 * differs from the previous deck's value.
	 */
	@Override
	public void ensureCreatedDates() {
		String lastCreatedDate = null;
		for (Deck deck : getDeckDAO().getAllDecksWithoutCreatedDate()) {
			if (StringUtils.isBlank(deck.getCreatedDate())) {
				String createdDate = newCreatedDate();
				while (createdDate.equals(lastCreatedDate)) {
					createdDate = newCreatedDate();
				}
				lastCreatedDate = createdDate;
				deck.setCreatedDate(createdDate);
				getDeckDAO().updateDeck(deck);
				JWLLogger.logDebug("Added createdDate to collection '" + deck.getLabel() + "'");
			}
		}
	}

	/**
	 * Inserts one property per DeckPropertyKey, each with a null value, so a new deck has a row
	 * for every key.
	 */
	private void createDeckProperties(int deckID) {
		// Create the default deck properties for a new deck
		Set<DeckProperty> deckProperties = new HashSet<DeckProperty>();
		for (DeckPropertyKey deckPropertyKey : DeckPropertyKey.values()) {
			DeckProperty deckProperty = DeckProperty.Companion.create(deckID, deckPropertyKey, null);
			deckProperties.add(deckProperty);
		}
		getDeckPropertyDAO().insertDeckProperties(deckProperties);
	}

	@Override
	public Map<DeckPropertyKey, DeckProperty> getDeckProperties(int deckId) {
		return getDeckPropertyDAO().getDeckProperties(deckId);
	}

	@Override
	public void updateDeckProperty(DeckProperty deckProperty) {
		getDeckPropertyDAO().updateDeckProperty(deckProperty);
	}

	@Override
	public void updateDeckProperties(Set<DeckProperty> deckProperties) {
		getDeckPropertyDAO().updateDeckProperties(deckProperties);
	}

	@Override
	public void updateDeckProperty(int deckID, DeckPropertyKey deckPropertyKey, String deckPropertyValue) {
		getDeckPropertyDAO().updateDeckProperty(deckID, deckPropertyKey, deckPropertyValue);
	}

	@Override
	public void deleteDeckProperty(DeckProperty deckProperty) {
		getDeckPropertyDAO().deleteDeckProperty(deckProperty);
	}

	/**
	 * Counts phrases as half the deck's cards, since each phrase has a primary card and an inverse
	 * card; with integer division, 7 cards report 3. A count of exactly one uses the singular
	 * string unchanged. Any other count, zero included, replaces {0} in the plural string with the
	 * number. Picture decks use the picture wording.
	 */
	@Override
	public String getFormattedPhraseCount(int deckID) {
		final boolean isPictureSet = isPictureDeck(deckID);
		int nbrPhrases = DataManagerFactory.INSTANCE.getCardManager().getCardCountForDeck(deckID) / 2;
		String phraseCount = nbrPhrases == 1 ? AppUtils.getTranslatedString(isPictureSet ? AppStringKey.COUNT_PICTURE : AppStringKey.COLLECTION_PHRASE_COUNT) : AppUtils.getTranslatedString(isPictureSet ? AppStringKey.COUNT_PICTURES : AppStringKey.COLLECTION_PHRASES_COUNT).replace("{0}", Integer.toString(nbrPhrases));
		return phraseCount;
	}

	/**
	 * IDs below 1 return null without touching the DAO. Otherwise the deck is loaded and hydrate
	 * attaches its cards, with the deck wrapped in a one-element list.
	 */
	@Override
	public Deck getDeck(int deckID) {
		Deck d;
		if (deckID < 1) {
			d = null;
		} else {
			d = getDeckDAO().getDeck(deckID);
			List<Deck> decks = Collections.singletonList(d);
			hydrate(decks);
		}
		return d;
	}

	/**
	 * Temporary decks are filtered in the DAO query; either way, the whole list is hydrated with
	 * one batched card lookup.
	 */
	@Override
	public List<Deck> getAllDecks(boolean includeTemporaryDecks) {
		List<Deck> result;
		if (includeTemporaryDecks) {
			result = getDeckDAO().getAllDecks();
		} else {
			result = getDeckDAO().getAllNonTemporaryDecks();
		}
		hydrate(result);
		return result;
	}

	/**
	 * Looks up the matching deck IDs and builds each preview separately, so every preview costs
	 * its own deck load, phrase count and progress score.
	 */
	@Override
	public List<DeckPreview> getDeckPreviews(String label, String primaryLanguageCode, String targetLanguageCode) {
		List<DeckPreview> previews = new ArrayList<DeckPreview>();
		List<Integer> deckIDs = getDeckDAO().getDeckIDs(label, primaryLanguageCode, targetLanguageCode);
		for (int deckID : deckIDs) {
			DeckPreview deckPreview = getDeckPreview(deckID);
			previews.add(deckPreview);
		}
		return previews;
	}

	/**
	 * Unlike getDeck, this does not hydrate cards, and a missing deck gives a null preview.
	 */
	@Override
	public DeckPreview getDeckPreview(int deckId) {
		Deck deck = getDeckDAO().getDeck(deckId);
		return createDeckPreviewFrom(deck);
	}

	@Override
	public String getDeckCreatedDate(int deckId) {
		Deck skeletalDeck = getDeckDAO().getDeck(deckId);
		return skeletalDeck != null ? skeletalDeck.getCreatedDate() : null;
	}

	/**
	 * A blank date returns an empty list without querying. Several decks can share a date, so
	 * every match is returned.
	 */
	@Override
	public List<DeckPreview> getDeckPreviewByCreatedDate(String createdDate) {
		List<DeckPreview> allDeckPreviews = new ArrayList<DeckPreview>();
		if (!StringUtils.isBlank(createdDate)) {
			List<Deck> allDecks = getDeckDAO().getDecksByCreatedDate(createdDate);
			for (Deck d : allDecks) {
				DeckPreview dlv = createDeckPreviewFrom(d);
				allDeckPreviews.add(dlv);
			}
		}
		return allDeckPreviews;
	}

	/**
	 * Returns a preview for every deck, temporary ones included.
	 */
	@Override
	public List<DeckPreview> getAllDeckPreviews() {
		List<DeckPreview> allDeckPreviews = new ArrayList<DeckPreview>();
		List<Deck> allDecks = getDeckDAO().getAllDecks();
		for (Deck d : allDecks) {
			DeckPreview dlv = createDeckPreviewFrom(d);
			allDeckPreviews.add(dlv);
		}
		return allDeckPreviews;
	}

	/**
	 * Language and picture filtering happen in the DAO, while temporary decks are dropped here in
	 * memory when they are not requested.
	 */
	@Override
	public List<DeckPreview> getAllDeckPreviews(String primaryLanguageCode, String targetLanguageCode, boolean includeTemporaryDecks, boolean pictureDecks) {
		List<DeckPreview> allDeckPreviews = new ArrayList<DeckPreview>();
		List<Deck> allDecks = getDeckDAO().getAllDecks(primaryLanguageCode, targetLanguageCode, pictureDecks);
		for (Deck deck : allDecks) {
			if (!includeTemporaryDecks && deck.isTemporary()) {
				continue;
			}
			DeckPreview dlv = createDeckPreviewFrom(deck);
			allDeckPreviews.add(dlv);
		}
		return allDeckPreviews;
	}

	/**
	 * Finds temporary decks by the current target language and the given label, and previews the
	 * first one, or returns null when none matches.
	 */
	@Override
	public DeckPreview getTemporaryDeckPreview(String documentName) {
		DeckPreview targetDeckPreview;
		List<Deck> deckCandidates = getDeckDAO().getTemporaryDecksByLanguageAndLabel(LanguageState.INSTANCE.getTargetLanguageCode(), documentName);
		if (deckCandidates.isEmpty()) {
			targetDeckPreview = null;
		} else {
			targetDeckPreview = DataManagerFactory.INSTANCE.getDeckManager().getDeckPreview(deckCandidates.get(0).getDeckID());
		}
		return targetDeckPreview;
	}

	/**
	 * Makes a deck permanent, optionally renames it, and prunes its cards. A null elementIdsToKeep
	 * keeps every card, whereas an empty list removes all of them. Removal goes through
	 * removeCards, which also drops inverses and then reorders and reshuffles what remains.
	 * Returns null when the deck does not exist.
	 */
	@Override
	public DeckPreview convertTemporaryDeck(int deckID, String name, List<String> elementIdsToKeep) {
		DeckPreview result;
		Deck deck = getDeck(deckID);
		if (deck == null) {
			result = null;
		} else {
			if (deck.isTemporary()) {
				getDeckDAO().updateTemporaryFlag(deckID, false);
			}
			if (StringUtils.isNotBlank(name)) {
				// A blank name leaves the current label in place.
				getDeckDAO().renameDeck(deckID, name);
			}
			if (elementIdsToKeep != null) {
				List<Card> cardsToDelete = new ArrayList<Card>();
				for (Card c : deck.getCards()) {
					if (!elementIdsToKeep.contains(c.getElementId())) {
						cardsToDelete.add(c);
					}
				}
				if (!cardsToDelete.isEmpty()) {
					removeCards(cardsToDelete.toArray(new Card[cardsToDelete.size()]));
				}
			}
			result = getDeckPreview(deckID);
		}
		return result;
	}

	/**
	 * Builds a list of items: a translated title item first, then one item per matching deck, then
	 * a translated create-new item last.
	 */
	@Override
	public List<DeckItem> getAllDeckItems(String primaryLanguageCode, String targetLanguageCode, boolean includeTemporaryDecks, boolean pictureDecks) {
		List<DeckItem> deckListItems = new ArrayList<DeckItem>();
		deckListItems.add(DeckItem.Companion.newTitleItem(AppUtils.getTranslatedString(AppStringKey.COMMON_COLLECTIONS)));

		List<DeckPreview> deckPreviews = getAllDeckPreviews(primaryLanguageCode, targetLanguageCode, includeTemporaryDecks, pictureDecks);
		for (DeckPreview dlv : deckPreviews) {
			DeckItem deckListItem = DeckItem.Companion.newDeckItem(dlv.getDeckID(), dlv.getLabel());
			deckListItems.add(deckListItem);
		}
		deckListItems.add(DeckItem.Companion.newCreateItem((AppUtils.getTranslatedString(AppStringKey.COLLECTION_CREATE_NEW))));
		return deckListItems;
	}

	/**
	 * Turns a deck row into a preview by adding the formatted phrase count and the progress score;
	 * a null deck gives a null preview.
	 */
	private DeckPreview createDeckPreviewFrom(Deck skeletalDeck) {
		return skeletalDeck == null ? null : DeckPreview.Companion.create(skeletalDeck.getDeckID(), skeletalDeck.getLanguageCodePrimary(), skeletalDeck.getLanguageCodeTarget(), skeletalDeck.getLabel(), skeletalDeck.getCreatedDate(), skeletalDeck.isPictureBook(), getFormattedPhraseCount(skeletalDeck.getDeckID()), calculateScore(skeletalDeck));
	}

	/**
	 * Scores a deck by asking the metrics manager for overall progress over the deck's element IDs
	 * in its target language; a null deck scores 0.
	 */
	private int calculateScore(Deck skeletalDeck) {
		int score;
		if (skeletalDeck == null) {
			score = 0;
		} else {
			Set<String> elementIds = DataManagerFactory.INSTANCE.getCardManager().getElementIDsForDeck(skeletalDeck.getDeckID());
			String languageCode = skeletalDeck.getLanguageCodeTarget();
			score = DataManagerFactory.INSTANCE.getMetricsManager().calculateOverallProgress(elementIds, languageCode);
		}
		return score;
	}

	@Override
	public Set<String> getAllDeckLanguages() {
		return getDeckDAO().getAllDeckLanguages();
	}

	/**
	 * Collects IDs from all decks, temporary ones included, into a sorted set, so iteration yields
	 * IDs in ascending order.
	 */
	@Override
	public Set<Integer> getAllDeckIDs() {
		Set<Integer> deckIDs = new ConcurrentSkipListSet<Integer>();
		for (Deck deck : getDeckDAO().getAllDecks()) {
			deckIDs.add(deck.getDeckID());
		}
		return deckIDs;
	}

	@Override
	public Set<Integer> getAllDeckIDs(String primaryLanguageCode, String targetLanguageCode) {
		return getDeckDAO().getAllDeckIDs(primaryLanguageCode, targetLanguageCode);
	}

	@Override
	public Set<String> getAllDeckCreatedDates(String primaryLanguageCode, String targetLanguageCode) {
		return getDeckDAO().getAllDeckCreatedDates(primaryLanguageCode, targetLanguageCode);
	}

	@Override
	public int getNumberOfDecks() {
		return getDeckDAO().getNumberOfDecks();
	}

	/**
	 * Merges the element IDs of every matching deck into one set, so an element used in several
	 * decks appears once.
	 */
	@Override
	public Set<String> getAllElementIDsUsedInDecks(String primaryLanguageCode, String targetLanguageCode, boolean includeTemporaryDecks) {
		Set<String> result = new HashSet<String>();
		Set<Integer> deckIDs = getDeckDAO().getAllDeckIDs(primaryLanguageCode, targetLanguageCode, includeTemporaryDecks);
		for (int deckID : deckIDs) {
			result.addAll(DataManagerFactory.INSTANCE.getCardManager().getElementIDsForDeck(deckID));
		}
		return result;
	}

	/**
	 * Metrics identify collections by created date, so the entity ID of the least-accessed metric
	 * is used as a created date to find the deck. If no metric or no deck matches, the result is
	 * null. When several decks share that date, the first returned preview wins.
	 */
	@Override
	public Deck getLeastAccessedDeck() {
		List<ContentEntityMetric> leastAccessedMetrics = DataManagerFactory.INSTANCE.getMetricsManager().getLeastAccessedCollections(LanguageState.INSTANCE.getTargetLanguageCode(), 1);
		if (leastAccessedMetrics != null && !leastAccessedMetrics.isEmpty()) {
			String createdDate = leastAccessedMetrics.get(0).getEntityId();
			List<DeckPreview> deckPreviews = getDeckPreviewByCreatedDate(createdDate);
			if (deckPreviews != null && !deckPreviews.isEmpty()) {
				return getDeck(deckPreviews.get(0).getDeckID());
			}
		}
		return null;
	}

	/**
	 * Attaches cards to each deck that has a positive ID, using one batched card lookup. Decks
	 * missing from the returned map get an empty list, but when the map is null or empty no deck
	 * is touched. Null decks and IDs below 1 are skipped.
	 */
	private void hydrate(List<Deck> decks) {
		if (decks != null && !decks.isEmpty()) {
			// map all ids
			List<Integer> deckIDs = new ArrayList<Integer>();
			for (Deck deck : decks) {
				if (deck != null && deck.getDeckID() > 0) {
					deckIDs.add(deck.getDeckID());
				}
			}
			if (!deckIDs.isEmpty()) {
				Map<Integer, LinkedList<Card>> allCards = DataManagerFactory.INSTANCE.getCardManager().getCardsForDecks(deckIDs);
				if (allCards != null && !allCards.isEmpty()) {
					// populate cards
					for (Deck deck : decks) {
						if (deck != null && deck.getDeckID() > 0) {
							LinkedList<Card> cards = allCards.get(deck.getDeckID());
							if (cards == null) {
								cards = new LinkedList<Card>();
							}
							deck.setCards(cards);
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isPictureDeck(int deckID) {
		return getDeckDAO().isPictureDeck(deckID);
	}

	/**
	 * Returns true when at least one audio file, in the requested languages, of the deck's cards
	 * has INSTALLED status. A deck with no cards returns true.
	 */
	@Override
	public boolean hasSomeAudioInstalled(int deckID, boolean primaryLanguage, boolean targetLanguage) {
		boolean result = true;
		if (DataManagerFactory.INSTANCE.getCardManager().getCardCountForDeck(deckID) >= 1) {
			List<Integer> allFileIds = new ArrayList<Integer>();
			LinkedList<Card> cards = DataManagerFactory.INSTANCE.getCardManager().getCardsForDeck(deckID);
			for (Card c : cards) {
				if (c != null) {
					if (primaryLanguage) {
						allFileIds.add(c.getElementPairView().getPrimaryAudioFileCmsFileId());
					}
					if (targetLanguage) {
						allFileIds.add(c.getElementPairView().getTargetAudioFileCmsFileId());
					}
				}
			}
			Map<Integer, FileStatus> statuses = DataManagerFactory.INSTANCE.getCmsFileManager().getFileStatuses(allFileIds);
			result = statuses.values().contains(FileStatus.INSTALLED);
		}
		return result;
	}

	/**
	 * Collects the same files as hasSomeAudioInstalled, but asks the file manager whether all of
	 * them have INSTALLED status. A deck with no cards again returns true.
	 */
	@Override
	public boolean hasAllAudioInstalled(int deckID, boolean primaryLanguage, boolean targetLanguage) {
		boolean result = true;
		if (DataManagerFactory.INSTANCE.getCardManager().getCardCountForDeck(deckID) >= 1) {
			List<Integer> allFileIds = new ArrayList<Integer>();
			LinkedList<Card> cards = DataManagerFactory.INSTANCE.getCardManager().getCardsForDeck(deckID);
			for (Card c : cards) {
				if (c != null) {
					if (primaryLanguage) {
						allFileIds.add(c.getElementPairView().getPrimaryAudioFileCmsFileId());
					}
					if (targetLanguage) {
						allFileIds.add(c.getElementPairView().getTargetAudioFileCmsFileId());
					}
				}
			}
			result = DataManagerFactory.INSTANCE.getCmsFileManager().hasFileStatus(allFileIds, FileStatus.INSTALLED);
		}
		return result;
	}

	/**
	 * Renames only when the label is not blank, and returns the label read back from storage, so a
	 * blank request returns the existing name. The deck must exist, since its preview is
	 * dereferenced.
	 */
	@Override
	public String renameDeck(int deckID, String label) {
		if (StringUtils.isNotBlank(label)) {
			getDeckDAO().renameDeck(deckID, label);
		}
		return getDeckPreview(deckID).getLabel();
	}

	/**
	 * Updates only the deck row and returns a freshly loaded copy with hydrated cards.
	 */
	@Override
	public Deck saveDeck(Deck deckToBeSaved) {
		getDeckDAO().updateDeck(deckToBeSaved);
		return getDeck(deckToBeSaved.getDeckID());
	}

	/**
	 * Persists the deck row and every card it holds, including sort orders changed in memory, and
	 * then reloads the deck.
	 */
	@Override
	public Deck saveDeckAndCards(Deck deck) {
		getDeckDAO().updateDeck(deck);
		DataManagerFactory.INSTANCE.getCardManager().saveCards(deck.getCards());
		return getDeck(deck.getDeckID());
	}

	@Override
	public void deleteDeck(int deckID, boolean deleteMetrics) {
		deleteDecks(Collections.singleton(deckID), deleteMetrics);
	}

	/**
	 * Loads each deck with its cards before deletion so the helper can collect created dates and
	 * element pairs. A null or empty set does nothing.
	 */
	@Override
	public void deleteDecks(Set<Integer> deckIDs, boolean deleteMetrics) {
		if (deckIDs != null && !deckIDs.isEmpty()) {
			Set<Deck> decks = new ConcurrentSkipListSet<Deck>();
			for (int deckID : deckIDs) {
				decks.add(getDeck(deckID));
			}
			deleteDecksHelper(decks, deleteMetrics);
		}
	}

	/**
	 * Deletes every temporary deck, together with its metrics.
	 */
	@Override
	public void deleteAllTemporaryDecks() {
		deleteDecks(new HashSet<Integer>(getDeckDAO().getAllTemporaryDeckIDs()), true);
	}

	/**
	 * Reads IDs, created dates and element pairs from the loaded decks first, because the
	 * deletions below remove the data they come from. Metric deletion runs in the background at
	 * LOW priority, keyed by created date. Deck rows, properties and cards are then deleted
	 * synchronously, in that order. Finally a MEDIUM priority task uninstalls content for the
	 * removed element pairs.
	 */
	private void deleteDecksHelper(Set<Deck> deletedCollections, boolean deleteMetrics) {
		if (deletedCollections != null && !deletedCollections.isEmpty()) {
			List<ElementPairView> deletedElementPairViews = new ArrayList<ElementPairView>();
			List<Integer> deletedDeckIDs = new ArrayList<Integer>();
			List<String> deletedCreatedDates = new ArrayList<String>();
			for (Deck deck : deletedCollections) {
				deletedDeckIDs.add(deck.getDeckID());
				deletedCreatedDates.add(deck.getCreatedDate());
				for (Card card : deck.getCards()) {
					deletedElementPairViews.add(card.getElementPairView());
				}
			}
			if (deleteMetrics) {
				final List<String> deletedCreatedDatesFinal = deletedCreatedDates;
				TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
					@Override
					public TaskPriority getPriority() {
						return TaskPriority.LOW;
					}

					@Override
					public void run() {
						DataManagerFactory.INSTANCE.getMetricsManager().deleteCollectionMetricsForDecks(deletedCreatedDatesFinal);
					}
				});
			}
			getDeckDAO().deleteDecks(deletedDeckIDs);
			getDeckPropertyDAO().deleteDeckProperties(deletedDeckIDs);
			DataManagerFactory.INSTANCE.getCardManager().deleteCardsForDecks(deletedDeckIDs);
			TaskExecutor.INSTANCE.fireAndForget(UninstallPhrasesControllerTask.create(deletedElementPairViews), TaskPriority.MEDIUM);
		}
	}

	/**
	 * Returns the candidates whose element ID is not already in the deck. A HashSet removes equal
	 * candidates, and the rest are sorted by ElementPairView's natural order. Null or empty input
	 * gives an empty list.
	 */
	@Override
	public List<ElementPairView> getNonDuplicateNewCards(int deckId, List<ElementPairView> candidates) {
		Set<ElementPairView> nonDuplicates = new HashSet<ElementPairView>();
		if (candidates != null && !candidates.isEmpty()) {

			// filter out phrases already in the collection
			Set<String> existingPubElementIDs = DataManagerFactory.INSTANCE.getCardManager().getElementIDsForDeck(deckId);
			for (ElementPairView epv : candidates) {
				if (!existingPubElementIDs.contains(epv.getElementId())) {
					nonDuplicates.add(epv);
				}
			}
		}
		List<ElementPairView> result = new ArrayList<ElementPairView>(nonDuplicates);
		Collections.sort(result);
		return result;
	}

	/**
	 * Appends cards for the given element pairs to the end of the deck.
	 */
	@Override
	public void addCards(int deckID, List<ElementPairView> candidates) {
		addCards(deckID, candidates, false);
	}

	/**
	 * Skips IDs below 1 and empty input and filters out elements already in the deck. It then
	 * builds one card per remaining flashcard element, setting no sort orders and no inverse flag,
	 * and leaves ordering and inverses to the list-based addCards.
	 */
	private void addCards(int deckId, List<ElementPairView> candidates, boolean addToBeginning) {
		if (deckId >= 1 && candidates != null && !candidates.isEmpty()) {
			List<ElementPairView> nonDuplicates = getNonDuplicateNewCards(deckId, candidates);
			if (!nonDuplicates.isEmpty()) {
				List<Card> cards = new LinkedList<Card>();

				for (ElementPairView epv : nonDuplicates) {
					if (epv != null && epv.getElementType() != null && epv.getElementType().isFlashcard()) {
						Card c = CardBuilder.createCard().withDeckID(deckId).withElementId(epv.getElementId()).withPrimaryLanguageCode(epv.getPrimaryLanguageCode()).withTargetLanguageCode(epv.getTargetLanguageCode()).withElementPairView(epv).create();
						cards.add(c);
					}
				}
				addCards(cards, addToBeginning);
			}
		}
	}

	/**
	 * Adds new cards (and, if the deck wants them, their inverse cards) to the
	 * deck of the first card in the list.
	 * 
	 * @param newDRs
	 *            The new cards to be added into the Deck.
	 * @param addToBeginning
	 *            If true, addCards will add the new cards (and their inverses)
	 *            to the beginning of the deck, if false they'll be added to the
	 *            end.
	 */
	@Override
	public void addCards(List<Card> newDRs, boolean addToBeginning) {
		if (newDRs != null && !newDRs.isEmpty()) {
			// Sorting the input fixes the order in which new cards are appended. The deck is taken
			// from the first card, and validateNewCard rejects any card whose deck ID differs.
			Collections.sort(newDRs);
			// FIXME this only supports adding from one deck. If that's what
			// we want, then break when the deck changes to avoid looping
			// through the entire list
			int deckId = newDRs.get(0).getDeckID();
			Deck deck = getDeck(deckId);

			/* copy of the instance's existing primary and inverse cards */
			List<Card> normalDRs = new ArrayList<Card>();
			List<Card> inverseDRs = new ArrayList<Card>();
			// Existing cards are split by their element pair's primary language: a match with the
			// deck's primary language marks a normal card, and a match with its target language
			// marks an inverse card. Cards matching neither go into neither list and are not
			// renumbered below.
			for (Card card : deck.getCards()) {
				if (StringUtils.equals(deck.getLanguageCodePrimary(), card.getElementPairView().getPrimaryLanguageCode())) {
					normalDRs.add(card);
				} else if (StringUtils.equals(deck.getLanguageCodeTarget(), card.getElementPairView().getPrimaryLanguageCode())) {
					inverseDRs.add(card);
				}
			}

			/* need only the languages in many places; we might as well do the lookup once */
			DeckPreview deckPreview = getDeckPreview(deckId);

			List<Card> cardsToAdd = new ArrayList<Card>();
			// A card is kept only when it passes validation and the deck holds no card for the
			// same element in the same primary language.
			for (Card nDR : newDRs) {
				if (validateNewCard(deckPreview, nDR)) {
					// make sure that the new card isn't already in the deck
					if (!deck.hasCard(nDR.getElementPairView().getElementId(), nDR.getElementPairView().getPrimaryLanguageCode())) {
						cardsToAdd.add(nDR);
					}
				}
			}

			List<Card> newNormalsToAdd = new ArrayList<Card>();
			List<Card> newInversesToAdd = new ArrayList<Card>();
			List<Integer> cmsFileIdsToInstall = new ArrayList<Integer>();
			// Audio whose status is AVAILABLE or not recognized is queued for installation, and
			// inverses are created only when the deck auto-adds them.
			for (Card card : cardsToAdd) {
				ElementPairView elementPairView = card.getElementPairView();

				FileStatus primaryLanguageStatus = FileStatus.valueOfNaturalKey(elementPairView.getPrimaryAudioFileStatus());
				if (primaryLanguageStatus == null || primaryLanguageStatus == FileStatus.AVAILABLE) {
					cmsFileIdsToInstall.add(elementPairView.getPrimaryAudioFileCmsFileId());
				}
				FileStatus targetLanguageStatus = FileStatus.valueOfNaturalKey(elementPairView.getTargetAudioFileStatus());
				if (targetLanguageStatus == null || targetLanguageStatus == FileStatus.AVAILABLE) {
					cmsFileIdsToInstall.add(elementPairView.getTargetAudioFileCmsFileId());
				}

				newNormalsToAdd.add(card);
				if (deck.isAutoAddInverseCard()) {
					Card inverse = CardBuilder.createCard().asInverseOf(card).create();
					newInversesToAdd.add(inverse);
				}
			}

			/* combined normal and new cards sorted in final intended order */
			List<Card> allNormalDrs = new ArrayList<Card>();
			List<Card> allInverseDrs = new ArrayList<Card>();
			// Within each direction, the new cards go before or after the existing ones. Example:
			// existing A and B with inverses A' and B', plus a new C, give A, B, C, A', B', C'
			// when appending, or C, A, B, C', A', B' when adding to the beginning.
			if (addToBeginning) {
				allNormalDrs.addAll(newNormalsToAdd);
				allNormalDrs.addAll(normalDRs);
				allInverseDrs.addAll(newInversesToAdd);
				allInverseDrs.addAll(inverseDRs);
			} else {
				allNormalDrs.addAll(normalDRs);
				allNormalDrs.addAll(newNormalsToAdd);
				allInverseDrs.addAll(inverseDRs);
				allInverseDrs.addAll(newInversesToAdd);
			}
			// persist changes
			List<Card> allCards = new ArrayList<Card>();
			allCards.addAll(allNormalDrs);
			allCards.addAll(allInverseDrs);
			// List order is renumbered from 0 across the normals and then the inverses, so in the
			// example above the positions run from 0 to 5.
			int i = 0;
			for (Card card : allCards) {
				card.setSortOrderList(i++);
			}
			DataManagerFactory.INSTANCE.getCardManager().saveCards(allCards);

			// reshuffle the deck
			shuffle(deckId);

			// clear cache
			DataManagerFactory.INSTANCE.getCacheManager().getCollectionElementIdCache().clear();
			// As in restoreDeck, installation runs in the background at MEDIUM priority, with a
			// second argument of 60 per file ID.
			if (!cmsFileIdsToInstall.isEmpty()) {
				TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
					@Override
					public TaskPriority getPriority() {
						return TaskPriority.MEDIUM;
					}

					@Override
					public void run() {
						DataManagerFactory.INSTANCE.getIntentTaskManager().installPhrases(cmsFileIdsToInstall, cmsFileIdsToInstall.size() * 60, true);
					}
				});
			}
		}
	}

	/**
	 * Accepts a card only when all of these hold: the deck exists, the card belongs to it with an
	 * ID of at least 1, the card has an element pair, its picture status matches the deck's, and
	 * both of its languages are among the deck's two languages. Example: for a deck in languages X
	 * and Y, an X-to-Y or Y-to-X card passes, while an X-to-Z card fails and logs an error.
	 */
	private boolean validateNewCard(DeckPreview deckPreview, Card candidate) {
		boolean result = false;
		if (deckPreview != null) {
			int deckID = deckPreview.getDeckID();
			boolean compareIds = deckID == candidate.getDeckID();
			if (compareIds && candidate.getDeckID() >= 1 && candidate.getElementPairView() != null) {

				// adding a card to a deck that has no languages yet is allowed
				ensureDeckLanguages(candidate);

				// verify that the picture status of deck and card match
				if (deckPreview.isPictureBook() != (candidate.getElementPairView().getPictureFileCmsFileId() > 0)) {
					return false;
				}

				String dr_plc = candidate.getElementPairView().getPrimaryLanguageCode();
				String dr_tlc = candidate.getElementPairView().getTargetLanguageCode();
				String dl_plc = deckPreview.getPrimaryLanguageCode();
				String dl_tlc = deckPreview.getTargetLanguageCode();

				boolean isEligibleCard = StringUtils.equals(dr_plc, dl_plc) || StringUtils.equals(dr_plc, dl_tlc);
				boolean isEligibleInverse = StringUtils.equals(dr_tlc, dl_plc) || StringUtils.equals(dr_tlc, dl_tlc);
				if (!isEligibleCard || !isEligibleInverse) {
					JWLLogger.logError("Deck '" + deckPreview.getLabel() + "' (" + deckPreview.getDeckID() + ") only accepts cards whose language is " + dl_plc + " or " + dl_tlc);
				}
				result = isEligibleCard && isEligibleInverse;
			}
		}
		return result;
	}

	/**
	 * Fills in the deck's missing languages from the languages of the given
	 * card.
	 */
	private void ensureDeckLanguages(Card seedCard) {
		// Each deck language is taken from the card's matching side only when the deck's value is
		// empty and the card's is not; the deck row is saved only when at least one side is set.
		String dr_plc = seedCard.getElementPairView().getPrimaryLanguageCode();
		String dr_tlc = seedCard.getElementPairView().getTargetLanguageCode();
		// get deck by id
		DeckPreview deckPreview = getDeckPreview(seedCard.getDeckID());
		String deckPrimaryLanguageCode = deckPreview.getPrimaryLanguageCode();
		String deckTargetLanguageCode = deckPreview.getTargetLanguageCode();
		String primary = null;
		if (StringUtils.isEmpty(deckPrimaryLanguageCode) && StringUtils.isNotEmpty(dr_plc)) {
			primary = dr_plc;
		}
		String target = null;
		if (StringUtils.isEmpty(deckTargetLanguageCode) && StringUtils.isNotEmpty(dr_tlc)) {
			target = dr_tlc;
		}
		if (StringUtils.isNotEmpty(primary) || StringUtils.isNotEmpty(target)) {
			JWLLogger.logInfo("Deck " + seedCard.getDeckID() + " will be updated with languages: " + primary + " / " + target);
			// The full deck is reloaded here because saveDeck writes the whole row.
			Deck deck = getDeck(seedCard.getDeckID());
			// keep a language the deck already has
			if (StringUtils.isNotEmpty(primary)) {
				deck.setLanguageCodePrimary(primary);
			}
			if (StringUtils.isNotEmpty(target)) {
				deck.setLanguageCodeTarget(target);
			}
			saveDeck(deck);
		}
	}

	/**
	 * Finds the inverse card in the deck that has the same element ID as the given card, reloading
	 * the deck on each call. Returns null when there is none.
	 */
	@Override
	public Card getInverseCardFor(Card normalCard) {
		Card result = null;
		Deck deck = getDeck(normalCard.getDeckID());
		for (Card c : deck.getInverseCards()) {
			if (StringUtils.equals(c.getElementPairView().getElementId(), normalCard.getElementPairView().getElementId())) {
				result = c;
				break;
			}
		}
		return result;
	}

	/**
	 * Deletes the given cards from storage, along with their inverses when the deck auto-adds
	 * them, and queues uninstall of their content. It then reloads the deck, rewrites its list
	 * order and reshuffles it. All cards are treated as belonging to the first card's deck. Card
	 * IDs are collected in a set, so passing both a card and its inverse deletes each one once.
	 * Passing no cards gives null.
	 */
	@Override
	public Deck removeCards(Card... cardsToRemove) {
		Deck d;
		if (cardsToRemove != null && cardsToRemove.length >= 1) {
			Deck deck = getDeck(cardsToRemove[0].getDeckID());
			// remove from deck
			Set<Integer> countersToDelete = new ConcurrentSkipListSet<Integer>();
			List<ElementPairView> deletedElementPairViews = new ArrayList<ElementPairView>();

			for (Card dr : cardsToRemove) {
				deletedElementPairViews.add(dr.getElementPairView());
				// Removing from the in-memory list only decides whether the warning is logged; the
				// deletion in storage uses the collected IDs.
				if (!deck.getCards().remove(dr)) {
					JWLLogger.logWarning("Card was not removed from the deck: " + dr);
				}
				countersToDelete.add(dr.getCardID());

				if (deck.isAutoAddInverseCard()) {
					Card inverse = getInverseCardFor(dr);
					if (inverse != null) {
						deck.getCards().remove(inverse);
						countersToDelete.add(inverse.getCardID());
					}
				}
			}
			DataManagerFactory.INSTANCE.getCardManager().deleteCards(countersToDelete);
			TaskExecutor.INSTANCE.fireAndForget(UninstallPhrasesControllerTask.create(deletedElementPairViews), TaskPriority.MEDIUM);

			// reload the deck before reordering and shuffling it
			d = shuffle(reorder(getDeck(deck.getDeckID())));
		} else {
			d = null;
		}
		return d;
	}

	/**
	 * Applies the given element order through Deck.reorder and saves the deck and its cards. A
	 * deck without cards, or an empty order, is returned unchanged.
	 */
	@Override
	public Deck reorder(Deck deck, List<ElementPairView> elementPairViews) {
		if (deck != null && deck.getCards() != null && !deck.getCards().isEmpty() && elementPairViews != null && !elementPairViews.isEmpty()) {
			deck.reorder(elementPairViews);
			deck = saveDeckAndCards(deck);
		}
		return deck;
	}

	/**
	 * Reorders using the deck's current card order, which rewrites the sort orders to match that
	 * order, for example after cards have been removed.
	 */
	@Override
	public Deck reorder(Deck deck) {
		if (deck != null && deck.getCards() != null && !deck.getCards().isEmpty()) {
			List<ElementPairView> existingOrder = new ArrayList<ElementPairView>();
			for (Card dr : deck.getCards()) {
				existingOrder.add(dr.getElementPairView());
			}
			deck = reorder(deck, existingOrder);
		}
		return deck;
	}

	@Override
	public Deck shuffle(int deckID) {
		return shuffle(getDeck(deckID));
	}

	/**
	 * Randomizes the shuffle order: the cards, taken in their current shuffle order, are permuted
	 * with Collections.shuffle and renumbered from 0, and the deck and cards are then saved and
	 * the reloaded deck returned. List order is not changed, and a deck without cards is returned
	 * as it is.
	 */
	@Override
	public Deck shuffle(Deck deck) {
		if (deck != null && deck.getCards() != null && !deck.getCards().isEmpty()) {
			// make the deck in shuffle order
			LinkedList<Card> shuffled = deck.getCardsInShuffleOrder();
			// shuffle it
			Collections.shuffle(shuffled);
			int i = 0;
			for (Card card : shuffled) {
				card.setSortOrderShuffle(i++);
			}

			// save
			deck = saveDeckAndCards(deck);
		}
		return deck;
	}

	/**
	 * The JVM initializes this class on first access from getInstance, which creates exactly one
	 * instance without explicit locking.
	 */
	private static class SingletonHolder {
		public static final DeckManager INSTANCE = new DefaultDeckManager();
	}

}
