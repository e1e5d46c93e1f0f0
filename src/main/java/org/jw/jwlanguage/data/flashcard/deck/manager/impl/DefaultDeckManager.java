/*
 * Creates, loads, fills, saves and deletes flashcard decks by coordinating the deck DAO with the
 * card, app-setting, lookup, ranking-strategy and ZentaBex managers reached through
 * DataManagerFactory. A new deck gets a DAO row, then per-deck settings for the flashcard and
 * audio scopes, and is then reloaded. Every full deck load goes through getDeck or getAllDecks,
 * which pass the decks to hydrate; hydrate fetches cards for all of them in one card-manager call.
 * Adding cards splits the deck into primary and inverse groups, merges in the new cards, renumbers
 * the list sort order and saves everything. Removing cards deletes them, then reorders and
 * reshuffles the reloaded deck; one shared instance is handed out through getInstance.
 */
package org.jw.jwlanguage.data.flashcard.deck.manager.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.card.impl.CardBuilder;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.deck.DeckEventMessageMediator;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.flashcard.deck.dao.DeckDAO;
import org.jw.jwlanguage.data.flashcard.deck.dao.impl.DefaultDeckDAO;
import org.jw.jwlanguage.data.flashcard.deck.impl.DefaultDeckPreview;
import org.jw.jwlanguage.data.flashcard.deck.manager.DeckManager;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrder;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.setting.impl.AppSettingBuilder;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Holds no fields; all state lives behind the DAO and the managers, so each method reloads the
 * decks, cards or settings it needs instead of caching them.
 */
public class DefaultDeckManager implements DeckManager {

    /**
     * Private so that the only instance is the one SingletonHolder creates.
     */
    private DefaultDeckManager () {
    }

    /**
     * The JVM initialises SingletonHolder only on the first call here and only once, so every
     * caller gets the same instance.
     */
    public static DeckManager getInstance() {
        return SingletonHolder.INSTANCE;
    }



    /**
     * @return Whether new decks automatically add inverse cards
     */
    protected boolean getDefaultValueForAutoAddInverseCard () {
        // Subclasses may override this to change the inverse-card flag that createDefaultDeck
        // passes to createDeck.
        return true;
    }

    @Override
    public Deck createDefaultDeck( String label ) {
        // Takes the language pair from the app's current language state.
        return this.createDefaultDeck( label, App.getLanguageState().getPrimaryLanguageCode(), App.getLanguageState().getTargetLanguageCode() );
    }

    @Override
    public Deck createDefaultDeck( String label, String languageCodePrimary, String languageCodeTarget ) {
        // Combines the overridable inverse-card default with the default ranking strategy type.
        return this.createDeck( label, getDefaultValueForAutoAddInverseCard(), RankingStrategyType.getDefault(), languageCodePrimary, languageCodeTarget );
    }

    @Override
    public Deck createDeck( String label, boolean autoAddInverseCard, RankingStrategyType rankingStrategyType, String languageCodePrimary, String languageCodeTarget ) {
        // A null label becomes empty so trim cannot fail; surrounding whitespace is then stripped,
        // e.g. "  Verbs " is stored as "Verbs".
        if (label == null) {
            label = "";
        }
        label = label.trim();

        // New decks start on the default ZentaBex ID, the same default that getZentaBexForDeck and
        // validateAudioSequences fall back to later.
        int defaultZentaBexID = DataManagerFactory.INSTANCE.getZentaBexManager().getDefaultZentaBexID();
        // The DAO returns the generated deck ID, which both setting groups below need.
        int newDeckID = this.getDeckDAO().insertDeck( label, autoAddInverseCard, DataManagerFactory.getRankingStrategyManager().getRankingStrategy( rankingStrategyType ), languageCodePrimary, languageCodeTarget, defaultZentaBexID );

        // Settings can only be written after the insert has produced the deck ID;
        // getSortOrderFlashcard later reads the SORT_ORDER entry written here.
        this.createFlashcardSettings( newDeckID );
        this.createAudioSettings( newDeckID );

        // Reloads through getDeck so the caller gets the stored values and a hydrated card list
        // rather than the raw arguments.
        return this.getDeck( newDeckID );
    }


