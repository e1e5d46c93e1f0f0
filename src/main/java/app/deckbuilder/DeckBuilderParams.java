/*
 * Carries the inputs for adding elements to a flashcard deck, together with lazily injected Koin
 * dependencies, and runs DeckElementsLoader with them. The constructor resolves defaults from a
 * bit mask and fixes collectionId at -1 and selectedIdentifiers at null, so the loader takes its
 * elementIdentifiers path. execute hands the loader to withContext on the app dispatcher, along
 * with the caller's continuation.
 */
package app.deckbuilder;

import app.content3.FlashcardRepository;

import org.koin.java.KoinJavaComponent;

import app.analytics.AnalyticsProvider;
import app.audio2.ElementMetricStore;
import app.content3.ElementStore;

import app.content3.ElementRepository2;
import app.content3.ValueSource;
import app.core.LazyHolder;

import coroutines.AppDependencies;
import coroutines.CoroutineDispatchers;


import kotlin.Lazy;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class DeckBuilderParams {
    public static final DeckCreationFactory Companion = new DeckCreationFactory();
    /**
     * A Lazy FlashcardRepository, which the loader uses to fetch, create and fill decks.
     */
    public final Object collectionDaoLazy;
    public final int collectionId;
    public final Object dispatcherLazy;
    public final Object elementStoreLazy;
    public final List elementIdentifiers;
    public final String deckName;
    public final int deckId;
    public final boolean shuffled;
    public final Object languageSettingsLazy;
    /**
     * A Lazy ElementRepository2, used for the per-identifier element lookups.
     */
    public final Object deckDaoLazy;
    public final Object loggerLazy;
    public final List selectedIdentifiers;
    /**
     * A Lazy ElementStore, which the loader casts to ElementRepository2 to count a new deck's
     * elements.
     */
    public final Object preferencesLazy;

    public DeckBuilderParams(int deckId, String deckName, boolean shuffled, List elementIdentifiers, int defaultsMask) {
        // Bits of defaultsMask select the default values for deckId and deckName.
        int resolvedDeckId = (defaultsMask & 1) != 0 ? -1 : deckId;
        // Mask 49 has bit 1 set and bit 2 clear, so deckId becomes -1 and deckName is kept; mask 3
        // would also null the name.
        String resolvedDeckName = (defaultsMask & 2) != 0 ? null : deckName;
        this.deckId = resolvedDeckId;
        this.deckName = resolvedDeckName;
        this.shuffled = shuffled;
        this.elementIdentifiers = elementIdentifiers;
        this.collectionId = -1;
        this.selectedIdentifiers = null;
        this.elementStoreLazy = KoinJavaComponent.inject(ElementMetricStore.class);
        this.collectionDaoLazy = KoinJavaComponent.inject(FlashcardRepository.class);
        this.deckDaoLazy = KoinJavaComponent.inject(ElementRepository2.class);
        this.languageSettingsLazy = KoinJavaComponent.inject(ValueSource.class);
        this.preferencesLazy = KoinJavaComponent.inject(ElementStore.class);
        this.loggerLazy = KoinJavaComponent.inject(AnalyticsProvider.class);
        this.dispatcherLazy = KoinJavaComponent.inject(LazyHolder.class);
    }

    public final Object execute(SuspendLambda suspendLambda) {
        ((LazyHolder) ((Lazy) this.dispatcherLazy).getValue()).getClass();
        // The injected holder above is only resolved, and getClass throws if it is null; the
        // context actually passed is AppDependencies.dispatcher.
        return CoroutineDispatchers.withContext(AppDependencies.dispatcher, new DeckElementsLoader(this, null), suspendLambda);
    }
}
