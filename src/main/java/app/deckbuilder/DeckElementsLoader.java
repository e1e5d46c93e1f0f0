/*
 * Does the work behind DeckBuilderParams.execute. It turns element identifiers, or a source deck's
 * cards, into LessonElements. It then picks or creates the target deck, drops elements the deck
 * already holds and adds the rest. Every dependency is read through the params' lazies, so each
 * repository is resolved on first use. The outcome is one of NoElementsToAdd,
 * NoElementsAddedBecauseAllAreDuplicates or ElementsAdded.
 */
package app.deckbuilder;

import org.koin.java.KoinJavaComponent;

import kotlin.collections.CollectionsKt;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import app.audio2.ElementMetricStore;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content3.ElementRepository2;
import app.content3.ElementStore;

import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.deck.Card;
import app.deck.Deck;
import kotlin.jvm.internal.Intrinsics;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import lang.LazyFactory;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

public final class DeckElementsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeckBuilderParams $params;

    public DeckElementsLoader(DeckBuilderParams deckBuilderParams, Continuation continuation) {
        super(2, continuation);
        this.$params = deckBuilderParams;
    }

    /**
     * Runs straight through with no suspension points, so one call computes the whole save result:
     * gather elements, resolve the deck, filter out duplicates, then save.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        LazyFactory.throwOnFailure(result);
        // Collects resolved elements in input order. Lookups that return null are skipped, so the
        // size can be below the input count.
        ArrayList elements = new ArrayList<>();
        DeckBuilderParams deckBuilderParams = this.$params;
        int collectionId = deckBuilderParams.collectionId;
        Object languageSettingsLazy = deckBuilderParams.languageSettingsLazy;
        Object deckDaoLazy = deckBuilderParams.deckDaoLazy;
        Object collectionDaoLazy = deckBuilderParams.collectionDaoLazy;
        // A positive collectionId means the elements come from another deck, either all of its
        // cards or only the selected identifiers. Zero or a negative value falls back to
        // elementIdentifiers.
        if (collectionId > 0) {
            List selectedIdentifiers = deckBuilderParams.selectedIdentifiers;
            if (selectedIdentifiers == null) {
                // With no selection, every card of the source deck that has a non-null element is
                // copied; a missing deck or a null card list leaves the list empty.
                FlashcardRepository collectionRepository = (FlashcardRepository) ((Lazy) collectionDaoLazy).getValue();
                Integer collectionKey = new Integer(deckBuilderParams.collectionId);
                Deck collection = ((FlashcardRepository) collectionRepository).getDeck(collectionKey);
                if (collection != null) {
                    Iterable cards = collection.cards;
                    if (cards != null) {
                        ArrayList cardElements = new ArrayList<>();
                        for (Card card : (Iterable<Card>) cards) {
                            LessonElement element = card.element;
                            if (element != null) {
                                cardElements.add(element);
                            }
                        }
                        for (LessonElement element : (ArrayList<LessonElement>) cardElements) {
                            elements.add(element);
                        }
                    }
                }
            } else {
                // Each identifier is looked up as an element pair for the current language and
                // region codes, which are read again on every iteration.
                for (String elementIdentifier : (List<String>) selectedIdentifiers) {
                    ElementRepository2 elementRepository = (ElementRepository2) ((Lazy) deckDaoLazy).getValue();
                    String languageCode = ((LanguageRepository) (ValueSource) ((Lazy) languageSettingsLazy).getValue()).getLanguageCode();
                    String regionCode = ((LanguageRepository) (ValueSource) ((Lazy) languageSettingsLazy).getValue()).getRegionCode();
                    LessonElement element = ((ElementRepository2) elementRepository).getElementPair(elementIdentifier, languageCode, regionCode);
                    if (element != null) {
                        elements.add(element);
                    }
                }
            }
        } else {
            // The same lookup over the caller's identifiers. For example, identifiers a, b and c,
            // where b does not resolve, yield two elements.
            for (String elementIdentifier : (List<String>) deckBuilderParams.elementIdentifiers) {
                ElementRepository2 elementRepository = (ElementRepository2) ((Lazy) deckDaoLazy).getValue();
                String languageCode = ((LanguageRepository) (ValueSource) ((Lazy) languageSettingsLazy).getValue()).getLanguageCode();
                String regionCode = ((LanguageRepository) (ValueSource) ((Lazy) languageSettingsLazy).getValue()).getRegionCode();
                LessonElement element = ((ElementRepository2) elementRepository).getElementPair(elementIdentifier, languageCode, regionCode);
                if (element != null) {
                    elements.add(element);
                }
            }
        }
        int size = elements.size();
        // The deck size is only tracked when a new deck is created here.
        int isNewDeck = 1;
        Object saveResult;
        // When nothing resolved, no deck is loaded or created, and the caller gets
        // NoElementsToAdd.
        if (size < 1) {
            saveResult = NoElementsToAdd.INSTANCE;
        } else {
            int deckId = deckBuilderParams.deckId;
            Deck deck;
            // A positive deckId targets an existing deck, which must exist: checkNotNull throws
            // NullPointerException if getDeck returns null.
            if (deckId > 0) {
                FlashcardRepository deckRepository = (FlashcardRepository) ((Lazy) collectionDaoLazy).getValue();
                Integer deckKey = new Integer(deckId);
                deck = ((FlashcardRepository) deckRepository).getDeck(deckKey);
                Intrinsics.checkNotNull(deck);
                isNewDeck = 0;
            } else {
                FlashcardRepository deckRepository = (FlashcardRepository) ((Lazy) collectionDaoLazy).getValue();
                String languageCodePrimary = ((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode();
                String languageCodeTarget = ((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getRegionCode();
                FlashcardRepository flashcardRepository = (FlashcardRepository) deckRepository;
                flashcardRepository.getClass();
                // The ValueSource codes are only fetched and null-checked. The deck below takes
                // its codes from the repository's own language settings.
                Intrinsics.checkNotNullParameter(languageCodePrimary, "languageCodePrimary");
                Intrinsics.checkNotNullParameter(languageCodeTarget, "languageCodeTarget");
                String settingsLanguageCode = ((LanguageRepository) flashcardRepository.getLanguageSettings()).getLanguageCode();
                String settingsRegionCode = ((LanguageRepository) flashcardRepository.getLanguageSettings()).getRegionCode();
                // The new deck uses deckName and shuffled from the params, together with the
                // language and region codes from the settings.
                deck = flashcardRepository.createDeck(deckBuilderParams.deckName, settingsLanguageCode, settingsRegionCode, null, false, deckBuilderParams.shuffled);
                ElementMetricStore elementMetricStore = (ElementMetricStore) ((Lazy) deckBuilderParams.elementStoreLazy).getValue();
                String createdDate = deck.createdDate;
                Intrinsics.checkNotNull(createdDate);
                String deckLanguageCodeTarget = deck.languageCodeTarget;
                Intrinsics.checkNotNull(deckLanguageCodeTarget);
                ElementMetricStore metricStore = (ElementMetricStore) elementMetricStore;
                metricStore.getClass();
                // The new deck is remembered as a COLLECTION entity under its creation date and
                // target language code, and both must be non-null.
                metricStore.rememberElement(EntityType.COLLECTION, createdDate, deckLanguageCodeTarget);
            }
            // Elements already in the target deck are filtered out and the rest are copied to a
            // list. For example, two resolved elements where one is already a card leave one
            // element to add.
            FlashcardRepository deckRepository = (FlashcardRepository) ((Lazy) collectionDaoLazy).getValue();
            int targetDeckId = deck.deckId;
            Integer targetDeckKey = new Integer(targetDeckId);
            List newElements = CollectionsKt.toList((Iterable) ((FlashcardRepository) deckRepository).findElementsNotInDeck(targetDeckKey, elements));
            boolean empty = newElements.isEmpty();
            Object loggerLazy = deckBuilderParams.loggerLazy;
            if (empty) {
                // On this branch newElements is empty, so the size reported for a new deck is 0.
                if (isNewDeck != 0) {
                    AnalyticsProvider analyticsProvider = (AnalyticsProvider) ((Lazy) loggerLazy).getValue();
                    int count = newElements.size();
                    ((AnalyticsTracker) analyticsProvider).trackDeckSize(count);
                }
                saveResult = new NoElementsAddedBecauseAllAreDuplicates(deck);
            } else {
                // All remaining elements are added in one call. The returned deck must be non-null
                // and becomes the ElementsAdded payload.
                Deck updatedDeck = ((FlashcardRepository) (FlashcardRepository) ((Lazy) collectionDaoLazy).getValue()).addCardsToDeck(newElements, targetDeckId);
                Intrinsics.checkNotNull(updatedDeck);
                if (isNewDeck != 0) {
                    AnalyticsProvider analyticsProvider = (AnalyticsProvider) ((Lazy) loggerLazy).getValue();
                    ElementStore elementStore = (ElementStore) ((Lazy) deckBuilderParams.preferencesLazy).getValue();
                    Integer updatedDeckKey = new Integer(updatedDeck.deckId);
                    // For a new deck, the reported size is the element count stored for the
                    // updated deck, taken after the add.
                    int count = ((ElementRepository2) elementStore).countElements(updatedDeckKey);
                    ((AnalyticsTracker) analyticsProvider).trackDeckSize(count);
                }
                saveResult = new ElementsAdded(updatedDeck);
            }
        }
        return saveResult;
    }

    /**
     * Builds a fresh instance for the given continuation and runs it at once, with Unit as the
     * incoming result.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeckElementsLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeckElementsLoader(this.$params, continuation);
    }
}