    /**
     * Writes six DECK_FLASHCARD settings: both study directions and all three ranking filters
     * switched on with value 1, plus the default sort order's ID.
     */
    private void createFlashcardSettings( int deckID ) {
        List<AppSetting> newAppSettings = new ArrayList<AppSetting>();

        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.DIRECTION_PRIMARY_TO_TARGET ).withScope( AppSettingScope.DECK_FLASHCARD ).withValue( 1 ).withDeckID( deckID ).create() );
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.DIRECTION_TARGET_TO_PRIMARY ).withScope( AppSettingScope.DECK_FLASHCARD ).withValue( 1 ).withDeckID( deckID ).create() );
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.RANKING_FILTER_HARD ).withScope( AppSettingScope.DECK_FLASHCARD ).withValue( 1 ).withDeckID( deckID ).create() );
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.RANKING_FILTER_MEDIUM ).withScope( AppSettingScope.DECK_FLASHCARD ).withValue( 1 ).withDeckID( deckID ).create() );
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.RANKING_FILTER_EASY ).withScope( AppSettingScope.DECK_FLASHCARD ).withValue( 1 ).withDeckID( deckID ).create() );
        // This is the Deck's default sort order when in a play modality
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.SORT_ORDER ).withScope( AppSettingScope.DECK_FLASHCARD ).withValue( DataManagerFactory.getLookupManager().getDefaultSortOrder().getID() ).withDeckID( deckID ).create() );

        // All six settings are handed to the setting manager in one call.
        DataManagerFactory.getAppSettingManager().createAppSettings( newAppSettings );
    }


    /**
     * The audio scope has no direction settings: it gets only the three ranking filters, set to 1,
     * and the default sort order.
     */
    private void createAudioSettings( int deckID ) {
        List<AppSetting> newAppSettings = new ArrayList<AppSetting>();

        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.RANKING_FILTER_HARD ).withScope( AppSettingScope.DECK_AUDIO ).withValue( 1 ).withDeckID( deckID ).create() );
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.RANKING_FILTER_MEDIUM ).withScope( AppSettingScope.DECK_AUDIO ).withValue( 1 ).withDeckID( deckID ).create() );
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.RANKING_FILTER_EASY ).withScope( AppSettingScope.DECK_AUDIO ).withValue( 1 ).withDeckID( deckID ).create() );
        // This is the Deck's default sort order when in a play modality
        newAppSettings.add( AppSettingBuilder.createAppSetting().withType( AppSettingType.SORT_ORDER ).withScope( AppSettingScope.DECK_AUDIO ).withValue( DataManagerFactory.getLookupManager().getDefaultSortOrder().getID() ).withDeckID( deckID ).create() );

        // The four audio settings are handed to the setting manager in one call.
        DataManagerFactory.getAppSettingManager().createAppSettings( newAppSettings );
    }



    @Override
    public String getFormattedPhraseCount( int deckID ) {
        // Integer division halves the card count, e.g. 10 cards give 5 phrases and 7 cards give 3.
        int nbrPhrases = DataManagerFactory.getCardManager().getCardCountForDeck( deckID ) / 2;// The division by 2 is required to account for inverse cards

        // The singular key is returned as is, with no count substituted; every other count, 0
        // included, uses the plural key with "{0}" replaced, e.g. 5 becomes "5".
        if (nbrPhrases == 1) {
            return AppUtils.getTranslatedString( LocalizationTableKey.COLLECTION_PHRASE_COUNT );
        }

        return AppUtils.getTranslatedString( LocalizationTableKey.COLLECTION_PHRASES_COUNT ).replace( "{0}", Integer.toString( nbrPhrases ) );
    }



    @Override
    public Map<RankingValue, Integer> getCardRankingCounts( int deckID ) {
        // Delegates to the card manager; the map maps each ranking to its number of cards in the
        // deck.
        return DataManagerFactory.getCardManager().getCardRankingCountsForDeck( deckID );
    }



    @Override
    public Map<RankingValue, String> getFormattedCardRankingPercentages( int deckID ) {
        // A TreeMap orders entries by RankingValue's natural order, which for an enum is its
        // declaration order.
        Map<RankingValue, String> cardRankingPercentages = new TreeMap<RankingValue, String>(); // ordered

        // The denominator is the full card count, inverse cards included, not the halved phrase
        // count.
        int nbrCards = DataManagerFactory.getCardManager().getCardCountForDeck( deckID );
        Map<RankingValue, Integer> cardRankingCounts = this.getCardRankingCounts( deckID );

        for (Map.Entry<RankingValue, Integer> entry : cardRankingCounts.entrySet()) {
            RankingValue rankingValue = entry.getKey();
            Integer cardCount = entry.getValue();
            // A null count is treated as zero so that the ranking still gets a percentage string.
            if (cardCount == null) {
                cardCount = 0;
            }

            // Each value is calculatePercentage's result followed by "%", e.g. 3 of 12 cards gives
            // that method's result for (3, 12) plus the sign.
            cardRankingPercentages.put( rankingValue, AppUtils.calculatePercentage( cardCount, nbrCards ) + "%" );
        }

        return cardRankingPercentages;
    }


    @Override
    public String getFormattedCardRankings( int deckID ) {
        // Builds one piece per ranking (the percentage string, a space, then the translated
        // ranking name) and joins the pieces with " | ".
        Map<RankingValue, String> formattedRankingPercentages = this.getFormattedCardRankingPercentages( deckID );
        List<String> formattedStrings = new ArrayList<String>();

        // Loops over RankingValue.values() rather than the map, so the pieces always follow the
        // enum's declaration order.
        for (RankingValue rankingValue : RankingValue.values()) {
            formattedStrings.add( formattedRankingPercentages.get( rankingValue ) + " " + AppUtils.getTranslatedString( rankingValue.getLocalizationTableKey() ) );
        }

        String delimiter = " | ";

        return StringUtils.join( formattedStrings.toArray( new String[formattedStrings.size()] ), delimiter );
    }

    @Override
    public Map<RankingValue, String> getFormattedCardRankingsByRanking( int deckID ) {
        Map<RankingValue, String> formattedRankingPercentages = this.getFormattedCardRankingPercentages( deckID );
        // A HashMap keeps no order; callers look the strings up by ranking.
        Map<RankingValue, String> formattedStrings = new HashMap<RankingValue, String>();

        for (RankingValue rankingValue : RankingValue.values()) {
            formattedStrings.put( rankingValue, formattedRankingPercentages.get( rankingValue ) + " " + AppUtils.getTranslatedString( rankingValue.getLocalizationTableKey() ) );
        }

        return formattedStrings;
    }

    @Override
    public Deck getDeck(int deckID) {
        // IDs below 1 are rejected before any database access; hydrate likewise skips non-positive
        // IDs.
        if (deckID < 1) {
            throw new IllegalArgumentException("deckID is invalid: " + deckID);
        }

        Deck deck = this.getDeckDAO().getDeck(deckID);

        // Wrapping the single deck in a list reuses the batch hydrate path; hydrate fills the same
        // object that is returned.
        List<Deck> decks = Collections.singletonList(deck);
        hydrate(decks);

        return deck;
    }


    @Override
    public List<DeckPreview> getDeckPreviews( String label, String primaryLanguageCode, String targetLanguageCode ) {
        List<DeckPreview> deckPreviews = new ArrayList<DeckPreview>();
        // The DAO filters the IDs by label and language pair; each preview then reloads its deck
        // and queries counts, so the cost grows with the number of decks.
        List<Integer> deckIDs = this.getDeckDAO().getDeckIDs( label, primaryLanguageCode, targetLanguageCode );

        for (int deckID : deckIDs) {
            deckPreviews.add( getDeckPreview( deckID ) );
        }

        return deckPreviews;
    }

    @Override
    public DeckPreview getDeckPreview( int deckID ) {
        // Uses the DAO deck without hydrating it, since the counts come straight from the card
        // manager; a null deck gives a null preview.
        return this.createDeckPreviewFrom( this.getDeckDAO().getDeck( deckID ) );
    }

    @Override
    public List<DeckPreview> getAllDeckPreviews() {
        List<DeckPreview> allDeckPreviews = new ArrayList<DeckPreview>();
        // Lists only the decks of the current language pair.
        List<Deck> allDecks = this.getDeckDAO().getAllDecks( App.getLanguageState().getPrimaryLanguageCode(), App.getLanguageState().getTargetLanguageCode() );

        for (Deck deck : allDecks) {
            allDeckPreviews.add( createDeckPreviewFrom(deck ) );
        }

        return allDeckPreviews;
    }

    /**
     * Converts a deck skeleton to a deck preview
     *
     * @param deckSkeleton The deck skeleton
     *
     * @return The deck preview
     */
    private DefaultDeckPreview createDeckPreviewFrom( Deck deckSkeleton ) {
        // Converts the DAO deck into the display form used by the preview list methods and by
        // validateNewCard.
        DefaultDeckPreview preview;

        // A missing deck yields null, so getDeckPreviews can hold null entries and callers such as
        // validateNewCard check for it.
        if(deckSkeleton == null) {
            preview = null;

        } else {
            // The phrase count and ranking strings are computed fresh from the card manager for
            // each preview.
            String phraseCount = this.getFormattedPhraseCount(deckSkeleton.getDeckID());
            Map<RankingValue, String> rankingPercentagesMap = this.getFormattedCardRankingsByRanking(deckSkeleton.getDeckID());

            preview = DefaultDeckPreview.create(deckSkeleton.getDeckID(),
                    deckSkeleton.getLanguageCodePrimary(),
                    deckSkeleton.getLanguageCodeTarget(),
                    deckSkeleton.getLabel(),
                    phraseCount,
                    rankingPercentagesMap);
        }

        return preview;
    }


    @Override
    public List<Deck> getAllDecks() {
        // Defaults the language pair to the app's current language state.
        return this.getAllDecks( App.getLanguageState().getPrimaryLanguageCode(), App.getLanguageState().getTargetLanguageCode() );
    }


    @Override
    public List<Deck> getAllDecks( String primaryLanguageCode, String targetLanguageCode ) {
        // The DAO result is put into a new ArrayList before the decks are hydrated and returned.
        List<Deck> allDecks = new ArrayList<Deck>( this.getDeckDAO().getAllDecks( primaryLanguageCode, targetLanguageCode ) );

        // Assign all cards from all decks
        hydrate(allDecks);

        return allDecks;
    }

    /**
     * Attaches cards to already loaded decks, fetching the cards for all of them in one batch
     * rather than one query per deck.
     */
    private void hydrate(List<Deck> decks) {
        if ((decks != null) && !decks.isEmpty()) {
            List<Integer> deckIDs = new ArrayList<Integer>();

            // Determine which decks we need cards for so we go to the database only once.
            for(Deck deck : decks) {
                // Null decks and decks with an ID of 0 or less are skipped, both here and when
                // assigning below.
                if( (deck != null) && (deck.getDeckID() > 0) ) {
                    deckIDs.add(deck.getDeckID());
                }
            }

            if( !deckIDs.isEmpty() ) {
                // The result maps each deck ID to that deck's cards in a LinkedList.
                Map<Integer, LinkedList<Card>> cardsByDeckID = DataManagerFactory.getCardManager().getCardsForDecks(deckIDs);

                // With a null or empty map no deck is touched, so the decks keep whatever card
                // lists they already had.
                if( (cardsByDeckID != null) && !cardsByDeckID.isEmpty() ) {
                    // Assign respective cards to each deck
                    for(Deck deck : decks) {
                        if( (deck != null) && (deck.getDeckID() > 0) ) {
                            // A deck with no entry in the map receives null from get.
                            deck.setCards(cardsByDeckID.get(deck.getDeckID()));
                        }
                    }
                }
            }
        }
    }


    @Override
    public ZentaBex getZentaBexForDeck( int deckID ) {
        // Looks up the ZentaBex stored on the deck; getDeck throws for IDs below 1.
        ZentaBex zentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getZentaBex( this.getDeck( deckID ).getZentaBexID() );

        // When the stored ID matches no ZentaBex, the deck is switched to the default and the
        // lookup is repeated.
        if (zentaBex == null) {
            // If the deck's audio sequence no longer exists, set and use the default audio sequence
            int defaultZentaBexID = DataManagerFactory.INSTANCE.getZentaBexManager().getDefaultZentaBexID();
            // setZentaBexForDeck saves the deck and fires the change event, so listeners hear
            // about this fallback too.
            this.setZentaBexForDeck( deckID, defaultZentaBexID );
            // Re-reads the deck so the returned ZentaBex comes from the saved ID.
            zentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getZentaBex( this.getDeck( deckID ).getZentaBexID() );
        }

        return zentaBex;
    }



    @Override
    public Deck setZentaBexForDeck( int deckID, int zentaBexID ) {
        // getDeck throws for IDs below 1 before the null check here is reached.
        Deck deck = this.getDeck( deckID );
        Deck savedDeck;

        if (deck == null) {
            savedDeck = null;
        } else {
            // saveDeck writes the deck row and its cards, then returns a freshly loaded deck.
            deck.setZentaBexID( zentaBexID );
            savedDeck = this.saveDeck( deck );

            // Fire a message that notifies all who are observing this event
            DeckEventMessageMediator.getInstance().onZentaBexChanged( deckID, zentaBexID );
        }

        return savedDeck;
    }

    @Override
    public void validateAudioSequences() {
        // The default is fetched once, outside the loop, and reused for every deck that needs it.
        ZentaBex defaultZentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getDefaultZentaBex();
        ZentaBex deckZentaBex;
        // Checks only the decks of the current language pair.
        List<Deck> allDecks = this.getAllDecks();

        for (Deck deck : allDecks) {
            // Each deck whose ZentaBex is missing gets its own save and its own change event
            // through setZentaBexForDeck.
            deckZentaBex = DataManagerFactory.INSTANCE.getZentaBexManager().getZentaBex( deck.getZentaBexID() );

            if (deckZentaBex == null) {
                // If the deck's audio sequence no longer exists, set the sequence to the default
                this.setZentaBexForDeck( deck.getDeckID(), defaultZentaBex.getZentaBexID() );
            }
        }

    }





    @Override
    public SortOrder getSortOrderFlashcard( int deckID ) {
        // Reads the deck's flashcard-scope settings; the SORT_ORDER value holds the ID of a
        // sort-order lookup row, written in createFlashcardSettings.
        Map<AppSettingType, AppSetting> deckSettings = DataManagerFactory.getAppSettingManager().getFlashcardSettingsForDeck( deckID );
        AppSetting sortOrderSetting = deckSettings.get( AppSettingType.SORT_ORDER );

        // Resolves setting value to lookup row by ID, then to its natural key, then to the
        // matching SortOrder constant.
        return SortOrder.valueOfNaturalKey( ((SortOrderLookup) DataManagerFactory.getLookupManager().getAllSortOrdersByID().get( sortOrderSetting.getValue() )).getNaturalKey() );
    }





    @Override
    public void renameDeck( int deckID, String newName ) {
        // Changes only the deck row; nothing is reloaded and no event is fired.
        this.getDeckDAO().renameDeck( deckID, newName );
    }

    @Override
    public Deck saveDeck( Deck deck ) {
        // The deck row is written first, then its cards; the reload returns the stored, hydrated
        // state.
        this.getDeckDAO().updateDeck( deck );
        DataManagerFactory.getCardManager().saveCards( deck.getCards() );

        return this.getDeck(deck.getDeckID());
    }


    @Override
    public void saveDecks( List<Deck> decks ) {
        // Deck rows are updated in one batch, then each deck's cards are saved; nothing is
        // reloaded.
        this.getDeckDAO().updateDecks( decks );

        for (Deck deck : decks) {
            DataManagerFactory.getCardManager().saveCards( deck.getCards() );
        }
    }

    @Override
    public void deleteDeck( int deckID ) {
        // A single ID goes through the batch path so both deletions follow the same steps.
        this.deleteDecks( Collections.singletonList( deckID));
    }

    @Override
    public void deleteDecks( List<Integer> deckIDs ) {
        // Removes the deck rows, then their settings, then their cards, all for the same ID list.
        this.getDeckDAO().deleteDecks( deckIDs );
        DataManagerFactory.getAppSettingManager().deleteAppSettingsForDecks( deckIDs );
        DataManagerFactory.getCardManager().deleteCardsForDecks( deckIDs );
    }



    @Override
    public List<PublicationElementView> getNonDuplicateNewCards( int deckID, List<PublicationElementView> publicationElementViews ) {
        // Keeps the input order; a null or empty input returns an empty list without querying the
        // card manager.
        List<PublicationElementView> nonDuplicates = new ArrayList<PublicationElementView>();

        if ((publicationElementViews != null) && !publicationElementViews.isEmpty()) {
            // Duplicates are detected by publication element ID alone, whatever the language, e.g.
            // an element already in the deck is filtered out even if offered in the other
            // language.
            Set<String> existingPubElementIDs = DataManagerFactory.getCardManager().getPublicationElementIDsForDeck( deckID );

            for (PublicationElementView pubElement : publicationElementViews) {
                if (!existingPubElementIDs.contains( pubElement.getPublicationElementId() )) {
                    nonDuplicates.add( pubElement );
                }
            }
        }

        return nonDuplicates;
    }


    @Override
    public void addCards( int deckID, List<PublicationElementView> publicationElementViews ) {
        // The public entry point always places the new cards at the top of the list order.
        this.addCards( deckID, publicationElementViews, true );
    }


    private void addCards( int deckID, List<PublicationElementView> publicationElementViews, boolean addToTop ) {
        // Does nothing for deck IDs below 1 or for a null or empty list.
        if ((deckID >= 1) && ((publicationElementViews != null) && !publicationElementViews.isEmpty())) {

            // Calls whichever DeckManager the factory returns, not necessarily this instance, to
            // drop elements already in the deck.
            List<PublicationElementView> nonDuplicateFlashcards = DataManagerFactory.getDeckManager().getNonDuplicateNewCards( deckID, publicationElementViews );

            if (!nonDuplicateFlashcards.isEmpty()) {
                // Data structure to hold cards that will later be persisted
                List<Card> newCards = new LinkedList<Card>();

                // Convert publication element views to cards
                Ranking defaultRanking = DataManagerFactory.getRankingStrategyManager().getDefaultRanking();

                for(PublicationElementView publicationElementView : nonDuplicateFlashcards) {
                    // Null entries and views whose type is not a flashcard are skipped.
                    if( (publicationElementView == null) || !publicationElementView.getType().isFlashcard() ) {
                        continue;
                    }

                    newCards.add(
                            CardBuilder.createCard()
                                    .withDeckID(deckID)
                                    .withRanking( defaultRanking)
                                    .withPublicationElementView( publicationElementView )
                                    .create());
                }

                // Allow the deck management code to add everything back into the deck
                this.addCards(newCards, addToTop);
            }
        }
    }

    @Override
    public void addCards( List<Card> newCards, boolean addToTop ) {
        // A null or empty list is a no-op.
        if ((newCards != null) && !newCards.isEmpty()) {
            // Note that all new cards should be in the same deck, with the first one being representative
            int deckID = newCards.get( 0 ).getDeckID();

            // The deck ID comes from the first new card, so getDeck throws if that ID is below 1.
            Deck targetDeck = this.getDeck( deckID );
            List<Card> originalPrimaryCards = new ArrayList<Card>();
            List<Card> originalInverseCards = new ArrayList<Card>();

            // Existing cards are grouped by the card's primary language: matching the deck's
            // primary marks a primary card, matching its target an inverse card; cards matching
            // neither are not renumbered or saved here.
            for (Card card : targetDeck.getCards()) {
                if (StringUtils.equals( targetDeck.getLanguageCodePrimary(), card.getPublicationElementView().getPrimaryLanguageCode() )) {
                    originalPrimaryCards.add( card );

                } else if (StringUtils.equals( targetDeck.getLanguageCodeTarget(), card.getPublicationElementView().getPrimaryLanguageCode() )) {
                    originalInverseCards.add( card );
                }
            }

            // Create an intermediate list of cards that are not already in the deck
            List<Card> nonDuplicateCards = new ArrayList<Card>();

            for (Card card : newCards) {
                // A card is kept only if validateNewCard accepts it and the deck has no card with
                // the same element ID in the same primary language.
                if (this.validateNewCard( deckID, card ) && !targetDeck.hasCard( card.getPublicationElementView().getPublicationElementId(), card.getPublicationElementView().getPrimaryLanguageCode() )) {
                    nonDuplicateCards.add( card );
                }
            }

            // Data structure to hold cards that will later be persisted
            List<Card> primaryCardsToAdd = new ArrayList<Card>();
            // Collects the inverse cards built from the new primary cards.
            List<Card> inverseCardsToAdd = new ArrayList<Card>();

            // Reset the rankings of the new cards, adding inverse cards when appropriate
            Ranking defaultRanking = targetDeck.getRankingStrategy().getDefaultRanking();

            for (Card card : nonDuplicateCards) {
                // Every accepted card's ranking is reset to the deck's own ranking strategy
                // default.
                card.setRanking( defaultRanking );
                primaryCardsToAdd.add( card );

                // With the deck's inverse flag on, each new card also gets an inverse built from
                // it.
                if (targetDeck.isAutoAddInverseCard()) {
                    inverseCardsToAdd.add( CardBuilder.createCard().asInverseOf( card ).create() );
                }
            }


            List<Card> allPrimaryCards = new ArrayList<Card>();
            List<Card> allInverseCards = new ArrayList<Card>();

            // Combine newly added cards with pre-existing cards
            if(addToTop) {
                // Example: existing P1, P2 with inverses I1, I2, new N with inverse NI; on top
                // this gives N, P1, P2 and NI, I1, I2, otherwise P1, P2, N and I1, I2, NI.
                allPrimaryCards.addAll(primaryCardsToAdd);
                allPrimaryCards.addAll(originalPrimaryCards);
                allInverseCards.addAll(inverseCardsToAdd);
                allInverseCards.addAll(originalInverseCards);

            } else {
                allPrimaryCards.addAll(originalPrimaryCards);
                allPrimaryCards.addAll(primaryCardsToAdd);
                allInverseCards.addAll(originalInverseCards);
                allInverseCards.addAll(inverseCardsToAdd);
            }

            // This will be the final list of cards to save
            List<Card> fullDeck = new ArrayList<Card>();

            // Add all cards to a single list, making sure primary cards are always first (i.e. inverse cards appear at the end)
            fullDeck.addAll(allPrimaryCards);
            // All inverse cards follow all primary cards in the final list.
            fullDeck.addAll(allInverseCards);

            // Assign a sequential list sort order following the combined order
            int sortOrderNbr = 0;

            for(Card card : fullDeck) {
                // List sort numbers start at 0 and follow the combined order, so in the example
                // above N gets 0 and I2 gets 5.
                card.setSortOrderList(sortOrderNbr++);
            }

            // Saves both the new cards and the renumbered existing cards in one call.
            DataManagerFactory.getCardManager().saveCards( fullDeck );
        }
    }


    /**
     * Validates the new card's type and ensures that its language is compatible with the target deck
     *
     * @param deckID The ID of the deck
     * @param newCard The new flashcard
     *
     * @return True if it is ok to add the new card to the deck
     */
    protected boolean validateNewCard( int deckID, Card newCard ) {
        // Starts false, so any failed precondition rejects the card without logging.
        boolean result = false;

        // The card must belong to the given deck, that deck ID must be at least 1, and the card
        // needs a publication element view.
        if ((deckID == newCard.getDeckID()) && (newCard.getDeckID() >= 1) && (newCard.getPublicationElementView() != null)) {
            // Get the deck settings
            DeckPreview deckPreview = this.getDeckPreview(newCard.getDeckID());

            // A missing deck rejects the card.
            if (deckPreview != null) {
                // Verify that both the deck languages are specified and if not then make them so
                ensureDeckLanguages(newCard);

                // Reload the deck settings so that languages set above are taken into account
                DeckPreview updatedDeckPreview = this.getDeckPreview(newCard.getDeckID());
                // The second preview is only used when it exists; otherwise the first one stays in
                // use.
                if (updatedDeckPreview != null) {
                    deckPreview = updatedDeckPreview;
                }

                // Each of the card's two codes must equal one of the deck's two codes, in either
                // order, e.g. a deck en/fr accepts fr to en but rejects en to de.
                String cardPrimaryLanguageCode = newCard.getPublicationElementView().getPrimaryLanguageCode();
                String cardTargetLanguageCode = newCard.getPublicationElementView().getTargetLanguageCode();
                String deckPrimaryLanguageCode = deckPreview.getPrimaryLanguageCode();
                String deckTargetLanguageCode = deckPreview.getTargetLanguageCode();
                boolean cardPrimaryIsEligible;
                if (StringUtils.equals(cardPrimaryLanguageCode, deckPrimaryLanguageCode) || StringUtils.equals(cardPrimaryLanguageCode, deckTargetLanguageCode)) {
                    cardPrimaryIsEligible = true;
                } else {
                    cardPrimaryIsEligible = false;
                }
                boolean cardTargetIsEligible;
                if (StringUtils.equals(cardTargetLanguageCode, deckPrimaryLanguageCode) || StringUtils.equals(cardTargetLanguageCode, deckTargetLanguageCode)) {
                    cardTargetIsEligible = true;
                } else {
                    cardTargetIsEligible = false;
                }

                // Rejections are logged with the deck's label, ID and accepted languages.
                if (!cardPrimaryIsEligible || !cardTargetIsEligible) {
                    JWLLogger.logError( "Deck '" + deckPreview.getLabel() + "' (" + deckPreview.getDeckID() + ") only accepts cards whose language is " + deckPrimaryLanguageCode + " or " + deckTargetLanguageCode );
                }

                // True only when both codes are eligible.
                result = !cardPrimaryIsEligible || !cardTargetIsEligible ? false : true;
            }
        }

        return result;
    }


    /**
     * Sets the languages of the deck because every deck should have selectable languages for primary / target
     *
     * @param seedCard The card that will be the seed for determining the languages to set on the deck
     */
    protected void ensureDeckLanguages( Card seedCard ) {
        // Fills in deck languages that are still empty from the seed card, so that validateNewCard
        // has codes to compare against.
        String cardPrimaryLanguageCode = seedCard.getPublicationElementView().getPrimaryLanguageCode();
        String cardTargetLanguageCode = seedCard.getPublicationElementView().getTargetLanguageCode();
        DeckPreview deckPreview = this.getDeckPreview( seedCard.getDeckID() );
        String deckPrimaryLanguageCode = deckPreview.getPrimaryLanguageCode();
        String deckTargetLanguageCode = deckPreview.getTargetLanguageCode();
        String newDeckPrimaryLanguageCode = null;

        // A code is taken only when the deck's is empty and the card's is not, e.g. deck "" and fr
        // with card en to fr sets only the primary to en.
        if (StringUtils.isEmpty( deckPrimaryLanguageCode ) && StringUtils.isNotEmpty( cardPrimaryLanguageCode )) {
            newDeckPrimaryLanguageCode = cardPrimaryLanguageCode;
        }

        String newDeckTargetLanguageCode = null;

        if (StringUtils.isEmpty( deckTargetLanguageCode ) && StringUtils.isNotEmpty( cardTargetLanguageCode )) {
            newDeckTargetLanguageCode = cardTargetLanguageCode;
        }

        // Nothing is saved when neither code needs filling.
        if (StringUtils.isNotEmpty( newDeckPrimaryLanguageCode ) || StringUtils.isNotEmpty( newDeckTargetLanguageCode )) {
            JWLLogger.logInfo( "Deck " + seedCard.getDeckID() + " will be updated with languages: " + newDeckPrimaryLanguageCode + " / " + newDeckTargetLanguageCode );
            // Loads the full deck because a preview cannot be saved; saveDeck also saves its
            // cards.
            Deck deck = this.getDeck( seedCard.getDeckID() );
            // Only the missing languages are set; languages already on the deck are kept
            if (newDeckPrimaryLanguageCode != null) {
                deck.setLanguageCodePrimary( newDeckPrimaryLanguageCode );
            }
            if (newDeckTargetLanguageCode != null) {
                deck.setLanguageCodeTarget( newDeckTargetLanguageCode );
            }
            saveDeck( deck );
        }
    }


    @Override
    public Card getInverseCardFor( Card card ) {
        // Reloads the deck and returns the first inverse card with the same publication element
        // ID, or null when none matches.
        Deck deck = this.getDeck( card.getDeckID() );
        Card inverseCard = null;

        for (Card inverse : deck.getInverseCards()) {
            if (StringUtils.equals( inverse.getPublicationElementView().getPublicationElementId(), card.getPublicationElementView().getPublicationElementId() )) {
                inverseCard = inverse;
                break;
            }
        }

        return inverseCard;
    }


    @Override
    public Deck removeCards( Card... cards ) {
        // Calling with no cards throws ArrayIndexOutOfBoundsException.
        Deck deck = this.getDeck( cards[0].getDeckID() ); // Note that all cards should be in the same deck, with the first one being representative
        List<Integer> cardIDsToDelete = new ArrayList<Integer>();

        for (Card c : cards) {
            // Removal from the in-memory list uses equals; a failed removal is only logged, and
            // the card ID is still queued for deletion.
            boolean wasRemoved = deck.getCards().remove( c );

            if (!wasRemoved) {
                JWLLogger.logWarning( "Card was not removed from the deck: " + c );
            }

            cardIDsToDelete.add( c.getCardID() );

            // Inverse cards are removed only when the deck's inverse flag is on; each lookup
            // reloads the deck through getInverseCardFor.
            if (deck.isAutoAddInverseCard()) {
                Card inverseCard = this.getInverseCardFor( c );

                if (inverseCard != null) {
                    deck.getCards().remove( inverseCard );
                    cardIDsToDelete.add( inverseCard.getCardID() );
                }
            }
        }

        // All collected IDs are deleted in one call; the deck is then reloaded, reordered and
        // reshuffled, and each step saves it.
        DataManagerFactory.getCardManager().deleteCards(cardIDsToDelete);

        // Update and save the deck so it is consistent in memory and in the database
        return this.shuffle( this.reorder( this.getDeck( deck.getDeckID() ) ) );
    }


    @Override
    public Deck reorder( Deck deck, List<PublicationElementView> publicationElementViews ) {
        // With a null deck, no cards or no views, the deck is returned unchanged and nothing is
        // saved.
        if ((deck != null) && ((deck.getCards() != null) && !deck.getCards().isEmpty()) && ((publicationElementViews != null) && !publicationElementViews.isEmpty())) {
            // Deck.reorder arranges the cards by the given views; saveDeck then persists them and
            // returns a reloaded deck.
            deck.reorder( publicationElementViews );
            deck = this.saveDeck( deck );
        }

        return deck;
    }


    @Override
    public Deck reorder( Deck deck ) {
        if ((deck != null) && ((deck.getCards() != null) && !deck.getCards().isEmpty())) {
            // Passes the deck's own current card order back as the target order.
            List<PublicationElementView> publicationElementViews = new ArrayList<PublicationElementView>();

            for (Card card : deck.getCards()) {
                publicationElementViews.add( card.getPublicationElementView() );
            }

            deck = this.reorder( deck, publicationElementViews );
        }

        return deck;
    }


    @Override
    public Deck shuffle( int deckID ) {
        // getDeck throws for IDs below 1.
        return this.shuffle( this.getDeck( deckID ) );
    }


    @Override
    public Deck shuffle( Deck deck ) {
        if ((deck != null) && ((deck.getCards() != null) && !deck.getCards().isEmpty())) {
            // Only the shuffle sort numbers change; e.g. 4 cards get 0 to 3 in random order while
            // list order stays as it was.
            LinkedList<Card> shuffledCards = deck.getCardsInShuffleOrder();
            Collections.shuffle( shuffledCards );
            int index = 0;

            for (Card c : shuffledCards) {
                c.setSortOrderShuffle( index++ );
            }

            // Persists the new shuffle numbers and returns a reloaded deck.
            deck = this.saveDeck( deck );
        }

        return deck;
    }


    private DeckDAO getDeckDAO() {
        // Fetches the DAO singleton on every call rather than storing it in a field.
        return DefaultDeckDAO.getInstance();
    }

    /**
     * Holds the single instance so it is created only when getInstance first touches this class.
     */
    private static class SingletonHolder {
        public static final DeckManager INSTANCE = new DefaultDeckManager();
    }
}
